package com.alipay.mobile.mascanengine.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;

import com.alipay.ma.common.result.ScanDeviceInfo;
import com.alipay.ma.decode.DecodeResult;
import com.alipay.ma.decode.DecodeType;
import com.alipay.ma.decode.MaDecode;
import com.alipay.ma.util.PictureSampleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码引擎解码入口（Facade）
 *
 * <p>封装对 MaDecode 的解码调用，并为结果映射 ResultMaType。</p>
 *
 * <p>提供的能力：
 * <ul>
 *   <li>实时帧解码：decodeFrameByTypes / decodeFrameWithOptions</li>
 *   <li>图片解码：decodePictureWithQr / decodePictureWithContext / decodeBitmap</li>
 * </ul></p>
 */
public final class ScanDecoder {

    // ==================== 帧解码 ====================

    /**
     * 按指定的解码类型解码帧数据
     *
     * @param data 帧数据
     * @param imageWidth 图片宽度
     * @param imageHeight 图片高度
     * @param stride 行跨度
     * @param scanType 解码类型
     * @return 解码结果数组
     */
    private static DecodeResult[] decodeFrame(byte[] data, int imageWidth, int imageHeight, int stride, int scanType) {
        return decodeFrameDefault(data, imageWidth, imageHeight, stride, scanType);
    }

    /**
     * 校正小扫码框 - 宽或高小于 50 的扫码框扩大为整幅图像
     * @param scanRect 原始扫码框
     * @param imageWidth 图片宽度
     * @param imageHeight 图片高度
     * @return 校正后的扫码框
     */
    private static Rect clampSmallRect(Rect scanRect, int imageWidth, int imageHeight) {
        // The rect is changed in place, so callers passing their own Rect see it expanded too; a
        // null rect is returned as null.
        if (scanRect != null) {
            int expandThreshold = 50;
            // Either side under 50 triggers expansion, e.g. 200x40 becomes the full image.
            if ((scanRect.width() < expandThreshold) || (scanRect.height() < expandThreshold)) {
                scanRect.left = 0;
                scanRect.top = 0;
                scanRect.right = imageWidth;
                scanRect.bottom = imageHeight;
            }
        }
        return scanRect;
    }

    /**
     * 默认参数解码（无扫码框、缩放 1.0、非图片、无设备信息）
     */
    private static DecodeResult[] decodeFrameDefault(byte[] data, int imageWidth, int imageHeight, int stride, int scanType) {
        return decodeFrameWithOptions(data, imageWidth, imageHeight, stride, null, scanType, 1.0f, false, null);
    }

    /**
     * 解码帧数据（带配置选项）
     * <p>解码结果会自动映射 ResultMaType 并保存到 decodeResult.resultMaType 字段</p>
     *
     * @param data 帧数据
     * @param imageWidth 图片宽度
     * @param imageHeight 图片高度
     * @param stride 行跨度
     * @param borderRect 边框矩形
     * @param scanType 解码类型
     * @param zoomFactor 缩放因子
     * @param isPicture 是否为图片
     * @param scanDeviceInfo 扫码设备信息
     * @return 解码结果数组
     */
    public static DecodeResult[] decodeFrameWithOptions(byte[] data,
                                                        int imageWidth,
                                                        int imageHeight,
                                                        int stride,
                                                        Rect borderRect,
                                                        int scanType,
                                                        float zoomFactor,
                                                        boolean isPicture,
                                                        ScanDeviceInfo scanDeviceInfo) {
        // 未指定边框矩形时使用居中的默认框
        if (borderRect == null) {
            // The default box is built before clamping, so a very small image still ends up with a
            // full-frame rect.
            borderRect = createCenterRect(imageWidth, imageHeight);
        }

        //校正小扫码框
        borderRect = clampSmallRect(borderRect, imageWidth, imageHeight);

        // 调用 SDK 解码
        DecodeResult[] result = MaDecode.codeDecode(
                data,
                imageWidth,
                imageHeight,
                stride,
                borderRect,
                scanType,
                "",
                null,
                zoomFactor,
                isPicture,
                scanDeviceInfo
        );

        // A null from the SDK is passed on, while a result with no valid entries becomes an empty
        // array.
        if (result == null) {
            return null;
        }

        // 映射结果类型并过滤有效结果
        List<DecodeResult> validResults = new ArrayList<>();
        for (DecodeResult decodeResult : result) {
            // Entries without code text are skipped rather than failing the whole frame, unlike
            // picture decoding.
            if (decodeResult == null || TextUtils.isEmpty(decodeResult.strCode)) {
                continue;
            }

            // 根据扫描类型过滤
            if ((scanType | decodeResult.type) > 0) {
                decodeResult.resultMaType = ResultTypeMapper.mapResultType(decodeResult);
                validResults.add(decodeResult);
            }
        }

        // Every kept entry has resultMaType set, though it may be null when the type is unmapped.
        return validResults.toArray(new DecodeResult[validResults.size()]);
    }

