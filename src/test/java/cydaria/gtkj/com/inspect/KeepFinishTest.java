/*
 * Runs maintenance order flows under Robolectric with the phone qualifiers. The flows close an
 * order through the end confirmation and its duration check, add a fast order that first needs a
 * scanned device and then start and end times, and cancel a part count change. Each test starts
 * StartSupport from an answers folder and drives the screens with taps. It then reads the forms
 * the app sent through awaitRequest and count, and hands results back by hand wherever one screen
 * started another.
 */
package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.KeepFastFormActivity;
import cydaria.gtkj.com.eqorm2017.KeepFromListActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.eqorm2017.MaintainEndConfirmActivity;
import cydaria.gtkj.com.fragment.KeepFastChangeFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A maintenance order carried out and closed through the end confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class KeepFinishTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so each test assigns s first.
        s.shutdown();
    }

    @Test
    public void orderClosedThroughTheEndConfirmation() throws Exception {
        s = StartSupport.start("inspect/keep-finish");
        KeepWorkOrderActivity order = InspectSupport.openOrder(s);
        // The order screen's text is awaited before the end button is tapped.
        StartSupport.awaitText("str_1133");

        // the bottom button beside the pager (the detail page has an end-time row of the same id)
        tap(InspectSupport.own(order, R.id.ll_end));
        // The end-time request carries order id 701 and a start time taken from the answers.
        Map<String, String> asked = s.awaitRequest("MaintainEndTime20260916").form;
        assertEquals("701", asked.get("id"));
        assertEquals("2026-12-13 08:00:00", asked.get("EQUP0126"));
        Intent started = awaitStarted(MaintainEndConfirmActivity.class);
        // The confirmation screen is built from the intent the order screen started; that intent
        // is kept for returnResult later.
        MaintainEndConfirmActivity confirm = launch(started);
        // the server's end time is shown for confirmation
        StartSupport.awaitText("2026-12-13 10:00:00");

        // no shorter than the longest person's time (90 minutes)
        RecyclerView rows = confirm.findViewById(R.id.recyclerView);
        // Laid out so that inRow can find the person's row by its text.
        StartSupport.layout(rows);
        ((EditText) StartSupport.inRow(rows, "str_56", R.id.ed_hour)).setText("1");
        ((EditText) StartSupport.inRow(rows, "str_56", R.id.ed_min)).setText("0");
        tap(confirm, R.id.ll_ok);
        assertEquals("str_833", StartSupport.lastToast());
        assertEquals(0, s.count("ExcuteMaintainSV2"));
        ((EditText) StartSupport.inRow(rows, "str_56", R.id.ed_hour)).setText("2");
        tap(confirm, R.id.ll_ok);
        // Confirms the dialog that the second tap opens; only then is the form sent.
        tapText("com_ok");
        Map<String, String> sent = s.awaitRequest("ExcuteMaintainSV2").form;
        // The order travels as JSON in the EQUP01 field, while its checklist and people go as
        // separate fields checked by substring.
        JSONObject form = new JSONObject(sent.get("EQUP01"));
        assertEquals(701, form.getInt("EQUP0101"));
        assertEquals("3", form.getString("EQUP0107"));
        assertEquals("2026-12-13 10:00:00", form.getString("EQUP0127"));
        assertEquals(120, form.getInt("EQUP0125"));
        assertTrue(sent.get("DetailList"), sent.get("DetailList").contains("Check belt tracking"));
        assertTrue(sent.get("PersonList"), sent.get("PersonList").contains("Wang Fang"));
        StartSupport.waitFor("the confirmation to close", confirm::isFinishing);
        assertEquals("Maintenance finished", StartSupport.lastToast());

        // Hands the confirmation's result to the order screen, which then finishes with code 66.
        StartSupport.returnResult(order, started, confirm);
        assertTrue(order.isFinishing());
        assertEquals(66, shadowOf(order).getResultCode());
    }

    @Test
    public void fastOrderNeedsADeviceThenIsAdded() throws Exception {
        s = StartSupport.start("inspect/keep-finish");
        KeepFromListActivity orders = InspectSupport.openTile(s, "f_bygd", KeepFromListActivity.class);
        tap(orders, R.id.ll_ksgd);
        KeepFastFormActivity fast = launch(awaitStarted(KeepFastFormActivity.class));
        // Submitting before a device is chosen shows a toast and sends no request.
        tap(fast, R.id.btn_submit);
        assertEquals("add_trouble_tips_5", StartSupport.lastToast());
        assertEquals(0, s.count("AddDeviceMaintainT"));

        // The more button in the shown list opens the code scanner.
        StartSupport.tap(InspectSupport.shownList(fast, R.id.recyclerView).findViewById(R.id.ll_more));
        Intent scan = awaitStarted(cydaria.gtkj.com.eqorm2017.QRCodeActivity.class);
        // The scanner's result is handed back with code 80 and the scanned code in the "QRCode"
        // extra.
        shadowOf(fast).receiveResult(scan, 80, new Intent().putExtra("QRCode", "DEV-9101"));
        // idle lets that result trigger the device lookup by code.
        StartSupport.idle();
        assertEquals("DEV-9101", s.awaitRequest("GetDeviceByCode").form.get("EQEQ0103"));
        StartSupport.awaitText("Conveyor belt");
        // then the start and end times, required on the detail page
        tap(fast, R.id.btn_submit);
        // The device is now set, but the missing times stop the submit with com_not_is_null.
        assertEquals("com_not_is_null", StartSupport.lastToast());
        RecyclerView detail = StartSupport.fragment(fast, cydaria.gtkj.com.fragment.KeepFastDetailFragment.class).getView().findViewById(R.id.recyclerView);
        StartSupport.layout(detail);
        // Each time row opens a picker, and com_ok accepts its value; this is done for both the
        // start and the end row.
        tapRow(detail, "str_66");
        tapText("com_ok");
        tapRow(detail, "str_67");
        tapText("com_ok");
        tap(fast, R.id.btn_submit);
        // Accepts the submit's confirmation dialog.
        tapText("com_ok");
        Map<String, String> sent = s.awaitRequest("AddDeviceMaintainT").form;
        JSONObject form = new JSONObject(sent.get("MaintainOrder"));
        // The device id 9101 comes from the lookup answer, not from the scanned text.
        assertEquals(9101, form.getInt("EQUP01_EQEQ0101"));
        assertEquals("Li Lei", form.getString("EQUP01_EQPS0702"));
        assertEquals("4", form.getString("EQUP0107"));
        StartSupport.waitFor("the fast order to close", fast::isFinishing);
        assertEquals("Fast order added", StartSupport.lastToast());
        assertEquals(66, shadowOf(fast).getResultCode());
    }

    @Test
    public void aPartCountChangedThenCancelledKeepsItsSavedCount() throws Exception {
        // Builds an answers folder that also holds a part request and starts the harness from its
        // path.
        File answers = StartSupport.withPartRequest("inspect/keep-finish");
        s = StartSupport.start(answers.getPath());
        KeepFromListActivity orders = InspectSupport.openTile(s, "f_bygd", KeepFromListActivity.class);
        tap(orders, R.id.ll_ksgd);
        KeepFastFormActivity fast = launch(awaitStarted(KeepFastFormActivity.class));
        // Page 2 of the fast form holds the parts fragment; the switch is made without animation.
        fast.getViewpager().setCurrentItem(2, false);
        KeepFastChangeFragment parts = StartSupport.fragment(fast, KeepFastChangeFragment.class);
        StartSupport.linkPartRequest(fast, parts.getView());

        RecyclerView used = parts.getView().findViewById(R.id.recyclerView);
        StartSupport.waitFor("the request's parts", () -> StartSupport.rows(used).contains("Bearing 6204"));
        // Changes the bearing's count in the given store with the add button, cancels, saves, and
        // returns the saved row as JSON.
        JSONObject bearing = s.cancelACountChangeThenSave(used, "Main store", "Bearing 6204", R.id.iv_add);
        // A delta of 0 requires an exact match: both saved counts stay at 2.
        assertEquals("the cancelled count is saved", 2, bearing.getDouble("EQSP1504"), 0);
        assertEquals(2, bearing.getDouble("EQSP1502"), 0);
    }
}
