/*
 * Checks the pending-order detail screen opened from the f_djd and f_dzx tiles: taking an order,
 * hiding the take button, returning an order after a confirmation, starting a repair and handing
 * an order to someone else. openOrder starts the session, logs in, waits for the list and follows
 * the tapped row to PendingOrderInfoActivity. Each test then acts there and asserts the form
 * fields of the captured request; results go back to the info screen only through returnResult.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.eqorm2017.ChoosePersonActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderInfoActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pending orders: take one, return one, hand one on, start the repair. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class PendingOrderTest {
    /**
     * Assigned by openOrder in every test and shut down by tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * tile selects which list opens, and description selects the row; the tests rely on the same
     * detail screen offering different actions per list and order.
     */
    private PendingOrderInfoActivity openOrder(String tile, String description) throws Exception {
        s = StartSupport.start("repair");
        PendingOrderActivity pending = StartSupport.openTile(s.logInFromStart(), tile, PendingOrderActivity.class);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        s.waitFor("the orders", () -> list.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(list, description);
        return StartSupport.follow(PendingOrderInfoActivity.class);
    }

    @Test
    public void takingAnOrderSendsItAndRefreshesTheList() throws Exception {
        PendingOrderInfoActivity info = openOrder("f_djd", "Ram seal leaks");
        // The detail screen shows the order's device code once loaded.
        assertTrue(StartSupport.visibleTexts().contains("DEV-0011"));
        tap(info, R.id.ll_ok);

        assertEquals("901", s.awaitRequest("GrapRepair").form.get("RepairId"));
        s.waitFor("the screen to close", info::isFinishing);
        // Taking finishes the screen with result code 66 and the "Order taken" toast.
        assertEquals(66, shadowOf(info).getResultCode());
        assertEquals("Order taken", lastToast());
    }

    @Test
    public void anOrderTheUserMayNotTakeShowsNoTakeButton() throws Exception {
        PendingOrderInfoActivity info = openOrder("f_djd", "Chuck slips");
        // isShown is false if the button or any of its parents is hidden, so this holds whichever
        // of them hides it.
        assertFalse(info.findViewById(R.id.ll_ok).isShown());
    }

    @Test
    public void returningAnOrderAsksFirst() throws Exception {
        PendingOrderInfoActivity info = openOrder("f_dzx", "Clutch slips");
        // The f_dzx list loads with Status "1" in its request.
        assertEquals("1", s.awaitRequest("GetDeviceRepairS").form.get("Status"));
        tap(info, R.id.ll_cancel);
        // The return button only asks first; CancelRepair is sent only after com_ok, which the
        // count of zero proves.
        assertEquals(0, s.count("CancelRepair"));
        tapText("com_ok");

        assertEquals("911", s.awaitRequest("CancelRepair").form.get("RepairId"));
        s.waitFor("the screen to close", info::isFinishing);
    }

    @Test
    public void startingTheRepairOpensTheRepairForm() throws Exception {
        PendingOrderInfoActivity info = openOrder("f_dzx", "Tailstock stuck");
        tap(info, R.id.ll_ok);

        // Starting sends BeginToRepair and opens the repair form. Its FormInfo extra is an EQRP01
        // whose getEQRP0101 is the same id, 912.
        assertEquals("912", s.awaitRequest("BeginToRepair").form.get("RepairId"));
        ServiceFromInfoActivity repair = StartSupport.follow(ServiceFromInfoActivity.class);
        assertEquals(912, ((EQRP01) repair.getIntent().getSerializableExtra("FormInfo")).getEQRP0101());
    }

    @Test
    public void anOrderIsHandedOnToAnotherPersonOfTheGroup() throws Exception {
        PendingOrderInfoActivity info = openOrder("f_dzx", "Clutch slips");
        tap(info, R.id.ll_more);
        Intent toPeople = StartSupport.awaitStarted(ChoosePersonActivity.class);
        ChoosePersonActivity people = StartSupport.launch(toPeople);
        RecyclerView list = people.findViewById(R.id.recyclerView);
        s.waitFor("the group's people", () -> list.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(list, "Li Lei");
        // Picking the person who already holds the order is refused with str_1383, and nothing is
        // sent.
        assertEquals("not to the one who has it", "str_1383", lastToast());
        StartSupport.tapRow(list, "Han Mei");
        // A valid pick is checked with CanLogin for person 8 first. Only after the str_1388
        // confirmation is answered with com_ok does ChangePerson go out with that person and order
        // 911.
        assertEquals("8", s.awaitRequest("CanLogin").form.get("EQPS0101"));
        StartSupport.awaitText("str_1388");
        tapText("com_ok");

        Map<String, String> form = s.awaitRequest("ChangePerson").form;
        assertEquals("8", form.get("PersonId"));
        assertEquals("911", form.get("RepairId"));
        s.waitFor("the picker to close", people::isFinishing);
        // Handing the picker's result back makes the detail screen finish as well.
        StartSupport.returnResult(info, toPeople, people);
        assertTrue(info.isFinishing());
    }
}
