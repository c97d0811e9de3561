/*
 * Opens the share card from the settings tab of the bottom navigation and checks two things: the
 * QR image on the card decodes back to the invitation the server answered, and the share button
 * either shows a toast or starts an activity in the WeChat package, depending on whether that
 * package is installed. Decoding runs ZXing's MultiFormatReader on the bitmap's own pixels, so the
 * check covers what is actually drawn.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cydaria.gtkj.com.start.StartSupport.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.ShareCardActivity;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The share card from the Me tab: the server's invitation as a QR code, handed to WeChat when it is there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareCardTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void cardShowsTheInvitationCodeAndIsHandedToWeChat() throws Exception {
        s = StartSupport.start("devices/ledger");
        MainActivity main = s.logInFromStart();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        tap(navigation.findViewById(R.id.navigation_setting));
        // The code's tap target lives in SettingFragment's view, so the fragment is looked up on
        // the main screen after the tab switch.
        tap(StartSupport.fragment(main, SettingFragment.class).getView().findViewById(R.id.iv_code));
        ShareCardActivity card = follow(ShareCardActivity.class);

        // The card asks the server for the code before anything can be decoded.
        s.awaitRequest("GeneratexQRcode");
        ImageView code = card.findViewById(R.id.iv_code);
        // Polled until the view holds a BitmapDrawable, since only that can be decoded below.
        s.waitFor("the code", () -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals("https://invite.example/join?code=INV-7", decode(((BitmapDrawable) code.getDrawable()).getBitmap()));
        assertTrue(StartSupport.texts(card.getWindow().getDecorView()).contains("Demo Works"));

        // the phone has no WeChat to hand the card to
        tap(card, R.id.tv_share);
        // With the package absent, the share ends in the setting_tips_4 toast.
        assertEquals("setting_tips_4", StartSupport.lastToast());

        // with WeChat on the phone the card is handed to it
        PackageInfo weChat = new PackageInfo();
        // A bare PackageInfo with just the package name is enough for the shadow package manager
        // to report the package as installed.
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        // Permissions are granted before the second tap, so the share is not stopped by a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        StartSupport.startedSinceLastLook();
        tap(card, R.id.tv_share);
        // The started intent targets that package and carries the mini-program path, with the
        // user's name and company as unencoded query values.
        Intent handed = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", handed.getComponent().getPackageName());
        assertEquals("/pages/invitation/invitation?name=Li Lei&company=Demo Works", handed.getStringExtra("_wxminiprogram_path"));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // getPixels with a stride equal to the width fills the array row by row, the layout
        // RGBLuminanceSource reads; decode throws when it finds no code, which fails the test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
