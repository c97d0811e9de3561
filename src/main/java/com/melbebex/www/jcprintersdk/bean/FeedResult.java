/*
 * Extends BaseResult with one integer feed result code.
 */
package com.melbebex.www.jcprintersdk.bean;

public class FeedResult extends BaseResult {
    public int feedCode;
}
