/*
 * Turns text into QR code and one-dimensional barcode bitmaps. createQrCode encodes with the
 * package's QR writer and paints set modules black on a transparent ARGB bitmap. It scales the
 * result up when needed and can centre a logo on it through addLogo. createBarcodeCode picks a
 * writer from an integer format code and may encode wider than asked, then shrink horizontally; it
 * then builds the printed text with processingContent and draws it with showUPCAContent for UPC-A
 * or showContent otherwise. All members are static and the only shared state is the constants.
 */
package com.melbebex.www.jcapi.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import com.melbebex.www.jcapi.zxing.BarcodeFormat;
import com.melbebex.www.jcapi.zxing.EncodeHintType;
import com.melbebex.www.jcapi.zxing.MultiFormatWriter;
import com.melbebex.www.jcapi.zxing.WriterException;
import com.melbebex.www.jcapi.zxing.common.BitMatrix;
import com.melbebex.www.jcapi.zxing.oned.CodaBarWriter;
import com.melbebex.www.jcapi.zxing.oned.Code128Writer;
import com.melbebex.www.jcapi.zxing.oned.Code39Writer;
import com.melbebex.www.jcapi.zxing.oned.Code93Writer;
import com.melbebex.www.jcapi.zxing.oned.EAN13Writer;
import com.melbebex.www.jcapi.zxing.oned.EAN8Writer;
import com.melbebex.www.jcapi.zxing.oned.ITFWriter;
import com.melbebex.www.jcapi.zxing.oned.UPCEWriter;
import com.melbebex.www.jcapi.zxing.qrcode.QRCodeWriter;
import com.melbebex.www.jcapi.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码和条形码工具类
 */
public class EncodingUtils {

    /**
     * Integer format codes that callers pass to createBarcodeCode and getBarCodeStandardWidth;
     * each selects one writer in their switch statements, and any value outside 20 to 28 falls
     * through to the Code 128 default.
     */
    private static final int CODE_128 = 20;
    private static final int UPC_A = 21;
    private static final int UPC_E = 22;
    private static final int EAN_13 = 23;
    private static final int EAN_8 = 24;
    private static final int CODE_39 = 25;
    private static final int CODE_93 = 26;
    private static final int CODABAR = 27;
    private static final int ITF = 28;

    /**
     * Content lengths that processingContent treats as lacking a check digit; at exactly these
     * lengths it appends one from BarCodeUtils.getCheckNumber, so an 11-character UPC-A string
     * becomes the 12 characters that showUPCAContent slices.
     */
    private static final int UPC_A_NEED_FILL_LENGTH = 11;
    private static final int UPC_E_NEED_FILL_LENGTH = 7;
    private static final int EAN_13_NEED_FILL_LENGTH = 12;
    private static final int EAN_8_NEED_FILL_LENGTH = 7;

