/*
 * Covers the stock-out and stock-in document screens: one activity class, opened from the
 * spare-part tab under different row keys. Each test waits for the storage to fill itself in,
 * picks a type, and chooses parts through a quantity dialog on the goods screen. It then hands the
 * parts back and checks the document request. Stock out sends IsShortage before its document, and
 * a short answer holds the document until the user confirms; stock in never asks.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.eqorm2017.AddOutInStockNewActivity;
import cydaria.gtkj.com.eqorm2017.AddSuccessOutInActivity;
import cydaria.gtkj.com.eqorm2017.ChooseGoodsOutInActivity;
import cydaria.gtkj.com.eqorm2017.OutInStockDetailActivity;
import cydaria.gtkj.com.eqorm2017.SelectedGoodsOutInActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A stock-out document with its parts: choose, review, change a quantity, submit, see it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // the document's details share a layout that leaves their list little room on the small default
public class OutInStockDocumentTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void addAStockOutDocumentWithItsParts() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        // The f_tjck entry opens the screen for stock out; the stock-in test opens the same class
        // through f_tjrk.
        AddOutInStockNewActivity add = StockSupport.openFromTab(tab, "f_tjck", AddOutInStockNewActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        // the only storage is taken
        s.waitFor("the storage", () -> rows(form).contains("Main store"));

        // no type chosen yet: the screen asks for it
        tap(add, R.id.btn_submit);
        assertEquals("com_choose_hint", lastToast());
        tap(StockSupport.row(form, "f_cklx"));
        // The types are fetched when the row is tapped and shown as text choices, so the test
        // waits for the text before tapping it.
        s.awaitRequest("GetOutStockType");
        StartSupport.awaitText("Repair use");
        tapText("Repair use");
        // no parts yet
        tap(add, R.id.btn_submit);
        // With a type but no parts, the refusal is str_1124, a different check from the type's.
        assertEquals("str_1124", lastToast());

        tap(add, R.id.ll_add);
        Intent sent = awaitStarted(ChooseGoodsOutInActivity.class);
        ChooseGoodsOutInActivity choose = launch(sent);
        // The stock-out goods screen asks GetPartList for the storage taken above.
        Map<String, String> asked = s.awaitRequest("GetPartList").form;
        assertEquals("11", asked.get("StorageId"));
        RecyclerView goods = choose.findViewById(R.id.recyclerView);
        s.waitFor("the goods", () -> rows(goods).contains("Bearing 6204"));
        // Here the add icon opens a quantity dialog instead of counting up; 2 is typed into it.
        tap(StockSupport.row(goods, "Bearing 6204").findViewById(R.id.iv_add));
        ((EditText) awaitView(R.id.ed_number)).setText("2");
        tap(awaitView(R.id.btn_ok));
        // The bottom count reads 1, the number of distinct parts chosen, not their quantity.
        assertEquals("1", ((TextView) choose.findViewById(R.id.ll_bottom).findViewById(R.id.tv_choose_number)).getText().toString());
        tap(choose, R.id.btn_submit);
        s.waitFor("the goods to close", choose::isFinishing);
        StartSupport.returnResult(add, sent, choose);
        // Once parts are held, the add-code area hides and the total row shows.
        s.waitFor("the chosen parts at the bottom", () -> !add.findViewById(R.id.ll_add_code).isShown());
        assertTrue(add.findViewById(R.id.ll_total).isShown());

        // review the chosen ones and add one more
        tap(add, R.id.ll_detail);
        sent = awaitStarted(SelectedGoodsOutInActivity.class);
        SelectedGoodsOutInActivity selected = launch(sent);
        RecyclerView chosen = selected.findViewById(R.id.recyclerView);
        s.waitFor("the chosen part", () -> rows(chosen).contains("Bearing 6204"));
        // One more on the review screen takes the bearing from 2 to 3, and its row shows the new
        // figure.
        tap(StockSupport.row(chosen, "Bearing 6204").findViewById(R.id.iv_add));
        assertTrue(rows(chosen).toString(), rows(chosen).contains("3"));
        // Back, with no submit button, closes the review, and the changed quantity still reaches
        // the form.
        selected.onBackPressed();
        s.waitFor("the review to close", selected::isFinishing);
        StartSupport.returnResult(add, sent, selected);
        // the screen reads the reviewed parts back from its draft file in the background
        s.waitFor("the reviewed parts", () -> {
            List<EQSP01> parts = StockSupport.field(add, "partData");
            return parts.size() == 1 && parts.get(0).getNumber() == 3;
        });

        tap(add, R.id.btn_submit);
        // The shortage check is sent before the document; this scenario's answer lets the document
        // go straight on.
        s.awaitRequest("IsShortage");
        Map<String, String> doc = s.awaitRequest("AddOutStorageDoc").form;
        // The document carries storage 11, the type's text, and one line for part 501 at the
        // reviewed 3.0.
        assertEquals("11", doc.get("EQSP08_EQPS1701"));
        assertEquals("Repair use", doc.get("EQSP0808"));
        JsonArray lines = JsonParser.parseString(doc.get("EQSP09List")).getAsJsonArray();
        assertEquals(1, lines.size());
        assertEquals(501, lines.get(0).getAsJsonObject().get("EQSP09_EQSP0101").getAsInt());
        assertEquals(3.0, lines.get(0).getAsJsonObject().get("EQSP0909").getAsDouble(), 0);

        // The success screen shows the document number; OK opens the details, which ask for id
        // 901.
        AddSuccessOutInActivity done = StartSupport.follow(AddSuccessOutInActivity.class);
        assertEquals("CK-2026-001", ((TextView) done.findViewById(R.id.content)).getText().toString());
        tap(done, R.id.btn_ok);
        OutInStockDetailActivity detail = StartSupport.follow(OutInStockDetailActivity.class);
        assertEquals("901", s.awaitRequest("GetOutInDetail").form.get("EQSP0801"));
        RecyclerView lineRows = detail.findViewById(R.id.recyclerView);
        s.waitFor("the document", () -> rows(lineRows).contains("V-belt A42"));
        List<String> shown = rows(lineRows);
        // The details show what GetOutInDetail answers, which includes V-belt A42 besides the one
        // line sent.
        assertTrue(shown.toString(), shown.containsAll(List.of("Main store", "Repair use", "Bearing 6204", "V-belt A42")));
    }

    @Test
    public void addAStockInDocument() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        // In the stock-in version of the screen, the type row is f_rklx and its choices come from
        // GetInStockType.
        AddOutInStockNewActivity add = StockSupport.openFromTab(tab, "f_tjrk", AddOutInStockNewActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        s.waitFor("the storage", () -> rows(form).contains("Main store"));
        tap(StockSupport.row(form, "f_rklx"));
        s.awaitRequest("GetInStockType");
        StartSupport.awaitText("Purchase");
        tapText("Purchase");

        tap(add, R.id.ll_add);
        Intent sent = awaitStarted(ChooseGoodsOutInActivity.class);
        ChooseGoodsOutInActivity choose = launch(sent);
        // Stock in asks GetInPartList, not GetPartList, for the same storage 11.
        assertEquals("11", s.awaitRequest("GetInPartList").form.get("StorageId"));
        RecyclerView goods = choose.findViewById(R.id.recyclerView);
        s.waitFor("the goods", () -> rows(goods).contains("V-belt A42"));
        tap(StockSupport.row(goods, "V-belt A42").findViewById(R.id.iv_add));
        // a quantity of 0 is refused by the dialog
        ((EditText) awaitView(R.id.ed_number)).setText("0");
        tap(awaitView(R.id.btn_ok));
        // The zero is refused with str_1504 and the dialog stays open, so the next quantity is
        // typed into the same field.
        assertEquals("str_1504", lastToast());
        ((EditText) awaitView(R.id.ed_number)).setText("4");
        tap(awaitView(R.id.btn_ok));
        tap(choose, R.id.btn_submit);
        s.waitFor("the goods to close", choose::isFinishing);
        StartSupport.returnResult(add, sent, choose);
        s.waitFor("the chosen parts", () -> StockSupport.<List<EQSP01>>field(add, "partData").size() == 1);

        tap(add, R.id.btn_submit);
        Map<String, String> doc = s.awaitRequest("AddInStorageDoc").form;
        // No IsShortage request was counted, so stock in skips the shortage question.
        assertEquals(0, s.count("IsShortage"));
        assertEquals("Purchase", doc.get("EQSP0808"));
        JsonArray lines = JsonParser.parseString(doc.get("EQSP09List")).getAsJsonArray();
        // The one line is V-belt A42, sent as part 502, at 4.0.
        assertEquals(502, lines.get(0).getAsJsonObject().get("EQSP09_EQSP0101").getAsInt());
        assertEquals(4.0, lines.get(0).getAsJsonObject().get("EQSP0909").getAsDouble(), 0);
        AddSuccessOutInActivity done = StartSupport.follow(AddSuccessOutInActivity.class);
        assertEquals("RK-2026-001", ((TextView) done.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void stockOutBeyondTheStockAsksFirst() throws Exception {
        // The shortage scenario answers IsShortage as short, which raises the question checked
        // below.
        s = StartSupport.start("stock/shortage");
        View tab = StockSupport.sparepartTab(s);
        AddOutInStockNewActivity add = StockSupport.openFromTab(tab, "f_tjck", AddOutInStockNewActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        s.waitFor("the storage", () -> rows(form).contains("Main store"));
        tap(StockSupport.row(form, "f_cklx"));
        StartSupport.awaitText("Scrapped");
        tapText("Scrapped");
        tap(add, R.id.ll_add);
        Intent sent = awaitStarted(ChooseGoodsOutInActivity.class);
        ChooseGoodsOutInActivity choose = launch(sent);
        RecyclerView goods = choose.findViewById(R.id.recyclerView);
        s.waitFor("the goods", () -> rows(goods).contains("Bearing 6204"));
        tap(StockSupport.row(goods, "Bearing 6204").findViewById(R.id.iv_add));
        ((EditText) awaitView(R.id.ed_number)).setText("6");
        tap(awaitView(R.id.btn_ok));
        tap(choose, R.id.btn_submit);
        s.waitFor("the goods to close", choose::isFinishing);
        StartSupport.returnResult(add, sent, choose);
        s.waitFor("the chosen parts", () -> StockSupport.<List<EQSP01>>field(add, "partData").size() == 1);

        // the server says the stock is short: the screen asks, and sends only when told to
        tap(add, R.id.btn_submit);
        s.awaitRequest("IsShortage");
        // The str_1521 question must be on screen, and no document sent while it waits.
        StartSupport.awaitText("str_1521");
        assertEquals(0, s.count("AddOutStorageDoc"));
        // Only after str_1522 is chosen does AddOutStorageDoc go out, carrying the Scrapped type.
        tapText("str_1522");
        assertEquals("Scrapped", s.awaitRequest("AddOutStorageDoc").form.get("EQSP0808"));
        StartSupport.follow(AddSuccessOutInActivity.class);
    }
}