    /**
     * 按 DecodeType 枚举数组解码帧数据
     *
     * @param data 帧数据
     * @param imageWidth 图片宽度
     * @param imageHeight 图片高度
     * @param types 解码类型数组
     * @return 解码结果数组
     */
    public static DecodeResult[] decodeFrameByTypes(byte[] data,
                                                     int imageWidth,
                                                     int imageHeight,
                                                     DecodeType... types) {
        // Stride is assumed equal to width, so this suits only frames without row padding.
        return decodeFrameWithTypes(data, imageWidth, imageHeight, imageWidth, types);
    }

    /**
     * 按 DecodeType 枚举数组解码帧数据
     *
     * @param data 帧数据
     * @param imageWidth 图片宽度
     * @param imageHeight 图片高度
     * @param stride 行跨度
     * @param types 解码类型数组
     * @return 解码结果数组
     */
    private static DecodeResult[] decodeFrameWithTypes(byte[] data,
                                                     int imageWidth,
                                                     int imageHeight,
                                                     int stride,
                                                     DecodeType... types) {
        // Types are OR-ed into one bitmask; an empty types array gives 0.
        int scanType = 0x0;
        for (int i = 0; i < types.length; i++) {
            scanType |= types[i].getCodeType();
        }
        return decodeFrame(data, imageWidth, imageHeight, stride,scanType);
    }

    // ==================== 图片解码 ====================

    /**
     * 从图片路径解码（解码类型固定为 4）
     *
     * @param picPath 图片路径
     * @param orientation 方向
     * @param isFd 是否是 FileDescriptor
     * @return 解码结果数组
     */
    public static DecodeResult[] decodePictureWithQr(String picPath,
                                                     int orientation,
                                                     boolean isFd) {
        return decodePictureWithQrType(picPath, orientation, 4, isFd);
    }

    /**
     * 从图片路径解码（指定类型）
     *
     * @param picPath 图片路径
     * @param orientation 方向
     * @param codeType 解码类型
     * @param isFd 是否是 FileDescriptor
     * @return 解码结果数组
     */
    public static DecodeResult[] decodePictureWithQrType(String picPath,
                                                          int orientation,
                                                          int codeType,
                                                          boolean isFd) {
        // An empty path returns null before calling the SDK.
        if (TextUtils.isEmpty(picPath)) {
            return null;
        }

        DecodeResult[] result = MaDecode.codeDecodePictureWithQr(picPath, orientation, codeType, isFd);
        return processPictureResult(result);
    }

    /**
     * 从图片路径解码（带上下文，解码类型固定为 4）
     *
     * @param picPath 图片路径
     * @param context Android 上下文
     * @param options 解码参数
     * @param isUri 是否是 URI
     * @return 解码结果数组
     */
    public static DecodeResult[] decodePictureWithContext(String picPath,
                                                           Context context,
                                                           int options,
                                                           boolean isUri) {
        return decodePictureWithContextType(picPath, context, options, 4, isUri);
    }

