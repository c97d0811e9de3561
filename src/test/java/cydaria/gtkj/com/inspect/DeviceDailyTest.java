package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceDailyNewActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 8, job 9: a device's run record, its earlier entry loaded, filled and submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class DeviceDailyTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aScannedDevicesRunRecordIsFilledAndSubmitted() throws Exception {
        s = InspectSupport.start("inspect");
        DeviceDailyNewActivity daily = InspectSupport.openTile(s, "f_yxjl", DeviceDailyNewActivity.class);
        s.awaitRequest("GetRunDailyConfiguration");
        RecyclerView form = InspectSupport.shownList(daily, R.id.recyclerView);
        StartSupport.scrollTo(form, "Output");

        // no device chosen yet
        tap(daily, R.id.ll_submit);
        assertEquals("add_trouble_tips_5", StartSupport.lastToast());
        assertEquals(0, s.count("AddDeviceRunningRecord"));

        StartSupport.scrollTo(form, "f_sbxx");
        tap(form.findViewById(R.id.ll_more));
        Intent scan = awaitStarted(QRCodeActivity.class);
        QRCodeActivity qr = launch(scan);
        qr.onScanSuccess(new Intent().setData(Uri.parse("DEV-9001")));
        InspectSupport.handBack(daily, scan, qr);
        assertEquals("DEV-9001", s.awaitRequest("GetDeviceByCode").form.get("EQEQ0103"));
        // the device's earlier entry fills the form
        assertEquals("9001", s.awaitRequest("GetDeviceRunningRecord").form.get("id"));
        StartSupport.waitFor("the earlier entry", () -> StartSupport.rows(form).contains("Ran at half load"));

        EditText output = ((View) StartSupport.scrollTo(form, "Output").getParent()).findViewById(R.id.editText);
        output.setText("120");
        tap(daily, R.id.ll_submit);
        JSONObject sent = new JSONObject(s.awaitRequest("AddDeviceRunningRecord").form.get("data"));
        assertEquals(9001, sent.getInt("EQEQ06_EQEQ0101"));
        assertEquals(55, sent.getInt("EQEQ0601"));
        assertEquals(120.0, sent.getDouble("EQEQ0605"), 0.001);
        StartSupport.waitFor("the message", () -> "Run record saved".equals(StartSupport.lastToast()));
        assertTrue(daily.isFinishing());
    }
}
