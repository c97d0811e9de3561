/*
 * Collects text for AI form filling. Holding the speak button starts the injected speech
 * recognizer, and an overlay panel shows the live recognized text. On release, the text is
 * appended to the input box unless the finger slid up to cancel. At most one image path is kept:
 * the page picks it after onChooseImage and hands it back through setImageSelected. Send passes
 * the trimmed text and a copy of the image list to onAiFill and leaves closing to the listener,
 * while cancel notifies and dismisses. isRecording guards start and stop, so each recording ends
 * once, whether by release, error or dismiss.
 */
package cydaria.gtkj.com.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.utils.AliNuiSpeechRecognizer;
import cydaria.gtkj.com.utils.ClickUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音录单：按住说话把识别出的文字追加到输入框（也可直接输入），可附一张图片，
 * 点确定后把文字和图片交给页面做 AI 解析填单。
 */
public class AiRecoderDialog extends BaseBottomPopupView {

    public interface OnClickListener {
        /**
         * imagePaths arrives as a copy, so later image changes in the dialog do not alter the list
         * the page holds.
         */
        void onAiFill(BasePopupView popupView, String recordText, List<String> imagePaths);

        void onChooseImage(BasePopupView popupView);

        void onCancel(BasePopupView popupView);
    }

    private final OnClickListener onClickListener;
    /**
     * Must be set before the first press; while it is null, startRecord returns at once and
     * pressing does nothing.
     */
    private AliNuiSpeechRecognizer speechRecognizer;
    /**
     * Holds zero or one path, since setImageSelected clears before adding and delete clears it.
     */
    private final List<String> imagePaths = new ArrayList<>();

    private EditText edAiContent;
    private ImageView ivImg;
    private View tvImageDelete;
    private View recordingView;
    private TextView tvRecognizedText;
    private TextView tvRecordStatus;
    /**
     * wantCancel is set while the finger moves and read when it lifts to decide whether the text
     * is kept.
     */
    private boolean isRecording;
    private boolean wantCancel;

    public AiRecoderDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    public AiRecoderDialog setSpeechRecognizer(AliNuiSpeechRecognizer speechRecognizer) {
        this.speechRecognizer = speechRecognizer;
        return this;
    }

    /**
     * 页面选好（已压缩）的图片；只保留一张，新选的替换旧的
     */
    public void setImageSelected(String path) {
        // May run before onCreate; showImage then returns early because ivImg is null, and the
        // showImage call in onCreate draws the picture.
        imagePaths.clear();
        imagePaths.add(path);
        showImage();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_ai_recoder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate() {
        super.onCreate();
        edAiContent = findViewById(R.id.ed_ai_content);
        ivImg = findViewById(R.id.iv_img);
        tvImageDelete = findViewById(R.id.tv_image_delete);
        TextView tvHoldSpeak = findViewById(R.id.tv_hold_speak);

        // 按住说话时盖在弹框上的识别面板
        recordingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_ai_recording, this, false);
        tvRecognizedText = recordingView.findViewById(R.id.tv_recognized_text);
        tvRecordStatus = recordingView.findViewById(R.id.tv_record_status);
        recordingView.setVisibility(View.GONE);
        // Inflated without attaching, then added with MATCH_PARENT so it covers the whole dialog
        // content while a recording runs.
        addView(recordingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        showImage();
        findViewById(R.id.iv_add).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            if (onClickListener != null) onClickListener.onChooseImage(this);
        });
        tvImageDelete.setOnClickListener(v -> {
            imagePaths.clear();
            showImage();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onCancel(this);
            dismiss();
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            if (onClickListener != null) {
                // The dialog is not dismissed here, so the user can send again if the fill fails.
                onClickListener.onAiFill(this, edAiContent.getText().toString().trim(), new ArrayList<>(imagePaths));
            }
        });
        // Returning true on ACTION_DOWN keeps this view receiving the MOVE and UP events of the
        // same gesture.
        tvHoldSpeak.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // 手指上移出按钮 50dp 视为要取消
                    setWantCancel(event.getY() < -ConvertUtils.dp2px(50));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A system ACTION_CANCEL also ends the recording, keeping the text unless
                    // cancel was signalled.
                    stopRecord(!wantCancel);
                    return true;
            }
            return false;
        });
    }

    private void showImage() {
        if (ivImg == null) return;
        boolean have = !imagePaths.isEmpty();
        ivImg.setVisibility(have ? View.VISIBLE : View.GONE);
        tvImageDelete.setVisibility(have ? View.VISIBLE : View.GONE);
        if (have) {
            GlideApp.with(getContext()).load(new File(imagePaths.get(0))).into(ivImg);
        }
    }

    private void startRecord() {
        // Ignores a second DOWN during a recording, so the recognizer is never started twice.
        if (speechRecognizer == null || isRecording) return;
        isRecording = true;
        wantCancel = false;
        tvRecognizedText.setText("");
        tvRecordStatus.setText(R.string.str_recorder_recording);
        recordingView.setVisibility(View.VISIBLE);
        // Partial and final results both overwrite the panel text, so only the latest text is
        // appended on release.
        speechRecognizer.start(new AliNuiSpeechRecognizer.Listener() {
            @Override
            public void onPartialResult(String text) {
                tvRecognizedText.setText(text);
            }

            @Override
            public void onResult(String text) {
                tvRecognizedText.setText(text);
            }

            @Override
            public void onError(int errorCode) {
                // An error drops whatever was recognized: stopRecord(false) hides the panel
                // without appending.
                stopRecord(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }
        });
    }

    private void setWantCancel(boolean cancel) {
        // Updates only on a real change, so a stream of move events does not reset the label each
        // time.
        if (!isRecording || wantCancel == cancel) return;
        wantCancel = cancel;
        tvRecordStatus.setText(cancel ? R.string.str_recorder_want_cancel : R.string.str_recorder_recording);
    }

    /**
     * keep 为 true 时把识别出的文字接到输入框已有内容后面
     */
    private void stopRecord(boolean keep) {
        // Makes stopping idempotent: a release after an error, or a dismiss after a release, does
        // nothing more.
        if (!isRecording) return;
        isRecording = false;
        if (speechRecognizer != null) speechRecognizer.stop();
        recordingView.setVisibility(View.GONE);
        String text = tvRecognizedText.getText().toString().trim();
        if (keep && !TextUtils.isEmpty(text)) {
            edAiContent.append(text);
            // Moves the cursor to the end so the next append and further typing follow the new
            // text.
            edAiContent.setSelection(edAiContent.getText().length());
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Dismissing mid-recording stops the recognizer and discards the text rather than
        // appending it.
        stopRecord(false);
    }
}
