/*
 * Config lookups always return null, whatever key or test id, and updateConfigs does nothing.
 */
package com.alipay.mobile.mascanengine;

public class AlipayTools {

	public static String getConfig(String key){
		return getConfigForAB(key, null);
	}

	public static String getConfigForAB(String key, String abTestId) {
		return null;
	}

	public static void updateConfigs(String configSource) {
	}

}
