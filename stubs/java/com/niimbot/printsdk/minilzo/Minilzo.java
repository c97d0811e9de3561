// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.niimbot.printsdk.minilzo;

public class Minilzo {
    public static byte[] compress(byte[] a0, int a1) {
        // Always gives an empty array, whatever the input; nothing is compressed, unlike LZO
        // compression.
        return new byte[0];
    }
}
