/*
 * Checks the docking edition's parts records for one device. After a docking login from
 * YckSupport, the test goes to the Device tab, then the device list, then a device's details, then
 * the str_1102 entry that opens the records list. The list's request carries the device's id, its
 * search sends the request again with PartInfo, and a tapped record opens with a request by the
 * part's id. Checks read the JSON bodies sent, through json from SparepartYckTest, and the rows
 * each screen shows.
 */
package cydaria.gtkj.com.yck;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.type;
import static cydaria.gtkj.com.yck.SparepartYckTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.SparepartNotesDevYckActivity;
import cydaria.gtkj.com.YckDocking.activity.SparepartNotesListDevYckActivity;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.DeviceFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In docking mode a device's parts records list the parts changed on it, and one opens. */
@RunWith(RobolectricTestRunner.class)
public class SparepartNotesDevYckTest {
    /**
     * Assigned by the test and ended in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        // Ends the StartSupport the test started, whether the test passed or failed.
        s.shutdown();
    }

    // The record's screen shares its placeholder layout with several other screens' views: a tall screen
    // leaves its list room.
    @Test
    @Config(qualifiers = "h1000dp")
    public void devicesPartsRecordsListAndOpen() throws Exception {
        // The "yck-device" answers grant docking and hold the device P-001 with its records.
        s = StartSupport.start("yck-device");
        // true makes the login wait until docking mode is on.
        MainActivity main = YckSupport.logInDocking(s, true);
        tap(main.findViewById(R.id.navigation_dashboard));
        RecyclerView menu = StartSupport.fragment(main, DeviceFragment.class).getView().findViewById(R.id.recyclerView);
        // f_sblb_1 is the Device tab menu's entry that opens DeviceListActivity.
        tapRow(menu, "f_sblb_1");
        DeviceListActivity devices = follow(DeviceListActivity.class);
        RecyclerView deviceRows = devices.findViewById(R.id.recyclerView);
        s.waitFor("the devices", () -> rows(deviceRows).contains("P-001"));
        tapRow(deviceRows, "P-001");
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        RecyclerView detailRows = details.findViewById(R.id.recyclerView);
        s.waitFor("the details", () -> rows(detailRows).contains("str_1102"));
        // In docking mode the details' str_1102 row opens SparepartNotesListDevYckActivity.
        tapRow(detailRows, "str_1102");

        SparepartNotesListDevYckActivity records = follow(SparepartNotesListDevYckActivity.class);
        // The records are asked for by the device's id, sent as EQEQ0101; for P-001 it is 5.
        assertEquals("5", json(s, "GetPChangeRecordByDeviceID_YCK").get("EQEQ0101").getAsString());
        RecyclerView recordRows = records.findViewById(R.id.recyclerView);
        // Each record row shows the part name with its code in brackets.
        s.waitFor("the records", () -> rows(recordRows).contains("V-belt(BJ-032)"));
        assertTrue(rows(recordRows).contains("2026-12-01 09:30:00"));

        type(records, R.id.ed_search, "belt");
        tap(records, R.id.btn_search);
        // Two requests: the first load and the search, which sends its text as PartInfo.
        s.waitFor("the search", () -> s.count("GetPChangeRecordByDeviceID_YCK") == 2);
        assertEquals("belt", json(s, "GetPChangeRecordByDeviceID_YCK").get("PartInfo").getAsString());

        tapRow(recordRows, "Bearing(BJ-031)");
        SparepartNotesDevYckActivity record = follow(SparepartNotesDevYckActivity.class);
        // Opening Bearing(BJ-031) asks GetPartPicByHpid for the part's id, 31.
        assertEquals(31, json(s, "GetPartPicByHpid").get("id").getAsInt());
        List<String> shown = rows(record.findViewById(R.id.recyclerView));
        // The record screen must show all five values from the answers; on failure the message
        // prints every row shown.
        assertTrue(shown.toString(), shown.containsAll(List.of("WX-2026-001", "BJ-031", "Bearings", "2026-12-01 09:30:00", "2")));
    }
}
