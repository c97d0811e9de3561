/*
 * Static and instance helpers that move label images between Bitmap form and byte forms.
 * getBytesFromBitmap packs monochrome columns into bytes, bitmap2RGBData keeps one byte per pixel
 * from the red channel, and Bitmap2Bytes produces encoded PNG bytes. getTrimming works out how
 * much of a drawing exceeds the label width, and saveImageData renders a flat 0/non-zero buffer as
 * black and white and writes it to external storage. The only shared state is the public static
 * constants, which getTrimming reads for its position check.
 */
package com.melbebex.www.jcprintersdk.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.melbebex.www.jcprintersdk.bean.ImageParam;
import com.melbebex.www.jcprintersdk.SdkLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtils {

    /**
     * 标签最大宽度
     */
    public static int MAX_LABEL_WIDTH_P1 = 56;    //P1标签纸最大宽度
    public static int MAX_LABEL_WIDTH_B3 = 74;    //B3标签纸最大宽度
    public static int MAX_LABEL_WIDTH_D11 = 12;   //D11标签纸最大宽度
    public static int MAX_LABEL_WIDTH_B21 = 48;   //B21标签纸最大宽度
    public static int MAX_LABEL_WIDTH_B11_B50 = 48;//B11 B50标签纸最大宽度
    public static int MAX_LABEL_WIDTH_B3S = 72;   //B3S标签纸最大宽度

    /**
     * 方位 左, 右, 两边
     */
    public static int CUTTING_POSITION_LEFT = 1;
    public static int CUTTING_POSITION_RIGHT = 2;
    public static int CUTTING_POSITION_BOTH_SIDES = 3;
    private static final String TAG = "BitmapFileUtils";

    /**
     * 从最右列开始逐列取像素，每列纵向每8个像素打包为1字节
     */
    private byte[] getBytesFromBitmap(Bitmap bitmap) {
        // The array is sized width*height/8, one byte per vertical run of 8 pixels; a 3x16 bitmap
        // gives 6 bytes, the first two from column 2. When the height is not a multiple of 8, the
        // leftover rows are never read and trailing bytes stay zero, e.g. width 2 and height 12
        // give a 3-byte array with only 2 bytes written.
        byte[] data = new byte[bitmap.getWidth() * bitmap.getHeight() / 8];
        int[] pixels = new int[8];
        int index = 0;
        // Walking from the last column down to 0 stores columns in reverse order of x.
        for (int x = bitmap.getWidth() - 1; x >= 0; x--) {
            for (int row = 0; row < bitmap.getHeight() / 8; row++) {
                for (int bit = 0; bit < 8; bit++) {
                    // Pixel row*8+bit fills slot bit, with the top pixel in slot 0; how slots map
                    // to bits is left to ByteUtil.pixelsToByte.
                    pixels[bit] = bitmap.getPixel(x, row * 8 + bit);
                }
                data[index] = ByteUtil.pixelsToByte(pixels);
                index++;
            }
        }
        return data;
    }

    /**
     * @param rotation 0 90 180 270
     * @param dw       绘画的宽度
     * @param dh       绘画的长度
     * @param position 裁剪位置1,2,3
     * @param pw       打印机标签的宽度
     * @return int 返回需要裁剪的值
     */
    public static int getTrimming(int rotation, int dw, int dh, int position, int pw) {
        int trimming = 0;

        // Both sides: half the excess, rounded up, so dw 51 against pw 48 gives ceil(1.5) = 2 per
        // side. A narrower drawing is not clamped: 45 against 48 gives ceil(-1.5) = -1.
        if (position == CUTTING_POSITION_BOTH_SIDES) {
            // At 90 or 270 degrees the drawing's height lies across the label, so dh is compared;
            // any other rotation value uses dw.
            if (rotation == 90 || rotation == 270) {
                if (dh == pw) {
                    trimming = 0;
                } else {
                    trimming = (int) Math.ceil(((float) (dh - pw) / (float) 2));
                }
            } else {
                if (dw == pw) {
                    trimming = 0;
                } else {
                    trimming = (int) Math.ceil(((float) (dw - pw) / (float) 2));
                }
            }
        } else {
            // Any position other than both sides trims the whole excess from one side and never
            // goes negative, e.g. rotation 90, dh 60 and pw 48 give 12.
            if (rotation == 90 || rotation == 270) {
                if (dh > pw) {
                    trimming = dh - pw;
                } else {
                    trimming = 0;
                }
            } else {
                if (dw > pw) {
                    trimming = dw - pw;
                } else {
                    trimming = 0;
                }
            }
        }
        return trimming;
    }

    /**
     * 目前不做裁剪，原样返回传入的位图
     */
    public static Bitmap getTrimmingData(int rotation, int dw, int dh, Bitmap image,
                                         int position, int pw, int labelHeight, int dpi, float resolving, int dirWidth, int fillLineHeight) {
        if (image == null) {
            return null;
        }
        return getBitmapBase64(image, null);
    }

    /**
     * 未实现，始终返回 null
     */
    public static Bitmap genBitmap(String text, String integer) {
        return null;
    }

    public static void saveImageData(ImageParam param) {
        // Each data entry that is 0 becomes black and any other value white; param.width times
        // param.height must not exceed the data length, or createBitmap throws.
        int len = param.data.length;
        int[] printData = new int[len];
        for (int i = 0; i < len; i++) {
            if (param.data[i] == 0) {
                printData[i] = Color.rgb(0, 0, 0);
            } else {
                printData[i] = Color.rgb(255, 255, 255);
            }
        }
        //PrintData（用于图片的数组），imageWidth（图片宽度），imageHeight（图片高度）
        Bitmap mBitmap = Bitmap.createBitmap(printData, param.width, param.height, Bitmap.Config.ARGB_8888);
        try {
            // The name comes from the current time in milliseconds under the external storage
            // root, so two calls in the same millisecond target the same file.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + "print.png");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            SdkLogger.log(TAG, "saveImageData", "imageData:报错:");
        }
    }

    /**
     * Bitmap转Byte
     */
    public byte[] Bitmap2Bytes(Bitmap image) {
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Bitmap 转RGB（只取红色通道）
     */
    public byte[] bitmap2RGBData(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();

        int[] pix = new int[w * h];
        // Copies every pixel row by row with stride w, so pix[y*w+x] is pixel (x, y).
        bmp.getPixels(pix, 0, w, 0, 0, w, h);
        byte[] data = new byte[w * h];
        for (int i = 0; i < pix.length; i++) {
            int clr = pix[i];
            // Masking first drops alpha, so the shift gives 0 to 255; the byte cast turns 255 into
            // -1, e.g. opaque red 0xFFFF0000 stores -1 and black stores 0.
            int red = (clr & 0x00ff0000) >> 16; // 取红色分量
            data[i] = (byte) red;
        }
        return data;
    }

    /**
     * 未实现，始终返回 null
     */
    public static Bitmap processingPictures(Bitmap bitmap, int lable, int label_width, int label_height, int dpi,
                                            int maxHeight) {

        return null;
    }

    /**
     * 原样返回传入的位图
     */
    private static Bitmap getBitmapBase64(Bitmap bitmap, String base64Head) {
        return bitmap;
    }
}
