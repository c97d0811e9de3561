/*
 * Robolectric tests for NFC: a device code written to a tag from the details screen, and a code
 * read from a tag on the scan screen. Tags are simulated with NfcTag. It is built around a message
 * or null, discovered() gives the intent delivered through newIntent, and its message field holds
 * what was written. Both screens are built with an ActivityController so that tag intents can
 * arrive as new intents to an activity already running.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.advance;
import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.NfcScanActivity;
import cydaria.gtkj.com.eqorm2017.NfcWriteActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A device's code written to an NFC tag from its details, and read back from a tag. */
@RunWith(RobolectricTestRunner.class)
public class NfcTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void detailsWriteTheDeviceCodeToATag() throws Exception {
        s = StartSupport.start("devices/ledger");
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        tapRow(list.findViewById(R.id.recyclerView), "EQ-0101");
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        tap(details, R.id.iv_nfc);
        Intent opened = awaitStarted(NfcWriteActivity.class);
        // The write screen is built from the intent the details screen started, so it knows which
        // code to write.
        ActivityController<NfcWriteActivity> write = Robolectric.buildActivity(NfcWriteActivity.class, opened).setup();

        // The tag starts empty, and after the write its message is read back as EQ-0101.
        NfcTag tag = new NfcTag(null);
        write.newIntent(tag.discovered());
        // The clock is moved on 900 ms before the tag is read back and the success text is
        // expected.
        advance(900);
        assertEquals("EQ-0101", new NfcTag(tag.message).read());
        awaitText("base_nfc_tips_5");
        tapText("com_ok");
        assertTrue(write.get().isFinishing());
    }

    @Test
    public void scanReadsTheCodeFromATagAndChecksIt() throws Exception {
        s = StartSupport.start("devices/ledger");
        s.logInFromStart();
        // as the inspection's device list opens it for a device that is checked by tag
        Intent opened = new Intent(StartSupport.app(), NfcScanActivity.class)
                .putExtra(QRCodeActivity.Position, 1).putExtra("EQEQ0103", "EQ-0101");
        // The screen is given EQ-0101 as the code it expects and Position 1 to hand back.
        ActivityController<NfcScanActivity> scan = Robolectric.buildActivity(NfcScanActivity.class, opened).setup();

        // A tag with another code gives the str_897 toast and leaves the screen open.
        scan.newIntent(new NfcTag(text("EQ-0102")).discovered());
        assertEquals("str_897", lastToast());
        assertFalse(scan.get().isFinishing());

        // A tag with no message shows base_nfc_tips_2 instead.
        scan.newIntent(new NfcTag(null).discovered());
        awaitText("base_nfc_tips_2");

        // Only the matching code finishes the screen. It returns ResultCode with the code as
        // QRCode and the same Position it was given.
        scan.newIntent(new NfcTag(text("EQ-0101")).discovered());
        assertTrue(scan.get().isFinishing());
        assertEquals(NfcScanActivity.ResultCode, shadowOf(scan.get()).getResultCode());
        assertEquals("EQ-0101", shadowOf(scan.get()).getResultIntent().getStringExtra("QRCode"));
        assertEquals(1, shadowOf(scan.get()).getResultIntent().getIntExtra(QRCodeActivity.Position, 0));
    }

    /**
     * Wraps a code in a one-record NDEF message as a text record in language en.
     */
    private static NdefMessage text(String code) {
        return new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("en", code)});
    }
}
