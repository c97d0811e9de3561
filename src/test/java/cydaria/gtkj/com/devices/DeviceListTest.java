/*
 * End-to-end Robolectric tests of the Devices tab's list, the details screen and its record tabs,
 * run against scripted server scenarios. Each test opens the list through DevicesSupport, then
 * checks both what appears on screen and the requests the app sends. Those requests are read with
 * awaitRequest by name, as a form map or a JSON body. Started screens are launched by hand from
 * the Intent they were started with, and scan and picker results are delivered back with
 * receiveResult.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cydaria.gtkj.com.start.StartSupport.app;
import static cydaria.gtkj.com.start.StartSupport.tap;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.CheckOutRecordActivity;
import cydaria.gtkj.com.eqorm2017.DeviceChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceInfoFragmentActivity;
import cydaria.gtkj.com.eqorm2017.DeviceInfoNotesActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.DevicePointListActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Devices tab's device list, a device's details and their tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceListTest {
    /**
     * Each test sets it with start, and tearDown shuts it down.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void listShowsTheDevicesAndARowOpensItsDetails() throws Exception {
        s = StartSupport.start("devices/ledger");
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        String body = s.awaitRequest("GetEquipmentList").body;
        // The first request asks for page 1 with ten rows per page.
        assertTrue(body, body.contains("\"page\":1") && body.contains("\"rows\":10"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> shown = rows(rows);
        // For example, the text Air Compressor ( AC-200 ) and, for another row, the code EQ-0102.
        assertTrue(shown.toString(), shown.contains("Air Compressor ( AC-200 )") && shown.contains("EQ-0102"));

        tapRow(rows, "EQ-0101");
        Intent opened = awaitStarted(DeviceDetailsActivity.class);
        DeviceDetailsActivity details = launch(opened);
        // The detail request sends the tapped row's id, 101, as the DeviceId form field;
        // GetContactDeviceById is also awaited before the list is read.
        assertEquals("101", s.awaitRequest("GetDeviceDetail").form.get("DeviceId"));
        s.awaitRequest("GetContactDeviceById");
        RecyclerView info = details.findViewById(R.id.recyclerView);
        s.waitFor("the details", () -> info.getAdapter().getItemCount() > 10);
        // Lays the list out so rows(info) can read the texts of the rows now on screen.
        layout(info);
        List<String> detail = rows(info);
        assertTrue(detail.toString(), detail.contains("Bearing 6204") && detail.contains("Compressors"));

        // the repair records tab
        tapRow(info, "str_320");
        Intent records = awaitStarted(DeviceInfoNotesActivity.class);
        // TYPE 1 tells the records screen which kind of record to show.
        assertEquals(1, records.getIntExtra("TYPE", 0));
        DeviceInfoNotesActivity notes = launch(records);
        assertEquals("101", s.awaitRequest("GetRepairByDevice").form.get("DeviceId"));
        RecyclerView repairs = notes.findViewById(R.id.recyclerView);
        // Two records give three texts: both titles and one more line from a record.
        s.waitFor("the repair records", () -> repairs.getAdapter().getItemCount() == 2);
        assertTrue(rows(repairs).containsAll(Arrays.asList("Motor overheats", "Belt slips", "Replaced the fan")));
    }

    @Test
    public void aRowKeepsTheExtraFieldsOfItsAnswer() throws Exception {
        s = StartSupport.start("devices/ledger");
        tapRow(DevicesSupport.openDeviceList(s).findViewById(R.id.recyclerView), "EQ-0101");
        Object device = awaitStarted(DeviceDetailsActivity.class).getSerializableExtra("DeviceInfo");
        // The row handed to the details screen in DeviceInfo is still a RowsBean, so the extra
        // field from the list answer, here Bay 7, reaches that screen.
        assertEquals("Bay 7", ((DashboardInfo.RowsBean) device).getEQEQ01201());
    }

    @Test
    public void aScannedCodeATypedWordAndATypeFilterTheList() throws Exception {
        s = StartSupport.start("devices/ledger");
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        tap(list, R.id.iv_qrcode);
        // The scanner is started for a result, so its Intent is taken from the for-result queue.
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        QRCodeActivity scan = launch(opened);
        ScanTest.pickPicture(scan, ScanTest.qrPicture("EQ-0102"));
        s.waitFor("the scan to end", scan::isFinishing);
        shadowOf(list).receiveResult(opened, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // The scanned code fills the search box and starts a second list request with it as
        // quickSearch.
        s.waitFor("the scanned search", () -> s.count("GetEquipmentList") == 2);
        assertTrue(s.awaitRequest("GetEquipmentList").body.contains("\"quickSearch\":\"EQ-0102\""));
        assertEquals("EQ-0102", ((EditText) list.findViewById(R.id.ed_search)).getText().toString());

        EditText search = list.findViewById(R.id.ed_search);
        search.setText("Pump");
        // Enter is sent as a down and an up event, as a keyboard would send it.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        s.waitFor("the typed search", () -> s.count("GetEquipmentList") == 3);
        assertTrue(s.awaitRequest("GetEquipmentList").body.contains("\"quickSearch\":\"Pump\""));

        // the type filter, picked from the type tree
        AddDeviceTest.pick(list, null, "", DeviceChooseActivity.class, "Pumps");
        s.waitFor("the filtered list", () -> s.count("GetEquipmentList") == 4);
        assertTrue(s.awaitRequest("GetEquipmentList").body.contains("\"EQEQ01_EQPS0701\":21"));
        assertEquals("Pumps", ((TextView) list.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void pointListShowsTheDevicesOfTheChosenSpecialType() throws Exception {
        s = StartSupport.start("devices/ledger");
        MainActivity main = s.logInFromStart();
        tapRow(DevicesSupport.devicesTab(main), "f_zdsb");
        DevicePointListActivity points = follow(DevicePointListActivity.class);
        s.awaitRequest("GetSpeDeviceType");
        s.waitFor("the first type's devices", () -> s.count("GetEquipmentList") == 1);
        // Opening the screen loads the first special type's devices without a tap, with TypeId 41.
        assertTrue(s.awaitRequest("GetEquipmentList").body.contains("\"TypeId\":41"));
        RecyclerView types = points.findViewById(R.id.rv_choose);
        tapRow(types, "Cranes");
        s.waitFor("the second type's devices", () -> s.count("GetEquipmentList") == 2);
        assertTrue(s.awaitRequest("GetEquipmentList").body.contains("\"TypeId\":42"));

        RecyclerView rows = points.findViewById(R.id.recyclerView);
        s.waitFor("the rows", () -> rows.getAdapter().getItemCount() > 1);
        tapRow(rows, "EQ-0102");
        Intent opened = awaitStarted(DeviceDetailsActivity.class);
        // The details Intent carries the type id as a string and the device record itself.
        assertEquals("42", opened.getStringExtra("TypeId"));
        assertEquals(102, ((EQEQ01) opened.getSerializableExtra("DeviceInfo")).getEQEQ0101());
    }

    @Test
    public void eachRecordTabAsksForThisDevicesRecords() throws Exception {
        s = StartSupport.start("devices/ledger");
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        tapRow(list.findViewById(R.id.recyclerView), "EQ-0101");
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        RecyclerView info = details.findViewById(R.id.recyclerView);
        s.waitFor("the details", () -> info.getAdapter().getItemCount() > 10);

        // Each entry holds the tab's label, the request it must send, and the form field that has
        // to hold the id 101.
        String[][] tabs = {{"str_1097", "GetMaintainRecordByDevice", "EQEQ0101"}, {"str_1098", "GetPollingRecordByDevice", "EQEQ0101"},
                {"str_1100", "GetPointPollingByDevice", "EQEQ0101"}};
        for (String[] tab : tabs) {
            tapRow(info, tab[0]);
            launch(awaitStarted(DeviceInfoNotesActivity.class));
            assertEquals(tab[1], "101", s.awaitRequest(tab[1]).form.get(tab[2]));
        }
        tapRow(info, "str_1787");
        launch(awaitStarted(CheckOutRecordActivity.class));
        // This record screen sends the id inside a JSON body instead of a form field.
        assertTrue(s.awaitRequest("GetCheckOutRecordByEq").body.contains("\"EQEQ0101\":101"));

        tap(details, R.id.iv_doc);
        launch(awaitStarted(DeviceInfoFragmentActivity.class));
        assertEquals("101", s.awaitRequest("GetDeviceDocTree").form.get("DeviceID"));
        // The parts section's ll_more sits in the row, so the climb goes up to the list's direct
        // child.
        View parts = StartSupport.scrollTo(info, "str_1103");
        while (parts.getParent() != info) {
            parts = (View) parts.getParent();
        }
        tap(parts.findViewById(R.id.ll_more));
        launch(awaitStarted(DeviceInfoFragmentActivity.class));
        assertEquals("101", s.awaitRequest("GetContactPartS").form.get("DeviceId"));
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPage() throws Exception {
        s = StartSupport.start("devices/paging");
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Scrolls 400 pixels and lays out again on each check until the second page request goes
        // out.
        s.waitFor("the next page", () -> {
            rows.scrollBy(0, 400);
            layout(rows);
            return s.count("GetEquipmentList") == 2;
        });
        assertTrue(s.awaitRequest("GetEquipmentList").body.contains("\"page\":2"));
        // the second page is added below the first; the total is then reached
        s.waitFor("the second page's rows", () -> rows.getAdapter().getItemCount() >= 20);
        // list_load_end is the toast shown once there is nothing more to load.
        assertEquals("list_load_end", StartSupport.lastToast());
    }
}
