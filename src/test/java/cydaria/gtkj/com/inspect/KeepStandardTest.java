/*
 * Drives a fast maintenance order from the order list. A scanned device code sets the device, and
 * the standards screen opens filtered by that device's type. A mix of a whole group and single
 * items is chosen there and returned to the order, which is then submitted. The checks follow the
 * choice from the standards screen's result into the fast order's detail fragment, then into the
 * MaintainDetail JSON sent with AddDeviceMaintainT. Each step waits for the request or text it
 * depends on, because the screens load their data asynchronously.
 */
package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddKeepStandardActivity;
import cydaria.gtkj.com.eqorm2017.KeepFastFormActivity;
import cydaria.gtkj.com.eqorm2017.KeepFromListActivity;
import cydaria.gtkj.com.fragment.KeepFastDetailFragment;
import cydaria.gtkj.com.start.StartSupport;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Maintenance standards chosen for a fast order, by group and by item, and sent with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class KeepStandardTest {
    /**
     * Assigned by the test and released in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void fastOrderTakesTheStandardsChosenForItsDeviceType() throws Exception {
        s = StartSupport.start("inspect/keep-standard");
        KeepFromListActivity orders = InspectSupport.openTile(s, "f_bygd", KeepFromListActivity.class);
        tap(orders, R.id.ll_ksgd);
        KeepFastFormActivity fast = launch(awaitStarted(KeepFastFormActivity.class));
        // The scan is started from the ll_more view inside the fast form's shown list.
        StartSupport.tap(InspectSupport.shownList(fast, R.id.recyclerView).findViewById(R.id.ll_more));
        Intent scan = awaitStarted(cydaria.gtkj.com.eqorm2017.QRCodeActivity.class);
        // Hands the scan screen's intent back to the fast form as result code 80, with the code
        // under the QRCode extra. The form then looks up the device by that code.
        shadowOf(fast).receiveResult(scan, 80, new Intent().putExtra("QRCode", "DEV-9101"));
        // Lets the delivered result be handled before the lookup request is awaited.
        StartSupport.idle();
        s.awaitRequest("GetDeviceByCode");
        StartSupport.awaitText("Conveyor belt");

        tap(fast, R.id.btn_add);
        Intent started = awaitStarted(AddKeepStandardActivity.class);
        AddKeepStandardActivity standards = launch(started);
        // deviceTypeId 7 belongs to the device found by the scan, so this request depends on the
        // lookup having finished above.
        assertEquals("the device's type is the first filter", "7", s.awaitRequest("GetMaintainStandards").form.get("deviceTypeId"));
        RecyclerView rows = standards.findViewById(R.id.recyclerView);
        StartSupport.waitFor("the standards", () -> StartSupport.rows(rows).contains("Check motor current"));
        // a whole group by its box, then one item of the other, and one of the group taken out again
        tap(StartSupport.inRow(rows, "Belt standard", R.id.ll_check));
        tapRow(rows, "Check motor current");
        tapRow(rows, "Check belt tracking");
        // After the taps above, the selection holds Grease rollers and Check motor current but not
        // Check belt tracking. The detail list below checks exactly that.
        tap(standards, R.id.btn_submit);
        assertTrue(standards.isFinishing());
        // Passes the finishing standards screen's result back to the fast form, as the activity
        // result would be.
        StartSupport.returnResult(fast, started, standards);

        RecyclerView detail = StartSupport.fragment(fast, KeepFastDetailFragment.class).getView().findViewById(R.id.recyclerView);
        // Forces a layout so the recycler binds its rows before rows() reads them.
        StartSupport.layout(detail);
        assertTrue(StartSupport.rows(detail).toString(), StartSupport.rows(detail).contains("Grease rollers"));
        assertTrue(StartSupport.rows(detail).contains("Check motor current"));
        assertFalse(StartSupport.rows(detail).contains("Check belt tracking"));

        // Two rows are opened and each dialog is confirmed with com_ok. The submit is then
        // confirmed with a third com_ok.
        tapRow(detail, "str_66");
        tapText("com_ok");
        tapRow(detail, "str_67");
        tapText("com_ok");
        tap(fast, R.id.btn_submit);
        tapText("com_ok");
        // MaintainDetail is a JSON array string with one object per chosen item, in the order
        // shown. Grease rollers (EQUP06_EQUP0501 11, EQUP0606 Belt standard) comes first, and the
        // item with 21 comes second.
        JSONArray sent = new JSONArray(s.awaitRequest("AddDeviceMaintainT").form.get("MaintainDetail"));
        assertEquals(2, sent.length());
        assertEquals(11, sent.getJSONObject(0).getInt("EQUP06_EQUP0501"));
        assertEquals("Grease rollers", sent.getJSONObject(0).getString("EQUP0602"));
        assertEquals("Belt standard", sent.getJSONObject(0).getString("EQUP0606"));
        assertEquals(21, sent.getJSONObject(1).getInt("EQUP06_EQUP0501"));
        // The form closes and toasts only after the server answers, so both are checked after the
        // request.
        StartSupport.waitFor("the fast order to close", fast::isFinishing);
        assertEquals("Fast order added", StartSupport.lastToast());
    }
}
