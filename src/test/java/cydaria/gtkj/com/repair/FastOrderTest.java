/*
 * Checks the fast-order form, where one screen records both the device fault and its repair,
 * against the repair answers. The test walks its checks in order: no device, then no description,
 * then a full form confirmed through a com_ok dialog and sent as an EQRP01 JSON string.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
import cydaria.gtkj.com.fragment.FastDeviceFaultFragment;
import cydaria.gtkj.com.start.StartSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A fast order: fault and repair in one form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class FastOrderTest {
    /**
     * Assigned when the test starts the stub and shut down in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void fastOrderOnAPickedDeviceIsSentAfterConfirming() throws Exception {
        s = StartSupport.start("repair");
        FastFormActivity fast = StartSupport.openTile(s.logInFromStart(), "f_ksgd", FastFormActivity.class);
        tap(fast, R.id.btn_submit);
        // With nothing filled in, the device check comes first and stops the submit.
        assertEquals("no device yet", "add_trouble_tips_5", lastToast());

        RecyclerView form = StartSupport.fragment(fast, FastDeviceFaultFragment.class).getView().findViewById(R.id.recyclerView);
        // The fault fragment's list is laid out so its rows exist before a device is picked.
        StartSupport.layout(form);
        RepairSupport.pickDevice(fast, form, "DEV-0011");
        tap(fast, R.id.btn_submit);
        assertEquals("no description yet", "com_write_hint", lastToast());

        ((EditText) StartSupport.inRow(form, "f_gzms", R.id.editText)).setText("Guard switch broken, replaced");
        tap(fast, R.id.btn_submit);
        // A complete form asks for confirmation first; only com_ok sends it.
        tapText("com_ok");

        JSONObject sent = new JSONObject(s.awaitRequest("AddDeviceRepair20230601").form.get("EQRP01"));
        // DEV-0011 is sent as device id 11 in EQRP01_EQEQ0101, and the typed text in EQRP0110.
        assertEquals(11, sent.getInt("EQRP01_EQEQ0101"));
        assertEquals("Guard switch broken, replaced", sent.getString("EQRP0110"));
        s.waitFor("the form to close", fast::isFinishing);
        assertEquals("Fast order saved", lastToast());
    }
}
