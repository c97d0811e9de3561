/*
 * Exercises the scan screen reached from the main screen's centre button, feeding it album
 * pictures instead of the camera. Each picture is a QR code generated with ZXing and saved as a
 * PNG in the app's cache, and the picker the app opens for a result is answered with that file's
 * URI. The tests then read the lookup request the app sends and what it shows: the device result
 * screen, a not-found message, or a toast when the picture has no code.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.app;
import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeHomeActivity;
import cydaria.gtkj.com.eqorm2017.QRHomeResultActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Main's scan button; a picture from the album is decoded and its device looked up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void knownCodeShowsTheDeviceAndItsActions() throws Exception {
        s = StartSupport.start("devices/ledger");
        QRCodeHomeActivity scan = openScan(s.logInFromStart());
        tap(scan, R.id.rb1);
        // The code sits inside a link; the lookup below is sent only the value of its Dcode
        // parameter, EQ-0101.
        pickPicture(scan, qrPicture("http://qr.example/d?Dcode=EQ-0101"));

        // EQEQ0103 is the form field that carries the scanned code.
        assertEquals("EQ-0101", s.awaitRequest("GetDeviceByCodeS").form.get("EQEQ0103"));
        QRHomeResultActivity result = follow(QRHomeResultActivity.class);
        // All texts in the result screen's view tree are collected, so name and model are found
        // wherever they are laid out.
        List<String> shown = texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("EQ-0101") && shown.contains("Air Compressor") && shown.contains("AC-200"));
        tap(result, R.id.ll_detail);
        Intent details = awaitStarted(DeviceDetailsActivity.class);
        // The details screen receives the whole device object under DeviceInfo; its EQEQ0101 is
        // 101, the id behind the code EQ-0101.
        assertEquals(101, ((EQEQ01) details.getSerializableExtra("DeviceInfo")).getEQEQ0101());
    }

    @Test
    public void unknownCodeIsSaidSo() throws Exception {
        s = StartSupport.start("devices/unknown-code");
        QRCodeHomeActivity scan = openScan(s.logInFromStart());
        tap(scan, R.id.rb1);
        // A bare code with no link around it is sent unchanged.
        pickPicture(scan, qrPicture("EQ-9999"));
        assertEquals("EQ-9999", s.awaitRequest("GetDeviceByCodeS").form.get("EQEQ0103"));
        awaitText("No device has the code EQ-9999");
        // The result screen must not be started for a code the server does not know.
        assertTrue(!StartSupport.startedSinceLastLook().contains(QRHomeResultActivity.class.getName()));
    }

    @Test
    public void pictureWithoutACodeIsSaidSo() throws Exception {
        s = StartSupport.start("devices/ledger");
        QRCodeHomeActivity scan = openScan(s.logInFromStart());
        // An all-white 200 by 200 bitmap holds no code at all.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pickPicture(scan, save(blank));
        s.waitFor("the answer", () -> "str_1418".equals(StartSupport.lastToast()));
        // No code found means no lookup request is ever sent.
        assertEquals(0, s.count("GetDeviceByCodeS"));
    }

    private static QRCodeHomeActivity openScan(MainActivity main) {
        // Camera and image permissions are granted first, so the scan screen and the album open
        // without a request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(main, R.id.iv_centre);
        return follow(QRCodeHomeActivity.class);
    }

    /** Taps the album button and answers the picker the app opens with the picture. */
    static void pickPicture(Activity scan, File picture) {
        tap(scan, R.id.iv_gallery);
        // The picker is recorded, not run, so the test takes the next for-result start and answers
        // it itself; the assertion fails when the album button started nothing.
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        assertTrue("the album opens", picker != null);
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // idle runs the app's result handling, and so its decoding, before the caller looks at
        // requests.
        StartSupport.idle();
    }

    static File qrPicture(String text) throws Exception {
        // ZXing encodes the text into a 300 by 300 matrix, which is copied pixel by pixel: set
        // bits black, all others white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return save(bitmap);
    }

    private static File save(Bitmap bitmap) throws Exception {
        // createTempFile gives each picture its own name in the app's cache, which the app then
        // reads through a file URI; PNG ignores the quality value of 100.
        File file = File.createTempFile("picked", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
