/*
 * Runs the part access screens end to end under Robolectric. Each test starts a scenario, opens a
 * screen from the spare-part tab, taps through it, and checks what the screens show and the form
 * fields of the requests they send. A child screen is handled in three steps: catch the intent it
 * was started with, launch that intent by hand, then pass its result back with returnResult. The
 * later form checks depend on those three steps running in that order.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.eqorm2017.AccessAboutNoActivity;
import cydaria.gtkj.com.eqorm2017.AccessDetailActivity;
import cydaria.gtkj.com.eqorm2017.AccessListNewActivity;
import cydaria.gtkj.com.eqorm2017.AddAccessNewActivity;
import cydaria.gtkj.com.eqorm2017.AddSuccessOutInActivity;
import cydaria.gtkj.com.eqorm2017.ChooseGoodsOutInActivity;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Part access: add one with its parts, the list, a document's details. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {
    /**
     * Assigned by the first line of each test; tearDown shuts it down, so every test must start a
     * scenario before doing anything else.
     */
    private StartSupport s;

    /**
     * JUnit runs this after each test, whether the test passed or failed.
     */
    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void addAnAccessWithItsParts() throws Exception {
        // The names, ids and numbers asserted below are the ones the stock/main scenario answers
        // with, so they must be kept in step with it.
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        AddAccessNewActivity add = StockSupport.openFromTab(tab, "f_tjly", AddAccessNewActivity.class);
        // Waiting for the screen's opening request keeps the taps below from running before it has
        // been seen.
        s.awaitRequest("GetDeviceType");
        RecyclerView form = add.findViewById(R.id.recyclerView);

        // no department chosen yet
        tap(add, R.id.btn_submit);
        // Submit is tapped before anything is picked, so the first check on the form is the one
        // that refuses it.
        assertEquals("com_choose_hint", lastToast());

        // The storage row opens the common chooser. The test launches the intent it sent, picks
        // Main store and returns the result so the form shows it.
        tap(StockSupport.row(form, "f_ck"));
        Intent sent = awaitStarted(CommonChooseActivity.class);
        CommonChooseActivity storages = launch(sent);
        tapRow(storages.findViewById(R.id.recyclerView), "Main store");
        StartSupport.returnResult(add, sent, storages);

        // the linked repair order brings its department along
        tap(StockSupport.row(form, "f_gldh").findViewById(R.id.btn_check));
        sent = awaitStarted(AccessAboutNoActivity.class);
        AccessAboutNoActivity linked = launch(sent);
        RecyclerView orders = linked.findViewById(R.id.recyclerView);
        // Waiting for a row other than the one tapped ensures the list has loaded before the pick.
        s.waitFor("the repair orders", () -> rows(orders).contains("WX-2026-008"));
        tapRow(orders, "WX-2026-007");
        StartSupport.returnResult(add, sent, linked);
        // Maintenance was never chosen directly; it reaches the form only through the picked
        // repair order.
        assertTrue(rows(form).containsAll(List.of("Main store", "Maintenance", "WX-2026-007")));

        tap(add, R.id.ll_add);
        sent = awaitStarted(ChooseGoodsOutInActivity.class);
        ChooseGoodsOutInActivity choose = launch(sent);
        // The goods picker asks for the chosen storage's parts, so 11 is the id behind Main store.
        assertEquals("11", s.awaitRequest("GetPartList").form.get("StorageId"));
        RecyclerView goods = choose.findViewById(R.id.recyclerView);
        s.waitFor("the goods", () -> rows(goods).contains("V-belt A42"));
        // Two taps on one row, yet the later wait expects exactly one entry in partData, so
        // repeated taps add to one part rather than making a second.
        tap(StockSupport.row(goods, "V-belt A42").findViewById(R.id.iv_add));
        tap(StockSupport.row(goods, "V-belt A42").findViewById(R.id.iv_add));
        tap(choose, R.id.btn_submit);
        // The picker has to finish before its result is handed back, or there is no result to
        // return.
        s.waitFor("the goods to close", choose::isFinishing);
        StartSupport.returnResult(add, sent, choose);
        // StockSupport.field reads the screen's partData; the wait covers the list being filled
        // after the result arrives.
        s.waitFor("the chosen parts", () -> StockSupport.<List<EQSP01>>field(add, "partData").size() == 1);

        // Every check now passes and AddPartAccess413 is sent; its MainDoc and ApplyDetail fields
        // hold JSON text, parsed below.
        tap(add, R.id.btn_submit);
        Map<String, String> sentForm = s.awaitRequest("AddPartAccess413").form;
        JsonObject main = JsonParser.parseString(sentForm.get("MainDoc")).getAsJsonObject();
        // 11 matches the StorageId the goods picker sent, and EQSP1405 matches the repair order
        // tapped. 5, Repair and 301 were never chosen by a tap; they come from the scenario's
        // answers.
        assertEquals(11, main.get("EQSP14_EQPS1701").getAsInt());
        assertEquals(5, main.get("EQSP14_EQPS0501").getAsInt());
        assertEquals("Repair", main.get("EQSP1404").getAsString());
        assertEquals(301, main.get("EQSP1411").getAsInt());
        assertEquals("WX-2026-007", main.get("EQSP1405").getAsString());
        JsonArray lines = JsonParser.parseString(sentForm.get("ApplyDetail")).getAsJsonArray();
        assertEquals(1, lines.size());
        // The one detail line is only checked to mention 502, the id that V-belt A42 is sent
        // under; on failure the line itself is the message.
        assertTrue(lines.get(0).toString(), lines.get(0).toString().contains("502"));

        // After a successful submit the success screen follows on its own and shows the new
        // document's number.
        AddSuccessOutInActivity done = StartSupport.follow(AddSuccessOutInActivity.class);
        assertEquals("LY-2026-001", ((TextView) done.findViewById(R.id.content)).getText().toString());
        tap(done, R.id.btn_ok);
        // OK on the success screen opens the new document's details, which ask for it by id 801.
        StartSupport.follow(AccessDetailActivity.class);
        assertEquals("801", s.awaitRequest("GetApplyOrderAndD").form.get("EQSP1401"));
    }

    @Test
    public void accessListOpensADocument() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        AccessListNewActivity list = StockSupport.openFromTab(tab, "f_bjly", AccessListNewActivity.class);
        // The list asks for page 1 as soon as it opens; the page goes out as text.
        assertEquals("1", s.awaitRequest("GetApplyListS").form.get("page"));
        RecyclerView docs = list.findViewById(R.id.recyclerView);
        // Waiting for a second document means rows are present before one is opened.
        s.waitFor("the documents", () -> rows(docs).contains("LY-2026-002"));

        // Opening a row loads that document by id, the same 801 the add test ends on.
        AccessDetailActivity detail = StockSupport.openRow(docs, "LY-2026-001", AccessDetailActivity.class);
        assertEquals("801", s.awaitRequest("GetApplyOrderAndD").form.get("EQSP1401"));
        RecyclerView lines = detail.findViewById(R.id.recyclerView);
        s.waitFor("the document's parts", () -> rows(lines).contains("V-belt A42"));
        List<String> shown = rows(lines);
        // Besides its part lines, the details list shows header values such as storage and
        // department.
        assertTrue(shown.toString(), shown.containsAll(List.of("Main store", "Maintenance", "Bearing 6204")));
    }

    /** A company with no stores: the list's store filter answers empty and can be opened again. */
    @Test
    public void theStoreFilterOpensTwiceWhenNoStoreIsSet() throws Exception {
        // In the no-storage scenario the filter's storage choice is answered with an empty list.
        s = StartSupport.start("stock/no-storage");
        View tab = StockSupport.sparepartTab(s);
        AccessListNewActivity list = StockSupport.openFromTab(tab, "f_bjly", AccessListNewActivity.class);
        s.awaitRequest("GetApplyListS");
        tap(list, R.id.iv_filter);
        // The first tap on the storage row sends GetDeviceType; the second tap must send it again.
        tap(StartSupport.awaitView(R.id.ll_storage));
        s.awaitRequest("GetDeviceType");
        tap(StartSupport.awaitView(R.id.ll_storage));
        // A count of two shows the empty first answer still lets the storage choice open a second
        // time.
        StartSupport.waitFor("a second request", () -> s.count("GetDeviceType") == 2);
    }
}
