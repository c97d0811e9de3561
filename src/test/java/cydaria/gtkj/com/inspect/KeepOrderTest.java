/*
 * Covers the maintenance order list and saving from the order screen. The list asks the server by
 * status and page, and a status filter reloads it. Opening a row loads the order, its detail items
 * and its people. Saving posts the order as a JSON string under EQUP01, with its detail and person
 * lists beside it, and the order screen then finishes with code 66. Two tests vary the answers:
 * one with a manager account, and one with an order that carries an experience code.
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

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.KeepFromListActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Maintenance orders by state, a device's order carried out and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class KeepOrderTest {
    /**
     * The session of the running test, shut down in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void ordersByStateAndOneSavedWhileInProgress() throws Exception {
        s = StartSupport.start("inspect");
        KeepFromListActivity orders = InspectSupport.openTile(s, "f_bygd", KeepFromListActivity.class);
        Map<String, String> asked = s.awaitRequest("GetMaintainOrder").form;
        // The list opens on status 1 and the first page.
        assertEquals("1", asked.get("Status"));
        assertEquals("1", asked.get("page"));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        StartSupport.waitFor("the orders", () -> StartSupport.rows(list).contains("Packing machine"));

        tap(orders, R.id.ll_state);
        tapText("keep_state_2");
        // Every request stays recorded, so this looks for any request with status 2 rather than
        // only the latest one.
        StartSupport.waitFor("the orders in progress", () -> s.dispatcher.getRequests("GetMaintainOrder").stream()
                .anyMatch(r -> "2".equals(r.form.get("Status"))));

        tapRow(list, "Conveyor belt");
        Intent opened = awaitStarted(KeepWorkOrderActivity.class);
        KeepWorkOrderActivity order = launch(opened);
        // Opening a row loads the order and its detail items by the same id, then its people;
        // str_1133 appearing means the screen has drawn.
        assertEquals("701", s.awaitRequest("GetMaintainOrderById").form.get("EQUP0101"));
        assertEquals("701", s.awaitRequest("GetMaintainDetail064").form.get("EQUP0101"));
        s.awaitRequest("GetRepairPerson");
        StartSupport.awaitText("str_1133");

        tap(order, R.id.ll_save);
        Map<String, String> sent = s.awaitRequest("ExcuteMaintainSV2").form;
        JSONObject form = new JSONObject(sent.get("EQUP01"));
        assertEquals(701, form.getInt("EQUP0101"));
        // Saving without ending keeps status 2, against 3 when the order is ended through the
        // confirmation.
        assertEquals("2", form.getString("EQUP0107"));
        assertTrue(sent.get("DetailList"), sent.get("DetailList").contains("Grease rollers"));
        assertTrue(sent.get("PersonList"), sent.get("PersonList").contains("Wang Fang"));
        // saved: the order closes and tells the list to reload
        StartSupport.waitFor("the order to close", order::isFinishing);
        assertEquals(66, shadowOf(order).getResultCode());
    }

    /** A manager (an agent account) saves an order that has no operator yet. */
    @Test
    public void aManagerSavesAnOrderWithNoOperator() throws Exception {
        s = StartSupport.start("inspect/keep-manager");
        KeepWorkOrderActivity order = InspectSupport.openOrder(s);
        StartSupport.awaitText("str_1133");
        // own picks the activity's own bar, not a view with the same id inside a page; the bar
        // must show even though the order has no operator.
        assertTrue("the save bar shows", InspectSupport.own(order, R.id.ll_bottom).isShown());
        tap(InspectSupport.own(order, R.id.ll_save));
        JSONObject form = new JSONObject(s.awaitRequest("ExcuteMaintainSV2").form.get("EQUP01"));
        assertEquals(701, form.getInt("EQUP0101"));
    }

    /** An order that carries an experience code, saved with no experience chosen, keeps its code. */
    @Test
    public void savingKeepsTheOrdersExperienceCode() throws Exception {
        File answers = StartSupport.copyOf("inspect");
        String loaded = new String(Files.readAllBytes(new File(answers, "GetMaintainOrderById.json").toPath()), "UTF-8");
        // Inserts EQUP0111 after the order id in the order's answer. replace changes nothing if
        // the file's text differs, and the test would then fail on an empty code.
        StartSupport.answer(answers, "GetMaintainOrderById", loaded.replace("\"EQUP0101\": 701,", "\"EQUP0101\": 701, \"EQUP0111\": \"JY-31\","));
        s = StartSupport.start(answers.getPath());
        KeepWorkOrderActivity order = InspectSupport.openOrder(s);
        StartSupport.awaitText("str_1133");
        tap(order, R.id.ll_save);
        JSONObject form = new JSONObject(s.awaitRequest("ExcuteMaintainSV2").form.get("EQUP01"));
        // optString gives an empty string when the key is absent, so a dropped code fails the
        // comparison instead of throwing.
        assertEquals("JY-31", form.optString("EQUP0111"));
    }
}
