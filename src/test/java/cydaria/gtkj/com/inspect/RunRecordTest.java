/*
 * Fills in a device's run record on DeviceDailyNewActivity. The form's configuration loads, a
 * device is chosen from DeviceListActivity, and the device's earlier record prefills the form.
 * openWithDevice runs these shared steps for both tests. It hands back the form's list through a
 * one-element array, because it also returns the activity. One test submits the prefilled form and
 * checks the data JSON. The other sets an end time, which computes run hours and makes the
 * required fields block the submit.
 */
package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceDailyNewActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A device's run record (f_yxjl), filled from its earlier record and submitted. */
@RunWith(RobolectricTestRunner.class)
public class RunRecordTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /** Logs in, opens f_yxjl, waits for the form, chooses the first device and waits for its record. */
    private DeviceDailyNewActivity openWithDevice(RecyclerView[] form) throws Exception {
        s = StartSupport.start("inspect/daily");
        MainActivity main = s.logInFromStart();
        DeviceDailyNewActivity daily = StartSupport.openTile(main, "f_yxjl", DeviceDailyNewActivity.class);
        s.awaitRequest("GetRunDailyConfiguration");
        // Stored in the caller's array, which the tests read after this returns.
        form[0] = daily.findViewById(R.id.recyclerView);
        // Scrolling to Start time binds the rows the following steps use.
        StartSupport.scrollTo(form[0], "Start time");

        // submit with no device yet: the code's own message
        tap(daily, R.id.ll_submit);
        // Before a device is chosen, submit only shows this toast.
        assertEquals("add_trouble_tips_5", lastToast());

        tap(StartSupport.inRow(form[0], "f_sbxx", R.id.tv_choose));
        Intent asked = StartSupport.awaitStarted(DeviceListActivity.class);
        // The device picker is started with Repair set to true.
        assertTrue(asked.getBooleanExtra("Repair", false));
        DeviceListActivity list = StartSupport.launch(asked);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter is null until the list loads, so it is checked before the count.
        s.waitFor("the device rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(rows, "EQ-0101");
        StartSupport.returnResult(daily, asked, list);
        // The chosen EQ-0101 comes back as id 101, which asks for that device's earlier record.
        assertEquals("101", s.awaitRequest("GetDeviceRunningRecord").form.get("id"));
        // The earlier record's start time appearing shows the prefill has been applied.
        s.waitFor("the earlier record", () -> StartSupport.rows(form[0]).contains("2026-12-13 08:00"));
        return daily;
    }

    @Test
    public void runRecordTakesTheEarlierOneAndSubmits() throws Exception {
        RecyclerView[] form = new RecyclerView[1];
        DeviceDailyNewActivity daily = openWithDevice(form);
        assertTrue(StartSupport.rows(form[0]).contains("Wang Fang"));

        ((EditText) StartSupport.inRow(form[0], "Output", R.id.editText)).setText("12.5");
        tap(daily, R.id.ll_submit);

        // data is one JSON object. EQEQ0601 55 and the start time come from the earlier record,
        // EQEQ06_EQEQ0101 101 comes from the chosen device, and EQEQ0605 is the typed 12.5 sent as
        // a number.
        JsonObject data = JsonParser.parseString(s.awaitRequest("AddDeviceRunningRecord").form.get("data")).getAsJsonObject();
        assertEquals(55, data.get("EQEQ0601").getAsInt());
        assertEquals(101, data.get("EQEQ06_EQEQ0101").getAsInt());
        assertEquals("2026-12-13 08:00", data.get("EQEQ0602").getAsString());
        assertEquals(12.5, data.get("EQEQ0605").getAsDouble(), 0.001);
        assertEquals("Day", data.get("EQEQ0608").getAsString());
        assertEquals(9, data.get("EQEQ06109").getAsInt());
        assertEquals("Li Lei", data.get("EQEQ06108").getAsString());
        s.waitFor("the form to close", daily::isFinishing);
        // The form finishes with DeviceDailyNewActivity.ResultCode for whatever opened it.
        assertEquals(DeviceDailyNewActivity.ResultCode, shadowOf(daily).getResultCode());
        assertEquals("Saved", lastToast());
    }

    @Test
    public void anEndTimeMakesTheRequiredFieldsCountAndGivesTheRunHours() throws Exception {
        RecyclerView[] form = new RecyclerView[1];
        DeviceDailyNewActivity daily = openWithDevice(form);

        StartSupport.tapRow(form[0], "End time");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the picker sets the end time, and the run hours are then computed as above
        // zero.
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        TextView hours = (TextView) StartSupport.inRow(form[0], "Run hours", R.id.editText);
        assertTrue("run hours " + hours.getText(), Double.parseDouble(hours.getText().toString()) > 0);

        tap(daily, R.id.ll_submit);
        // With an end time set, the empty required fields block the submit: com_not_is_null is
        // shown and nothing is sent.
        assertEquals("com_not_is_null", lastToast());
        assertEquals(0, s.count("AddDeviceRunningRecord"));
    }
}
