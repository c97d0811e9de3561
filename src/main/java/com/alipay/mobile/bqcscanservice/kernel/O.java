/*
 * Empty final class, holding no fields or methods at all.
 */
package com.alipay.mobile.bqcscanservice.kernel;

public final class O {
}
