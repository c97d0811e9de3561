/*
 * Delivers Android Handler messages to a listener held only through a weak reference, so the
 * handler does not keep that listener reachable. MyHandler wraps the listener at construction. Its
 * handleMessage forwards each message while the listener still exists and drops the message once
 * the listener has been collected.
 */
package cydaria.gtkj.com.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 使用弱引用，防止Activity内存泄露  Handler的使用用法： <br></br>
 * 1、在Activity或Fragment等类实现 OnHandlerListener 接口，重写 handlerMessage 的方法 <br></br>
 * 2、在Activity、Fragment中定义Hander对象。private HandlerUtils.MyHandler mHandler = new HandlerUtils.MyHandler(this);<br></br>
 * 3、在Activity、Fragment中重写handlerMessage方法。 <br></br>
 */
public class HandlerUtils {

    /**
     * 工具类，禁止实例化
     */
    private HandlerUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 当消息处理的时候 接口的定义
     */
    public interface OnHandlerListener {
        /**
         * 处理消息
         * @param msg 消息
         */
        void handlerMessage(Message msg);
    }

    /**
     * 使用弱引用的方式持有监听者的Handler
     */
    public static class MyHandler extends Handler {
        WeakReference<OnHandlerListener> mListenerWeakReference;

        /**
         * Uses the default Handler constructor, so the handler is bound to the Looper of the
         * thread that constructs it.
         */
        public MyHandler(OnHandlerListener listener) {
            this.mListenerWeakReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
                mListenerWeakReference.get().handlerMessage(msg);
            }
        }
    }
}
