/*
 * Shows a bottom sheet offering gallery, camera and cancel, starts the chosen screen and then
 * dismisses itself. Where the result lands depends on the constructor. With a Callback, the
 * Matisse gallery and CameraActivity are both started through ActionResult, which passes the
 * result on to that Callback. Without one, they are started from the given Fragment, else the
 * given Activity, else the Context cast to Activity, and that component's onActivityResult
 * receives requestCode. canVideo is read at click time, so setCanVideo must be called before the
 * user taps.
 */
package cydaria.gtkj.com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.VideoSizeFilter;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.CameraActivity;
import cydaria.gtkj.com.fragment.ActionResultFragment;
import cydaria.gtkj.com.utils.ActionResult;

public class SelectPhotoDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to inflate the layout and read the screen width. When no Fragment or Activity was
     * given, it is cast to Activity to start the pickers; in callback mode it is cast to
     * AppCompatActivity.
     */
    private Context context;
    /**
     * 选择图片的最大数量
     */
    private int maxCount;

    /**
     * Set only by the first constructor. When it is non-null, onClick routes results through
     * ActionResult instead of a host's onActivityResult.
     */
    private Callback callback;
    /**
     * Sent with both the gallery and the camera request and returned with the result, so the
     * receiver can tell this dialog's result apart from others.
     */
    private int requestCode;
    private LinearLayout root;
    /**
     * 是否能够选择视频
     */
    private boolean canVideo;

    /**
     * Set only by the Fragment constructor. When present, it comes before activity and context as
     * the component that starts the pickers and receives their results.
     */
    private Fragment fragment;

    private Activity activity;

    /***
     * @param maxCount       照片  视频的最大数量
     */
    public SelectPhotoDialog(Context context, int maxCount, int requestCode, Callback mCallback) {
        // Callback-mode constructor. fragment and activity stay null, and the Context must be an
        // AppCompatActivity because onClick casts it.
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.maxCount = maxCount;
        this.requestCode = requestCode;
        this.callback = mCallback;
    }

    /**
     * Results go to the fragment's onActivityResult. callback stays null, so onClick takes the
     * host-started paths.
     */
    public SelectPhotoDialog(Context context, Fragment fragment, int maxCount, int requestCode) {
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.fragment = fragment;
        this.maxCount = maxCount;
        this.requestCode = requestCode;
    }

    /**
     * Results go to the activity's onActivityResult. fragment and callback stay null.
     */
    public SelectPhotoDialog(Context context, Activity activity, int maxCount, int requestCode) {
        super(context, R.style.BottomDialog1);
        this.context = context;
        this.activity = activity;
        this.maxCount = maxCount;
        this.requestCode = requestCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // root is kept in a field because setAttributes measures it to size the window, so
        // setAttributes must run after setContentView.
        root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_photo, null);
        setContentView(root);
        findViewById(R.id.tv_photo).setOnClickListener(this);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        setAttributes();
    }

    @Override
    public void onClick(View v) {
        // Every case reaches the dismiss() at the end, so cancel only closes the sheet and the
        // other two buttons close it after launching their screen.
        switch (v.getId()) {
            case R.id.tv_photo:
                if (callback == null) {
                   choosePhoto();
                } else {
                    // The cast means callback mode needs an AppCompatActivity context. The
                    // callback registered for requestCode relays the result to this dialog's
                    // Callback, and Matisse is started from that same fragment so the result
                    // reaches it.
                    ActionResultFragment eventDispatchFragment = ActionResult.getInstance().getEventDispatchFragment((AppCompatActivity) context);
                    eventDispatchFragment.setResultCallback(requestCode, new ActionResult.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            if (callback != null) {
                                callback.onActivityResult(requestCode, resultCode, data);
                            }
                        }
                    });
                    // With video, all media types are offered, and images and videos may be mixed
                    // because the exclusive flag is false. A VideoSizeFilter built from 100 * 1024
                    // * 1024 is also added. Without video, only images are listed, and
                    // showSingleMediaType(true) keeps the picker to that one type.
                    if (canVideo) {
                        Matisse.from(eventDispatchFragment)
                                .choose(MimeType.ofAll(), false)
                                .maxSelectable(maxCount)
                                .addFilter(new VideoSizeFilter(100 * 1024 * 1024))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(requestCode);
                    } else {
                        Matisse.from(eventDispatchFragment)
                                .choose(MimeType.ofImage(), false)
                                .maxSelectable(maxCount)
                                .showSingleMediaType(true)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(requestCode);
                    }

                }


                break;
            case R.id.tv_camera:
                if (callback == null) {
                    // CAN_VIDEO tells CameraActivity whether video recording is allowed. The
                    // launcher is chosen in the same order as in choosePhoto: fragment, then
                    // activity, then context.
                    Intent intent = new Intent(context, CameraActivity.class);
                    /**是否选择视频录制*/
                    intent.putExtra("CAN_VIDEO", canVideo);
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCode);
                    } else if (activity != null) {
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    }


                } else {
                    Intent intent = new Intent(context, CameraActivity.class);
                    /**是否选择视频录制*/
                    intent.putExtra("CAN_VIDEO", canVideo);
                    // ActionResult starts the camera itself and hands the result for requestCode
                    // to the anonymous callback, which passes it on to this dialog's Callback.
                    ActionResult.getInstance().startForResult((AppCompatActivity) context, intent, requestCode, new ActionResult.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            if (callback != null) {
                                callback.onActivityResult(requestCode, resultCode, data);
                            }
                        }
                    });
                }

                break;
            // Nothing to launch; the shared dismiss() below closes the sheet.
            case R.id.tv_cancle:

                break;

        }
        // Dismissing does not cancel the screen that was launched. Its result still reaches the
        // host or Callback chosen above.
        dismiss();
    }

    /**
     * Gallery launch for host mode. The Matisse source is fragment, then activity, then context
     * cast to Activity, and whichever one is used receives requestCode in onActivityResult. The
     * options match the callback branch of onClick.
     */
    private void choosePhoto() {
        Matisse matisse;
        if (fragment != null) {
            matisse = Matisse.from(fragment);
        } else if (activity != null) {
            matisse = Matisse.from(activity);
        } else {
            matisse = Matisse.from((Activity) context);
        }


        if (canVideo) {
            matisse.choose(MimeType.ofAll(), false)
                    .maxSelectable(maxCount)
                    .addFilter(new VideoSizeFilter(100 * 1024 * 1024))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(requestCode);
        } else {
            matisse.choose(MimeType.ofImage(), false)
                    .maxSelectable(maxCount)
                    .showSingleMediaType(true)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(requestCode);
        }
    }

    /**
     * Pins the window to the bottom edge at full screen width. root.measure(0, 0) passes
     * UNSPECIFIED specs, whose constant is 0, so root reports the height its content wants, and
     * that height becomes the window height. root must already be inflated.
     */
    public void setAttributes() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//可以设置显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        window.setAttributes(lp);
    }

    /**
     * Receives the gallery or camera result in callback mode, together with the requestCode given
     * to the constructor.
     */
    public interface Callback {

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public boolean isCanVideo() {
        return canVideo;
    }

    /**
     * Read when a button is clicked, not when the dialog is created, so it can still be changed
     * after show() and before the tap.
     */
    public void setCanVideo(boolean canVideo) {
        this.canVideo = canVideo;
    }

}
