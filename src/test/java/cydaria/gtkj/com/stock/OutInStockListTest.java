/*
 * Drives the stock-out document list, opened from the Spare parts tab, against a fixture server
 * and checks the forms the screens post. The first test narrows the list by number, storage and
 * type, then opens a row. The second uses the "stock/fields-refused" fixture and checks that a
 * document's lines still show. Each test assigns s first, because tearDown shuts it down.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.OutInStockDetailActivity;
import cydaria.gtkj.com.eqorm2017.OutInStockListNewActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stock-out documents, filtered; a row opens the document's lines. */
@RunWith(RobolectricTestRunner.class)
public class OutInStockListTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void documentsFilterByNumberStorageAndType() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        OutInStockListNewActivity list = StockSupport.openFromTab(tab, "f_lsck", OutInStockListNewActivity.class);
        // The list's first load sends Type "2". The filtered load checked further down is the
        // second GetOutOrInS request, not this one.
        assertEquals("2", s.awaitRequest("GetOutOrInS").form.get("Type"));
        RecyclerView docs = list.findViewById(R.id.recyclerView);
        s.waitFor("the documents", () -> rows(docs).contains("CK-2026-002"));
        assertTrue(rows(docs).contains("CK-2026-001"));

        tap(list, R.id.iv_filter);
        ((EditText) awaitView(R.id.ed_no)).setText("CK-2026");
        tap(awaitView(R.id.ll_storage));
        // Opening the storage picker fetches its choices with Type "0" before the dialog can show
        // them, so the wait for the storage text comes after this request.
        assertEquals("0", s.awaitRequest("GetOutInInfo").form.get("Type"));
        StartSupport.awaitText("Workshop store");
        tapText("Workshop store");
        tap(awaitView(R.id.ll_type));
        StartSupport.awaitText("Scrapped");
        tapText("Scrapped");
        tap(awaitView(R.id.btn_ok));
        // Waiting for a second request makes sure the form read next comes from the confirmed
        // filter and not from the first load. "12" below is the Workshop store's id in this
        // fixture, the same id the part list sends as StorageId.
        s.waitFor("the filtered list", () -> s.count("GetOutOrInS") == 2);
        Map<String, String> form = s.awaitRequest("GetOutOrInS").form;
        assertEquals("CK-2026", form.get("EQSP0802"));
        assertEquals("12", form.get("EQSP08_EQPS1701"));
        assertEquals("Scrapped", form.get("EQSP0808"));

        StockSupport.openRow(docs, "CK-2026-002", OutInStockDetailActivity.class);
        // The detail screen fetches the tapped document by its id, 903 in this fixture, not by the
        // number shown in the row.
        assertEquals("903", s.awaitRequest("GetOutInDetail").form.get("EQSP0801"));
    }

    @Test
    @Config(qualifiers = "h760dp") // the document's details share a layout that leaves their list little room on the small default
    public void aDocumentShowsItsLinesWhenTheServerHasNoFieldSettings() throws Exception {
        s = StartSupport.start("stock/fields-refused");
        View tab = StockSupport.sparepartTab(s);
        OutInStockListNewActivity list = StockSupport.openFromTab(tab, "f_lsck", OutInStockListNewActivity.class);
        RecyclerView docs = list.findViewById(R.id.recyclerView);
        s.waitFor("the documents", () -> rows(docs).contains("CK-2026-001"));

        OutInStockDetailActivity detail = StockSupport.openRow(docs, "CK-2026-001", OutInStockDetailActivity.class);
        // The field settings request must be answered, and this fixture refuses it, before the
        // lines are checked. The wait below therefore shows that the lines load without those
        // settings.
        s.awaitRequest("GetOutInStorageFields_App");
        RecyclerView lines = detail.findViewById(R.id.recyclerView);
        s.waitFor("the document's lines", () -> rows(lines).contains("Bearing 6204"));
    }
}
