/*
 * Runs a full-screen camera screen that takes a photo, or a video up to 10 seconds when the
 * CAN_VIDEO extra allows it, and hands the file path back to its caller. Button clicks go through
 * onViewClicked to capture() and captureChange(), which drive the CameraView. Its listener
 * callbacks open CameraPreviewActivity or VideoPreviewActivity with request code 1.
 * onActivityResult turns their result codes into a single-path list for this activity's own
 * result. The nested Exif helper reads the orientation tag from JPEG bytes, and scaleBitmap
 * center-crops a bitmap to a target aspect ratio.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.RomUtils;

import java.io.File;
import java.util.ArrayList;

public class CameraActivity extends BaseActivity {

    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_flash)
    ImageView btnFlash;
    @BindView(R.id.btn_click)
    ImageView btnClick;
    @BindView(R.id.btn_video)
    ImageView btnVideo;
    @BindView(R.id.btn_change)
    ImageView btnChange;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Built once in initCamera, so every recording made by this activity instance writes to this
     * same file; onActivityResult returns or deletes it.
     */
    private String videoPath;
    /**
     * Read once from the launching intent; it controls the audio setting, whether the video toggle
     * button is shown, and is re-checked when controls are restored after recording.
     */
    private boolean isCanVideo;
    /**
     * Kept so onPause can cancel a running countdown; null until the first recording starts.
     */
    private CountDownTimer downTimer;
    /**
     * Extra key the photo preview is expected to put the saved image path under; read in
     * onActivityResult for result code 2.
     */
    public static final String CameraPath = "CameraPath";
    public static final String CAN_VIDEO = "CAN_VIDEO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        ScreenUtils.setFullScreen(this);
        setStatusBarHeight(0);
        setBaseTopbarVisibity(false);
        // Defaults to false, so a caller that omits the extra gets a photo-only screen with audio
        // off.
        isCanVideo = getIntent().getBooleanExtra(CAN_VIDEO, false);
        // Engine and experimental flags must be set before the camera is opened by the lifecycle
        // owner or onResume.
        if (RomUtils.isXiaoMi_K60()) {
            camera.setEngine(Engine.CAMERA2);
            camera.setExperimental(true);
        }

        // Audio is only requested when video is allowed, so photo-only use never records sound.
        camera.setAudio(isCanVideo ? Audio.ON : Audio.OFF);
        // Lets CameraView open and close itself with this activity's lifecycle, alongside the
        // explicit open/close in onResume and onPause.
        camera.setLifecycleOwner(this);
        initCamera();
    }

    private void initCamera() {
        FileUtils.createOrExistsDir(PathUtils.VideoPath);
        // The file name uses the current time in milliseconds, taken once at creation, for example
        // gt1700000000000.mp4 under PathUtils.VideoPath.
        videoPath = PathUtils.VideoPath + File.separator + "gt" + TimeUtils.getNowMills() + ".mp4";
        btnVideo.setVisibility(isCanVideo ? View.VISIBLE : View.GONE);
        btnFlash.setImageResource(R.mipmap.camera4);
        camera.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        camera.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        camera.setAutoFocusMarker(new DefaultAutoFocusMarker());
        camera.setFlash(Flash.OFF);
        camera.setVideoCodec(VideoCodec.DEVICE_DEFAULT);
        // The 10000 ms limit matches the 11 s countdown in startCountDown, which shows 00:00 to
        // 00:10.
        camera.setVideoMaxDuration(10000);
        camera.setVideoBitRate(2000000);
        camera.setPreviewFrameRate(25);

        // A delta of 0 accepts only sizes whose aspect ratio exactly equals the app screen's.
        SizeSelector appSize = SizeSelectors.aspectRatio(AspectRatio.of(ScreenUtils.getAppScreenWidth(),
                ScreenUtils.getAppScreenHeight()), 0);

        SizeSelector width = SizeSelectors.maxWidth(1080);
        SizeSelector height = SizeSelectors.maxHeight(1920);
        SizeSelector dimensions = SizeSelectors.and(width, height);
        SizeSelector area = SizeSelectors.maxArea(1920 * 1080);
        // Video sizes are capped at 1280*720 = 921600 pixels, independent of the screen ratio.
        SizeSelector videoSizeSelector = SizeSelectors.maxArea(1280 * 720);

        // 拍照时的分辨率选择策略
        SizeSelector pictureSizeSelector = SizeSelectors.or(
                SizeSelectors.and(appSize, area),  // 当期屏幕尺寸 , 相机图片最大分辨率为 1920 * 1080
                appSize,
                SizeSelectors.biggest() // Fallback 直接挑选拍照分辨率的中最大值
        );

        camera.setVideoSize(videoSizeSelector);
        camera.setPictureSize(pictureSizeSelector);
        camera.addCameraListener(new CameraListener() {
            // Last orientation reported while the camera was open; starts at 0, so a photo taken
            // before any report is treated as upright and cropped.
            int mOrientation;
            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                // A still captured during recording is dropped with a message rather than opening
                // the preview.
                if (camera.isTakingVideo()) {
                    ToastUtils.showShort(R.string.str_1228);
                    return;
                }
                // The camera is closed before the preview opens; onResume reopens it when the user
                // comes back.
                camera.close();
                Bitmap bitmap = CameraUtils.decodeBitmap(result.getData());

                // The bitmap is fitted inside 1080x1920 regardless of orientation: for 3000x4000,
                // scaleWidth = 0.36 and scaleHeight = 0.48, so 0.36 is used and the result is
                // 1080x1440.
                float scaleWidth = 1080f / Math.min(bitmap.getWidth(), bitmap.getHeight());
                float scaleHeight = 1920f / Math.max(bitmap.getWidth(), bitmap.getHeight());
                float minScale = Math.min(scaleWidth, scaleHeight);

                // Clamped to 1 so images already within 1080x1920 are never enlarged.
                if (minScale >= 1) {
                    minScale = 1;
                }

                Matrix matrix = new Matrix();
                matrix.setScale(minScale, minScale);
                Bitmap bMapRotate = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                // At 0 or 180 degrees the photo is center-cropped to the app screen's aspect
                // ratio; at 90 or 270 it is kept uncropped.
                if (mOrientation == 0 || mOrientation == 180) {
                    bMapRotate = scaleBitmap(bMapRotate,ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
                // The bitmap is handed over through a static setter instead of the intent; request
                // code 1 is what onActivityResult checks.
                CameraPreviewActivity.setImage(bMapRotate);
                Intent intent = new Intent(CameraActivity.this, CameraPreviewActivity.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                // Reports that arrive while the camera is closed, such as during the preview, are
                // ignored so the value reflects the moment of capture.
                if (camera.isOpened()) {
                    mOrientation = orientation;
                }
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                super.onVideoTaken(result);
                // Restores the controls that capture() hid when recording started and clears the
                // timer text.
                btnClose.setVisibility(View.VISIBLE);
                btnVideo.setVisibility(isCanVideo ? View.VISIBLE : View.GONE);
                btnChange.setVisibility(View.VISIBLE);
                tvTime.setText("");
                tvTime.setVisibility(View.GONE);
                File file = result.getFile();
                // The media scanner broadcast makes the new file visible to other apps before the
                // preview opens.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file));
                sendBroadcast(intent);
                Intent newIntent = new Intent(CameraActivity.this, VideoPreviewActivity.class);
                newIntent.putExtra("video", Uri.fromFile(file));
                startActivityForResult(newIntent, 1);
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                // The countdown is started from the library's recording-start callback rather than
                // from the click, so the timer follows actual recording.
                startCountDown();
            }

        });
    }

    @OnClick({R.id.btn_change, R.id.btn_click, R.id.btn_close, R.id.btn_flash, R.id.btn_video})
    public void onViewClicked(View view) {
        // 防止点击过快
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_change:
                // Switching cameras during a photo capture is ignored.
                if (camera.isTakingPicture()) return;
                camera.toggleFacing();
                break;
            case R.id.btn_click:
                capture();
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_flash:
                // The flash cycles OFF to ON (photo mode) or TORCH (video mode), ON to AUTO, and
                // AUTO or TORCH back to OFF, with the icon changed to match each state.
                Flash flash = camera.getFlash();
                switch (flash) {
                    case OFF:
                        camera.setFlash(camera.getMode() == Mode.PICTURE ? Flash.ON : Flash.TORCH);
                        btnFlash.setImageResource(R.mipmap.camera3);
                        break;
                    case ON:
                        camera.setFlash(Flash.AUTO);
                        btnFlash.setImageResource(R.mipmap.camera5);
                        break;
                    case AUTO:
                    case TORCH:
                        camera.setFlash(Flash.OFF);
                        btnFlash.setImageResource(R.mipmap.camera4);
                        break;
                }
                break;
            case R.id.btn_video:
                captureChange();
                break;
        }
    }

    /**
     * Toggles between photo and video mode; the selected state of the shutter button and the video
     * icon mark which mode is active.
     */
    private void captureChange() {
        switch (camera.getMode()) {
            case PICTURE:
                if (camera.isTakingPicture()) return;
                camera.setMode(Mode.VIDEO);
                tvTime.setText("");
                tvTime.setVisibility(View.VISIBLE);
                btnVideo.setImageResource(R.mipmap.camera9);
                btnClick.setSelected(true);
                break;
            case VIDEO:
                // Leaving video mode is refused while a picture or a recording is in progress.
                if (camera.isTakingPicture() || camera.isTakingVideo()) return;
                camera.setMode(Mode.PICTURE);

                tvTime.setVisibility(View.GONE);
                btnVideo.setImageResource(R.mipmap.camera8);
                btnClick.setSelected(false);
                break;
        }
        // The flash is reset to OFF after each mode switch so that a TORCH or ON state chosen in
        // one mode does not carry into the other.
        camera.setFlash(Flash.OFF);
        btnFlash.setImageResource(R.mipmap.camera4);
    }

    /**
     * In photo mode a click takes one picture; in video mode the same button starts or stops a
     * recording.
     */
    private void capture() {
        switch (camera.getMode()) {
            case PICTURE:
                if (camera.isTakingPicture()) return;
                camera.takePicture();
                break;
            case VIDEO:
                if (camera.isTakingPicture()) return;
                // A second click while recording stops it, which leads to onVideoTaken; otherwise
                // recording starts on the shared videoPath.
                if (camera.isTakingVideo()) {
                    camera.stopVideo();
                } else {
                    camera.takeVideo(new File(videoPath));
                    // Closing, mode switching and camera switching are hidden while recording so
                    // the session cannot be changed mid-capture.
                    btnClose.setVisibility(View.GONE);
                    btnVideo.setVisibility(View.GONE);
                    btnChange.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Helper that scans JPEG bytes for the orientation entry and returns it as a rotation in
     * degrees, or 0 when it is missing or invalid.
     */
    public static class Exif {
        /**
         * Reads length bytes as an unsigned integer; big-endian reads forward, little-endian
         * starts at the last byte and steps back, so bytes 0x12 0x34 give 0x1234 or 0x3412.
         */
        private static int pack(byte[] imageData, int offset, int length, boolean littleEndian) {
            int step = 1;
            if (littleEndian) {
                offset += length - 1;
                step = -1;
            }

            int value = 0;
            while (length-- > 0) {
                value = (value << 8) | (imageData[offset] & 0xFF);
                offset += step;
            }
            return value;
        }

        private static final String TAG = "CameraExif";

        /**
         * Walks JPEG segments until the EXIF segment is found, then reads the TIFF header and the
         * first directory's entries looking for the orientation tag; null or malformed data yields
         * 0.
         */
        public static int getOrientation(byte[] imageData) {
            // APP1 标记
            final int AppMarker = 225;
            // SOI 标记
            final int JpegMarker = 216;

            if (imageData == null) {
                return 0;
            }

            int offset = 0;
            int length = 0;
            // Each pass consumes the 0xFF byte before a marker; the scan stops at any byte that is
            // not 0xFF or when fewer than four bytes remain.
            while (offset + 3 < imageData.length && (imageData[offset++] & 0xFF) == 255) {
                int marker = imageData[offset] & 0xFF;
                // 连续标记会跳过
                if (marker == 0xFF) {
                    continue;
                }
                offset++;

                // 没有长度的标记，跳过
                if (marker == JpegMarker || marker == 1) {
                    continue;
                }
                // 结束解析
                if (marker == 217 || marker == 218) {
                    break;
                }

                // The two-byte big-endian segment length counts itself, so offset + length lands
                // on the next segment.
                length = pack(imageData, offset, 2, false);
                if (length < 2) {
                    Log.e(TAG, "Invalid length");
                    return 0;
                }
                // A segment that runs past the end of the array aborts parsing with 0.
                if (offset + length > imageData.length) {
                    Log.e(TAG, "Invalid length");
                    return 0;
                }

                // 发现EXIF段
                if (marker == AppMarker && length >= 8
                        && pack(imageData, offset + 2, 4, false) == 0x45786966
                        && pack(imageData, offset + 6, 2, false) == 0) {
                    // Skips the length field, the four identifier bytes and the two zero bytes,
                    // leaving offset at the TIFF header and length as the bytes left in the
                    // segment.
                    offset += 8;
                    length -= 8;
                    break;
                }
                // length is reset to 0 after each skipped segment, so if no EXIF segment is found
                // the length > 8 check below fails.
                offset += length;
                length = 0;
            }

            // 解析 TIFF 头
            if (length > 8) {
                // 检查字节顺序
                int tag = pack(imageData, offset, 4, false);
                // Only the two byte-order markers checked here are accepted; the match decides
                // whether the remaining fields are read little-endian.
                if (tag != 0x49492a00 && tag != 0x4d4d002a) {
                    Log.e(TAG, "Invalid byte order");
                    return 0;
                }
                boolean littleEndian = (tag == 0x49492a00);

                // Adding 2 makes offset land just past the entry count; below 10 means the
                // directory would overlap the 8-byte header.
                int count = pack(imageData, offset + 4, 4, littleEndian) + 2;
                if (count < 10 || count > length) {
                    Log.e(TAG, "Invalid offset");
                    return 0;
                }
                offset += count;
                length -= count;

                // 获取标签数量
                count = pack(imageData, offset - 2, 2, littleEndian);
                // The entry count is read from the two bytes before offset; each entry is 12 bytes
                // and the loop also stops when fewer than 12 bytes remain.
                while (count-- > 0 && length >= 12) {
                    // 查询方向标记
                    if (pack(imageData, offset, 2, littleEndian) == 0x0112) {
                        // The orientation value sits 8 bytes into the entry; values 1, 3, 6 and 8
                        // map to 0, 180, 90 and 270 degrees, and any other value returns 0.
                        int orientation = pack(imageData, offset + 8, 2, littleEndian);
                        switch (orientation) {
                            case 1:
                                return 0;
                            case 3:
                                return 180;
                            case 6:
                                return 90;
                            case 8:
                                return 270;
                        }
                        Log.i(TAG, "Unsupported orientation");
                        return 0;
                    }
                    offset += 12;
                    length -= 12;
                }
                Log.i(TAG, "Orientation not found");
                return 0;
            }
            // Reached when no EXIF segment was found or it held 8 bytes or fewer.
            Log.i(TAG, "Orientation not found");
            return 0;
        }
    }

    /**
     * Shows elapsed seconds during recording, counting from 11 s in 1 s steps.
     */
    public void startCountDown() {
        downTimer = new CountDownTimer(11 * 1000, 1000) {
            //回调会在CountDownTimer.start()后立即响应开始.
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is 10 minus the whole seconds left: 9999 ms left gives 9, shown as
                // 00:01; exactly 11000 ms would give -1 and a blank text.
                long i = millisUntilFinished / 1000;
                long flag = 10 - i;
                if (flag >= 0) {
                    tvTime.setText(String.format("00:%02d", flag));
                } else {
                    tvTime.setText("");
                }
            }

            @Override
            public void onFinish() {
                tvTime.setText("");
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to request code 1 that carry a data intent are handled; a preview closed
        // without data leaves this screen open.
        if (data == null) return;
        if (requestCode != 1) return;
        ArrayList<String> list = new ArrayList<>();
        Intent intent = new Intent();
        switch (resultCode) {
            // Code 2 returns the photo path from the preview's CameraPath extra as a one-element
            // list under extra_result_selection_path and closes.
            case 2:
                String path = data.getStringExtra(CameraPath);
                list.add(path);
                intent.putStringArrayListExtra("extra_result_selection_path", list);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Code 3 returns the recorded video path the same way.
            case 3:
                list.add(videoPath);
                intent.putStringArrayListExtra("extra_result_selection_path", list);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Code 4 deletes the recording so the same path can be used for the next take; the
            // screen stays open.
            case 4:
                FileUtils.delete(videoPath);
                break;

        }
    }

    /**
     * Shrinks the shutter button to 85% on press and restores it on release.
     */
    @OnTouch(R.id.btn_click)
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scaleView(true, 0.85f, view);
                break;
            case MotionEvent.ACTION_UP:
                scaleView(false, 1f, view);
                break;
        }
        // Returning false leaves the event unconsumed, so the click handler still receives it.
        return false;
    }

    /**
     * 按压效果的缩放
     */
    private void scaleView(boolean flag, float scale, View... views) {
        for (View v : views) {
            // When flag is false the given scale is ignored and the view is always reset to 1.
            if (flag) {
                v.setScaleX(scale);
                v.setScaleY(scale);
            } else {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera after onPictureTaken or onPause closed it.
        if (!camera.isOpened()) {
            camera.open();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling the timer keeps the countdown text from updating while the screen is in the
        // background.
        camera.close();
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera for good; after this the view cannot be reopened.
        camera.destroy();
    }

    /**
     * Center-crops the bitmap to the aspect ratio newWidth:newHeight without resizing it; the
     * larger target side divided by the smaller gives the ratio, and whichever source side has
     * extra length is trimmed equally from both ends.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {

        int newX;
        int newY;
        float scaleWidth = 0.f, scaleHeight = 0.f;

        float scale = 1;

        float scaleX = bitmap.getWidth();
        float scaleY = bitmap.getHeight();
        if (newWidth > newHeight) {
            scale = newWidth / newHeight;
            scaleHeight = scaleX / scale;
            if (scaleY > scaleHeight) {
                scaleWidth = scaleX;
                newX = 0;
                newY = (int) ((scaleY - scaleHeight) / 2);
            } else {
                scaleHeight = scaleY;
                scaleWidth = scaleHeight*scale;
                newY = 0;
                newX = (int) ((scaleX - scaleWidth) / 2);
            }
            Log.e("gacmy","scale:"+scale
                    +" scaleWidth:"+scaleWidth
                    +" scaleHeight:"+scaleHeight);
        } else if (newWidth < newHeight) {
            // For a 1080x1920 bitmap and target 1080x2340, scale is about 2.167, the crop width is
            // 1920 / 2.167 ≈ 886, and newX = (1080 - 886) / 2 = 96.
            scale = newHeight / newWidth;
            scaleWidth = scaleY / scale;
            if (scaleX > scaleWidth) {
                scaleHeight = scaleY;
                newY = 0;
                newX = (int) ((scaleX - scaleWidth) / 2);
            } else {
                scaleWidth = scaleX;
                scaleHeight = scaleX*scale;
                newX = 0;
                newY = (int) ((scaleY - scaleHeight) / 2);
            }
        } else {
            // Equal target sides crop to a centered square of the shorter source side.
            scale = 1;
            if (scaleX > scaleY) {
                scaleWidth = scaleY;
                scaleHeight = scaleY;
                newX = (int) ((scaleX - scaleY) / 2);
                newY = 0;
            } else {
                scaleWidth = scaleX;
                scaleHeight = scaleX;
                newX = 0;
                newY = (int) ((scaleY - scaleX) / 2);
            }
        }
        // Returns null instead of throwing if the crop rectangle is rejected.
        try {
            return Bitmap.createBitmap(bitmap, newX, newY, (int)(scaleWidth), (int)(scaleHeight),
                    null, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
