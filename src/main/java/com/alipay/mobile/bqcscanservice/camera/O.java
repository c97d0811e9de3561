/*
 * Empty final class declaring no fields or methods.
 */
package com.alipay.mobile.bqcscanservice.camera;

public final class O {
}
