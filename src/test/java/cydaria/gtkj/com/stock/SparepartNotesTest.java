/*
 * Reaches a device's part change notes through the device tab: device list, device details, then
 * the notes row, and opens one note. The notes list is requested by the device id in descending
 * order. A search sends one more request with the typed text before a note is opened and its rows
 * are read.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.SparepartNotesActivity;
import cydaria.gtkj.com.eqorm2017.SparepartNotesListActivity;
import cydaria.gtkj.com.fragment.DeviceFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A device's part change notes (from the device's details) and one note. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // a note shares a layout that leaves its list little room on the small default
public class SparepartNotesTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aDevicesPartNotesSearchAndOpenOne() throws Exception {
        s = StartSupport.start("stock/main");
        MainActivity main = s.logInFromStart();
        // navigation_dashboard switches to the device tab, whose grid holds the f_sblb_1 entry.
        tap(main.findViewById(R.id.navigation_dashboard));
        tapRow(StartSupport.fragment(main, DeviceFragment.class).getView().findViewById(R.id.recyclerView), "f_sblb_1");
        DeviceListActivity devices = StartSupport.follow(DeviceListActivity.class);
        RecyclerView deviceRows = devices.findViewById(R.id.recyclerView);
        // Fan F-201 is waited for as the sign that the device page has loaded; the pump row is
        // opened after it.
        s.waitFor("the devices", () -> rows(deviceRows).contains("Fan F-201 ( Y2 )"));
        DeviceDetailsActivity device = StockSupport.openRow(deviceRows, "Pump P-101 ( IS80 )", DeviceDetailsActivity.class);
        RecyclerView deviceDetails = device.findViewById(R.id.recyclerView);
        // The notes entry is a row of the device's details list, found by the str_1102 text once
        // the details load.
        s.waitFor("the device's details", () -> rows(deviceDetails).contains("str_1102"));
        SparepartNotesListActivity notes = StockSupport.openRow(deviceDetails, "str_1102", SparepartNotesListActivity.class);
        Map<String, String> form = s.awaitRequest("GetPChangeRecordByDeviceID").form;
        // 88 is the opened pump's device id in this fixture.
        assertEquals("88", form.get("EQEQ0101"));
        assertEquals("desc", form.get("order"));
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        s.waitFor("the notes", () -> rows(list).contains("V-belt A42(BJ-0002)"));

        ((EditText) notes.findViewById(R.id.ed_search)).setText("belt");
        tap(notes, R.id.btn_search);
        // The second request is the search, so the form read next must carry PartInfo.
        s.waitFor("the search", () -> s.count("GetPChangeRecordByDeviceID") == 2);
        assertEquals("belt", s.awaitRequest("GetPChangeRecordByDeviceID").form.get("PartInfo"));
        // Waiting for the row again lets the list refill after the search before the row is
        // tapped.
        s.waitFor("the notes", () -> rows(list).contains("Bearing 6204(BJ-0001)"));

        SparepartNotesActivity note = StockSupport.openRow(list, "Bearing 6204(BJ-0001)", SparepartNotesActivity.class);
        // The note's detail asks for pictures by the part id 501.
        assertEquals("501", s.awaitRequest("GetPartPic").form.get("EQSP0101"));
        List<String> shown = rows(note.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("WX-2026-007", "Drive end", "BJ-0001", "2026-12-12 10:00:00", "Li Lei")));
    }
}
