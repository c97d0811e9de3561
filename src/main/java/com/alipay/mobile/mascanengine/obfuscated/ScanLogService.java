/*
 * Declares four operations: a status lookup for a code, debugging of raw SDK images, log upload
 * and per-frame log lines.
 */
package com.alipay.mobile.mascanengine.obfuscated;

public interface ScanLogService {
    int getCodeStatus(String code);

    void debugMaSdkImage(byte[] imageData, int width, int height, int format, boolean upload, String scene);

    void uploadLog();

    void scanFrameLog(String tag, String message);
}
