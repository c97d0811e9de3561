/*
 * Checks the fast order form, where a fault and its repair are entered on one screen, against
 * canned server answers. The first test follows the submit checks in order (device, then
 * description) and then the request sent after confirming. The second edits a copied answers
 * folder so that the order style marks a field required, and it opens the form from a fault trace.
 * The third changes a part count on the parts tab, cancels, and checks the saved count. Each test
 * assigns s, and tearDown shuts it down.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AbnormalTrackDetailActivity;
import cydaria.gtkj.com.eqorm2017.AbnormalTrackListActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.FastFormActivity;
import cydaria.gtkj.com.fragment.FastChangeFragment;
import cydaria.gtkj.com.fragment.FastDeviceFaultFragment;
import cydaria.gtkj.com.fragment.FastSuggessFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;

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
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void fastOrderOnAPickedDeviceIsSentAfterConfirming() throws Exception {
        s = StartSupport.start("repair");
        // logInFromStart signs in from the first screen, and openTile opens the home tile named
        // f_ksgd as a FastFormActivity.
        FastFormActivity fast = StartSupport.openTile(s.logInFromStart(), "f_ksgd", FastFormActivity.class);
        tap(fast, R.id.btn_submit);
        // Submit checks the device first, so with nothing filled in the device toast is the one
        // shown.
        assertEquals("no device yet", "add_trouble_tips_5", lastToast());

        RecyclerView form = StartSupport.fragment(fast, FastDeviceFaultFragment.class).getView().findViewById(R.id.recyclerView);
        StartSupport.layout(form);
        RepairSupport.pickDevice(fast, form, "DEV-0011");
        tap(fast, R.id.btn_submit);
        // Once a device is picked, the next check to fail is the description.
        assertEquals("no description yet", "com_write_hint", lastToast());

        ((EditText) StartSupport.inRow(form, "f_gzms", R.id.editText)).setText("Guard switch broken, replaced");
        tap(fast, R.id.btn_submit);
        tapText("com_ok");

        // The whole repair goes as one JSON string under the EQRP01 field; device DEV-0011 arrives
        // there as id 11.
        JSONObject sent = new JSONObject(s.awaitRequest("AddDeviceRepair20230601").form.get("EQRP01"));
        assertEquals(11, sent.getInt("EQRP01_EQEQ0101"));
        assertEquals("Guard switch broken, replaced", sent.getString("EQRP0110"));
        s.waitFor("the form to close", fast::isFinishing);
        // The form finishes before the toast is read, so the message checked is the one shown on
        // success.
        assertEquals("Fast order saved", lastToast());
    }

    @Test
    public void fastOrderFromATraceRequiresThePartOfItsDevice() throws Exception {
        // Works on a copy of the repair folder, in which answer replaces only the GetOrderStyles
        // reply.
        File answers = StartSupport.copyOf("repair");
        StartSupport.answer(answers, "GetOrderStyles",
                "{\"Status\": true, \"ResData\": {\"HideRepair\": [\"EQRP01_EQEQ0701\"], \"RequireRepair\": [\"EQRP01_EQEQ0701\"]}}");
        s = StartSupport.start(answers.getPath());
        AbnormalTrackListActivity traces = StartSupport.openTile(s.logInFromStart(), "f_ycgz", AbnormalTrackListActivity.class);
        StartSupport.tapRow(traces.findViewById(R.id.recyclerView), "Press P1");
        AbnormalTrackDetailActivity trace = StartSupport.follow(AbnormalTrackDetailActivity.class);
        StartSupport.awaitText("Grinding at top dead centre");
        tap(trace, R.id.btn_fast);
        // btn_fast on a trace asks for confirmation before the fast form opens.
        tapText("com_ok");

        FastFormActivity fast = StartSupport.follow(FastFormActivity.class);
        // The device comes over from the trace, so DEV-0011 shows without being picked.
        assertTrue(StartSupport.visibleTexts().contains("DEV-0011"));
        RecyclerView repair = StartSupport.fragment(fast, FastSuggessFragment.class).getView().findViewById(R.id.recyclerView);
        // Despite the field also being listed under HideRepair, its required mark on the str_582
        // row must be shown.
        assertTrue("the device part is required", StartSupport.inRow(repair, "str_582", R.id.iv_must).isShown());
    }

    @Test
    public void aPartCountChangedThenCancelledKeepsItsSavedCount() throws Exception {
        // withPartRequest gives a folder whose answers include a part request that can be linked.
        File answers = StartSupport.withPartRequest("repair");
        s = StartSupport.start(answers.getPath());
        FastFormActivity fast = StartSupport.openTile(s.logInFromStart(), "f_ksgd", FastFormActivity.class);
        RecyclerView repair = StartSupport.fragment(fast, FastSuggessFragment.class).getView().findViewById(R.id.recyclerView);
        // Ticks rb1 on the str_751 row, the same choice the repair test makes before ending with
        // parts used.
        tap(StartSupport.inRow(repair, "str_751", R.id.rb1));
        // Jumps straight to index 3 without animation so that FastChangeFragment's view is present
        // for the next lookup.
        fast.getViewpager().setCurrentItem(3, false);
        FastChangeFragment parts = StartSupport.fragment(fast, FastChangeFragment.class);
        StartSupport.linkPartRequest(fast, parts.getView());

        RecyclerView used = parts.getView().findViewById(R.id.recyclerView);
        s.waitFor("the request's parts", () -> StartSupport.rows(used).contains("Bearing 6204"));
        JSONObject bearing = s.cancelACountChangeThenSave(used, "Main store", "Bearing 6204", R.id.iv_add);
        // After the cancelled add, both the saved EQSP1504 and EQSP1502 must read 2.
        assertEquals("the cancelled count is saved", 2, bearing.getDouble("EQSP1504"), 0);
        assertEquals(2, bearing.getDouble("EQSP1502"), 0);
    }
}
