/*
 * End-to-end Robolectric tests of the device form: adding a device from the Devices tab, editing
 * one reached through its details, and the remark field's input type. Each test starts a scripted
 * server scenario in s and drives the screens with the StartSupport helpers. Each started Intent
 * is launched by hand, and picker and map results are handed back with receiveResult. field, row
 * and pick are shared helpers, and DeviceListTest also uses pick for the list's type filter.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.scrollTo;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cydaria.gtkj.com.start.StartSupport.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddDeviceActivity;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceInfoFragmentActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.X5WebMapActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a device (type and department from their trees, its place from the map page) and editing one. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Set by each test's start call and shut down after every test.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void newDeviceIsSentWithThePickedTypeAndDepartment() throws Exception {
        s = StartSupport.start("devices/ledger");
        MainActivity main = s.logInFromStart();
        tapRow(DevicesSupport.devicesTab(main), "f_tjsb");
        Intent opened = awaitStarted(AddDeviceActivity.class);
        // The add screen opened from the Devices tab carries IsJumpList set to true.
        assertTrue(opened.getBooleanExtra("IsJumpList", false));
        AddDeviceActivity add = launch(opened);
        RecyclerView form = add.findViewById(R.id.recyclerView);

        // nothing filled in: the first required field is asked for, nothing is sent
        tap(add, R.id.btn_submit);
        // lastToast gives names such as com_input_hint; a zero count of AddDeviceInfo shows no
        // request left the form.
        assertEquals("com_input_hint", lastToast());
        assertEquals(0, s.count("AddDeviceInfo"));

        field(form, "f_sbbm").setText("EQ-0200");
        field(form, "f_sbmc").setText("Hydraulic Press");
        pick(add, form, "f_sblb", DeviceChooseActivity.class, "Pumps");
        pick(add, form, "f_sybm", DepartChooseActivity.class, "Workshop B");

        // the place: chosen on the map page, which hands it back to the form
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        tapRow(form, "f_dlwz");
        Intent mapOpened = awaitStarted(X5WebMapActivity.class);
        X5WebMapActivity map = launch(mapOpened);
        // The map page's WebView is the first child of the webView container.
        WebView page = (WebView) ((ViewGroup) map.findViewById(R.id.webView)).getChildAt(0);
        ((X5WebMapActivity.MyJsInterface) shadowOf(page).getJavascriptInterface("android"))
                .mapData("{\"lat\":\"31.2304\",\"lng\":\"121.4737\",\"Address\":\"Hall 3, Pudong\"}");
        StartSupport.waitFor("the map page to close", map::isFinishing);
        // The map's result is delivered to the form by hand, then the looper is idled so the form
        // can apply it before the address is looked for.
        shadowOf(add).receiveResult(mapOpened, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        StartSupport.idle();
        scrollTo(form, "Hall 3, Pudong");
        tap(add, R.id.btn_submit);

        // The device is sent as JSON in the DeviceStr form field.
        JsonObject device = JsonParser.parseString(s.awaitRequest("AddDeviceInfo").form.get("DeviceStr")).getAsJsonObject();
        assertEquals("EQ-0200", device.get("EQEQ0103").getAsString());
        assertEquals("Hydraulic Press", device.get("EQEQ0102").getAsString());
        // 21 and 32 are the ids the scenario's trees give Pumps and Workshop B; DeviceListTest
        // sees the same 21 for Pumps.
        assertEquals(21, device.get("EQEQ01_EQPS0701").getAsInt());
        assertEquals(32, device.get("EQEQ01_EQPS0501").getAsInt());
        // Coordinates come back with six decimals; for example, 121.4737 becomes 121.473700.
        // Longitude goes in EQEQ01101 and latitude in EQEQ01102.
        assertEquals("121.473700", device.get("EQEQ01101").getAsString());
        assertEquals("31.230400", device.get("EQEQ01102").getAsString());
        assertEquals("Hall 3, Pudong", device.get("EQEQ01103").getAsString());
        s.waitFor("the form to close", add::isFinishing);
        assertEquals("com_msg_success", lastToast());
        // Result code 66 is what the form returns after a successful add.
        assertEquals(66, shadowOf(add).getResultCode());
    }

    @Test
    public void editedDeviceIsSentFromItsDetails() throws Exception {
        s = StartSupport.start("devices/ledger");
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        tapRow(list.findViewById(R.id.recyclerView), "EQ-0101");
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        s.waitFor("the details", () -> rows.getAdapter().getItemCount() > 10);
        View header = scrollTo(rows, "f_sbxx");
        // scrollTo finds the text view; climbing to the list's direct child reaches the row that
        // holds ll_more.
        while (header.getParent() != rows) {
            header = (View) header.getParent();
        }
        tap(header.findViewById(R.id.ll_more));
        DeviceInfoFragmentActivity info = follow(DeviceInfoFragmentActivity.class);
        RecyclerView fields = info.findViewById(R.id.recyclerView);
        s.waitFor("the device's fields", () -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 1);
        View title = scrollTo(fields, "f_sbxx");
        while (title.getParent() != fields) {
            title = (View) title.getParent();
        }
        tap(title.findViewById(R.id.ll_edit));
        Intent opened = awaitStarted(AddDeviceActivity.class);
        AddDeviceActivity edit = launch(opened);
        RecyclerView form = edit.findViewById(R.id.recyclerView);
        assertEquals("EQ-0101", field(form, "f_sbbm").getText().toString());
        field(form, "f_sbmc").setText("Air Compressor 2");
        tap(edit, R.id.btn_submit);

        JsonObject device = JsonParser.parseString(s.awaitRequest("UpdateDeviceInfo").form.get("DeviceStr")).getAsJsonObject();
        // The update carries the device's id, 101 for EQ-0101, along with the changed name.
        assertEquals(101, device.get("EQEQ0101").getAsInt());
        assertEquals("Air Compressor 2", device.get("EQEQ0102").getAsString());
        s.waitFor("the form to close", edit::isFinishing);
        // Editing reports success with a different string than adding does.
        assertEquals("str_1547", lastToast());
    }

    @Test
    public void remarkTakesSeveralLines() throws Exception {
        s = StartSupport.start("devices/ledger");
        tapRow(DevicesSupport.devicesTab(s.logInFromStart()), "f_tjsb");
        RecyclerView form = launch(awaitStarted(AddDeviceActivity.class)).findViewById(R.id.recyclerView);
        // the remark's own row, just after its "f_bz" heading
        EditText remark = form.getChildAt(form.indexOfChild(row(form, "f_bz")) + 1).findViewById(R.id.editText);
        // The input type is printed as the failure message.
        assertTrue(remark.getInputType() + "", (remark.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
        assertTrue(remark.getMaxLines() > 1);
    }

    /** The text field of the form row with this name. */
    static EditText field(RecyclerView form, String name) {
        return row(form, name).findViewById(R.id.editText);
    }

    /** The form's row that shows this name, scrolled into view. */
    private static View row(RecyclerView form, String name) {
        View row = scrollTo(form, name);
        while (row.getParent() != form) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the form's row (or the list's type filter when there are no rows), picks the tree item in the picker it opens, and hands the picker's answer back. */
    static void pick(Activity form, RecyclerView rows, String name, Class<? extends Activity> picker, String item) {
        if (rows == null) {
            tap(form, R.id.ll_type);
        } else {
            tapRow(rows, name);
        }
        Intent opened = awaitStarted(picker);
        Activity tree = launch(opened);
        RecyclerView list = tree.findViewById(R.id.recyclerView);
        StartSupport.waitFor("the tree", () -> list.getAdapter().getItemCount() > 0);
        tapRow(list, item);
        tap(tree, R.id.btn_ok);
        shadowOf(form).receiveResult(opened, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        StartSupport.idle();
        if (rows != null) {
            scrollTo(rows, item);
        }
    }
}
