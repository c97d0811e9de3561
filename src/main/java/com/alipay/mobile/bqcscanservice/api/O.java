/*
 * Empty final class with no fields or methods.
 */
package com.alipay.mobile.bqcscanservice.api;

public final class O {
}
