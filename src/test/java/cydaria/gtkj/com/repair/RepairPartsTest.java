/*
 * Exercises the parts tab of repair WX-921, opened from the pending orders, against canned
 * answers. openParts starts the session, opens the repair, switches to the tab and keeps the
 * activity in the repair field. Later steps pass that activity to returnResult when a picker, form
 * or list hands a result back. The tests cover two ways in: taking parts from a store, counting
 * and placing them, and saving; and asking for parts by hand, editing them, and linking a store
 * request made elsewhere. Other tests check that a part cut to nothing before being saved is
 * dropped, that a cancelled count edit keeps its count, and that both ways in are refused without
 * the parts right.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.inRow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AccessListNewActivity;
import cydaria.gtkj.com.eqorm2017.AddAccessPartActivity;
import cydaria.gtkj.com.eqorm2017.ChoosePartActivity;
import cydaria.gtkj.com.eqorm2017.ComChooseTreeMultiActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromEndConfirmActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.fragment.ServiceSuggessFragment;
import cydaria.gtkj.com.fragment.ChoosePart2Fragment;
import cydaria.gtkj.com.fragment.ServiceChangeFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The parts a repair uses, on its parts tab: taken from a store, or asked for by hand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class RepairPartsTest {
    private StartSupport s;
    /**
     * Set by openParts, and read by tests that hand results back to the repair or look for its
     * pager.
     */
    private ServiceFromInfoActivity repair;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /** The repair WX-921 (its order marks parts as used) opened from the pending orders, on its parts tab. */
    private ServiceChangeFragment openParts(String folder) throws Exception {
        s = StartSupport.start(folder);
        // openRepair opens WX-921 from the pending orders, and str_780 is the tab text that shows
        // the parts.
        ServiceFromInfoActivity repair = RepairSupport.openRepair(s);
        tapText("str_780");
        // The local repair is copied into the field so that later returnResult calls reach this
        // same activity.
        this.repair = repair;
        return StartSupport.fragment(repair, ServiceChangeFragment.class);
    }

    @Test
    public void partsTakenFromAStoreAreRequestedThenCountedAndPlaced() throws Exception {
        ServiceChangeFragment parts = openParts("repair/parts");
        // The tab loads the order's parts by RepairId 921.
        assertEquals("921", s.awaitRequest("GetRepairPartS").form.get("RepairId"));
        // ll_1 is the store path: it first asks GetDeviceType for the Storage list.
        tap(parts.getView().findViewById(R.id.ll_1));
        assertEquals("Storage", s.awaitRequest("GetDeviceType").form.get("RequestType"));
        StartSupport.awaitText("Workshop store");
        tapText("com_ok");
        // Confirming before a store is picked is refused with a toast, and the dialog stays open
        // so that the pick can follow.
        assertEquals("no store picked yet", "str_874", lastToast());
        StartSupport.tapDialogItem("Workshop store");
        tapText("com_ok");

        Intent toChoose = awaitStarted(ChoosePartActivity.class);
        ChoosePartActivity choose = launch(toChoose);
        tapText("str_1113");
        // The parts of Workshop store are asked for by StorageId 12, the same id the request head
        // carries below.
        assertEquals("12", s.awaitRequest("GetPartList").form.get("StorageId"));
        RecyclerView stock = StartSupport.fragment(choose, ChoosePart2Fragment.class).getView().findViewById(R.id.recyclerView);
        s.waitFor("the store's parts", () -> rows(stock).contains("V-belt A42"));
        // Two adds on the bearing and one on the belt give the counts 2 and 1 that appear in the
        // confirm text.
        tap(inRow(stock, "Bearing 6204", R.id.iv_add));
        tap(inRow(stock, "Bearing 6204", R.id.iv_add));
        tap(inRow(stock, "V-belt A42", R.id.iv_add));
        tap(choose, R.id.btn_submit);
        StartSupport.awaitText("Bearing 6204*2，V-belt A42*1str_1116");
        // The confirm is the newest window, so btn_ok is taken from the last view in the list
        // windows() returns.
        List<View> windows = StartSupport.windows();
        tap(windows.get(windows.size() - 1).findViewById(R.id.btn_ok));

        Map<String, String> sent = s.awaitRequest("AddPartAccess413").form;
        JSONObject doc = new JSONObject(sent.get("MainDoc"));
        // The head ties the request to repair 921 and its number WX-921, and names store 12
        // together with its name.
        assertEquals(921, doc.getInt("EQSP1411"));
        assertEquals("WX-921", doc.getString("EQSP1405"));
        assertEquals(12, doc.getInt("EQSP14_EQPS1701"));
        assertEquals("Workshop store", doc.getString("EQSP14_EQPS1702"));
        JSONArray detail = new JSONArray(sent.get("ApplyDetail"));
        assertEquals(2, detail.length());
        // The bearing is part 501 and comes first with quantity 2, followed by the belt.
        assertEquals(501, detail.getJSONObject(0).getInt("EQSP15_EQSP0101"));
        assertEquals(2, detail.getJSONObject(0).getDouble("EQSP1502"), 0);
        s.waitFor("the picker to close", choose::isFinishing);
        assertEquals("Part request sent", lastToast());

        // back on the tab the order's parts reload: one more belt used, on the ram cylinder
        int loads = s.count("GetRepairPartS");
        StartSupport.returnResult(repair, toChoose, choose);
        s.waitFor("the parts to reload", () -> s.count("GetRepairPartS") == loads + 1);
        RecyclerView used = parts.getView().findViewById(R.id.recyclerView);
        s.waitFor("the order's parts", () -> rows(used).contains("V-belt A42"));
        // tv_edit on the store's row opens that group for editing; the belt then gets one add, and
        // ll_place opens the tree of places.
        tap(inRow(used, "Workshop store", R.id.tv_edit));
        tap(inRow(used, "V-belt A42", R.id.iv_add));
        tap(inRow(used, "V-belt A42", R.id.ll_place));
        Intent toPlace = awaitStarted(ComChooseTreeMultiActivity.class);
        ComChooseTreeMultiActivity place = launch(toPlace);
        StartSupport.tapRow(place.findViewById(R.id.recyclerView), "Ram cylinder");
        tap(place, R.id.btn_submit);
        // Handing the tree's result back puts Ram cylinder on the belt before the group is saved
        // with tv_ok.
        StartSupport.returnResult(repair, toPlace, place);
        tap(inRow(used, "Workshop store", R.id.tv_ok));

        Map<String, String> saved = s.awaitRequest("ModifyRepairPartAccess").form;
        // The save names request 801, the store request the tab lists.
        assertEquals("801", saved.get("ModifyId"));
        // The belt is the second detail row. Its EQSP1504 reads 1 after the single add, and its
        // place goes as id "1" with the name Ram cylinder.
        JSONObject belt = new JSONArray(saved.get("Detail")).getJSONObject(1);
        assertEquals(1, belt.getDouble("EQSP1504"), 0);
        assertEquals("1", belt.getString("EQSP15_EQEQ0701"));
        assertEquals("Ram cylinder", belt.getString("EQSP15_EQEQ0702"));
        s.waitFor("the answer's message", () -> "Parts saved".equals(lastToast()));

        // ending the repair with parts used: the confirmation lists the tab's parts, from the store and by hand
        tapText("f_clyj");
        RecyclerView suggestions = StartSupport.fragment(repair, ServiceSuggessFragment.class).getView().findViewById(R.id.recyclerView);
        // Ticking rb1 on the str_751 row marks parts as used, so ll_ok next sends RepairEndTime
        // for id 921 and opens the confirmation.
        tap(inRow(suggestions, "str_751", R.id.rb1));
        tap(repair, R.id.ll_ok);
        assertEquals("921", s.awaitRequest("RepairEndTime").form.get("id"));
        ServiceFromEndConfirmActivity confirm = launch(awaitStarted(ServiceFromEndConfirmActivity.class));
        RecyclerView summary = confirm.findViewById(R.id.recyclerView);
        // Each confirmation row reads name（spec）*count with full-width brackets. The rows mix
        // store parts, such as the bearing and gasket, with the O-ring asked for by hand.
        assertTrue(rows(summary).containsAll(List.of("Bearing 6204（6204-2RS）*1", "Gasket DN50（DN50）*2", "O-ring 40x3（40x3）*4")));
    }

    @Test
    public void aPartNotYetSavedThatIsCutToNothingIsNotSaved() throws Exception {
        // the order also lists a gasket the server holds no row for yet (no EQSP1501)
        File answers = StartSupport.copyOf("repair/parts");
        // The replaced answer holds request 801 with two rows. The bearing's EQSP1501 is 41, while
        // the gasket's is 0 and its EQSP1504 is 1.
        StartSupport.answer(answers, "GetRepairPartS", "{\"Status\":true,\"ResData\":[{\"EQPS1401\":801,\"EQPS1402\":\"LY-2026-001\",\"EQPS1702\":\"Workshop store\",\"Detail\":["
                + "{\"EQSP1501\":41,\"EQSP15_EQSP0101\":501,\"EQSP0102\":\"Bearing 6204\",\"EQSP1502\":2,\"EQSP1503\":2,\"EQSP1504\":1,\"EQSP1507\":12.5},"
                + "{\"EQSP1501\":0,\"EQSP15_EQSP0101\":503,\"EQSP0102\":\"Gasket DN50\",\"EQSP1502\":1,\"EQSP1503\":0,\"EQSP1504\":1,\"EQSP1507\":3}]}]}");
        ServiceChangeFragment parts = openParts(answers.getPath());
        RecyclerView used = parts.getView().findViewById(R.id.recyclerView);
        s.waitFor("the order's parts", () -> rows(used).contains("Gasket DN50"));
        tap(inRow(used, "Workshop store", R.id.tv_edit));
        // One cut takes the gasket from 1 to 0, and the row leaves the list at once, before
        // anything is saved.
        tap(inRow(used, "Gasket DN50", R.id.iv_cut));
        assertFalse(rows(used).contains("Gasket DN50"));
        tap(inRow(used, "Workshop store", R.id.tv_ok));

        String detail = s.awaitRequest("ModifyRepairPartAccess").form.get("Detail");
        assertFalse("the gasket taken out is still saved: " + detail, detail.contains("Gasket DN50"));
        // Only the bearing row is left in the saved Detail.
        assertEquals(1, new JSONArray(detail).length());
    }

    @Test
    public void aPartCountChangedThenCancelledKeepsItsSavedCount() throws Exception {
        ServiceChangeFragment parts = openParts("repair/parts");
        RecyclerView used = parts.getView().findViewById(R.id.recyclerView);
        s.waitFor("the order's parts", () -> rows(used).contains("Bearing 6204"));
        JSONObject bearing = s.cancelACountChangeThenSave(used, "Workshop store", "Bearing 6204", R.id.iv_add);
        // The cancelled add must leave the saved EQSP1504 at 1.
        assertEquals("the cancelled count is saved", 1, bearing.getDouble("EQSP1504"), 0);
    }

    @Test
    public void partsAreAskedForByHandEditedAndLinkedFromTheOrder() throws Exception {
        ServiceChangeFragment parts = openParts("repair/parts");
        // rv_foot lists the parts asked for by hand, which are kept apart from the store parts in
        // recyclerView.
        RecyclerView byHand = parts.getView().findViewById(R.id.rv_foot);
        s.waitFor("the parts asked for", () -> rows(byHand).contains("O-ring 40x3"));
        tap(parts.getView().findViewById(R.id.ll_2));
        Intent toAdd = awaitStarted(AddAccessPartActivity.class);
        AddAccessPartActivity add = launch(toAdd);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StartSupport.layout(form);
        ((EditText) inRow(form, "f_bjmc", R.id.editText)).setText("Seal kit 63");
        // One add on the str_730 row gives the quantity, which is sent as the decimal string
        // "1.0".
        tap(inRow(form, "str_730", R.id.iv_add));
        tap(add, R.id.btn_submit);

        Map<String, String> sent = s.awaitRequest("AddOrderNewPart").form;
        assertEquals("Seal kit 63", sent.get("EQWSP0102"));
        assertEquals("1.0", sent.get("EQWSP0105"));
        // The new part is tied to repair 921 twice, as linkedId and as EQWSP0107, with EQWSP0106
        // set to "2".
        assertEquals("921", sent.get("linkedId"));
        assertEquals("921", sent.get("EQWSP0107"));
        assertEquals("2", sent.get("EQWSP0106"));
        s.waitFor("the form to close", add::isFinishing);
        int loads = s.count("GetOrderNewPart");
        StartSupport.returnResult(repair, toAdd, add);
        // Returning the form's result reloads the by-hand list once, again by linkedId 921.
        s.waitFor("the list to reload", () -> s.count("GetOrderNewPart") == loads + 1);
        assertEquals("921", s.awaitRequest("GetOrderNewPart").form.get("linkedId"));

        // a part asked for earlier opens in the same form, filled, and goes back under its own id
        StartSupport.tapRow(byHand, "O-ring 40x3");
        AddAccessPartActivity edit = launch(awaitStarted(AddAccessPartActivity.class));
        // Submitting the filled form unchanged sends a second AddOrderNewPart that carries the
        // part's own id 62.
        tap(edit, R.id.btn_submit);
        s.waitFor("the second request", () -> s.count("AddOrderNewPart") == 2);
        sent = s.awaitRequest("AddOrderNewPart").form;
        assertEquals("62", sent.get("EQWSP0101"));
        assertEquals("O-ring 40x3", sent.get("EQWSP0102"));
        assertEquals("921", sent.get("linkedId"));

        // the "more" menu links a store request made elsewhere; the ones shown already are left out
        ViewGroup screen = (ViewGroup) repair.findViewById(R.id.viewpager).getParent();
        // Only the pager parent's direct children are searched for ll_more, so that a view with
        // that id inside a tab is not the one tapped.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.ll_more) {
                tap(screen.getChildAt(i));
            }
        }
        tapText("str_585");
        Intent toLink = awaitStarted(AccessListNewActivity.class);
        // excludeIds carries "801", the request already shown on the tab, so that the list leaves
        // it out.
        assertEquals("801", toLink.getStringExtra("excludeIds"));
        AccessListNewActivity requests = launch(toLink);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        s.waitFor("the requests", () -> rows(list).contains("LY-2026-002"));
        StartSupport.tapRow(list, "LY-2026-002");
        tapText("com_ok");
        StartSupport.returnResult(repair, toLink, requests);
        Map<String, String> linked = s.awaitRequest("AssociaReceiveOrder").form;
        assertEquals("921", linked.get("repairId"));
        // Linking sends AssociaReceiveOrder with repairId 921 and receiveId 802, the id behind the
        // picked row.
        assertEquals("802", linked.get("receiveId"));
        s.waitFor("the answer's message", () -> "Request linked".equals(lastToast()));
    }

    @Test
    public void withoutThePartsRightNeitherWayOpens() throws Exception {
        // In the parts-noright folder the user lacks the parts right, so both ll_1 and ll_2 answer
        // only with the home_no_rights toast.
        ServiceChangeFragment parts = openParts("repair/parts-noright");
        tap(parts.getView().findViewById(R.id.ll_1));
        assertEquals("home_no_rights", lastToast());
        tap(parts.getView().findViewById(R.id.ll_2));
        assertEquals("home_no_rights", lastToast());
        assertEquals(0, s.count("GetDeviceType"));
        // With no store list asked for and no AddAccessPart screen started, neither way in got
        // past the rights check.
        assertTrue(StartSupport.startedSinceLastLook().stream().noneMatch(n -> n.contains("AddAccessPart")));
    }
}
