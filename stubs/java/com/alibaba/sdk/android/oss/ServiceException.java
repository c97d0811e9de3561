// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): an error answered by the storage
// service.
package com.alibaba.sdk.android.oss;

/**
 * Carries no status or error code, unlike the SDK's exception.
 */
public class ServiceException extends Exception {
}
