package com.alipay.mobile.mascanengine.kernel;

/**
 * Marker class for the kernel package; it has no members.
 */
public final class KernelMarker {
}
