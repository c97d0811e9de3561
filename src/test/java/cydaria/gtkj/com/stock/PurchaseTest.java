/*
 * Covers purchase requests: building one with a department, reason, reviewer and parts, and
 * opening one from the request list. The screens are launched directly from a logged-in
 * MainActivity. Adding runs through three pickers in turn: a department tree, a reviewer list that
 * depends on the department, and the goods picker. Each result is handed back with returnResult
 * before the posted applyStr JSON is checked against the choices.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.eqorm2017.AddPurchaseActivity;
import cydaria.gtkj.com.eqorm2017.ChooseGoodsOutInActivity;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.PuchaseDetailActivity;
import cydaria.gtkj.com.eqorm2017.PurchaseListActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Purchase requests. No menu entry of the app opens these screens (the Spare parts
 * tab's click handler has their cases, but its menu builds no such entry), so the tests start them,
 * logged in, with the intent that handler builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // the request's details share a layout that leaves their list little room on the small default
public class PurchaseTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void addAPurchaseRequestWithItsLines() throws Exception {
        s = StartSupport.start("stock/main");
        MainActivity main = s.logInFromStart();
        AddPurchaseActivity add = launch(new Intent(main, AddPurchaseActivity.class));
        RecyclerView form = add.findViewById(R.id.recyclerView);

        // An empty form is refused with the str_1121 toast.
        tap(add, R.id.btn_submit);
        assertEquals("str_1121", lastToast());

        tap(StockSupport.row(form, "f_sqbm"));
        Intent sent = awaitStarted(DepartChooseActivity.class);
        DepartChooseActivity departments = launch(sent);
        RecyclerView tree = departments.findViewById(R.id.recyclerView);
        // The department tree loads asynchronously, so the row is waited for before it is tapped.
        // The choice is confirmed with btn_ok, not by the tap on the row.
        s.waitFor("the departments", () -> rows(tree).contains("Maintenance"));
        tapRow(tree, "Maintenance");
        tap(departments, R.id.btn_ok);
        StartSupport.returnResult(add, sent, departments);

        // The reason is typed into the f_sqyy row's own EditText.
        StockSupport.typeInRow(form, "f_sqyy", R.id.editText, "Stock running short");
        tap(StockSupport.row(form, "f_shr"));
        // The reviewer list is requested for the chosen department, so the department must be set
        // first. 5 is the Maintenance department's id in this fixture, and it reappears as
        // EQSP1809.
        Map<String, String> asked = s.awaitRequest("getReviewPerson").form;
        assertEquals("5", asked.get("DepartId"));
        sent = awaitStarted(CommonChooseActivity.class);
        CommonChooseActivity reviewers = launch(sent);
        tapRow(reviewers.findViewById(R.id.recyclerView), "Wang Fang");
        StartSupport.returnResult(add, sent, reviewers);

        tap(add, R.id.btn_submit);
        // With department, reason and reviewer set but no parts, submit is still refused, now with
        // the str_1124 toast.
        assertEquals("str_1124", lastToast());
        tap(add, R.id.ll_add);
        sent = awaitStarted(ChooseGoodsOutInActivity.class);
        ChooseGoodsOutInActivity choose = launch(sent);
        RecyclerView goods = choose.findViewById(R.id.recyclerView);
        s.waitFor("the goods", () -> rows(goods).contains("Bearing 6204"));
        tap(StockSupport.row(goods, "Bearing 6204").findViewById(R.id.iv_add));
        // The part gets two plus taps. The test checks only that it lands in partData and that its
        // id shows up in detailStr.
        tap(StockSupport.row(goods, "Bearing 6204").findViewById(R.id.iv_add));
        tap(choose, R.id.btn_submit);
        s.waitFor("the goods to close", choose::isFinishing);
        StartSupport.returnResult(add, sent, choose);
        s.waitFor("the chosen parts", () -> StockSupport.<List<EQSP01>>field(add, "partData").size() == 1);

        tap(add, R.id.btn_submit);
        Map<String, String> request = s.awaitRequest("AddApply").form;
        // applyStr is JSON inside the form and is parsed. detailStr is only searched for 501, the
        // part's id.
        JsonObject apply = JsonParser.parseString(request.get("applyStr")).getAsJsonObject();
        // EQSP1816 is 9, the value the chosen reviewer row carries in this fixture.
        assertEquals(5, apply.get("EQSP1809").getAsInt());
        assertEquals(9, apply.get("EQSP1816").getAsInt());
        assertEquals("Stock running short", apply.get("EQSP1812").getAsString());
        assertTrue(request.get("detailStr"), request.get("detailStr").contains("501"));
        // Success closes the screen, and the toast is read after the close.
        s.waitFor("the screen to close", add::isFinishing);
        assertEquals("request sent", lastToast());
    }

    @Test
    public void purchaseListOpensARequestWithItsApprovals() throws Exception {
        s = StartSupport.start("stock/main");
        MainActivity main = s.logInFromStart();
        PurchaseListActivity list = launch(new Intent(main, PurchaseListActivity.class));
        // The request list loads from page 1. Waiting for the second request's row shows the page
        // has loaded before the first row is opened.
        assertEquals("1", s.awaitRequest("GetPartPurApply").form.get("page"));
        RecyclerView requests = list.findViewById(R.id.recyclerView);
        s.waitFor("the requests", () -> rows(requests).contains("CG-2026-002"));

        PuchaseDetailActivity detail = StockSupport.openRow(requests, "CG-2026-001", PuchaseDetailActivity.class);
        // The detail is fetched by the request's id, 61, not by the number shown in the row.
        assertEquals("61", s.awaitRequest("GetPartPurDetailById").form.get("EQSP1801"));
        RecyclerView lines = detail.findViewById(R.id.recyclerView);
        // Once the approval row shows, the other rows are read without another wait.
        s.waitFor("the request's lines", () -> rows(lines).contains("Wang Fang : Approved"));
        List<String> shown = rows(lines);
        assertTrue(shown.toString(), shown.containsAll(List.of("Maintenance", "Stock running short", "Bearing 6204")));
    }
}