    /**
     * 生成二维码
     *
     * @param content   二维码的内容
     * @param maxLength 二维码的长宽
     * @param logoBm    显示在二维码中心的logo bitmap
     * @return 返回二维码的图像
     */
    public static Bitmap createQrCode(String content, int maxLength, Bitmap logoBm) {
        try {
            // Null or empty content returns null before any encoding work.
            if (content == null || "".equals(content)) {
                return null;
            }
            // 生成二维矩阵,编码时指定大小
            //设置二维码边界(外边距)
            Map<EncodeHintType, Object> hints = new HashMap<>(3);
            // Hints are UTF-8 text, the lowest error correction level L, and a zero quiet zone so
            // the modules reach the bitmap edges.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, 0);
            // The requested size is maxLength square, but the dimensions of the returned matrix
            // are read back below rather than assumed to equal it.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, maxLength, maxLength, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Rows are stored one after another at y * width + x, the layout setPixels
                        // expects with stride width; unset entries keep Java's default 0, which in
                        // ARGB_8888 is fully transparent, so only dark modules are painted and the
                        // background stays see-through.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            //若指定的宽度比计算结果的宽度要大，则对指定的宽度做等比缩放
            if (maxLength > width) {
                // Asks BitmapUtils.flex for a maxLength square only when the matrix came back
                // narrower than requested.
                bitmap = BitmapUtils.flex(bitmap, maxLength, maxLength);
            }
            if (logoBm != null) {
                // The logo is added after resizing, so its one-fifth size is relative to the final
                // QR width.
                bitmap = addLogo(bitmap, logoBm);
            }

            return bitmap;
        } catch (WriterException e) {
            // A WriterException is printed and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取依据标准(H)生成的二维码的宽度
     *
     * @param content 内容
     */
    public static int getQrCodeStandardWidth(String content) {
        // Width starts at 0, which is the value returned for null or empty content and for a
        // WriterException.
        int width = 0;
        try {
            if (content == null || TextUtils.isEmpty(content)) {
                return width;
            }
            // 生成二维矩阵,编码时指定大小
            //设置二维码边界(外边距)
            Map<EncodeHintType, Object> hints = new HashMap<>(3);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // This measures at level H with a fixed 200 by 200 request, so the number can differ
            // from the width createQrCode produces for the same text at level L.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200
                    , hints);
            // Returns the matrix width the writer reports for that request.
            width = matrix.getWidth();

            return width;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return width;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        // A null QR bitmap returns null while a null logo returns the QR bitmap unchanged, so the
        // caller gets either null or a bitmap.
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        // A zero-sized logo is skipped here, which also keeps the division in scaleRatio from
        // dividing by zero.
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }

        // Scales the logo so its width is one fifth of the QR width: a 500-pixel code with a
        // 200-pixel logo gives 500 / 5 / 200 = 0.5, a 100-pixel-wide logo; height uses the same
        // ratio, so the logo keeps its aspect ratio.
        float scaleRatio = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;

        // Draws onto a fresh bitmap, so the QR bitmap passed in is not drawn on.
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The QR is drawn before the scale so it stays full size; scaling about the centre and
            // then drawing the logo at its unscaled centred offset keeps it centred, and with the
            // numbers above its left edge lands at 250 + 0.5 × (150 − 250) = 200 and its right
            // edge at 300.
            canvas.scale(scaleRatio, scaleRatio, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight -
                    logoBitmapHeight) / 2, null);
        } catch (Exception e) {
            // Any drawing failure returns null rather than a partly drawn bitmap.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    /**
     * 创建一维码
     *
     * @param content        内容
     * @param format         类型
     * @param needWidth      生成一维码的宽度
     * @param height         高度
     * @param contentSize    显示内容的字体大小
     * @param contentPostion 0:内容显示在下方 1：上方
     */
    public static Bitmap createBarcodeCode(String content, int format, int needWidth, final int
            height, double contentSize, int contentPostion) {
        Bitmap bitmap = null;
        try {
            // Null or empty content returns null before any writer is called.
            if (content == null || "".equals(content)) {
                return null;
            }

            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>(3);
            hints.put(EncodeHintType.CHARACTER_SET, "uft-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Margin 0 removes the quiet zone, so the bars span the full encoded width.
            hints.put(EncodeHintType.MARGIN, 0);

            int pixel;  //实际生成条形码图片时的宽度
            int standardWidth = 0; //条形码的标准宽度
            int upcaWidth = 0; //UPC_A条码的目标宽度
            // Set true only on the enlarge-then-shrink path; either way the text step after the
            // switch still runs.
            boolean needShowContent = false;  //是否需要缩放
            // 生成条形码向量矩阵
            BitMatrix matrix = null;

            //处理宽度问题
            switch (format) {
                case CODE_128:
                    //编码内容, 编码类型, 宽度(单位是像素), 高度(单位是像素), 设置参数
                    standardWidth = new Code128Writer().encode(content).length;
                    //如果指定的宽度大于标准宽度且不能被其整除，则按照标准宽度的整数倍放大; 否则直接按照指定的宽度生成
                    if (needWidth > standardWidth && needWidth % standardWidth != 0) {
                        // standardWidth is the length of the module array the writer's encode
                        // returns. When needWidth exceeds it and is not a whole multiple, the
                        // width is rounded up to the next multiple so each module gets the same
                        // whole number of pixels, and the bitmap is shrunk back later: 68 modules
                        // and needWidth 300 give (300 / 68 + 1) × 68 = 340. Exact multiples, and
                        // widths at or below the module count, go to the writer as given.
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128,
                                pixel, height, hints);
                        needShowContent = true;
                    } else {
                        matrix = new MultiFormatWriter().encode(content,
                                BarcodeFormat.CODE_128, needWidth, height, hints);
                    }
                    break;
                case UPC_A:
                    // UPC-A is measured as EAN-13 with a leading 0, since a UPC-A symbol is the
                    // EAN-13 symbol with that first digit.
                    standardWidth = new EAN13Writer().encode("0" + content).length;
                    // The bars get 95/113 of needWidth and the rest is left for the digits that
                    // showUPCAContent prints outside them: needWidth 226 gives 190, leaving 18
                    // pixels on each side.
                    upcaWidth = (int) (needWidth * 95 / 113.0);
                    //如果指定的宽度大于标准宽度且UPC_A的目标宽度不能被其整除，则按照标准宽度的整数倍放大; 否则按照UPC_A的目标宽度生成
                    if (needWidth > standardWidth && upcaWidth % standardWidth != 0) {
                        // The multiple test checks upcaWidth while the enlarged width is rounded
                        // up from needWidth: with 95 modules and needWidth 300, upcaWidth is 252,
                        // which is not a multiple, so the bars are encoded at (300 / 95 + 1) × 95
                        // = 380 and later shrunk to 252.
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.UPC_A,
                                pixel, height, hints);
                        needShowContent = true;
                    } else {
                        // Otherwise the bars are encoded straight at upcaWidth, for example 190
                        // for needWidth 226 with 95 modules.
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.UPC_A,
                                upcaWidth, height, hints);
                    }
                    break;
                case UPC_E:
                    standardWidth = new UPCEWriter().encode(content).length;
                    // UPC-E through ITF follow the same rounding rule as Code 128, each with its
                    // own writer's module count.
                    if (needWidth > standardWidth && needWidth % standardWidth != 0) {
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.UPC_E,
                                pixel, height, hints);
                        needShowContent = true;
                    } else {
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.UPC_E,
                                needWidth, height, hints);
                    }
                    break;
                case EAN_13:
                    standardWidth = new EAN13Writer().encode(content).length;
                    //如果指定的宽度大于标准宽度且不能被其整除，则按照标准宽度的整数倍放大; 否则直接按照指定的宽度生成
                    if (needWidth > standardWidth && needWidth % standardWidth != 0) {
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.EAN_13,
                                pixel, height, hints);
                        needShowContent = true;
                    } else {
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.EAN_13,
                                needWidth, height, hints);
                    }
                    break;
                case EAN_8:
                    standardWidth = new EAN8Writer().encode(content).length;
                    if (needWidth > standardWidth && needWidth % standardWidth != 0) {
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.EAN_8,
                                pixel, height, hints);
                        needShowContent = true;
                    } else {
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.EAN_8,
                                needWidth, height, hints);
                    }
                    break;
                case CODE_39:
                    standardWidth = new Code39Writer().encode(content).length;
                    if (needWidth > standardWidth && needWidth % standardWidth != 0) {
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_39,
                                pixel, height, hints);
                        needShowContent = true;
                    } else {
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_39,
                                needWidth, height, hints);
                    }
                    break;
                case CODE_93:
                    standardWidth = new Code93Writer().encode(content).length;
                    if (needWidth > standardWidth && needWidth % standardWidth != 0) {
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_93,
                                pixel, height, hints);
                        needShowContent = true;
                    } else {
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_93,
                                needWidth, height, hints);
                    }
                    break;
                case CODABAR:
                    standardWidth = new CodaBarWriter().encode(content).length;
                    if (needWidth > standardWidth && needWidth % standardWidth != 0) {
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODABAR,
                                pixel, height, hints);
                        needShowContent = true;
                    } else {
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODABAR,
                                needWidth, height, hints);
                    }
                    break;
                case ITF:
                    standardWidth = new ITFWriter().encode(content).length;
                    if (needWidth > standardWidth && needWidth % standardWidth != 0) {
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.ITF, pixel,
                                height, hints);
                        needShowContent = true;
                    } else {
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.ITF,
                                needWidth, height, hints);
                    }
                    break;
                default:
                    // Unknown format codes are measured and encoded as Code 128.
                    standardWidth = new Code128Writer().encode(content).length;
                    if (needWidth > standardWidth && needWidth % standardWidth != 0) {
                        pixel = (needWidth / standardWidth + 1) * standardWidth;
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128,
                                pixel, height, hints);
                        needShowContent = true;
                    } else {
                        matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128,
                                needWidth, height, hints);
                    }
                    break;
            }


            // 宽度像素
            int width = matrix != null ? matrix.getWidth() : 0;
            int[] pixels = new int[width * height];
            // 绘制图片
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // 条形码是单色的，位值为true则填充颜色
                    if (matrix == null) {
                        return null;
                    }
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            // The bitmap takes the writer's width and the caller's height, with the same
            // transparent background as the QR path.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);


            if (needShowContent) {
                //处理放大后是否变形的问题
                Matrix m = new Matrix();
                // Shrinks horizontally only, back to upcaWidth for UPC-A or needWidth otherwise:
                // 340 pixels down to 300 gives sx ≈ 0.882, so each 5-pixel module becomes about
                // 4.4 pixels; height is unchanged and filtering is on.
                float sx = (float) 1 * (format == UPC_A ? upcaWidth : needWidth) / width;
                m.postScale(sx, 1);//水平缩放
                Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);

                //给图片添加数字
                String newContent = processingContent(content, format, content.length());
                // UPC-A always gets its digit layout sized from needWidth, whatever contentSize
                // is; other formats get text only when contentSize is positive, otherwise the bare
                // bar bitmap is returned.
                if (format == UPC_A) {
                    //处理UPCA格式
                    resizeBitmap = showUPCAContent(resizeBitmap, newContent, needWidth);
                } else {
                    if (contentSize > 0) {
                        resizeBitmap = showContent(resizeBitmap, newContent, format, contentSize,
                                contentPostion);
                    }
                }
                return resizeBitmap;
            } else {
                // The path without shrinking adds the text by the same rules.
                String newContent = processingContent(content, format, content.length());
                if (format == UPC_A) {
                    //处理UPCA格式
                    bitmap = showUPCAContent(bitmap, newContent, needWidth);
                } else {
                    if (contentSize > 0) {
                        bitmap = showContent(bitmap, newContent, format, contentSize,
                                contentPostion);
                    }
                }
                return bitmap;
            }
        } catch (WriterException e) {
            // A WriterException from any branch gives null.
            e.printStackTrace();
            return null;
        }
    }


    private static String processingContent(String content, int format, int length) {
        // A check digit is appended only when the length exactly equals the matching fill length;
        // other lengths pass through unchanged.
        if (format == UPC_A && length == UPC_A_NEED_FILL_LENGTH) {
            //如果编码类型为UPC A， 且添加用户传入的编码长度为11，则为添加检验位
            content = content + BarCodeUtils.getCheckNumber(format, content);
        } else if (format == UPC_E && length == UPC_E_NEED_FILL_LENGTH) {
            //如果编码类型为UPC_E， 且添加用户传入的编码长度为7，则为添加检验位
            content = content + BarCodeUtils.getCheckNumber(format, content);
        } else if (format == EAN_13 && length == EAN_13_NEED_FILL_LENGTH) {
            //如果编码类型为EAN_13， 且添加用户传入的编码长度为12，则为添加检验位
            content = content + BarCodeUtils.getCheckNumber(format, content);
        } else if (format == EAN_8 && length == EAN_8_NEED_FILL_LENGTH) {
            //如果编码类型为EAN_8， 且添加用户传入的编码长度为7，则为添加检验位
            content = content + BarCodeUtils.getCheckNumber(format, content);
        } else if (format == CODE_39) {
            // Code 39 text is wrapped in its asterisk start and stop characters and Codabar text
            // in A, so both show up in the printed text.
            content = '*' + content + '*';
        } else if (format == CODABAR) {
            content = 'A' + content + 'A';
        }

        return content;
    }

    /**
     * 获取一维码的标准宽度
     */
    public static int getBarCodeStandardWidth(String content, int format) {
        // Mirrors the measuring step of createBarcodeCode, so callers can get a format's module
        // count before choosing needWidth; null or empty content returns 0.
        int standardWidth = 0;
        if (content == null || TextUtils.isEmpty(content)) {
            return standardWidth;
        }

        switch (format) {
            case CODE_128:
                standardWidth = new Code128Writer().encode(content).length;
                break;
            case UPC_A:
                // UPC-A is measured as EAN-13 with a leading zero, as in createBarcodeCode.
                standardWidth = new EAN13Writer().encode("0" + content).length;
                break;
            case UPC_E:
                standardWidth = new UPCEWriter().encode(content).length;
                break;
            case EAN_13:
                standardWidth = new EAN13Writer().encode(content).length;
                break;
            case EAN_8:
                standardWidth = new EAN8Writer().encode(content).length;
                break;
            case CODE_39:
                standardWidth = new Code39Writer().encode(content).length;
                break;
            case CODE_93:
                standardWidth = new Code93Writer().encode(content).length;
                break;
            case CODABAR:
                standardWidth = new CodaBarWriter().encode(content).length;
                break;
            case ITF:
                standardWidth = new ITFWriter().encode(content).length;
                break;
            default:
                // Unknown format codes are measured as Code 128.
                standardWidth = new Code128Writer().encode(content).length;
                break;
        }

        return standardWidth;
    }


    /**
     * @param bitmap 条码Bitmap
     * @param content 显示内容
     * @param needWidth 要求生成UPCA格式条码的宽度
     * */
    private static Bitmap showUPCAContent(Bitmap bitmap, String content, int needWidth) {
        // Expects at least 12 characters, as processingContent produces from 11 UPC-A digits,
        // because the substring calls below throw on shorter text; null content or bitmap returns
        // null.
        if (TextUtils.isEmpty(content) || bitmap == null) {
            return null;
        }

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setHinting(Paint.HINTING_ON);
        paint.setStyle(Paint.Style.FILL);
        int originBitmapWidth = bitmap.getWidth();  //原条码宽度
        // These three widths are fixed fractions of the bar bitmap width, and every digit position
        // below is built from them.
        double guardWw = originBitmapWidth * 0.4421052631578947;  //上下保护条长度
        double guardW = originBitmapWidth * 0.031578947368421054;  //保护条左边距
        double middleGuardW = originBitmapWidth * 0.05263157894736842;  //中间保护条长度
        // Half the spare width goes to each side margin: needWidth 226 with a 190-pixel bitmap
        // gives diffW 18.
        double diffW = (needWidth - originBitmapWidth) / 2.0;  //要求的条码宽度与生成条码宽度之差的一半
        float contentSize = (float) diffW;  //设置字体大小默认为该值

        //说明需要重新设置字体的大小
        paint.setTextSize(contentSize);
        String firstDigit = content.substring(0, 1);  //第一个数字
        int pw = (int) paint.measureText(firstDigit);
        float textSize = contentSize;
        // Text size starts at the margin width and drops one step at a time until the first digit
        // fits in the margin; at 16 it stops even if the digit is still wider.
        while (pw > diffW) {
            textSize = textSize - 1;
            if (textSize <= 16) {
                paint.setTextSize(16);
                break;
            }
            paint.setTextSize(textSize);
            pw = (int) paint.measureText(firstDigit);
        }

        //获取字体的高度
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float h = (int) (fontMetrics.bottom - fontMetrics.top);
        // dy works out close to the negative of top, the distance from the top of the text box to
        // its baseline: top −20 and bottom 5 give 12.5 + 12 − 5 = 19.5. The baseline y is then
        // half of that below the bar bitmap's bottom edge.
        float dy = (fontMetrics.bottom - fontMetrics.top) / 2
                + (int) (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float y = bitmap.getHeight() + dy / 2;

        //擦除条形码底部用于显示数字的区域
        Canvas canvas = new Canvas(bitmap);
        // DST_OUT with an opaque paint clears the destination to transparent inside each
        // rectangle, cutting the bars away under the left and right digit groups while the guard
        // bars outside them keep full length; this writes into the bitmap passed in, and only the
        // part above its bottom edge is affected.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect((float) guardW, bitmap.getHeight() - dy / 2,
                (float) (guardW + guardWw), bitmap.getHeight() + dy / 2, paint);
        canvas.drawRect((float) (guardW + guardWw + middleGuardW), bitmap.getHeight() - dy / 2,
                (float) (guardW + guardWw * 2 + middleGuardW), bitmap.getHeight() + dy / 2, paint);

        //创建新的Bitmap
        Bitmap newBitmap = Bitmap.createBitmap(needWidth,
                (int) (bitmap.getHeight() + h), Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBitmap);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setColor(Color.parseColor("#000000"));
        paint.setTextAlign(Paint.Align.CENTER);

        // The first digit is centred in the left margin at diffW / 2; the bars are then drawn at x
        // = contentSize, which equals diffW, so they sit between the two margins.
        newCanvas.drawText(firstDigit, (float) (diffW / 2), y, paint);
        newCanvas.drawBitmap(bitmap, contentSize, 0, null);

        //绘制左右两半的数字
        String leftDigits = content.substring(1, 6);
        // Characters 1 to 5 are centred over the left half and 6 to 10 over the right half, each
        // shifted right by diffW for the left margin.
        newCanvas.drawText(leftDigits, (float) (guardW + diffW + guardWw / 2), y, paint);
        String rightDigits = content.substring(6, 11);
        newCanvas.drawText(rightDigits, (float) (guardW + diffW + guardWw * 3 / 2 + middleGuardW), y, paint);
        String lastDigit = content.substring(11, 12);
        // The check digit is centred in the right margin, diffW + width + diffW / 2; with 190 and
        // 18 that is x = 217.
        newCanvas.drawText(lastDigit, (float) (originBitmapWidth + diffW * 3 / 2), y, paint);

        return newBitmap;
    }

    /**
     * @param bitmap      条码Bitmap
     * @param content     显示内容
     * @param needWidth   要求生成EAN_13格式条码的宽度
     * @return 处理content并返回新Bitmap
     * */
    private static Bitmap showEan13Content(Bitmap bitmap, String content, int needWidth) {
        // Lays out EAN-13 digits the same way but needs at least 13 characters, since the
        // substring calls below throw on shorter text; null content or bitmap returns null.
        if (TextUtils.isEmpty(content) || bitmap == null) {
            return null;
        }

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setHinting(Paint.HINTING_ON);
        paint.setStyle(Paint.Style.FILL);
        int originBitmapWidth = bitmap.getWidth();  //原条码宽度
        double guardWw = originBitmapWidth * 0.4421052631578947;  //上下保护条长度
        double guardW = originBitmapWidth * 0.031578947368421054;  //保护条左边距
        double middleGuardW = originBitmapWidth * 0.05263157894736842;  //中间保护条长度
        // Here the whole spare width is one left margin for the first digit, with nothing reserved
        // on the right: needWidth 300 and a 285-pixel bitmap leave 15.
        double diffW = needWidth - originBitmapWidth;  //要求生成获取的条码宽度与生成条码宽度的差
        float contentSize = (float) diffW;  //设置字体大小默认为差值大小

        //说明需要重新设置字体的大小
        paint.setTextSize(contentSize);
        String firstDigit = content.substring(0, 1);  //第一个数字
        int pw = (int) paint.measureText(firstDigit);
        float textSize = contentSize;
        while (pw > diffW) {
            textSize = textSize - 1;
            if (textSize <= 16) {
                paint.setTextSize(16);
                break;
            }
            paint.setTextSize(textSize);
            pw = (int) paint.measureText(firstDigit);
        }

        //获取字体的高度
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float h = (int) (fontMetrics.bottom - fontMetrics.top);
        float dy = (fontMetrics.bottom - fontMetrics.top) / 2
                + (int) (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float y = bitmap.getHeight() + dy / 2;

        //擦除条形码底部用于显示数字的区域
        Canvas canvas = new Canvas(bitmap);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect((float) guardW, bitmap.getHeight() - dy / 2,
                (float) (guardW + guardWw), bitmap.getHeight() + dy / 2, paint);
        canvas.drawRect((float) (guardW + guardWw + middleGuardW), bitmap.getHeight() - dy / 2,
                (float) (guardW + guardWw * 2 + middleGuardW),
                bitmap.getHeight() + dy / 2, paint);

        //创建新的Bitmap
        Bitmap newBitmap = Bitmap.createBitmap(needWidth, (int) (bitmap.getHeight() + h),
                Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBitmap);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setColor(Color.parseColor("#000000"));
        paint.setTextAlign(Paint.Align.CENTER);

        newCanvas.drawText(firstDigit, (float) (diffW / 2), y, paint);
        newCanvas.drawBitmap(bitmap, contentSize, 0, null);

        //绘制左右两半的数字
        String leftDigits = content.substring(1, 7);
        // Characters 1 to 6 go over the left half and 7 to 12 over the right half; no digit is
        // drawn after the bars.
        newCanvas.drawText(leftDigits, (float) (guardW + diffW + guardWw / 2), y, paint);
        String rightDigits = content.substring(7, 13);
        newCanvas.drawText(rightDigits, (float) (guardW + diffW + guardWw * 3 / 2 + middleGuardW), y, paint);

        return newBitmap;
    }


    private static Bitmap showContent(Bitmap bitmap, String content, int format, double
            contentSize, int contentPostion) {
        // Null or empty content, or a null bitmap, returns null.
        if (TextUtils.isEmpty(content) || bitmap == null) {
            return null;
        }

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setHinting(Paint.HINTING_ON);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((float) contentSize);

        // pw is the text width at the requested size, compared with the bar width to choose
        // between the two layouts.
        int pw = (int) paint.measureText(content);
        int newBitmapWidth = bitmap.getWidth();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        float dy = (fontMetrics.bottom - fontMetrics.top) / 2
                + (int) (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        if (pw > newBitmapWidth) {
            //文字比条码宽时按比例缩小字体
            paint.setTextSize((float) contentSize * (newBitmapWidth / (float) pw));
            pw = (int) paint.measureText(content);
            fontMetrics = paint.getFontMetrics();
            float h = fontMetrics.bottom - fontMetrics.top;
            dy = (fontMetrics.bottom - fontMetrics.top) / 2
                    + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float y = bitmap.getHeight() + dy;
            // The result takes the re-measured text width, and the bars are centred in it at (pw −
            // width) / 2, which can come out slightly negative or positive.
            Bitmap result = Bitmap.createBitmap(pw, (int) (bitmap.getHeight() + h),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(result);

            // Position 0 puts the bars on top with centred text under them, the baseline dy below
            // the bars; position 1 puts the text first with its baseline at h and the bars h − dy
            // lower; any other value leaves the result blank.
            if (contentPostion == 0) {
                canvas.drawBitmap(bitmap, (pw - newBitmapWidth) / 2F, 0, null);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(content, pw / 2, y, paint);
            } else if (contentPostion == 1) {
                // Left-aligned at x 0, since in this branch the text spans the result's width.
                canvas.drawText(content, 0, h, paint);
                canvas.drawBitmap(bitmap, (pw - newBitmapWidth) / 2F, h + (h - dy), null);
            }

            canvas.save();
            canvas.restore();

            return result;
        } else {
            // Text that fits keeps the bar width, and the result grows by textHeight.
            float y = bitmap.getHeight() + dy;
            Bitmap result = Bitmap.createBitmap(newBitmapWidth, (int) (bitmap.getHeight()
                    + textHeight), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(result);

            if (contentPostion == 0) {
                canvas.drawBitmap(bitmap, 0, 0, null);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(content, newBitmapWidth / 2F, y, paint);
            } else if (contentPostion == 1) {
                paint.setTextAlign(Paint.Align.CENTER);
                // Position 1 centres the text at the top with its baseline at textHeight, and
                // moves the bars down by textHeight plus (textHeight − dy).
                canvas.drawText(content, newBitmapWidth / 2F, textHeight, paint);
                canvas.drawBitmap(bitmap, 0, textHeight + (textHeight - dy), null);
            }

            canvas.save();
            canvas.restore();

            return result;
        }
    }
}
