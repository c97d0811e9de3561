/*
 * Reads a whole file into one byte array, sized by available(), and returns null when the file is
 * absent or an IOException occurs.
 */
package com.melbebex.www.jcapi.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FirmwareFileParsingUtil {
    private static final String TAG = "FirmwareFileParsingUtil";
    /**
     * 解析文件
     */
    public static byte[] FileParsing(Context context,String path) {
        try {
            File binFile =new File(path);
            if (binFile.exists()){
                FileInputStream fis=new FileInputStream(binFile);
                int length = 0;
                // Spins until available() is nonzero; an empty file gives an empty array.
                while (length == 0 && binFile.length() > 0) {
                    length = fis.available();
                }

                byte[] body = new byte[length];
                // A single read call fills the buffer, and the byte count it returns is not
                // checked.
                fis.read(body);
                Log.d(TAG,"文件长度: "+body.length);
                return body;
            }
        } catch (IOException e){
            Log.d(TAG,"FileParsing: "+e.getMessage());
        }
        return null;
    }
}
