package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.PointInspectTwoActivity;
import cydaria.gtkj.com.eqorm2017.QRHomeResultActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 8, job 3: point inspection of a scanned device, one item a page, submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class PointInspectTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aScannedDevicesPointItemsArePagedFilledAndSubmitted() throws Exception {
        s = InspectSupport.start("inspect");
        s.logInFromStart();
        // the hand scanner's broadcast on the main screen
        StartSupport.app().sendBroadcast(new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", "DEV-9001"));
        StartSupport.idle();
        assertEquals("DEV-9001", s.awaitRequest("GetDeviceByCodeS").form.get("EQEQ0103"));
        QRHomeResultActivity device = follow(QRHomeResultActivity.class);
        tap(device, R.id.ll_point_polling);
        assertEquals("9001", s.awaitRequest("GetPointPolling").form.get("EQEQ0101"));
        PointInspectTwoActivity point = follow(PointInspectTwoActivity.class);
        StartSupport.waitFor("the second load", () -> s.count("GetPointPolling") == 2);
        awaitText("1/2");
        awaitText("Motor temperature ( 10 ~ 80 )");

        ((EditText) point.findViewById(R.id.editText)).setText("95");
        tap(point, R.id.btn_after);
        awaitText("2/2");
        tapText("None");
        tap(point, R.id.btn_submit);
        Map<String, String> sent = s.awaitRequest("ExecutePointPolling").form;
        assertEquals("9001", sent.get("EQSCK01_EQEQ0101"));
        String items = sent.get("DetailList");
        assertTrue(items, items.contains("\"EQSCK0202\":\"95.00\"") && items.contains("\"EQSCK0203\":\"AbNormal\""));
        assertTrue(items, items.contains("\"EQSCK0202\":\"None\""));
        StartSupport.waitFor("the message", () -> "Point inspection saved".equals(StartSupport.lastToast()));
    }
}
