/*
 * Covers point inspection of the device scanned as EQ-0101, which the requests carry as 101. In
 * page mode it shows one item a page with 1/2 and 2/2 counters. In list mode it shows all items in
 * one list, and a past record is read back from the device's history. Submit checks run before any
 * request: an unanswered item asks for confirmation, and an item that must be photographed blocks
 * the submit outright. The sent DetailList is parsed to check each item's value and judgement.
 * List mode is chosen on the parameter screen and applies to the next scan, so the page screen
 * hands straight on to the list screen.
 */
package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceInfoNotesActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.ParameterSetActivity;
import cydaria.gtkj.com.eqorm2017.PointInspectDetailActivity;
import cydaria.gtkj.com.eqorm2017.PointInspectTwoActivity;
import cydaria.gtkj.com.eqorm2017.PointModeChooseActivity;
import cydaria.gtkj.com.eqorm2017.PointRecordActivity;
import cydaria.gtkj.com.eqorm2017.QRHomeResultActivity;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.start.StartSupport;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Point inspection of a scanned device, one item a page, submitted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointInspectTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void pageModeInspectsAScannedDeviceAndSubmits() throws Exception {
        s = StartSupport.start("inspect/point");
        QRHomeResultActivity result = Inspect2Support.scanDevice(s.logInFromStart(), "EQ-0101");
        tap(result, R.id.ll_point_polling);
        // The scanned code is resolved to device id 101, which the point polling request carries
        // as EQEQ0101.
        assertEquals("101", s.awaitRequest("GetPointPolling").form.get("EQEQ0101"));
        PointInspectTwoActivity point = follow(PointInspectTwoActivity.class);
        s.waitFor("the items", () -> StartSupport.visibleTexts().contains("Oil level"));
        // 1/2 shows the first of two pages.
        assertTrue(StartSupport.visibleTexts().toString(), StartSupport.visibleTexts().contains("1/2"));

        // an item left unanswered: the code asks first
        tap(point, R.id.btn_submit);
        assertTrue(StartSupport.visibleTexts().toString(), StartSupport.visibleTexts().contains("str_935"));
        // Dismissing the question sends nothing, and the request count proves it.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, s.count("ExecutePointPolling"));

        // Choosing Low answers the first item. 300 ms pass before the page is turned.
        StartSupport.tapText("Low");
        StartSupport.advance(300);
        tap(point, R.id.btn_after);
        s.waitFor("the second page", () -> StartSupport.visibleTexts().contains("2/2"));
        // The second item shows its range and needs no input here. Its value 5.5 is sent as it is
        // and judged Normal, while the first item's Low is judged AbNormal.
        assertTrue(StartSupport.visibleTexts().contains("Pressure ( 2 ~ 8 )"));
        // Both items are now answered, so this submit asks nothing and the request goes out.
        tap(point, R.id.btn_submit);

        java.util.Map<String, String> sent = s.awaitRequest("ExecutePointPolling").form;
        assertEquals("101", sent.get("EQSCK01_EQEQ0101"));
        JsonArray items = JsonParser.parseString(sent.get("DetailList")).getAsJsonArray();
        assertEquals("Low", items.get(0).getAsJsonObject().get("EQSCK0202").getAsString());
        assertEquals("AbNormal", items.get(0).getAsJsonObject().get("EQSCK0203").getAsString());
        assertEquals("5.5", items.get(1).getAsJsonObject().get("EQSCK0202").getAsString());
        assertEquals("Normal", items.get(1).getAsJsonObject().get("EQSCK0203").getAsString());
        s.waitFor("the screen to close", point::isFinishing);
        assertEquals("Point inspection saved", lastToast());
    }

    @Test
    public void anItemThatMustBePhotographedStopsTheSubmitAlsoAfterAnUnansweredOne() throws Exception {
        s = StartSupport.start("inspect/point-photo");
        QRHomeResultActivity result = Inspect2Support.scanDevice(s.logInFromStart(), "EQ-0101");
        tap(result, R.id.ll_point_polling);
        PointInspectTwoActivity point = follow(PointInspectTwoActivity.class);
        s.waitFor("the items", () -> StartSupport.visibleTexts().contains("Oil level"));

        // the first item is left unanswered and the second must be photographed: the missing photo is named, nothing can be sent
        tap(point, R.id.btn_submit);
        assertTrue(StartSupport.visibleTexts().toString(), StartSupport.visibleTexts().contains("str_963"));
        // Unlike the unanswered case, no com_submit choice is offered, so the user cannot send
        // anyway.
        assertFalse(StartSupport.visibleTexts().toString(), StartSupport.visibleTexts().contains("com_submit"));
        assertEquals(0, s.count("ExecutePointPolling"));
    }

    @Test
    @Config(qualifiers = "h760dp") // the parameter screen's list needs a phone's height
    public void listModeFromTheParameterScreenShowsAllItemsOnOnePage() throws Exception {
        s = StartSupport.start("inspect/point");
        MainActivity main = s.logInFromStart();
        tap(main.findViewById(R.id.navigation_setting));
        RecyclerView settings = StartSupport.fragment(main, SettingFragment.class).getView().findViewById(R.id.recyclerView);
        StartSupport.tapRow(settings, "f_cssz");
        ParameterSetActivity parameters = follow(ParameterSetActivity.class);
        // str_1079 opens the mode chooser. Checking cb_list leaves cb_page unchecked.
        StartSupport.tapRow(parameters.findViewById(R.id.recyclerView), "str_1079");
        PointModeChooseActivity mode = follow(PointModeChooseActivity.class);
        tap(mode, R.id.cb_list);
        assertTrue(((android.widget.CheckBox) mode.findViewById(R.id.cb_list)).isChecked());
        assertTrue(!((android.widget.CheckBox) mode.findViewById(R.id.cb_page)).isChecked());

        QRHomeResultActivity result = Inspect2Support.scanDevice(main, "EQ-0101");
        tap(result, R.id.ll_point_polling);
        PointInspectTwoActivity two = follow(PointInspectTwoActivity.class);
        // In list mode the page screen finishes at once and starts the list screen.
        assertTrue(two.isFinishing());
        PointInspectDetailActivity list = follow(PointInspectDetailActivity.class);
        RecyclerView items = list.findViewById(R.id.recyclerView);
        s.waitFor("the items", () -> items.getAdapter().getItemCount() == 2);
        List<String> shown = StartSupport.rows(items);
        // Both items are listed, with the second's 5.5 already filled in.
        assertTrue(shown.toString(), shown.contains("Oil level") && shown.contains("5.5"));

        // the unanswered item: confirm and send what there is
        tap(list, R.id.btn_submit);
        // Confirming with com_submit sends the unanswered first item with a JSON null EQSCK0202.
        StartSupport.tapText("com_submit");
        java.util.Map<String, String> sent = s.awaitRequest("ExecutePointPolling").form;
        assertEquals("101", sent.get("EQSCK01_EQEQ0101"));
        JsonArray sentItems = JsonParser.parseString(sent.get("DetailList")).getAsJsonArray();
        assertTrue(sentItems.get(0).getAsJsonObject().get("EQSCK0202").isJsonNull());
        assertEquals("5.5", sentItems.get(1).getAsJsonObject().get("EQSCK0202").getAsString());
    }

    @Test
    public void aPointRecordOpensFromTheDevicesHistory() throws Exception {
        s = StartSupport.start("inspect/point");
        QRHomeResultActivity result = Inspect2Support.scanDevice(s.logInFromStart(), "EQ-0101");
        tap(result, R.id.ll_detail);
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        RecyclerView info = details.findViewById(R.id.recyclerView);
        // Once loaded, the details list has more than ten rows. Waiting for that ensures the
        // str_1100 row can be found.
        s.waitFor("the details", () -> info.getAdapter().getItemCount() > 10);
        StartSupport.tapRow(info, "str_1100");
        DeviceInfoNotesActivity notes = follow(DeviceInfoNotesActivity.class);
        assertEquals("101", s.awaitRequest("GetPointPollingByDevice").form.get("EQEQ0101"));
        RecyclerView records = notes.findViewById(R.id.recyclerView);
        s.waitFor("the point records", () -> records.getAdapter().getItemCount() >= 2);
        // A history row is named by device name and code. Opening it fetches the record with
        // EQSCK0101 71.
        StartSupport.tapRow(records, "Air Compressor(EQ-0101)");

        PointRecordActivity record = follow(PointRecordActivity.class);
        assertEquals("71", s.awaitRequest("GetPointPollingDetail").form.get("EQSCK0101"));
        RecyclerView items = record.findViewById(R.id.recyclerView);
        s.waitFor("the record's items", () -> items.getAdapter().getItemCount() == 2);
        List<String> shown = StartSupport.rows(items);
        assertTrue(shown.toString(), shown.contains("Oil level") && shown.contains("Noise") && shown.contains("Quiet"));
    }
}
