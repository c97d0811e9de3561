/*
 * Drives a device scan as the user does, for the shared tests: the main screen's scan button, the
 * scan screen's album choice, then a generated QR picture of the given code handed back as the
 * picker's result, ending on the result screen. scanDevice relies on qrPicture to write that
 * picture into the app's cache folder first.
 */
package cydaria.gtkj.com.inspect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.QRCodeHomeActivity;
import cydaria.gtkj.com.eqorm2017.QRHomeResultActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowActivity;

/** The ways in that the point inspection, run record and maintenance record tests share. */
final class Inspect2Support {
    private Inspect2Support() {
    }




    /** Main's scan button, the album, a picture of the device's code: the scan result screen (NATIVE graphics). */
    static QRHomeResultActivity scanDevice(MainActivity main, String code) throws Exception {
        // Granted before any tap, so the scan screen finds camera and image reading already
        // allowed.
        shadowOf(StartSupport.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        StartSupport.tap(main, R.id.iv_centre);
        QRCodeHomeActivity scan = StartSupport.follow(QRCodeHomeActivity.class);
        StartSupport.tap(scan, R.id.rb1);
        StartSupport.tap(scan, R.id.iv_gallery);
        // The result must go back with this same started intent, so Robolectric matches it to the
        // scan screen's request.
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture(code))));
        // Lets the main looper run the picture's handling before the result screen is awaited.
        StartSupport.idle();
        return StartSupport.follow(QRHomeResultActivity.class);
    }

    private static File qrPicture(String text) throws Exception {
        // A 300 by 300 matrix; each set module becomes a black pixel, the rest white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // A fresh temporary name per call, so scans within one test never overwrite each other's
        // picture.
        File file = File.createTempFile("code", ".png", StartSupport.app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
