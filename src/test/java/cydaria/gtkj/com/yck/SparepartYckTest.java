/*
 * Walks the docking edition's spare parts screens from the Spare parts tab: the list, its
 * warehouse filter and search, then one part's details, its info and its usage records. Each step
 * is checked on the JSON body sent to the endpoint and on the rows shown. It also shows that the
 * filter and the search add up, since the search keeps the chosen warehouse. json here is also the
 * helper the other docking tests import to read request bodies.
 */
package cydaria.gtkj.com.yck;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static cydaria.gtkj.com.start.StartSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.SparepartDetailsYckActivity;
import cydaria.gtkj.com.YckDocking.activity.SparepartInfoYckActivity;
import cydaria.gtkj.com.YckDocking.activity.SparepartListYckActivity;
import cydaria.gtkj.com.YckDocking.activity.SparepartNotesListYckActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The spare parts list in docking mode, its filters and search, a part's details, info and records. */
@RunWith(RobolectricTestRunner.class)
public class SparepartYckTest {
    /**
     * Assigned by the test and ended in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        // Ends the StartSupport the test started, whether the test passed or failed.
        s.shutdown();
    }

    /**
     * Parses the body of the request awaited at endpoint as a JSON object; Gson throws if the body
     * is not one. When an endpoint is asked more than once, callers first wait on s.count, so the
     * body read belongs to the later request.
     */
    static JsonObject json(StartSupport s, String endpoint) {
        return JsonParser.parseString(s.awaitRequest(endpoint).body).getAsJsonObject();
    }

    // The part's info screen shares its placeholder layout with several other screens' views: a tall screen
    // leaves its list room.
    @Test
    @Config(qualifiers = "h1000dp")
    public void listFiltersSearchesAndOpensAPartsDetailsInfoAndRecords() throws Exception {
        s = StartSupport.start("yck");
        SparepartListYckActivity list = YckSupport.openFromTab(s, "f_bjlb", SparepartListYckActivity.class);
        // The first list load asks for page "1" in ascending order.
        JsonObject query = json(s, "AppSelectSparePart");
        assertEquals("1", query.get("page").getAsString());
        assertEquals("asc", query.get("order").getAsString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(rows).contains("BJ-032"));
        // A part's row shows its name with the model in spaced brackets.
        assertTrue(rows(rows).contains("Bearing ( 6204 )"));

        // warehouse filter
        tap(list, R.id.ll_cangku);
        // The warehouse filter loads its choices with ListCkInfo, and choosing Line store reloads
        // the list with that warehouse's id, "6".
        s.awaitRequest("ListCkInfo");
        StartSupport.awaitText("Line store");
        tapText("Line store");
        s.waitFor("the filtered list", () -> s.count("AppSelectSparePart") == 2);
        assertEquals("6", json(s, "AppSelectSparePart").get("ckid").getAsString());

        // search
        type(list, R.id.ed_search, "bear");
        tap(list, R.id.btn_search);
        // Three requests: the first load, the filter and the search. The search sends quickSearch
        // and keeps the chosen ckid, so the filter and the search combine.
        s.waitFor("the search", () -> s.count("AppSelectSparePart") == 3);
        query = json(s, "AppSelectSparePart");
        assertEquals("bear", query.get("quickSearch").getAsString());
        assertEquals("6", query.get("ckid").getAsString());

        // a part's details, its info and its records
        tapRow(rows, "BJ-031");
        SparepartDetailsYckActivity details = follow(SparepartDetailsYckActivity.class);
        // Details are asked for by a list of ids, here only 31, sent as a JSON array.
        assertEquals("[31]", json(s, "GetSparePartByIdList").get("idList").toString());
        // The stock request follows, and B-02 appearing in the rows shows its answer is on screen.
        s.awaitRequest("GetPartStockByHpid");
        RecyclerView detailRows = details.findViewById(R.id.recyclerView);
        s.waitFor("the stock", () -> rows(detailRows).contains("B-02"));
        List<String> shown = rows(detailRows);
        assertTrue(shown.toString(), shown.contains("Main store") && shown.contains("Bearings"));

        // The str_149 row is scrolled into view, and ll_more is looked up from the root view, so
        // it is found anywhere in the details screen rather than only inside that row.
        tap(StartSupport.scrollTo(detailRows, "str_149").getRootView().findViewById(R.id.ll_more));
        SparepartInfoYckActivity info = follow(SparepartInfoYckActivity.class);
        List<String> infoTexts = rows(info.findViewById(R.id.recyclerView));
        // The info screen shows the part's extra fields, among them a note and a number from the
        // answers.
        assertTrue(infoTexts.toString(), infoTexts.contains("3M") && infoTexts.contains("keep dry") && infoTexts.contains("12.5"));

        // The details list's str_1102 row opens the usage records, which are asked for by hpid
        // "31".
        tapRow(detailRows, "str_1102");
        SparepartNotesListYckActivity notes = follow(SparepartNotesListYckActivity.class);
        assertEquals("31", json(s, "GetPartUsageRecord_App").get("hpid").getAsString());
        RecyclerView noteRows = notes.findViewById(R.id.recyclerView);
        s.waitFor("the records", () -> rows(noteRows).contains("BY-2026-007"));
        assertTrue(rows(noteRows).contains("2026-12-01 09:30:00"));
    }
}
