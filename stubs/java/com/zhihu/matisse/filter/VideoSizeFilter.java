// Stand-in for Matisse (com.zhihu.matisse): leaves out videos larger than the given size.
package com.zhihu.matisse.filter;

public class VideoSizeFilter extends Filter {

    private final long mMaxSize;

    /**
     * @param maxSizeInBytes the largest video size that may be selected
     */
    public VideoSizeFilter(long maxSizeInBytes) {
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public boolean accept(String mimeType, long size) {
        if (mimeType == null || !mimeType.startsWith("video/")) {
            return true;
        }
        return size < 0 || size <= mMaxSize;
    }
}
