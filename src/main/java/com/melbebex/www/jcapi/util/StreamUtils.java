package com.melbebex.www.jcapi.util;

public class StreamUtils {

    /**
     * Compares only the first by1.length bytes; by2 must be at least as long or this throws.
     */
    public static boolean isEqual(byte[] by1, byte[] by2) {
        for (int i = 0; i < by1.length; i++) {
            if (by1[i] != by2[i]) {
                return false;
            }
        }
        return true;
    }
}
