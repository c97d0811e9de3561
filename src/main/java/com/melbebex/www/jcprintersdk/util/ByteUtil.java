/*
 * Byte-level helpers for the printer protocol: unsigned byte reads, big- and little-endian
 * conversions between ints, shorts and byte arrays, hex and binary text for logs and RFID data, an
 * MD5 digest, and bitmap helpers that produce packed bits or a black-and-white copy. The methods
 * are independent static functions with no shared state. The private getString, getStrList and
 * substring chain serves only the public getString(byte[]), which regroups a sequence of 0/1 bytes
 * into 8-bit values.
 */
package com.melbebex.www.jcprintersdk.util;

import android.graphics.Bitmap;

import com.melbebex.www.jcprintersdk.SdkLogger;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ByteUtil {

    /**
     * Number of digits per chunk when regrouping bit strings.
     */
    private static final int SPLIT_LENGTH = 0x08;
    public static int byte2int(byte value) {
        // Maps a signed byte to 0..255; for example, -1 becomes 255 and 0x7F stays 127.
        return (value >= 0 && value <= 127) ? value : 256+value;
    }

    public static short byteToShort(byte[] b) {
        // Little-endian: b[0] is the low byte and b[1] the high byte, the same layout that
        // getBytes(short) produces.
        short i = (short) (((b[0] & 0xff) << 0)
                | ((b[1] & 0xff) << 8));
        return i;
    }

    public static int byteArray2Int(byte[] array) {
        int val = 0;
        if (array == null) {
            return val;
        }

        // Only the last four bytes count, read big-endian, so {01, 02, 03, 04, 05} gives
        // 0x02030405; a null array gives 0.
        int len = Math.min(4, array.length);
        int left;
        for (int i = 0; i < len; i++) {
            left = i * 8;
            // Each byte is masked to 0..255 before shifting.
            val += ((array[array.length - 1 - i] & 0xFF) << left);
        }

        return val;
    }


    public static String conver2HexStr(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes eight binary digits, left-padded with zeros, so 0x05 appends
            // 00000101.
            String temp = Integer.toBinaryString(bytes[i] & 0xFF);
            String str = String.format("%8s", temp).replace(' ', '0');
            result.append(str);
        }
        return result.toString();
    }

    public static String convertRFIDBytesToString(byte[] rfidBytes) {
       StringBuilder mString = new StringBuilder("");
        for (byte aRfidData : rfidBytes) {
            // Writes two lowercase hex digits per byte, so {0x0A, 0xFF} gives "0aff".
            mString.append(String.format(Locale.getDefault(),"%02x",byte2int(aRfidData)));
        }
        return mString.toString();

    }

    public static byte[] convertRFIDStringToBytes(String rfidStr) {
        // The input length must be divisible by four and below 256; otherwise, or when a pair is
        // not valid hex, PrinterException 9728 is thrown. Each two-character pair becomes one
        // byte, so "0a1b2c3d" gives {0x0A, 0x1B, 0x2C, 0x3D}.
        if (rfidStr.length() % 4 != 0||rfidStr.length()>=256) {
            throw new JCPrinter.PrinterException(9728);
        }
        byte bytes[] = new byte[rfidStr.length() / 2];
        try {
            for (int j = 0; j < rfidStr.length(); j += 2) {
                String test = rfidStr.substring(j, j+2);
                Integer i = Integer.valueOf(test,0x10);
                bytes[j/2] = ByteUtil.int2ByteArray(i)[3];
            }
        }catch (Exception e){
            throw new JCPrinter.PrinterException(9728);
        }

        return bytes;
    }


    private static List<String> getString(String target) {
        // Rounds up, so a 10-digit string yields two chunks.
        int chunkCount=target.length()/SPLIT_LENGTH;
        if(target.length()%SPLIT_LENGTH !=0){
            chunkCount++;
        }
        return getStrList(target,chunkCount);

    }


    private static List<String> getStrList(String inputString, int length) {
        List<String> mStrList = new ArrayList<String>();
        for (int index = 0; index < length; index++) {
            String childStr = substring(inputString, index * SPLIT_LENGTH,
                    (index + 1) * SPLIT_LENGTH);
            mStrList.add(childStr);
        }
        return mStrList;
    }

    private static String substring(String str, int start, int end) {
        String result=null;
        int len=str.length();
        if(start>len){
            return null;
        }
        // The final short chunk is left-padded with zeros to eight digits; for example, "101"
        // becomes "00000101".
        if (end > len) {
            int padding=SPLIT_LENGTH-str.substring(start, len).length();
            StringBuilder sb=new StringBuilder(str.substring(start, len));
            for(int i=0;i<padding;i++){
                sb.insert(0,"0");
            }
            result=sb.toString();
        } else {
            result=str.substring(start, end);
        }
        return result;
    }


    public static List<Integer> getString(byte[] bits) {
        StringBuilder digits = new StringBuilder();
        for (byte b : bits) {
            // Appends each byte's decimal value, so the input is expected to hold only 0 and 1.
            // For example, {1, 0, 1} becomes "101" and then the single value 5.
            digits.append(b);
        }
        List<String> chunks = getString(digits.toString());
        List<Integer> values = new ArrayList<Integer>();
        for (int i = 0; i < chunks.size(); i++) {
            values.add(Integer.parseInt(chunks.get(i), 2));
        }
        return values;
    }


    public static String toHexLog(byte[] data) {
        // Returns an empty string without formatting when logging is off.
        if (!SdkLogger.isEnabled()) return "";
        StringBuilder sb = new StringBuilder();
        if (data == null || data.length == 0) {
            sb.append("");
        } else {
            // ORing with 0xFFFFFF00 forces an eight-digit hex string, and substring(6) keeps its
            // last two digits, so 0x0A prints as 0x0a rather than 0xa.
            sb.append("0x" + Integer.toHexString(data[0] & 0xFF | 0xFFFFFF00).substring(6));
            for (int i = 1; i < data.length; i++) {
                sb.append(", ");
                sb.append("0x" + Integer.toHexString(data[i] & 0xFF | 0xFFFFFF00).substring(6));
            }
        }
        return sb.toString();
    }

    public static String toHex(byte... data) {
        StringBuilder sb = new StringBuilder();
        if (data == null) {
           sb.append("");
        } else {
            for (byte datum : data) {
                sb.append(Integer.toHexString(datum & 0xFF | 0xFFFFFF00).substring(6));
            }
        }
        return sb.toString();
    }

    public static byte[] int2ByteArray(int value) {
        byte[] result = new byte[4];

        // Big-endian: 0x01020304 becomes {01, 02, 03, 04}.
        result[0] = (byte) ((value >> 24) & 0xFF);
        result[1] = (byte) ((value >> 16) & 0xFF);
        result[2] = (byte) ((value >> 8) & 0xFF);
        result[3] = (byte) (value & 0xFF);
        return result;
    }

    public static byte[] getMd5(byte[] data) throws NoSuchAlgorithmException {

        MessageDigest messageDigest = MessageDigest.getInstance("MD5");

        // Digests the whole array and returns the 16-byte MD5 hash. MessageDigest throws
        // NoSuchAlgorithmException if MD5 is unavailable.
        messageDigest.update(data, 0, data.length);

        return messageDigest.digest();
    }

    public static byte[] getBytes(short s) {
        byte[] buf = new byte[2];
        buf[0] = (byte) (s & 0xff);
        buf[1] = (byte) ((s & 0xff00) >> 8);
        return buf;
    }

    public static byte pixelsToByte(int[] pixels) {

        if (pixels.length != 8) {
            throw new IllegalArgumentException("number of pixels must be 8");
        }

        byte b = 0;
        // The first pixel lands in the most significant bit. Only opaque white 0xFFFFFFFF sets a
        // bit; every other color leaves it 0.
        for (int p : pixels) {
            b = (byte) (b << 1);
            if (p == 0xFFFFFFFF) {
                b = (byte) (b | 1);
            }
        }

        return b;
    }

    public static Bitmap getBinaryzationBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Works on a mutable ARGB_8888 copy, so the caller's bitmap is not modified.
        Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int color = 0;
        int val = 0;
        int alpha = 0;
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                color = bmp.getPixel(i, j);
                // keep the pixel's own alpha channel
                alpha = color & ~0xFFFFFF;
                // Weighted luminance is 0.3R + 0.59G + 0.11B. Pure red gives 76, which is at most
                // 95 and becomes black, while mid gray 128 becomes white.
                val = (int) (((0x00ff0000 & color) >> 16) * 0.3 + (((0x0000ff00 & color) >> 8) * 0.59) + ((0x000000ff & color) * 0.11));
                if (val <= 95) {
                    val = 0;
                } else {
                    val = 255;
                }

                bmp.setPixel(i, j, alpha | (val << 16) | (val << 8) | val);

            }
        }

        return bmp;
    }


    public static byte[] getHexByOctal(int wrongIntegerPart) {
        String strHex = Integer.toHexString(wrongIntegerPart);
        int lastDigitIndex = 0, endIndex = 0;
        // An odd-length hex string gets a leading zero so it splits evenly into bytes: 0x1A3
        // becomes "01a3" and then {0x01, 0xA3}. A negative value yields four bytes from its
        // eight-digit two's complement form.
        int byteLength = strHex.length() / 2;
        if (strHex.length() % 2 != 0) {
            strHex = "0" + strHex;
            byteLength = strHex.length() / 2;
        }
        byte[] hex = new byte[byteLength];
        for (int i = 0; i < byteLength; i++) {
            lastDigitIndex = i * 2 + 1;
            endIndex = lastDigitIndex + 1;
            hex[i] = (byte) Integer.parseInt(strHex.substring(i * 2, endIndex), 16);
        }


        return hex;
    }

}
