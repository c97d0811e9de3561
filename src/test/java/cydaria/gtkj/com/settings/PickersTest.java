/*
 * Checks that each picker activity returns its choice to the screen that opened it, using the
 * settings/pickers answers and a logged-in start. Every picker is reached the same way: tap the
 * opener's control, catch the started intent with awaitStarted and launch it by hand. After
 * picking, the opener, that intent and the picker go to handBack, which delivers the result. Trees
 * are entered one level by tapping ll_next in a row before a child is picked. Each test then
 * asserts on the opener's rows, its text views or the fields and body of the request it sends
 * next.
 */
package cydaria.gtkj.com.settings;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddTroubleNoActivity;
import cydaria.gtkj.com.eqorm2017.ChoosePersonActivity;
import cydaria.gtkj.com.eqorm2017.CommonTreeChooseActivity;
import cydaria.gtkj.com.eqorm2017.DevicePlaceChooseActivity;
import cydaria.gtkj.com.eqorm2017.FaultTypeChooseActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.fragment.ServiceSuggessFragment;
import cydaria.gtkj.com.eqorm2017.PendingOrderActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderInfoActivity;
import cydaria.gtkj.com.eqorm2017.EQPS33ChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.FilterActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pickers other screens open return what was picked (each through one screen that opens it). */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * StartSupport of the current test, set by logIn and shut down by tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Starts the app with the pickers answers and logs in from the start screen, leaving the
     * StartSupport in s for tearDown.
     */
    private MainActivity logIn() throws Exception {
        s = StartSupport.start("settings/pickers");
        return s.logInFromStart();
    }

    @Test
    public void deviceTypeAndFilterWithATreeCondition() throws Exception {
        View home = StartSupport.fragment(logIn(), HomeFragment.class).getView();
        // The home view is laid out before awaitView looks for tv_name_1 in it.
        layout(home);
        tap(awaitView(R.id.tv_name_1));
        DeviceListActivity devices = launch(awaitStarted(DeviceListActivity.class));

        // the device type tree: one level down, a type picked
        tap(devices, R.id.ll_type);
        Intent opened = awaitStarted(DeviceChooseActivity.class);
        DeviceChooseActivity types = launch(opened);
        RecyclerView tree = types.findViewById(R.id.recyclerView);
        s.waitFor("the types", () -> rows(tree).contains("Pumps"));
        // ll_next in row 0 opens the level that holds Screw pumps. btn_ok returns the pick, and it
        // appears in tv_type.
        tap(SettingsSupport.inRow(tree, 0, R.id.ll_next));
        tapRow(tree, "Screw pumps");
        tap(types, R.id.btn_ok);
        SettingsSupport.handBack(devices, opened, types);
        assertEquals("Screw pumps", ((TextView) devices.findViewById(R.id.tv_type)).getText().toString());

        // the filter: its tree condition opens the common tree picker
        tap(devices, R.id.ll_filter);
        opened = awaitStarted(FilterActivity.class);
        FilterActivity filter = launch(opened);
        RecyclerView conditions = filter.findViewById(R.id.recyclerView);
        s.waitFor("the conditions", () -> rows(conditions).contains("Location"));
        // The Location condition opens the common tree picker instead of a flat list. The Room 102
        // picked there shows in the filter's own rows.
        tapRow(conditions, "Location");
        Intent treeOpened = awaitStarted(CommonTreeChooseActivity.class);
        CommonTreeChooseActivity places = launch(treeOpened);
        RecyclerView placeTree = places.findViewById(R.id.recyclerView);
        s.waitFor("the places", () -> rows(placeTree).contains("Building 1"));
        tap(SettingsSupport.inRow(placeTree, 0, R.id.ll_next));
        tapRow(placeTree, "Room 102");
        tap(places, R.id.btn_ok);
        SettingsSupport.handBack(filter, treeOpened, places);
        assertTrue(rows(conditions).contains("Room 102"));
        tap(filter, R.id.btn_search);
        // before is read after btn_search but before handBack. So the wait passes only on a
        // GetEquipmentList sent once the filter's result reaches the device list.
        int before = s.count("GetEquipmentList");
        SettingsSupport.handBack(devices, opened, filter);
        s.waitFor("the filtered list", () -> s.count("GetEquipmentList") > before);
        String body = s.awaitRequest("GetEquipmentList").body;
        // This request has a JSON body. The picked place goes there as the string 12 under
        // Location, and EQEQ01_EQPS0701 goes as the number 52.
        assertTrue(body, body.contains("\"Location\":\"12\"") && body.contains("\"EQEQ01_EQPS0701\":52"));
    }

    @Test
    public void transactionTypeTree() throws Exception {
        RecyclerView grid = StartSupport.fragment(logIn(), HomeFragment.class).getView().findViewById(R.id.recyclerView);
        tapRow(grid, "f_zhsw");
        AddTroubleNoActivity form = launch(awaitStarted(AddTroubleNoActivity.class));
        RecyclerView rows = form.findViewById(R.id.recyclerView);
        tapRow(rows, "f_zhswfl");
        Intent opened = awaitStarted(EQPS33ChooseActivity.class);
        EQPS33ChooseActivity types = launch(opened);
        RecyclerView tree = types.findViewById(R.id.recyclerView);
        s.waitFor("the types", () -> rows(tree).contains("Safety"));
        // The first GetTransactionTypeTree request carries a JSON body with only id 0.
        assertEquals("{\"id\":0}", s.awaitRequest("GetTransactionTypeTree").body);
        tap(SettingsSupport.inRow(tree, 0, R.id.ll_next));
        tapRow(tree, "Guard round");
        tap(types, R.id.btn_ok);
        SettingsSupport.handBack(form, opened, types);
        // The type picked one level down shows in the trouble form's rows.
        assertTrue(rows(rows).contains("Guard round"));
    }

    @Test
    public void personForHandingARepairOn() throws Exception {
        RecyclerView grid = StartSupport.fragment(logIn(), HomeFragment.class).getView().findViewById(R.id.recyclerView);
        tapRow(grid, "f_dzx");
        PendingOrderActivity orders = launch(awaitStarted(PendingOrderActivity.class));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        s.waitFor("the orders", () -> rows(list).contains("Motor M-7"));
        tapRow(list, "Pump P-101");
        Intent infoOpened = awaitStarted(PendingOrderInfoActivity.class);
        PendingOrderInfoActivity info = launch(infoOpened);

        // ll_more on the order details opens the person picker used to hand the repair on.
        tap(info, R.id.ll_more);
        Intent opened = awaitStarted(ChoosePersonActivity.class);
        ChoosePersonActivity people = launch(opened);
        RecyclerView choices = people.findViewById(R.id.recyclerView);
        s.waitFor("the team", () -> rows(choices).contains("Han Meimei"));
        tapRow(choices, "Li Lei");
        assertEquals("str_1383", lastToast()); // not to oneself
        // Picking Han Meimei first checks her through CanLogin with id 8. ChangePerson is sent
        // only after the confirm dialog's positive button, with PersonId 8 and RepairId 601.
        tapRow(choices, "Han Meimei");
        assertEquals("8", s.awaitRequest("CanLogin").form.get("EQPS0101"));
        tap(awaitView(android.R.id.button1));
        Map<String, String> form = s.awaitRequest("ChangePerson").form;
        assertEquals("8", form.get("PersonId"));
        assertEquals("601", form.get("RepairId"));
        SettingsSupport.handBack(info, opened, people);
    }

    @Test
    @Config(qualifiers = "h1000dp") // the repair screen's layout stacks its bottom bar's views under the pages
    public void devicePartAndFaultTypeOfARepair() throws Exception {
        RecyclerView grid = StartSupport.fragment(logIn(), HomeFragment.class).getView().findViewById(R.id.recyclerView);
        tapRow(grid, "f_wxz");
        PendingOrderActivity orders = launch(awaitStarted(PendingOrderActivity.class));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        s.waitFor("the orders", () -> rows(list).contains("Pump P-101"));
        tapRow(list, "Pump P-101");
        ServiceFromInfoActivity repair = launch(awaitStarted(ServiceFromInfoActivity.class));
        s.awaitRequest("GetDeviceRepirById");
        // The repair screen loads through GetDeviceRepirById and adds its tab fragments
        // afterwards. The fragment list has to be non-empty before ServiceSuggessFragment can be
        // looked up.
        s.waitFor("the repair's tabs", () -> !repair.getSupportFragmentManager().getFragments().isEmpty());
        RecyclerView form = StartSupport.fragment(repair, ServiceSuggessFragment.class).getView().findViewById(R.id.recyclerView);

        tapRow(form, "str_582");
        Intent opened = awaitStarted(DevicePlaceChooseActivity.class);
        DevicePlaceChooseActivity parts = launch(opened);
        RecyclerView tree = parts.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(tree).contains("Impeller"));
        // str_582 opens the part tree for the repair's device, requested through GetPartCombobox
        // with EQPS0701 5.
        assertEquals("5", s.awaitRequest("GetPartCombobox").form.get("EQPS0701"));
        tap(SettingsSupport.inRow(tree, 0, R.id.ll_next));
        tapRow(tree, "Hub");
        tap(parts, R.id.btn_ok);
        SettingsSupport.handBack(repair, opened, parts);
        assertTrue(rows(form).contains("Hub"));

        tapRow(form, "f_gzlb");
        opened = awaitStarted(FaultTypeChooseActivity.class);
        FaultTypeChooseActivity faults = launch(opened);
        RecyclerView types = faults.findViewById(R.id.recyclerView);
        s.waitFor("the fault types", () -> rows(types).contains("Mechanical"));
        // The fault types are picked without going down a level: Mechanical is tapped and btn_ok
        // returns it to the repair form.
        tapRow(types, "Mechanical");
        tap(faults, R.id.btn_ok);
        SettingsSupport.handBack(repair, opened, faults);
        assertTrue(rows(form).contains("Mechanical"));
    }
}
