package com.alipay.mobile.mascanengine.api;

/**
 * api 包的标记类，不含任何成员。
 */
public final class ApiMarker {
}
