/*
 * Offers a speech-recognition interface whose recognizer always reports itself unavailable:
 * isAvailable returns false, and each start posts ERROR_NOT_AVAILABLE to the listener on the main
 * thread. The error is delivered only if neither stop nor release has run before the post.
 */
package cydaria.gtkj.com.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 语音录单的实时语音识别。识别由阿里云智能语音（NUI SDK）提供，这个版本没有接入该服务：
 * isAvailable() 为 false，start() 随即通过 onError 报告不可用，调用方改用手动输入。
 */
public class AliNuiSpeechRecognizer {

    /**
     * 服务不可用
     */
    public static final int ERROR_NOT_AVAILABLE = -1;

    public interface Listener {
        /**
         * 识别中的中间结果
         */
        void onPartialResult(String text);

        /**
         * 一句话识别结束后的最终结果
         */
        void onResult(String text);

        void onError(int errorCode);
    }

    /**
     * Bound to the main looper, so onError arrives on the UI thread one loop turn after start
     * returns, never inside start itself.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean released;

    public AliNuiSpeechRecognizer(Context context) {
    }

    public boolean isAvailable() {
        return false;
    }

    /**
     * 开始识别；服务不可用时在主线程回调 onError(ERROR_NOT_AVAILABLE)
     */
    public void start(Listener listener) {
        this.listener = listener;
        handler.post(() -> {
            // Reads the field rather than the captured argument, so stop before the post runs
            // suppresses the error, and a later start redirects it to the newer listener.
            if (!released && this.listener != null) {
                this.listener.onError(ERROR_NOT_AVAILABLE);
            }
        });
    }

    /**
     * 结束本次识别；没有进行中的识别时什么也不做
     */
    public void stop() {
        listener = null;
    }

    public void release() {
        released = true;
        listener = null;
        // Drops every pending post, so no callback can arrive after release.
        handler.removeCallbacksAndMessages(null);
    }
}
