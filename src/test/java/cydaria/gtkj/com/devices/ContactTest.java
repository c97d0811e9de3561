/*
 * Robolectric tests for a device's related devices, reached through the details of EQ-0101, whose
 * id is 101. One test picks two devices on the attach screen, takes one off on the chosen-devices
 * screen, returns that screen's result by hand and checks the AttachDevice form. The other unbinds
 * the child EQ-0112 and checks the CancleBind request, the list reload and the result code.
 * Screens opened for a result are launched from the captured intent, and their results are handed
 * back with receiveResult.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.scrollTo;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListContactActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListContactDelActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListContactUnbindActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A device's related devices: attach some, take one off the choice, unbind one. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Opens EQ-0101 from the device list and returns only after GetContactDeviceById has been
     * asked for and more than ten detail rows are bound. That way the related-device sections
     * lower in the list can be scrolled to.
     */
    private DeviceDetailsActivity details() {
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        tapRow(list.findViewById(R.id.recyclerView), "EQ-0101");
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        s.awaitRequest("GetContactDeviceById");
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        s.waitFor("the details", () -> rows.getAdapter().getItemCount() > 10);
        return details;
    }

    /**
     * Scrolls the row holding the text into view, then climbs from the matched view to the list's
     * direct child. The id is then searched across the whole row, not just inside the matched
     * text, and the result is null if the row has no such view.
     */
    private static View child(RecyclerView list, String text, int id) {
        View row = scrollTo(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    @Test
    public void chosenDevicesAreAttachedLessTheOneTakenOff() throws Exception {
        s = StartSupport.start("devices/ledger");
        DeviceDetailsActivity details = details();
        // The ll_more of the str_1094 section opens the attach screen.
        tap(child(details.findViewById(R.id.recyclerView), "str_1094", R.id.ll_more));
        Intent opened = awaitStarted(DeviceListContactActivity.class);
        DeviceListContactActivity contact = launch(opened);
        RecyclerView devices = contact.findViewById(R.id.recyclerView);
        s.waitFor("the devices", () -> devices.getAdapter().getItemCount() > 1);
        // Both EQ-0101 and EQ-0102 are chosen, and tv_number then opens the list of chosen
        // devices.
        tapRow(devices, "EQ-0101");
        tapRow(devices, "EQ-0102");

        tap(contact, R.id.tv_number);
        Intent chosen = awaitStarted(DeviceListContactDelActivity.class);
        DeviceListContactDelActivity del = launch(chosen);
        RecyclerView list = del.findViewById(R.id.recyclerView);
        // Taking EQ-0101 off leaves only 102. Backing out sets the result that receiveResult hands
        // to the attach screen, and idle lets that screen apply it before submitting.
        tap(child(list, "EQ-0101", R.id.ll_more));
        del.onBackPressed();
        shadowOf(contact).receiveResult(chosen, shadowOf(del).getResultCode(), shadowOf(del).getResultIntent());
        StartSupport.idle();

        tap(contact, R.id.btn_submit);
        tapText("com_ok");
        // The form carries the parent id 101 and a ChildList of just [102], which shows the
        // removal reached the attach screen.
        Map<String, String> form = s.awaitRequest("AttachDevice").form;
        assertEquals("101", form.get("EQEQ0101"));
        assertEquals("[102]", form.get("ChildList"));
        s.waitFor("the screen to close", contact::isFinishing);
        assertEquals(DeviceListContactActivity.ResultCode, shadowOf(contact).getResultCode());
    }

    @Test
    public void aChildDeviceIsUnbound() throws Exception {
        s = StartSupport.start("devices/ledger");
        DeviceDetailsActivity details = details();
        tapRow(details.findViewById(R.id.recyclerView), "str_273");
        Intent opened = awaitStarted(DeviceListContactUnbindActivity.class);
        // The unbind screen receives the parent's id as an int extra.
        assertEquals(101, opened.getIntExtra("EQEQ0101", 0));
        DeviceListContactUnbindActivity unbind = launch(opened);
        RecyclerView children = unbind.findViewById(R.id.recyclerView);
        s.waitFor("the child devices", () -> children.getAdapter().getItemCount() > 1);
        tap(child(children, "EQ-0112", R.id.ll_more));
        awaitText("str_1370");
        tapText("com_ok");
        // In the CancleBind form, EQEQ0101 holds the child's id 112, not the parent's.
        assertEquals("112", s.awaitRequest("CancleBind").form.get("EQEQ0101"));
        // A second GetDeviceList means the child list reloaded after the unbind, and the screen's
        // result code is then 42.
        s.waitFor("the list to reload", () -> s.count("GetDeviceList") == 2);
        assertEquals(42, shadowOf(unbind).getResultCode());
    }
}
