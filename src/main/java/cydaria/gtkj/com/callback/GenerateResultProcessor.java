/*
 * Turns streamed text chunks into a typewriter-style display. In the normal implementation,
 * process appends each chunk to a raw buffer at once and queues its characters. A main-thread
 * Runnable then moves those characters into a display buffer one at a time, 30 ms apart. Listeners
 * hear each character as it is shown and hear completion each time the queue is found empty. The
 * two getters read the buffers, and the display buffer lags behind the raw one while characters
 * are still queued.
 */
package cydaria.gtkj.com.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;

public interface GenerateResultProcessor {

    /**
     * 处理AI返回内容的方法
     *
     * @param content    内容
     * @param isComplete 是否完成
     */
    void process(String content, boolean isComplete);

    /**
     * 完成输出后返回的文字内容
     *
     * @return 只包含AI返回的文字内容
     */
    String getShowResult();

    /**
     * Returns every non-null chunk passed to process, including the final chunk, which never
     * reaches the display.
     */
    String getRawResult();

    /**
     * 普通的AI返回内容处理-一个字符一个字符返回
     */
    class NormalGenerateResultProcessor implements GenerateResultProcessor {
        /**
         * Display text, written only by the Runnable on the main thread.
         */
        protected StringBuilder showStringBuilder = new StringBuilder();
        /**
         * Holds every non-null chunk in arrival order.
         */
        protected StringBuilder rawStringBuilder = new StringBuilder();
        /**
         * A concurrent queue, so process can offer characters from any thread while the
         * main-thread Runnable polls them.
         */
        private final ConcurrentLinkedQueue<Character> charQueue = new ConcurrentLinkedQueue<>();
        private OnCharacterAddedListener listener;
        private OnCompletionListener completionListener;
        /**
         * Bound to the main looper, so the Runnable and both listeners run on the main thread
         * whatever thread calls process.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Guarded by this object's monitor. It is true while a drain is posted or running, so at
         * most one chain of the Runnable is active at a time.
         */
        private boolean isProcessing = false;

        public void setOnCharacterAddedListener(OnCharacterAddedListener listener) {
            this.listener = listener;
        }

        public void setOnCompletionListener(OnCompletionListener listener) {
            this.completionListener = listener;
        }

        @Override
        public void process(String content, boolean isComplete) {
            // 处理AI返回的内容
            if (content != null) {
                rawStringBuilder.append(content);
                // The final chunk goes only into the raw text and is never queued for display.
                // Completion is left to the drain, which fires it whenever the queue runs empty,
                // so it comes once, after the queued characters have been shown.
                if (isComplete) {
                    scheduleProcessing();
                    return;
                } else {
                    // Splits by char, so a character outside the Basic Multilingual Plane, such as
                    // an emoji, is shown as two surrogate halves 30 ms apart, and listeners
                    // receive each half.
                    for (char c : content.toCharArray()) {
                        charQueue.offer(c);
                    }
                    scheduleProcessing();
                }
            }
        }

        private void scheduleProcessing() {
            // The check and the set run under the same lock as the Runnable's reset, so two
            // callers cannot both post a drain.
            synchronized (this) {
                if (!isProcessing) {
                    isProcessing = true;
                    handler.post(processNextCharacter);
                }
            }
        }

        /**
         * Each run takes one character. With 10 queued characters, the first lands at about 0 ms
         * and the tenth at about 270 ms. A run at about 300 ms then finds the queue empty, clears
         * isProcessing and reports completion.
         */
        private final Runnable processNextCharacter = new Runnable() {
            @Override
            public void run() {
                Character c = charQueue.poll();
                if (c != null) {
                    showStringBuilder.append(c);
                    if (listener != null) {
                        listener.onCharacterAdded(c);
                    }
                    // Re-posts itself instead of looping, which leaves the main thread free
                    // between characters.
                    handler.postDelayed(this, 30); // 每隔30ms处理下一个字符
                } else {
                    synchronized (NormalGenerateResultProcessor.this) {
                        isProcessing = false;
                        // Fires each time a drain finds the queue empty, including a gap between
                        // chunks that arrive after the queue has run dry. It runs while the lock
                        // is held, and the lock is reentrant, so a listener that calls process
                        // here does not block.
                        if (completionListener != null) {
                            completionListener.onCompletion();
                        }
                    }
                }
            }
        };

        @Override
        public String getShowResult() {
            return showStringBuilder.toString();
        }

        @Override
        public String getRawResult() {
            return rawStringBuilder.toString();
        }



        /**
         * Called on the main thread for each character as it enters the display buffer.
         */
        public interface OnCharacterAddedListener {
            void onCharacterAdded(char c);
        }

        public interface OnCompletionListener {
            void onCompletion();
        }
    }
}
