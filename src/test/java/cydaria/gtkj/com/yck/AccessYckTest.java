/*
 * Drives the requisition (access) screens in docking mode against the "yck" answers: listing,
 * searching, filtering and opening a requisition, then building and submitting a new one. Every
 * server call is checked through the StartSupport field. It counts requests by name, waits for
 * them, and reads their bodies with json. Child screens such as choosers are launched by the test
 * from the intents the parent started, and their results are handed back with returnResult.
 * Without that, the parent never sees a choice.
 */
package cydaria.gtkj.com.yck;

import static cydaria.gtkj.com.start.StartSupport.returnResult;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static cydaria.gtkj.com.start.StartSupport.type;
import static cydaria.gtkj.com.yck.SparepartYckTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.AccessAboutNoYckActivity;
import cydaria.gtkj.com.YckDocking.activity.AccessDetailYckActivity;
import cydaria.gtkj.com.YckDocking.activity.AccessListYckActivity;
import cydaria.gtkj.com.YckDocking.activity.AddAccessYckActivity;
import cydaria.gtkj.com.YckDocking.activity.ChooseGoodsYckActivity;
import cydaria.gtkj.com.YckDocking.activity.DepartChooseYckActivity;
import cydaria.gtkj.com.YckDocking.activity.PartTypeChooseYckActivity;
import cydaria.gtkj.com.YckDocking.activity.SelectedGoodsYckActivity;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Part requisitions (access) in docking mode; choosing a department, a part type and parts. */
@RunWith(RobolectricTestRunner.class)
public class AccessYckTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }


    @Test
    public void listSearchesAndShowsARequisitionsDetails() throws Exception {
        s = StartSupport.start("yck");
        AccessListYckActivity list = YckSupport.openFromTab(s, "f_bjly", AccessListYckActivity.class);
        // The first list request asks for a page of 10 rows, sent as a string.
        assertEquals("10", json(s, "GetPartReceive").get("rows").getAsString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        s.waitFor("the requisitions", () -> rows(rows).contains("LY-2026-082"));
        assertTrue(rows(rows).contains("To review"));

        type(list, R.id.ed_search, "LY-2026-081");
        tap(list, R.id.btn_search);
        // Waiting for the second GetPartReceive makes sure the body read next belongs to the
        // search, not to the first load.
        s.waitFor("the search", () -> s.count("GetPartReceive") == 2);
        assertEquals("LY-2026-081", json(s, "GetPartReceive").get("orderIndex").getAsString());

        // the filter: a state and a warehouse
        tap(list, R.id.iv_filter);
        // Each option list appears only after its row is tapped, so the test waits for the view or
        // text before tapping it.
        tap(StartSupport.awaitView(R.id.ll_state));
        StartSupport.awaitText("status_shz");
        tapText("status_shz");
        tap(StartSupport.awaitView(R.id.ll_storage));
        StartSupport.awaitText("Line store");
        tapText("Line store");
        tap(StartSupport.awaitView(R.id.btn_ok));
        // Applying the filter is the third list request. It carries the chosen state as "8" and
        // the chosen warehouse, Line store, as ckid "6".
        s.waitFor("the filtered list", () -> s.count("GetPartReceive") == 3);
        JsonObject filter = json(s, "GetPartReceive");
        assertEquals("8", filter.get("status").getAsString());
        assertEquals("6", filter.get("ckid").getAsString());

        tapRow(rows, "LY-2026-081");
        AccessDetailYckActivity detail = follow(AccessDetailYckActivity.class);
        // Opening a row makes two requests, the header and the part lines, both keyed by the
        // requisition id 81.
        assertEquals(81, json(s, "GetPartReceiveInfoById").get("id").getAsInt());
        assertEquals(81, json(s, "GetPartReceiveDetail").get("id").getAsInt());
        RecyclerView detailRows = detail.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(detailRows).contains("V-belt"));
        List<String> shown = rows(detailRows);
        // The rows are passed as the failure message, so a missing value shows what was actually
        // rendered.
        assertTrue(shown.toString(), shown.containsAll(List.of("LY-2026-081", "Main store", "Maintenance", "str_550", "Bearing", "Sent for review")));
    }

    @Test
    public void aServerWithNoWarehousesStillOffersTheFilterOnAll() throws Exception {
        // The answers are copied so that one reply can be replaced without touching the shared
        // "yck" folder.
        File answers = StartSupport.copyOf("yck");
        // The warehouse list comes back with null Data, so no warehouses exist.
        StartSupport.answer(answers, "ListCkInfo", "{\"Status\": true, \"Msg\": \"\", \"Data\": null}");
        s = StartSupport.start(answers.getPath());
        AccessListYckActivity list = YckSupport.openFromTab(s, "f_bjly", AccessListYckActivity.class);
        tap(list, R.id.iv_filter);
        tap(StartSupport.awaitView(R.id.ll_storage));
        s.awaitRequest("ListCkInfo");
        // The str_15 entry is offered even with no warehouses, so the filter can still be set.
        StartSupport.awaitText("str_15");
        tapText("str_15");
        // nothing was kept, so the next look asks the server again
        tap(StartSupport.awaitView(R.id.ll_storage));
        // A second ListCkInfo shows that the empty reply was not kept.
        s.waitFor("the warehouses asked again", () -> s.count("ListCkInfo") == 2);
    }

    @Test
    public void addsARequisitionWithDepartmentLinkedOrderAndParts() throws Exception {
        s = StartSupport.start("yck");
        AccessListYckActivity list = YckSupport.openFromTab(s, "f_bjly", AccessListYckActivity.class);
        tap(list, R.id.iv_add);
        AddAccessYckActivity add = follow(AddAccessYckActivity.class);
        s.awaitRequest("ListCkInfo");
        RecyclerView form = add.findViewById(R.id.recyclerView);

        // nothing chosen yet: the department is asked for first, then the parts
        tap(add, R.id.btn_submit);
        assertEquals("com_choose_hint", lastToast());
        tap(add, R.id.ll_add);
        assertEquals("str_1277", lastToast());

        // warehouse
        tapRow(form, "f_ck");
        // The warehouse comes first, because the part chooser later filters by it.
        Intent asked = StartSupport.awaitStarted(CommonChooseActivity.class);
        CommonChooseActivity warehouses = StartSupport.launch(asked);
        tapRow(warehouses.findViewById(R.id.recyclerView), "Main store");
        returnResult(add, asked, warehouses);

        // department: into Maintenance, then Electrical
        tapRow(form, "f_lybm");
        asked = StartSupport.awaitStarted(DepartChooseYckActivity.class);
        DepartChooseYckActivity departs = StartSupport.launch(asked);
        s.awaitRequest("ManageDepartMentTree");
        RecyclerView tree = departs.findViewById(R.id.recyclerView);
        s.waitFor("the departments", () -> rows(tree).contains("Assembly"));
        // scrollTo returns a view inside the row. Climbing the parents until the direct child of
        // the list gives the whole row, so ll_next is looked up in the Maintenance row and not in
        // another one.
        View next = StartSupport.scrollTo(tree, "Maintenance");
        while (next.getParent() != tree) {
            next = (View) next.getParent();
        }
        tap(next.findViewById(R.id.ll_next));
        // ll_next opens the sub-departments in the same list, so the test waits for them to load
        // there.
        s.waitFor("the sub-departments", () -> rows(tree).contains("Electrical"));
        tapRow(tree, "Electrical");
        tap(departs, R.id.btn_ok);
        returnResult(add, asked, departs);
        assertTrue(rows(form).contains("Electrical"));

        tap(add, R.id.btn_submit);
        // With a warehouse and a department but no parts, submitting gives the str_1124 toast.
        assertEquals("str_1124", lastToast());

        // linked repair order
        View check = StartSupport.scrollTo(form, "f_gldh");
        // The same parent climb finds the f_gldh row, whose btn_check opens the repair order
        // chooser.
        while (check.getParent() != form) {
            check = (View) check.getParent();
        }
        tap(check.findViewById(R.id.btn_check));
        asked = StartSupport.awaitStarted(AccessAboutNoYckActivity.class);
        AccessAboutNoYckActivity orders = StartSupport.launch(asked);
        s.awaitRequest("GetDeviceRepairByChoise");
        RecyclerView orderRows = orders.findViewById(R.id.recyclerView);
        s.waitFor("the repair orders", () -> rows(orderRows).contains("WX-2026-002"));
        tapRow(orderRows, "WX-2026-002");
        returnResult(add, asked, orders);

        // parts: a part type filter, one part with its quantity, the chosen list
        tap(add, R.id.ll_add);
        asked = StartSupport.awaitStarted(ChooseGoodsYckActivity.class);
        ChooseGoodsYckActivity goods = StartSupport.launch(asked);
        // The part query is limited to the warehouse chosen earlier, Main store, as ckid "5".
        assertEquals("5", json(s, "AppSelectSparePart").get("ckid").getAsString());
        tap(goods, R.id.ll_type);
        Intent typeAsked = StartSupport.awaitStarted(PartTypeChooseYckActivity.class);
        PartTypeChooseYckActivity types = StartSupport.launch(typeAsked);
        RecyclerView typeRows = types.findViewById(R.id.recyclerView);
        s.waitFor("the part types", () -> rows(typeRows).contains("Belts"));
        tapRow(typeRows, "Bearings");
        tap(types, R.id.btn_ok);
        returnResult(goods, typeAsked, types);
        // Choosing a part type sends a second AddSelectSparePart-style query, AppSelectSparePart,
        // and it carries lbid "3" for Bearings.
        s.waitFor("the filtered parts", () -> s.count("AppSelectSparePart") == 2);
        assertEquals("3", json(s, "AppSelectSparePart").get("lbid").getAsString());

        RecyclerView goodsRows = goods.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(goodsRows).contains("Bearing"));
        tapRow(goodsRows, "Bearing");
        TextView number = (TextView) StartSupport.awaitView(R.id.ed_number);
        number.setText("2");
        tap(StartSupport.awaitView(R.id.btn_ok));
        // The counter shows one chosen part line, not the quantity of 2 typed in the dialog.
        assertEquals("1", ((TextView) goods.findViewById(R.id.ll_bottom).findViewById(R.id.tv_choose_number)).getText().toString());

        tap(goods, R.id.rl_buy_car);
        SelectedGoodsYckActivity chosen = follow(SelectedGoodsYckActivity.class);
        assertTrue(rows(chosen.findViewById(R.id.recyclerView)).contains("BJ-031"));
        // The chosen list is only looked at, then closed, so the test can return to the part
        // chooser.
        chosen.finish();

        tap(goods, R.id.btn_submit);
        // The result goes back under the intent that ll_add started, the `asked` one, not under
        // the part type request.
        returnResult(add, asked, goods);
        assertEquals("str_870", ((TextView) add.findViewById(R.id.tv_kinds)).getText().toString());

        tap(add, R.id.btn_submit);
        // Each chosen value reaches the body. Main store is ckid 5 and Electrical is depId 31. The
        // repair order WX-2026-002 is RelatedOrderId 12 with RelatedOrderType 1, and the
        // maintenance-order tests expect 2 there. The one Bearing line is hpid 31 with quantity
        // 2.0.
        JsonObject sent = json(s, "AddPartReceive");
        assertEquals(5, sent.get("ckid").getAsInt());
        assertEquals(31, sent.get("depId").getAsInt());
        assertEquals(1, sent.get("RelatedOrderType").getAsInt());
        assertEquals(12, sent.get("RelatedOrderId").getAsInt());
        assertEquals(2, sent.get("dirc").getAsInt());
        assertEquals(1, sent.getAsJsonArray("orderdetails").size());
        JsonObject line = sent.getAsJsonArray("orderdetails").get(0).getAsJsonObject();
        assertEquals(31, line.get("hpid").getAsInt());
        assertEquals(2.0, line.get("msl").getAsDouble(), 0);
        // The success toast is checked only after the form starts finishing, which happens after
        // the save reply.
        s.waitFor("the form to close", add::isFinishing);
        assertEquals("Requisition saved", lastToast());
    }
}
