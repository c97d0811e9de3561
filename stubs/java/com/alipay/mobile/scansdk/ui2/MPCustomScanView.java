// Stand-in for the mPaaS scan SDK (com.alipay.mobile.scansdk.ui2): the base of an app's own scan
// screen. The capture activity tells it when scanning starts and when the camera cannot be opened;
// a picture is decoded with ZXing (the camera frames themselves are a device and are not rebuilt).
package com.alipay.mobile.scansdk.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MPCustomScanView extends RelativeLayout {

    public MPCustomScanView(Context context) {
        super(context);
    }

    /**
     * Called by the capture activity once the camera is open and scanning runs.
     */
    public void onStartScan() {
    }

    /**
     * Called by the capture activity when the camera cannot be opened.
     */
    public void onCameraOpenFailed() {
    }

    /**
     * Decodes every code in the picture at path (a content or file URI, or a file path). Returns
     * null when the picture cannot be read or holds no code.
     */
    public List<MPScanResult> scanFromPath(String path) {
        Bitmap bitmap = null;
        try {
            Uri uri = Uri.parse(path);
            if (uri.getScheme() == null) {
                bitmap = BitmapFactory.decodeFile(path);
            } else {
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binaryBitmap, hints);
        } catch (NotFoundException e) {
            return null;
        }
        List<MPScanResult> list = new ArrayList<>();
        for (Result result : results) {
            list.add(new MPScanResult(result.getText(), centerOf(result.getResultPoints())));
        }
        return list.isEmpty() ? null : list;
    }

    private static Point centerOf(ResultPoint[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        float x = 0;
        float y = 0;
        for (ResultPoint point : points) {
            x += point.getX();
            y += point.getY();
        }
        return new Point(Math.round(x / points.length), Math.round(y / points.length));
    }
}
