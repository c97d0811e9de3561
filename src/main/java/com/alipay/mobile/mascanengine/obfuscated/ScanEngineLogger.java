/*
 * Routes log calls to an injected LogDelegate when one is set and bypassDelegate is false;
 * otherwise it sends them to AlipayWalletLogger, looked up by reflection, which only runs once
 * switched on with setReflectLogging. The delegate lives in a volatile static field shared by all
 * threads. Each level method copies it to a local before the null check, so a concurrent
 * clearDelegate cannot null it mid-call. Exceptions from either path are swallowed, and both
 * string switches treat only "yes", in any case, as on.
 */
package com.alipay.mobile.mascanengine.obfuscated;

/**
 * 扫码引擎统一日志入口
 *
 * <p>日志按以下顺序输出:
 * <ol>
 *   <li>Delegate 回调 (通过 setDelegate 注入, bypassDelegate 为 true 时跳过)</li>
 *   <li>反射调用 AlipayWalletLogger (需通过 setReflectLogging 开启)</li>
 * </ol>
 */
public final class ScanEngineLogger {

    // ========== Delegate (最高优先级) ==========

    private static volatile LogDelegate delegate;

    /**
     * While set, implementations receive every level call; error overloads that take a Throwable
     * arrive here flattened into a single message string.
     */
    public interface LogDelegate {
        void debug(String tag, String message);
        void info(String tag, String message);
        void warn(String tag, String message);
        void error(String tag, String message);
        /**
         * Only ScanEngineLogger.isReady consults this; the level methods call the delegate without
         * checking it.
         */
        boolean isReady();
    }

    public static void setDelegate(LogDelegate d) {
        delegate = d;
    }

    // ========== 反射调用 AlipayWalletLogger ==========

    static final class ReflectLogger {
        /**
         * Public and mutable; it is false by default, so reflective output stays off until
         * setReflectLogging("yes") is called or the field is assigned directly.
         */
        public static boolean enabled = false;

        static void debug(String tag, String message) {
            if (!enabled) { return; }
            try {
                // The class and method are looked up anew on every call; if either is absent, the
                // failure is caught and the message is silently dropped.
                Class<?> logClass = Class.forName("com.alipay.mobile.mascanengine.AlipayWalletLogger");
                java.lang.reflect.Method method = logClass.getDeclaredMethod("d", String.class, String.class);
                method.invoke(null, tag, message);
            } catch (Throwable ignored) {
            }
        }

        static void info(String tag, String message) {
            if (!enabled) { return; }
            try {
                Class<?> logClass = Class.forName("com.alipay.mobile.mascanengine.AlipayWalletLogger");
                java.lang.reflect.Method method = logClass.getDeclaredMethod("i", String.class, String.class);
                method.invoke(null, tag, message);
            } catch (Throwable ignored) {
            }
        }

        static void warn(String tag, String message) {
            if (!enabled) { return; }
            try {
                Class<?> logClass = Class.forName("com.alipay.mobile.mascanengine.AlipayWalletLogger");
                java.lang.reflect.Method method = logClass.getDeclaredMethod("w", String.class, String.class);
                method.invoke(null, tag, message);
            } catch (Throwable ignored) {
            }
        }

        static void error(String tag, String message) {
            if (!enabled) { return; }
            try {
                Class<?> logClass = Class.forName("com.alipay.mobile.mascanengine.AlipayWalletLogger");
                java.lang.reflect.Method method = logClass.getDeclaredMethod("e", String.class, String.class);
                method.invoke(null, tag, message);
            } catch (Throwable ignored) {
            }
        }

        static void error(String tag, Throwable tr) {
            if (!enabled) { return; }
            try {
                Class<?> logClass = Class.forName("com.alipay.mobile.mascanengine.AlipayWalletLogger");
                // Unlike the other error variants, this looks up the (String, Throwable) overload,
                // so the Throwable itself is passed on rather than its message.
                java.lang.reflect.Method method = logClass.getDeclaredMethod("e", String.class, Throwable.class);
                method.invoke(null, tag, tr);
            } catch (Throwable ignored) {
            }
        }

        static void error(String tag, String message, Throwable tr) {
            if (!enabled) { return; }
            try {
                Class<?> logClass = Class.forName("com.alipay.mobile.mascanengine.AlipayWalletLogger");
                java.lang.reflect.Method method = logClass.getDeclaredMethod("e", String.class, String.class, Throwable.class);
                method.invoke(null, tag, message, tr);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 为 true 时跳过 Delegate，日志直接走反射输出
     */
    public static boolean bypassDelegate = false;

    public static void setReflectLogging(String enable) {
        // Null, or any text other than yes ignoring case, disables it; "YES" enables it.
        ReflectLogger.enabled = "yes".equalsIgnoreCase(enable);
    }

    public static void setBypassDelegate(String bypass) {
        bypassDelegate = "yes".equalsIgnoreCase(bypass);
    }

    public static void clearDelegate() {
        delegate = null;
    }

    public static void debug(String tag, String message) {
        if (!bypassDelegate) {
            try {
                // If the delegate throws an Exception, the return is skipped and the same message
                // also goes to the reflective logger.
                LogDelegate d = delegate;
                if (d != null) {
                    d.debug(tag, message);
                    return;
                }
            } catch (Exception ignored) { }
        }

        ReflectLogger.debug(tag, message);
    }

    public static void info(String tag, String message) {
        if (!bypassDelegate) {
            try {
                LogDelegate d = delegate;
                if (d != null) {
                    d.info(tag, message);
                    return;
                }
            } catch (Exception ignored) { }
        }

        ReflectLogger.info(tag, message);
    }

    public static void warn(String tag, String message) {
        if (!bypassDelegate) {
            try {
                LogDelegate d = delegate;
                if (d != null) {
                    d.warn(tag, message);
                    return;
                }
            } catch (Exception ignored) { }
        }

        ReflectLogger.warn(tag, message);
    }

    public static void error(String tag, String message) {
        if (!bypassDelegate) {
            try {
                LogDelegate d = delegate;
                if (d != null) {
                    d.error(tag, message);
                    return;
                }
            } catch (Exception ignored) { }
        }

        ReflectLogger.error(tag, message);
    }

    public static void error(String tag, Throwable tr) {
        if (!bypassDelegate) {
            try {
                LogDelegate d = delegate;
                if (d != null) {
                    // Only the message reaches the delegate; a null tr throws here, that is
                    // caught, and the call falls through to the reflective path.
                    d.error(tag, tr.getMessage());
                    return;
                }
            } catch (Exception ignored) { }
        }

        ReflectLogger.error(tag, tr);
    }

    public static void error(String tag, String message, Throwable tr) {
        if (!bypassDelegate) {
            try {
                LogDelegate d = delegate;
                if (d != null) {
                    // For example, message "load" with a Throwable whose message is "timeout"
                    // gives "load:timeout"; a null getMessage gives "load:null".
                    d.error(tag, message + ":" + tr.getMessage());
                    return;
                }
            } catch (Exception ignored) { }
        }

        ReflectLogger.error(tag, message, tr);
    }

    public static boolean isReady() {
        if (!bypassDelegate) {
            try {
                LogDelegate d = delegate;
                // True only when the delegate path is active, a delegate is set and it reports
                // ready; the reflective logger never counts as ready, even when enabled.
                return d != null && d.isReady();
            } catch (Exception ignored) { }
        }

        return false;
    }

}
