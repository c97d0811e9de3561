/*
 * Exercises stocktaking from the Spare parts tab: building a new check for one storage, and the
 * list of past checks with one check's details. The first test goes through the form, the storage
 * picker, the goods picker and submit, handing each picker's result back by hand through
 * returnResult. It then parses the JSON strings the save posts. The second test opens a check and
 * reads the lists of the two fragments on its detail screen.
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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.eqorm2017.AddPartCheckActivity;
import cydaria.gtkj.com.eqorm2017.ChooseGoodsOutInActivity;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.PartCheckDetailActivity;
import cydaria.gtkj.com.eqorm2017.PartCheckListActivity;
import cydaria.gtkj.com.fragment.PartCheck1Fragment;
import cydaria.gtkj.com.fragment.PartCheck2Fragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stocktaking: count the parts of a storage, the check list, a check's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // the check's pages share a layout that leaves their lists little room on the small default
public class PartCheckTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void countThePartsOfAStorage() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        AddPartCheckActivity add = StockSupport.openFromTab(tab, "f_tjpd", AddPartCheckActivity.class);
        // The form fetches its storage choices when it opens, with RequestType "Storage".
        assertEquals("Storage", s.awaitRequest("GetDeviceType").form.get("RequestType"));
        RecyclerView form = add.findViewById(R.id.recyclerView);

        // no storage chosen: no parts to pick
        tap(add, R.id.ll_add);
        // Tapping add before a storage is picked only shows the str_1277 toast. No goods picker
        // starts, so the test picks a storage next.
        assertEquals("str_1277", lastToast());
        tap(StockSupport.row(form, "f_ck"));
        // The picker's intent is captured and launched by hand, and returnResult later delivers
        // the picker's result back to the form, as a real return would.
        Intent sent = awaitStarted(CommonChooseActivity.class);
        CommonChooseActivity storages = launch(sent);
        tapRow(storages.findViewById(R.id.recyclerView), "Main store");
        StartSupport.returnResult(add, sent, storages);
        assertTrue(rows(form).contains("Main store"));

        tap(add, R.id.ll_add);
        sent = awaitStarted(ChooseGoodsOutInActivity.class);
        ChooseGoodsOutInActivity choose = launch(sent);
        // The goods picker asks for the parts of the chosen storage; 11 is the Main store's id in
        // this fixture.
        assertEquals("11", s.awaitRequest("GetPartList").form.get("StorageId"));
        RecyclerView goods = choose.findViewById(R.id.recyclerView);
        s.waitFor("the goods", () -> rows(goods).contains("Bearing 6204"));
        // the first + counts what the books say (5), then one less is found
        tap(StockSupport.row(goods, "Bearing 6204").findViewById(R.id.iv_add));
        tap(StockSupport.row(goods, "Bearing 6204").findViewById(R.id.iv_cut));
        // Submit closes the picker. The wait on isFinishing must come before returnResult so the
        // picker's result is already set when it is handed back.
        tap(choose, R.id.btn_submit);
        s.waitFor("the goods to close", choose::isFinishing);
        StartSupport.returnResult(add, sent, choose);
        // partData is read through StockSupport.field. Exactly one entry means the single counted
        // part reached the form.
        s.waitFor("the counted parts", () -> StockSupport.<List<EQSP01>>field(add, "partData").size() == 1);

        tap(add, R.id.btn_submit);
        // orderStr and detailStr are JSON strings inside the posted form, so they are parsed
        // before their fields are checked.
        JsonObject order = JsonParser.parseString(s.awaitRequest("AddCheckOrder").form.get("orderStr")).getAsJsonObject();
        // EQSP1605 carries the storage id and EQSP1604 its name, both from the Main store choice.
        assertEquals(11, order.get("EQSP1605").getAsInt());
        assertEquals("Main store", order.get("EQSP1604").getAsString());
        JsonObject line = JsonParser.parseString(s.awaitRequest("AddCheckOrder").form.get("detailStr")).getAsJsonArray().get(0).getAsJsonObject();
        // Worked through: the books hold 5 and 4 are found after one minus. So EQSP1702 is 5,
        // EQSP1703 is 4, and EQSP1705 is 5 - 4 = 1. A delta of 0 demands exact doubles.
        assertEquals(501, line.get("EQSP17_EQSP0101").getAsInt());
        assertEquals(5.0, line.get("EQSP1702").getAsDouble(), 0);
        assertEquals(4.0, line.get("EQSP1703").getAsDouble(), 0);
        assertEquals(1.0, line.get("EQSP1705").getAsDouble(), 0);
        // Success closes the screen, and the toast is read only after the close.
        s.waitFor("the screen to close", add::isFinishing);
        assertEquals("check saved", lastToast());
    }

    @Test
    public void checkListOpensACheckWithItsCountedParts() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        PartCheckListActivity list = StockSupport.openFromTab(tab, "f_pdjl", PartCheckListActivity.class);
        // The check list loads from page 1.
        assertEquals("1", s.awaitRequest("GetPartCheckOrder").form.get("page"));
        RecyclerView checks = list.findViewById(R.id.recyclerView);
        s.waitFor("the checks", () -> rows(checks).contains("PD-2026-002"));

        PartCheckDetailActivity detail = StockSupport.openRow(checks, "PD-2026-001", PartCheckDetailActivity.class);
        // The detail screen makes two requests for the same check, both keyed by EQSP1601 = 71.
        assertEquals("71", s.awaitRequest("GetPartCheckOrderDetail").form.get("EQSP1601"));
        assertEquals("71", s.awaitRequest("GetCheckOrderDetailSubTotal").form.get("EQSP1601"));
        // The first fragment's list is read at once, without a wait, so it must already hold its
        // rows once the detail requests are answered. The message prints the rows if the check
        // fails.
        List<String> order = rows(StartSupport.fragment(detail, PartCheck1Fragment.class).getView().findViewById(R.id.recyclerView));
        assertTrue(order.toString(), order.contains("Main store"));
        RecyclerView counted = StartSupport.fragment(detail, PartCheck2Fragment.class).getView().findViewById(R.id.recyclerView);
        // The second fragment fills later, so it is waited on before both counted parts are
        // checked.
        s.waitFor("the counted parts", () -> rows(counted).contains("V-belt A42"));
        assertTrue(rows(counted).contains("Bearing 6204"));
    }
}
