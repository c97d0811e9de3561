/*
 * Forwards scan log calls at verbose, debug, info, warn and error levels to the trace logger from
 * LoggerFactory, adding a fixed prefix in front of every tag. The debug and error methods are
 * aliases that delegate to d and e.
 */
package com.alipay.mobile.mascanengine;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.LoggingUtil;

/**
 * 扫码统一日志类，把日志行为统一到LoggerFactory
 *
 */
public class AlipayWalletLogger {

	/**
	 * Prepended to every tag, so the tag "Camera" is logged as "[Scan]Camera".
	 */
	public static final String  TAG_PRE = "[Scan]";

	public static void v(String tag, String message) {
		LoggerFactory.getTraceLogger().verbose(TAG_PRE+tag, message);
	}

	public static void debug(String tag, String message) {
		d(tag, message);
	}
	public static void d(String tag, String message) {
		LoggerFactory.getTraceLogger().debug(TAG_PRE+tag, message);
	}

	public static void i(String tag, String message) {
		LoggerFactory.getTraceLogger().info(TAG_PRE+tag, message);
	}

	public static void w(String tag, String message) {
		LoggerFactory.getTraceLogger().warn(TAG_PRE+tag, message);
	}
	public static void w(String tag, String message, Throwable e) {
		LoggerFactory.getTraceLogger().warn(TAG_PRE+tag, message, e);
	}
	/**
	 * Logs the throwable with no message text.
	 */
	public static void w(String tag, Throwable e) {
		LoggerFactory.getTraceLogger().warn(TAG_PRE+tag, e);
	}

	public static void e(String tag, String message) {
		LoggerFactory.getTraceLogger().error(TAG_PRE+tag, message);
	}
	public static void error(String tag, String message) {
		e(tag, message);
	}

	public static void e(String tag, String message, Throwable e) {
		LoggerFactory.getTraceLogger().error(TAG_PRE+tag, message, e);
	}

	public static void e(String tag, Throwable e) {
		LoggerFactory.getTraceLogger().error(TAG_PRE+tag, e);
	}

	public static boolean isDebuggable() {
		// Calls LoggingUtil.isDebuggable with a null argument.
		return LoggingUtil.isDebuggable(null);
	}
	
}
