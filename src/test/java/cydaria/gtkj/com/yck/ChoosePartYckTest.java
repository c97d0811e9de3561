/*
 * Covers the parts tab of a maintenance order in docking mode, using the "yck-keep" answers. Parts
 * can be picked from a chosen warehouse and requisitioned at once, or a part used from the user's
 * own stock can be recorded. openPartsTab logs in, opens order BY-2026-021, declines the plan's
 * parts and moves to the parts tab, and both tests start there. Chooser screens are launched from
 * the intents they were started with, and their results are returned to the screen that asked.
 * Each check reads the recorded request bodies and counts through the StartSupport field.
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

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.AddAccessPartYckActivity;
import cydaria.gtkj.com.YckDocking.activity.AddOrCutPartYckActivity;
import cydaria.gtkj.com.YckDocking.activity.ChoosePartYckActivity;
import cydaria.gtkj.com.YckDocking.activity.SparepartListYckActivity;
import cydaria.gtkj.com.YckDocking.fragment.ChoosePart2YckFragment;
import cydaria.gtkj.com.YckDocking.fragment.KeepOrderChangeYckFragment;
import cydaria.gtkj.com.eqorm2017.KeepFromListActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing parts for a maintenance order in docking mode, from a warehouse, requisitioned at once. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePartYckTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /** The screen's own count of chosen parts (the rows carry a view of the same id). */
    private static String chosenCount(ChoosePartYckActivity choose) {
        // The screen's counter sits in the bar that holds the view pager. Scanning only that bar's
        // direct children skips the rows' views that share the id. The method fails with an
        // AssertionError if the counter is missing.
        ViewGroup bar = (ViewGroup) choose.findViewById(R.id.viewpager).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.tv_choose_number) {
                return ((TextView) bar.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no count");
    }

    /** Opens the maintenance order from the home grid, declines the plan's parts and shows its parts tab. */
    private KeepWorkOrderActivity openPartsTab() {
        // The docking login makes the order open with the docking parts tab.
        MainActivity main = YckSupport.logInDocking(s, true);
        RecyclerView grid = StartSupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        tapRow(grid, "f_bygd");
        KeepFromListActivity orders = follow(KeepFromListActivity.class);
        RecyclerView orderRows = orders.findViewById(R.id.recyclerView);
        s.waitFor("the orders", () -> rows(orderRows).contains("BY-2026-021"));
        tapRow(orderRows, "BY-2026-021");
        KeepWorkOrderActivity order = follow(KeepWorkOrderActivity.class);
        // The order first offers its plan's parts in a dialog; com_cancel declines them, so the
        // tab starts without them.
        StartSupport.awaitText("str_1139");
        tapText("com_cancel");
        ((ViewPager) order.findViewById(R.id.viewpager)).setCurrentItem(2);
        // After moving the pager to its third page, the looper is run idle so the tab's fragment
        // is attached before callers look it up.
        StartSupport.idle();
        return order;
    }

    @Test
    public void choosesPartsFromAWarehouseAndRequisitionsThem() throws Exception {
        s = StartSupport.start("yck-keep");
        KeepWorkOrderActivity order = openPartsTab();
        View parts = StartSupport.fragment(order, KeepOrderChangeYckFragment.class).getView();
        // ll_1 opens the warehouse dialog. The list must arrive before any choice can be made.
        tap(parts.findViewById(R.id.ll_1));
        s.awaitRequest("ListCkInfo");
        StartSupport.awaitText("Line store");
        tapText("com_ok");
        assertEquals("no warehouse picked yet", "str_874", lastToast());
        // With Line store picked, OK continues to the part chooser.
        StartSupport.tapDialogItem("Line store");
        tapText("com_ok");

        ChoosePartYckActivity choose = follow(ChoosePartYckActivity.class);
        // The part query uses the chosen warehouse, Line store as ckid "6".
        assertEquals("6", json(s, "AppSelectSparePart").get("ckid").getAsString());
        RecyclerView partRows = StartSupport.fragment(choose, ChoosePart2YckFragment.class).getView().findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(partRows).contains("V-belt"));

        tap(choose, R.id.btn_submit);
        assertEquals("nothing chosen", "str_1115", lastToast());

        tapRow(partRows, "V-belt");
        ((TextView) StartSupport.awaitView(R.id.ed_number)).setText("3");
        // The quantity 3 comes from the dialog that opens when the row is tapped.
        tap(StartSupport.awaitView(R.id.btn_ok));
        assertEquals("1", chosenCount(choose));

        tap(choose, R.id.ll_choose_number);
        AddOrCutPartYckActivity chosen = follow(AddOrCutPartYckActivity.class);
        assertTrue(rows(chosen.findViewById(R.id.recyclerView)).contains("BJ-032"));
        chosen.finish();

        tap(choose, R.id.btn_submit);
        // The confirmation joins the part name and quantity, "V-belt*3", with the str_1116 text.
        StartSupport.awaitText("V-belt*3str_1116");
        tapText("com_ok");
        JsonObject sent = json(s, "AddPartReceive");
        // Order BY-2026-021 is sent as RelatedOrderId 21 with RelatedOrderType 2 and warehouse 6.
        // Its one line is part 32, BJ-032, with quantity 3.0.
        assertEquals(21, sent.get("RelatedOrderId").getAsInt());
        assertEquals(2, sent.get("RelatedOrderType").getAsInt());
        assertEquals(6, sent.get("ckid").getAsInt());
        JsonObject line = sent.getAsJsonArray("orderdetails").get(0).getAsJsonObject();
        assertEquals(32, line.get("hpid").getAsInt());
        assertEquals(3.0, line.get("msl").getAsDouble(), 0);
        s.waitFor("the screen to close", choose::isFinishing);
    }

    @Test
    public void addsAPartUsedFromOwnStock() throws Exception {
        s = StartSupport.start("yck-keep");
        KeepWorkOrderActivity order = openPartsTab();
        View parts = StartSupport.fragment(order, KeepOrderChangeYckFragment.class).getView();
        // The number of GetUsageInfo1 requests is taken before adding, so the reload check at the
        // end compares against it rather than a fixed count.
        int listed = s.count("GetUsageInfo1");
        tap(parts.findViewById(R.id.ll_2));
        Intent asked = StartSupport.awaitStarted(AddAccessPartYckActivity.class);
        AddAccessPartYckActivity add = StartSupport.launch(asked);
        tap(add, R.id.btn_submit);
        // Submitting an empty form is refused first for the missing part, with str_1407.
        assertEquals("no part yet", "str_1407", lastToast());

        RecyclerView form = add.findViewById(R.id.recyclerView);
        View nameRow = StartSupport.scrollTo(form, "f_bjmc");
        // The parent climb finds the f_bjmc row, whose tv_btn opens the own-stock part list.
        while (nameRow.getParent() != form) {
            nameRow = (View) nameRow.getParent();
        }
        tap(nameRow.findViewById(R.id.tv_btn));
        Intent pick = StartSupport.awaitStarted(SparepartListYckActivity.class);
        SparepartListYckActivity list = StartSupport.launch(pick);
        RecyclerView listRows = list.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(listRows).contains("BJ-032"));
        tapRow(listRows, "BJ-032");
        StartSupport.returnResult(add, pick, list);

        tap(add, R.id.btn_submit);
        // With the part chosen but no quantity, submit is refused with com_write_hint.
        assertEquals("no quantity yet", "com_write_hint", lastToast());
        View numberRow = StartSupport.scrollTo(form, "str_730");
        while (numberRow.getParent() != form) {
            numberRow = (View) numberRow.getParent();
        }
        // One tap on iv_add in the str_730 row sets the quantity that is sent as 1.0.
        tap(numberRow.findViewById(R.id.iv_add));
        tap(add, R.id.btn_submit);
        JsonObject sent = json(s, "AddMyPartUsage");
        assertEquals("V-belt", sent.get("hpmc").getAsString());
        assertEquals("BJ-032", sent.get("hpbm").getAsString());
        assertEquals(1.0, sent.get("num").getAsDouble(), 0);
        assertEquals(2, sent.get("OrderType").getAsInt());
        assertEquals(21, sent.get("OrderId").getAsInt());
        s.waitFor("the screen to close", add::isFinishing);
        // Handing the result back to the order makes the parts tab ask for GetUsageInfo1 again.
        StartSupport.returnResult(order, asked, add);
        s.waitFor("the parts tab to reload", () -> s.count("GetUsageInfo1") > listed);
    }
}
