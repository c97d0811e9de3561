/*
 * Tests the plan parts that a maintenance order offers in docking mode, and their requisition from
 * a chosen warehouse. openPlanParts starts StartSupport on the given answers folder and assigns it
 * for tearDown. It then opens order BY-2026-021 and accepts its plan's parts. Last, it chooses
 * Main store, so each test begins with a ready parts screen. The tests vary the answers: the plain
 * ones, a copy whose warehouse list is changed mid-test, and a folder where stock runs short.
 */
package cydaria.gtkj.com.yck;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static cydaria.gtkj.com.yck.SparepartYckTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.KeepAboutPartYckActivity;
import cydaria.gtkj.com.eqorm2017.KeepFromListActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A maintenance order in docking mode offers its plan's parts, and they are requisitioned for it. */
@RunWith(RobolectricTestRunner.class)
public class KeepAboutPartYckTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /** From the home grid to the order, accepting its plan's parts, and a warehouse chosen. */
    private KeepAboutPartYckActivity openPlanParts(String folder) throws Exception {
        s = StartSupport.start(folder);
        MainActivity main = YckSupport.logInDocking(s, true);
        RecyclerView grid = StartSupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        tapRow(grid, "f_bygd");
        KeepFromListActivity orders = follow(KeepFromListActivity.class);
        RecyclerView orderRows = orders.findViewById(R.id.recyclerView);
        // The list counts as loaded once BY-2026-022 shows; the order tapped is BY-2026-021.
        s.waitFor("the orders", () -> rows(orderRows).contains("BY-2026-022"));
        tapRow(orderRows, "BY-2026-021");
        follow(KeepWorkOrderActivity.class);
        // The order is fetched with form field EQUP0101 set to "21". Its plan is then checked with
        // PlanId 40 and PlanType 1.
        assertEquals("21", s.awaitRequest("GetMaintainOrderById_YCK").form.get("EQUP0101"));
        JsonObject plan = json(s, "JudgeMaintainAssociaParts");
        assertEquals(40, plan.get("PlanId").getAsInt());
        assertEquals(1, plan.get("PlanType").getAsInt());
        StartSupport.awaitText("str_1139");
        // str_1140 accepts the plan's parts, where openPartsTab in ChoosePartYckTest declines with
        // com_cancel.
        tapText("str_1140");

        KeepAboutPartYckActivity parts = follow(KeepAboutPartYckActivity.class);
        RecyclerView partRows = parts.findViewById(R.id.recyclerView);
        assertTrue(rows(partRows).containsAll(java.util.List.of("Bearing", "V-belt")));

        tap(parts, R.id.btn_ok);
        // Confirming before a warehouse is chosen is refused with str_1503.
        assertEquals("no warehouse yet", "str_1503", lastToast());

        tap(parts, R.id.ll_cangku);
        s.awaitRequest("ListCkInfo");
        StartSupport.awaitText("Main store");
        StartSupport.tapDialogItem("Main store");
        tapText("com_ok");
        // Choosing Main store shows its name on the screen.
        assertEquals("Main store", ((TextView) parts.findViewById(R.id.tv_cangku)).getText().toString());
        return parts;
    }

    @Test
    public void maintenanceOrderRequisitionsItsPlansParts() throws Exception {
        KeepAboutPartYckActivity parts = openPlanParts("yck-keep");
        tap(parts, R.id.btn_ok);
        // The confirmation lists each plan line as name*quantity, joined by a full-width comma,
        // before the str_1116 text; str_1118 confirms.
        StartSupport.awaitText("Bearing*2，V-belt*1str_1116");
        tapText("str_1118");
        JsonObject sent = json(s, "AddPartReceive");
        assertEquals(21, sent.get("RelatedOrderId").getAsInt());
        assertEquals(2, sent.get("RelatedOrderType").getAsInt());
        // Both plan lines are sent against order 21, type 2, from warehouse 5, Main store. The
        // first line's quantity 2.0 matches Bearing*2.
        assertEquals(5, sent.get("ckid").getAsInt());
        assertEquals(2, sent.getAsJsonArray("orderdetails").size());
        assertEquals(2.0, sent.getAsJsonArray("orderdetails").get(0).getAsJsonObject().get("msl").getAsDouble(), 0);
        s.waitFor("the screen to close", parts::isFinishing);
        assertEquals("Requisition saved", lastToast());
    }

    @Test
    public void aWarehouseGoneFromTheListIsAskedForAgain() throws Exception {
        // The answers are copied so that the warehouse reply can be changed while the test runs.
        File answers = StartSupport.copyOf("yck-keep");
        KeepAboutPartYckActivity parts = openPlanParts(answers.getPath());
        TextView warehouse = parts.findViewById(R.id.tv_cangku);
        tap(parts, R.id.ll_cangku);
        // The list is asked again on each open: openPlanParts made the first request, so reopening
        // is the second.
        s.waitFor("the warehouses again", () -> s.count("ListCkInfo") == 2);
        StartSupport.awaitText("Line store");
        StartSupport.tapDialogItem("Line store");
        tapText("com_ok");
        assertEquals("Line store", warehouse.getText().toString());

        // the second warehouse is closed meanwhile
        StartSupport.answer(answers, "ListCkInfo", "{\"Status\": true, \"Msg\": \"\", \"Data\": [{\"ckid\": \"5\", \"ckname\": \"Main store\"}]}");
        tap(parts, R.id.ll_cangku);
        // Line store is no longer listed. OK without a valid pick is refused with str_874, and the
        // label keeps Line store.
        s.waitFor("the shorter list", () -> s.count("ListCkInfo") == 3);
        StartSupport.awaitText("Main store");
        tapText("com_ok");
        assertEquals("str_874", lastToast());
        assertEquals("Line store", warehouse.getText().toString());
    }

    @Test
    public void aRequisitionTheStockCannotCoverIsSentAgainWhenTheUserInsists() throws Exception {
        KeepAboutPartYckActivity parts = openPlanParts("yck-keep-short");
        tap(parts, R.id.btn_ok);
        tapText("str_1118");
        // With the "yck-keep-short" answers, the first request is sent with isForce 0 and the
        // server answers with a shortage message.
        assertEquals(0, json(s, "AddPartReceive").get("isForce").getAsInt());
        StartSupport.awaitText("Stock short for V-belt");
        tapText("com_ok");
        // Pressing com_ok on that message sends AddPartReceive again with isForce 1, and the
        // screen does not start finishing.
        s.waitFor("the forced request", () -> s.count("AddPartReceive") == 2);
        assertEquals(1, json(s, "AddPartReceive").get("isForce").getAsInt());
        assertTrue(!parts.isFinishing());
    }
}
