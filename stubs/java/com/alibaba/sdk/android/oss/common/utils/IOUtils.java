// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): stream helpers.
package com.alibaba.sdk.android.oss.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    /** Reads the stream to its end and closes it. */
    public static String readStreamAsString(InputStream in, String charset) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(charset);
        }
    }
}
