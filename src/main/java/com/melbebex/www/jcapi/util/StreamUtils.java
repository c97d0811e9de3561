package com.melbebex.www.jcapi.util;

public class StreamUtils {

    /**
     * Compares only the first expected.length bytes; received must be at least as long or this
     * throws.
     */
    public static boolean isEqual(byte[] expected, byte[] received) {
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] != received[i]) {
                return false;
            }
        }
        return true;
    }
}
