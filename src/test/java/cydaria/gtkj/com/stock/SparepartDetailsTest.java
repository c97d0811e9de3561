/*
 * Follows one spare part from the part list into its detail screen, its information screen and its
 * edit screen. Opening the detail fires three requests keyed by the same part id, 501. It fills
 * one list with the part's fields and its stock per storage, plus a picture banner. From the
 * information screen the test edits the name, checks the ModifyPart form, then hands the edit's
 * result back so the information list shows the new name.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddSparePartActivity;
import cydaria.gtkj.com.eqorm2017.SparepartDetailsActivity;
import cydaria.gtkj.com.eqorm2017.SparepartInfoActivity;
import cydaria.gtkj.com.eqorm2017.SparepartListActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A part's details, its pictures, stock by storage and its basic information. */
@RunWith(RobolectricTestRunner.class)
public class SparepartDetailsTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aRowOpensThePartsDetailsAndInformation() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        SparepartListActivity list = StockSupport.openFromTab(tab, "f_bjlb", SparepartListActivity.class);
        RecyclerView parts = list.findViewById(R.id.recyclerView);
        // Rows show the name followed by the model in parentheses, so the text must match exactly,
        // spaces included.
        s.waitFor("the parts", () -> rows(parts).contains("Bearing 6204 ( 6204-2RS )"));

        SparepartDetailsActivity details = StockSupport.openRow(parts, "Bearing 6204 ( 6204-2RS )", SparepartDetailsActivity.class);
        assertEquals("501", s.awaitRequest("GetPartById").form.get("EQSP0101"));
        assertEquals("501", s.awaitRequest("GetPartStorage").form.get("PartId"));
        assertEquals("501", s.awaitRequest("GetPartPic").form.get("EQSP0101"));
        // The local RecyclerView named rows does not hide the static rows helper, because Java
        // keeps method and variable names apart. So rows(rows) calls the helper on this list.
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        // B-07 is waited for as the sign that the stock rows have arrived; then all rows are read
        // at once.
        s.waitFor("the stock by storage", () -> rows(rows).contains("B-07"));
        List<String> shown = rows(rows);
        assertTrue(shown.toString(), shown.containsAll(List.of("BJ-0001", "Bearings", "f_ck", "Main store", "5", "A-01", "Workshop store", "3")));
        // The banner reads position over total: the first of the part's two pictures.
        assertEquals("1/2", ((TextView) details.findViewById(R.id.banner_number)).getText().toString());

        // The ll_more view inside the str_149 row opens the information screen.
        tap(StockSupport.row(rows, "str_149").findViewById(R.id.ll_more));
        Intent sent = StartSupport.awaitStarted(SparepartInfoActivity.class);
        SparepartInfoActivity info = StartSupport.launch(sent);
        List<String> fields = rows(info.findViewById(R.id.recyclerView));
        assertTrue(fields.toString(), fields.containsAll(List.of("f_bjmc", "Bearing 6204", "str_467", "8")));

        // edit the part: its pictures stay, the new name comes back to the information
        tap(info, R.id.iv_change);
        Intent editing = StartSupport.awaitStarted(AddSparePartActivity.class);
        AddSparePartActivity edit = StartSupport.launch(editing);
        // The editor loads the part's pictures again. The request count reaching 2 means they are
        // in before the name is changed and submitted.
        s.waitFor("the part's pictures", () -> s.count("GetPartPic") == 2);
        StockSupport.typeInRow(edit.findViewById(R.id.recyclerView), "f_bjmc", R.id.editText, "Bearing 6204 ZZ");
        tap(edit, R.id.btn_submit);
        Map<String, String> saved = s.awaitRequest("ModifyPart").form;
        JsonObject part = JsonParser.parseString(saved.get("PartStr")).getAsJsonObject();
        assertEquals(501, part.get("EQSP0101").getAsInt());
        assertEquals("Bearing 6204 ZZ", part.get("EQSP0102").getAsString());
        // PicId lists the ids of both kept pictures as a JSON array of strings.
        assertEquals("[\"1\",\"2\"]", saved.get("PicId"));
        s.waitFor("the edit to close", edit::isFinishing);
        // The edit must be finishing before returnResult hands its result to the information
        // screen, which then shows the new name.
        StartSupport.returnResult(info, editing, edit);
        assertTrue(rows(info.findViewById(R.id.recyclerView)).contains("Bearing 6204 ZZ"));
    }
}
