/*
 * Robolectric tests drive the stock screen set up from "stock/main" through the StartSupport and
 * StockSupport helpers. They check the spare part tab's counts and the form fields each
 * GetPartList request carries as the storage, type and search filters are applied in turn. They
 * also check the shortage list opened from the warning count, and that the menu keeps its height
 * after a rebuild event. Each test assigns the shared field s, and tearDown shuts it down
 * afterwards.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.PartTypeChooseActivity;
import cydaria.gtkj.com.eqorm2017.SparepartListActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The spare part list by storage, type, stock warning and search; the tab's counts. */
@RunWith(RobolectricTestRunner.class)
public class SparepartListTest {
    /**
     * Set at the start of each test; JUnit builds a new instance for every test, so no fixture
     * carries over from one test to the next.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void listFiltersByStorageTypeAndSearch() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        // tv_less is polled until it reads 3, and only then is tv_enough read, so both counts are
        // checked after the same load.
        s.waitFor("the counts", () -> "3".equals(((TextView) tab.findViewById(R.id.tv_less)).getText().toString()));
        assertEquals("12", ((TextView) tab.findViewById(R.id.tv_enough)).getText().toString());

        SparepartListActivity list = StockSupport.openFromTab(tab, "f_bjlb", SparepartListActivity.class);
        // The first list request must ask for page 1 in ascending order.
        Map<String, String> form = s.awaitRequest("GetPartList").form;
        assertEquals("1", form.get("page"));
        assertEquals("asc", form.get("OrderType"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(rows).contains("Bearing 6204 ( 6204-2RS )"));
        assertTrue(rows(rows).toString(), rows(rows).contains("V-belt A42 ( A42 )"));

        tap(list, R.id.ll_cangku);
        assertEquals("Storage", s.awaitRequest("GetDeviceType").form.get("RequestType"));
        StartSupport.awaitText("Workshop store");
        tapText("Workshop store");
        // Waiting until the second GetPartList request exists ties the StorageId check to the
        // reload caused by choosing the storage.
        s.waitFor("the storage filter", () -> s.count("GetPartList") == 2);
        assertEquals("12", s.awaitRequest("GetPartList").form.get("StorageId"));

        tap(list, R.id.ll_type);
        Intent sent = awaitStarted(PartTypeChooseActivity.class);
        PartTypeChooseActivity types = launch(sent);
        RecyclerView tree = types.findViewById(R.id.recyclerView);
        s.waitFor("the type tree", () -> rows(tree).contains("Mechanical"));
        // ll_next opens the row's children instead of selecting it; Belts is then picked and
        // confirmed with btn_ok.
        tap(StockSupport.row(tree, "Mechanical").findViewById(R.id.ll_next));
        s.waitFor("the child types", () -> rows(tree).contains("Belts"));
        tapRow(tree, "Belts");
        tap(types, R.id.btn_ok);
        // The chooser runs from the captured intent, so its result is passed back to the list
        // explicitly.
        StartSupport.returnResult(list, sent, types);
        s.waitFor("the type filter", () -> s.count("GetPartList") == 3);
        // The chosen type is sent as PartType 32, and its name replaces the type label.
        assertEquals("32", s.awaitRequest("GetPartList").form.get("PartType"));
        assertEquals("Belts", ((TextView) list.findViewById(R.id.tv_type)).getText().toString());

        ((EditText) list.findViewById(R.id.ed_search)).setText("belt");
        tap(list, R.id.btn_search);
        s.waitFor("the search", () -> s.count("GetPartList") == 4);
        form = s.awaitRequest("GetPartList").form;
        assertEquals("belt", form.get("Condition"));
        // The search request still carries StorageId 12, so a filter chosen earlier survives the
        // search.
        assertEquals("12", form.get("StorageId"));
    }

    @Test
    public void stockWarningCountOpensTheListOfPartsRunningShort() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        tap(tab.findViewById(R.id.ll_less));
        SparepartListActivity list = StartSupport.follow(SparepartListActivity.class);
        // Tapping the shortage count opens a list whose request carries Stock set to 1.
        assertEquals("1", s.awaitRequest("GetPartList").form.get("Stock"));
        assertEquals("sparepare_kucun_not_enough", ((TextView) list.findViewById(R.id.yujing)).getText().toString());
    }

    @Test
    public void theMenuKeepsItsHeightWhenTheTabIsRebuilt() throws Exception {
        s = StartSupport.start("stock/main");
        RecyclerView menu = StockSupport.sparepartTab(s).findViewById(R.id.recyclerView);
        // Layout is run before each read so the height reflects the menu's current contents.
        StartSupport.layout(menu);
        int height = menu.getHeight();
        // a change of docking mode is announced so: the tab builds its menu again
        EventBus.getDefault().post(new MessageEvent("Refresh_Yck"));
        StartSupport.layout(menu);
        // Matching heights show that the rebuild replaced the menu's items; a rebuild that
        // appended them again would change the height.
        assertEquals(height, menu.getHeight());
    }
}
