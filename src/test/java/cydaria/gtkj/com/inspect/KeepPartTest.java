/*
 * Drives a maintenance order through Robolectric against a folder of canned server answers and
 * checks both the requests the app sends and what its screens show. Each test starts its own
 * StartSupport from a named folder and opens the order through InspectSupport. It then taps views
 * and waits on the recorded requests; tearDown shuts down whatever session the field s holds. The
 * tests cover three paths: choosing a part request from the plan's list and seeing the parts tab
 * reload, cancelling a count edit that leaves the saved count, and being refused when ending an
 * order marked as using parts that lists none.
 */
package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.KeepAboutPartActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.fragment.KeepOrderChangeFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A maintenance order carried out with the parts it uses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class KeepPartTest {
    /**
     * Holds the session the running test started, so that tearDown can end it after every test.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void orderTakesThePartsItsPlanNamesFromAStore() throws Exception {
        // The folder names the canned answers this session serves, and so the order, parts and
        // stores the test sees.
        s = StartSupport.start("inspect/keep-part");
        KeepWorkOrderActivity order = InspectSupport.openOrder(s);
        // Opening the order asks the server for the parts tied to order 701, and the id travels as
        // the form string "701".
        assertEquals("701", s.awaitRequest("JudgeMaintainOrderAssociaParts").form.get("orderId"));
        StartSupport.awaitText("str_1139");
        tapText("str_1140");
        // awaitStarted returns the Intent the tap fired, and launch turns it into a running
        // screen; returnResult needs that same Intent later to hand the result back to the order.
        Intent started = awaitStarted(KeepAboutPartActivity.class);
        KeepAboutPartActivity parts = launch(started);
        RecyclerView rows = parts.findViewById(R.id.recyclerView);
        // The list is laid out first so that its rows exist before their texts are read.
        StartSupport.layout(rows);
        assertTrue(StartSupport.rows(rows).containsAll(List.of("Roller bearing", "Grease cartridge")));

        // the plan's quantities, one more bearing
        tap(StartSupport.inRow(rows, "Roller bearing", R.id.iv_add));
        // A single tap on add takes the bearing from the plan's 2 to 3, and the count shows at
        // once in the row.
        assertEquals("3", ((TextView) StartSupport.inRow(rows, "Roller bearing", R.id.tv_choose_number)).getText().toString());
        tap(parts, R.id.btn_ok);
        // Confirming with no store chosen is refused with a toast, so the store has to be picked
        // first.
        assertEquals("no store chosen yet", "str_1503", StartSupport.lastToast());

        tap(parts, R.id.ll_cangku);
        // Tapping the store row asks GetDeviceType for the Storage list, and the chosen name then
        // shows in tv_cangku.
        assertEquals("Storage", s.awaitRequest("GetDeviceType").form.get("RequestType"));
        StartSupport.awaitText("Line store");
        StartSupport.tapDialogItem("Line store");
        tapText("com_ok");
        assertEquals("Line store", ((TextView) parts.findViewById(R.id.tv_cangku)).getText().toString());

        tap(parts, R.id.btn_ok);
        // The confirm text joins each part as name*count, bearing 3 and grease 1, with a
        // full-width comma between them and the resource text appended.
        StartSupport.awaitText("Roller bearing*3，Grease cartridge*1str_1116");
        tapText("str_1118");
        // The request carries two JSON strings: MainDoc for the head and ApplyDetail for its rows.
        Map<String, String> sent = s.awaitRequest("AddPartAccess413").form;
        JSONObject doc = new JSONObject(sent.get("MainDoc"));
        // The head carries 6 beside the store's name, the kind Maintain, the order 701 and the
        // user the answers folder logs in.
        assertEquals(6, doc.getInt("EQSP14_EQPS1701"));
        assertEquals("Line store", doc.getString("EQSP14_EQPS1702"));
        assertEquals("Maintain", doc.getString("EQSP1404"));
        assertEquals(701, doc.getInt("EQSP1411"));
        assertEquals("Li Lei", doc.getString("EQSP1403"));
        JSONArray detail = new JSONArray(sent.get("ApplyDetail"));
        assertEquals(2, detail.length());
        // The detail rows follow the list's order: the bearing (part 51) first with 3, then the
        // grease with 1.
        assertEquals(51, detail.getJSONObject(0).getInt("EQSP15_EQSP0101"));
        assertEquals(3, detail.getJSONObject(0).getDouble("EQSP1502"), 0);
        assertEquals(1, detail.getJSONObject(1).getDouble("EQSP1502"), 0);
        // The test waits for the screen to finish so that the toast it reads next is the one shown
        // on success.
        StartSupport.waitFor("the parts screen to close", parts::isFinishing);
        assertEquals("Part request sent", StartSupport.lastToast());

        // back in the order, its parts tab reloads and shows the request's parts
        int loads = s.count("GetRepairPartS");
        StartSupport.returnResult(order, started, parts);
        StartSupport.waitFor("the parts to reload", () -> s.count("GetRepairPartS") == loads + 1);
        assertEquals("701", s.awaitRequest("GetRepairPartS").form.get("MaintainId"));
        RecyclerView used = StartSupport.fragment(order, KeepOrderChangeFragment.class).getView().findViewById(R.id.recyclerView);
        StartSupport.layout(used);
        // The test waits here because the rows fill only once the reload's answer arrives.
        StartSupport.waitFor("the order's parts", () -> StartSupport.rows(used).contains("Grease cartridge"));
        assertTrue(StartSupport.rows(used).contains("Roller bearing"));
    }

    @Test
    public void aPartCountChangedThenCancelledKeepsItsSavedCount() throws Exception {
        s = StartSupport.start("inspect/keep-part");
        KeepWorkOrderActivity order = InspectSupport.openOrder(s);
        // Switches to the detail tab and ticks rb11, the same choice the third test names yes,
        // before moving to the tab under str_1134.
        tapText("str_1133");
        tap(StartSupport.fragment(order, cydaria.gtkj.com.fragment.KeepOrderDetailFragment.class).getView().findViewById(R.id.rb11));
        tapText("str_1134");
        RecyclerView used = StartSupport.fragment(order, KeepOrderChangeFragment.class).getView().findViewById(R.id.recyclerView);
        StartSupport.layout(used);
        StartSupport.waitFor("the order's parts", () -> StartSupport.rows(used).contains("Roller bearing"));
        // The helper gets the list, the store row, the part and the cut button, and it returns the
        // bearing's saved detail row. Its EQSP1504 must still be 3, the count it had before the
        // cancelled cut.
        JSONObject bearing = s.cancelACountChangeThenSave(used, "Line store", "Roller bearing", R.id.iv_cut);
        assertEquals("the cancelled count is saved", 3, bearing.getDouble("EQSP1504"), 0);
    }

    @Test
    public void endingAnOrderMarkedAsUsingPartsWithNoneListedIsRefused() throws Exception {
        // A different folder, keep-finish, supplies an order with no parts listed.
        s = StartSupport.start("inspect/keep-finish");
        KeepWorkOrderActivity order = InspectSupport.openOrder(s);
        tapText("str_1133");
        View yes = StartSupport.fragment(order, cydaria.gtkj.com.fragment.KeepOrderDetailFragment.class).getView().findViewById(R.id.rb11);
        tap(yes);
        StartSupport.awaitText("str_1134");
        // ll_end is looked up on the order's own layout, not inside a tab.
        tap(InspectSupport.own(order, R.id.ll_end));
        StartSupport.awaitText("str_1058");
        // Zero calls to the end-time request show that the refusal happens before anything reaches
        // the server.
        assertEquals(0, s.count("MaintainEndTime20260916"));
        tapText("str_1059");
        // Dismissing the refusal moves the pager to index 2.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) order.findViewById(R.id.viewpager)).getCurrentItem());
    }

}