    /**
     * 从图片路径解码（带上下文和类型）
     *
     * @param picPath 图片路径
     * @param context Android 上下文
     * @param options 解码参数
     * @param codeType 解码类型
     * @param isUri 是否是 URI
     * @return 解码结果数组
     */
    public static DecodeResult[] decodePictureWithContextType(String picPath,
                                                               Context context,
                                                               int options,
                                                               int codeType,
                                                               boolean isUri) {
        if (TextUtils.isEmpty(picPath)) {
            return null;
        }

        if (context == null) {
            return null;
        }

        DecodeResult[] result = MaDecode.codeDecodePictureWithQr(picPath, context, options, codeType, isUri);
        return processPictureResult(result);
    }

    /**
     * 从 Bitmap 解码
     *
     * @param bitmap Bitmap 对象
     * @param codeType 解码类型
     * @param orientation 方向
     * @param useCQoc 传给 MaDecode 的解码开关
     * @param desInfo 描述信息（输出参数）
     * @return 解码结果数组
     */
    public static DecodeResult[] decodeBitmap(Bitmap bitmap,
                                               int codeType,
                                               int orientation,
                                               boolean useCQoc,
                                               PictureSampleUtil.PictureDecodeInfo desInfo) {
        if (bitmap == null) {
            return null;
        }

        // 计算采样率
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = bitmap.getWidth();
        options.outHeight = bitmap.getHeight();
        // Target size handed to computeSampleSize to pick the sampling factor.
        int targetDecodeSize = 1500;
        int sampleSize = PictureSampleUtil.computeSampleSize(options, targetDecodeSize);

        // 填充描述信息
        desInfo.sampleSize = sampleSize;
        desInfo.originHeight = options.outHeight;
        desInfo.originWidth = options.outWidth;

        DecodeResult[] result;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 如果需要缩放
        if (sampleSize > 1) {
            // Integer division truncates, e.g. 4001x3001 at sample size 2 becomes 2000x1500.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    bitmap.getWidth() / sampleSize,
                    bitmap.getHeight() / sampleSize,
                    false
            );
            result = MaDecode.codeDecodePictureWithQr(scaledBitmap, codeType, orientation, useCQoc);
            width = bitmap.getWidth() / sampleSize;
            height = bitmap.getHeight() / sampleSize;
            // Only the scaled copy is recycled; the caller's bitmap stays usable for the config
            // read below.
            scaledBitmap.recycle();
        } else {
            result = MaDecode.codeDecodePictureWithQr(bitmap, codeType, orientation, useCQoc);
        }

        // 填充描述信息
        desInfo.decodeWidth = width;
        desInfo.decodeHeight = height;
        // A bitmap with no config is recorded as the text "null".
        desInfo.bitmapConfig = bitmap.getConfig() != null ? bitmap.getConfig().name() : "null";

        return processPictureResult(result);
    }

    // ==================== 内部工具方法 ====================

    /**
     * 处理图片解码结果
     * <p>解码结果会自动映射 ResultMaType 并保存到 decodeResult.resultMaType 字段；
     * 任一结果为空时整体返回 null</p>
     */
    private static DecodeResult[] processPictureResult(DecodeResult[] result) {
        if (result == null || result.length == 0) {
            return null;
        }

        List<DecodeResult> validResults = new ArrayList<>();
        for (DecodeResult decodeResult : result) {
            if (decodeResult == null || TextUtils.isEmpty(decodeResult.strCode)) {
                // Unlike frame decoding, one empty entry discards every result, even valid ones
                // before it.
                return null;
            }
            decodeResult.resultMaType = ResultTypeMapper.mapResultType(decodeResult);
            validResults.add(decodeResult);
        }

        return validResults.size() > 0
                ? validResults.toArray(new DecodeResult[validResults.size()])
                : null;
    }

    /**
     * 创建默认扫码框（用于帧解码未指定扫码框时）
     */
    private static Rect createCenterRect(int width, int height) {
        // Offset is the half difference rounded down to a multiple of 4, e.g. 640x480 gives 100
        // (then 100).
        int left = Math.abs((width - height) / 2) & ~3;
        // Size is the shorter side rounded down to a multiple of 8, e.g. 480 stays 480, 479
        // becomes 472.
        int size = Math.min(width, height) & ~7;
        // Rect takes right and bottom, not width, so the offset is added to the size on the
        // longer side.
        return width >= height
                ? new Rect(left, 0, left + size, size)
                : new Rect(0, left, size, left + size);
    }
}
