// Stand-in for Matisse (com.zhihu.matisse): where a photo taken with the camera is written (the app's own
// Pictures folder, or the shared one when isPublic) and the FileProvider authority that hands it to the
// camera app.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
