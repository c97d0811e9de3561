/*
 * Image helpers that turn an Android Bitmap into gray or black-and-white data. getGrayBitmap
 * desaturates through a color filter, and getThreshValue picks a gray cutoff by minimizing
 * within-class variance over a histogram. getGrayPointInLine marks the dark pixels of one row
 * against the shared cutoff sBoundAries, which setBoundAries changes, and splits them into three
 * 192-pixel bands. resizeImage scales with a Matrix, flex scales by nearest-neighbour sampling,
 * and saveBitmap writes a JPEG to a fixed file.
 */
package com.melbebex.www.jcapi.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";
    /**
     * Gray cutoff read by every later getGrayPointInLine call; pixels whose gray is strictly below
     * it count as black.
     */
    private static int sBoundAries = 127;

    //将修改过的图片保存至本地
    public static void saveBitmap(Bitmap bitmap) {

        try {
            String picPath = "/sdcard/123.jpg";
            File file = new File(picPath);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {//输入输出异常
            // Any IOException, including one raised while opening the file, is only printed, so
            // the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * 透明度和彩色图片
     *
     * @param BOUNDAYRIES 透明度或者彩色图生成灰色设置的参数, 例: 127
     */
    public static void setBoundAries(int BOUNDAYRIES) {
        sBoundAries = BOUNDAYRIES;
    }

    public static Bitmap getGrayBitmap(Bitmap bmp) {
        // The result is a new ARGB_8888 bitmap of the same size, so the source bitmap is not
        // modified.
        Bitmap createBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(createBitmap); // 建立画布

        Paint paint = new Paint(); // 画笔

        ColorMatrix colorMatrix = new ColorMatrix(); // 色彩矩阵
        // Saturation 0 makes the filter map each pixel's color to a weighted luminance.
        colorMatrix.setSaturation(0f);// 图像饱和度

        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

        paint.setColorFilter(colorMatrixColorFilter); // 过滤器反映在笔上

        canvas.drawBitmap(bmp, 0, 0, paint);

        return createBitmap;
    }


    /**
     * 实现图片按比例缩放
     */
    public static Bitmap resizeImage(Bitmap bitmap, int new_width, int new_height) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The float cast avoids integer division, where 200/400 would give 0; the two axes scale
        // separately, so 400x200 to 200x200 gives 0.5 and 1.0 and the aspect ratio changes.
        float scaleWidth = ((float) new_width) / width;
        float scaleHeight = ((float) new_height) / height;
        matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
        // Passing true applies filtering while scaling.
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizeBmp;
    }

    /**
     * 获取某一行中各点的灰度
     *
     * @param row 行的y坐标
     */
    public static List<List<ImageData>> getGrayPointInLine(Bitmap bitmap, int width, int row) {
        //符合条件的所有点
        List<ImageData> everyPoints = new ArrayList<>();
        //porta口全部点的灰度
        List<ImageData> allPoints = new ArrayList<>();
        //porta口1,2,3的x值
        List<ImageData> P1 = new ArrayList<>();
        List<ImageData> P2 = new ArrayList<>();
        List<ImageData> P3 = new ArrayList<>();
        List<List<ImageData>> result = new ArrayList<>();
        //算出灰度并且封装灰度和x拐点
        for (int x = 0; x < width; x++) {
            ImageData imageData = null;
            //某点的灰度
            int gray;
            //某个像素的色点值
            int color = bitmap.getPixel(x, row);
            //某个像素的R
            int r = (color & 0xff0000) >> 16;
            //某个像素的G
            int g = (color & 0xff00) >> 8;
            //某个像素的B
            int b = (color & 0xff);
            //算出r,g,b灰色值
            gray = (short) (r * 0.3F + g * 0.59F +
                    b * 0.11F);
            // Example: a pixel with r=g=b=100 gives gray 100, below the default 127, so it is
            // black; pure white gives 255 and stays white.
            if (gray < sBoundAries) {
                //这个点是黑点， 颜色值改成0,也就是黑色
                imageData = new ImageData(x, 0);
                everyPoints.add(imageData);
                // Black points are split by x into the bands [0,192), [192,384) and [384,width);
                // for example, x=200 goes to P2.
                if (x < 192) {
                    P1.add(imageData);
                } else if (x < 384) {
                    P2.add(imageData);
                } else {
                    P3.add(imageData);
                }
            } else {
                //不是符合的点，颜色值改成255，也就是白色
                imageData = new ImageData(x, 255);
            }
            // allPoints gets one entry per column, so its size equals width and each gray in it is
            // 0 or 255.
            allPoints.add(imageData);
        }

        // Callers read the result by position: 0 black points, 1 every point, 2 to 4 the three
        // bands.
        result.add(everyPoints);
        result.add(allPoints);
        result.add(P1);
        result.add(P2);
        result.add(P3);

        return result;
    }

    /**
     * 获取图片阀值
     */
    public static int getThreshValue(Bitmap bmp, int width, int height) {

        // 获取像素
        int[] pixels = new int[width * height];
        // width and height must fit inside the bitmap, or getPixels throws.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        // 灰度化
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = Color.red(grey);
                int green = Color.green(grey);
                int blue = Color.blue(grey);
                int alpha = Color.alpha(grey);

                // Same weights as getGrayPointInLine; storing the gray in all three channels with
                // the original alpha lets getHistogram read the gray from red alone.
                grey = (int) (red * 0.3F + green * 0.59F + blue
                        * 0.11F);
                pixels[width * i + j] = Color.argb(alpha, grey, grey, grey);
            }
        }

        // 获取像素直方图
        int[] histogram = getHistogram(width, height, pixels);

        // 获取阀值
        int thresh = getThreshold(width, height, histogram);

        return thresh;
    }

    /**
     * 取类内方差最小的灰度作为阀值
     *
     * @param histogram 灰度直方图
     */
    private static int getThreshold(int width, int height, int[] histogram) {
        double dcount = width * height;
        double[] withinVariance = new double[256];

        // Each candidate i splits the histogram into [0,i) and [i,256) and scores the split by the
        // weighted sum of the two class variances; at i=0 the lower class is empty, so its weight,
        // mean and variance are forced to 0 rather than dividing by zero.
        for (int i = 0; i < 256; i++) {
            // 背景: [0, i)
            double w0 = 0, u0tmp = 0;
            for (int j = 0; j < i; j++) {
                w0 += histogram[j];
                u0tmp += histogram[j] * j;
            }
            double weight0 = w0 / dcount;
            double u0 = w0 == 0 ? 0 : u0tmp / w0;
            double delta0 = 0;
            for (int j = 0; j < i; j++) {
                delta0 += Math.pow(j - u0, 2) * histogram[j];
            }
            double variance0 = w0 == 0 ? 0 : delta0 / w0;

            // 前景: [i, 256)
            double w1 = 0, u1tmp = 0;
            for (int j = i; j < histogram.length; j++) {
                w1 += histogram[j];
                u1tmp += histogram[j] * j;
            }
            double weight1 = w1 / dcount;
            double u1 = w1 == 0 ? 0 : u1tmp / w1;
            double delta1 = 0;
            for (int j = i; j < histogram.length; j++) {
                delta1 += Math.pow(j - u1, 2) * histogram[j];
            }

            withinVariance[i] = weight0 * variance0 + weight1 * (w1 == 0 ? 0 : delta1 / w1);
        }

        // The strict comparison keeps the lowest i among ties; if i=40 and i=41 score the same
        // minimum, 40 is returned.
        double minVariance = withinVariance[0];
        int threshold = 0;
        for (int i = 1; i < 256; i++) {
            if (minVariance > withinVariance[i]) {
                minVariance = withinVariance[i];
                threshold = i;
            }
        }

        return threshold;
    }

    /**
     * 返回red直方图数组
     */
    private static int[] getHistogram(int width, int height, int[] pixels) {
        int[] data;
        int red;

        data = new int[256];

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {

                // Only red is counted, which after the gray conversion equals the gray level, so
                // the index stays in 0..255.
                red = ((pixels[width * i + j] & 0x00FF0000) >> 16);

                data[red] += 1;
            }
        }

        return data;
    }

    /**
     * 将Bitmap缩放成固定大小*
     */
    public static Bitmap flex(Bitmap bm, int maxWidth, int maxHeight) {
        // Ratios are taken per axis; for example, 100x50 to 200x200 scales by 2 and 4.
        return flex(bm, ( 1.0f * maxWidth) / bm.getWidth(),
                (1.0f * maxHeight) / bm.getHeight());
    }

    /**
     * * 根据参数scaleWidth和scaleHeight指定的缩放比例，将Bitmap对象缩放成新的Bitmap对象*
     */
    private static Bitmap flex(Bitmap bm, float scaleWidth, float scaleHeight) {
        // A ratio of zero or below, such as from a zero target size, returns null.
        if (scaleWidth <= 0 || scaleHeight <= 0)
            return null;
        float rScaleWidth = 1.0f / scaleWidth;
        float rScaleHeight = 1.0f / scaleHeight;
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        // Target sizes are truncated; for example, 100 pixels at ratio 0.333 give 33.
        int width = (int) (bmWidth * scaleWidth);
        int height = (int) (bmHeight * scaleHeight);
        int[] intArray = new int[bmWidth * bmHeight];
        bm.getPixels(intArray, 0, bmWidth, 0, 0, bmWidth, bmHeight);
        float x, y;
        int bx, by;
        int[] intResult = new int[width * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // 目标点映射回原图的坐标
                y = i * rScaleHeight;
                x = j * rScaleWidth;
                // Truncating the mapped coordinate picks one source pixel with no blending; with
                // ratio 2, target columns 0 and 1 both read source column 0.
                bx = (int) x;
                by = (int) y;
                intResult[i * width + j] = intArray[by * bmWidth + bx];
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        result.setPixels(intResult, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Pairs a column x with the gray that getGrayPointInLine sets: 0 for black, 255 for white.
     */
    public static class ImageData {
        private int x;
        private int gray;

        ImageData(int x, int gray) {
            this.x = x;
            this.gray = gray;
        }

        public int getX() {
            return x;
        }

        public int getGray() {
            return gray;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ImageData) {
                ImageData imageData = (ImageData) obj;
                if (imageData.x == this.x && imageData.gray == this.gray) {
                    return true;
                }
            }
            // When either field differs, or obj is not an ImageData, the result falls back to
            // identity comparison.
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, so equal points hash alike.
            int hashCode = 17;
            hashCode = 31 * hashCode + x;
            hashCode = 31 * hashCode + gray;
            return hashCode;
        }
    }
}
