/*
 * Declares a paired start and end call for a boost session.
 */
package com.alipay.mobile.bqcscanservice;

public interface BoosterTools {
	
	public void startBoost();
	
	public void endBoost();

}
