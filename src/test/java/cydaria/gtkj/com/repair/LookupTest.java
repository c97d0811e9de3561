/*
 * Covers the look-up screens reached from home and settings: the full repair list with search and
 * a state filter, the user's own report with its withdrawal, a service order opened read-only,
 * live faults, and the user's service orders with paging. Each test starts a session from the
 * repair folder, or from a copy with one reply replaced. It reaches a screen by tapping, then
 * waits on request counts or list sizes before reading the form of the request it awaited.
 * tearDown ends the session the test assigned to s.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.MyServiceActivity;
import cydaria.gtkj.com.eqorm2017.RepairFormActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.eqorm2017.TroubleFromInfoActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Look-ups: all repair and service orders, my repairs, a report's details and withdrawing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class LookupTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void allRepairsAreSearchedAndFilteredByState() throws Exception {
        s = StartSupport.start("repair");
        MainActivity main = s.logInFromStart();
        RecyclerView grid = StartSupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        // The ll_more link in the grid row named f_gzbx opens the full repair list.
        tap(StartSupport.inRow(grid, "f_gzbx", R.id.ll_more));
        RepairFormActivity all = StartSupport.follow(RepairFormActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // Waiting for more than one item makes sure the list has filled from the answer before any
        // row is read.
        s.waitFor("the repairs", () -> list.getAdapter().getItemCount() > 1);
        assertTrue(StartSupport.rows(list).contains("Spindle noise"));

        ((EditText) all.findViewById(R.id.ed_search)).setText("DEV-0011");
        tap(all, R.id.btn_search);
        // A count above 1 means the search has sent its own GetTroubleService after the first
        // load.
        s.waitFor("the search", () -> s.count("GetTroubleService") > 1);
        assertEquals("DEV-0011", s.awaitRequest("GetTroubleService").form.get("SearchCondition"));

        tap(all, R.id.ll_state);
        // The state picker is a dialog list found through awaitView. Picking str_1613 sends a
        // third request with EQOF0106 set to "-1" and the page set back to "1".
        StartSupport.tapRow((RecyclerView) StartSupport.awaitView(R.id.recyclerView), "str_1613");
        s.waitFor("the filter", () -> s.count("GetTroubleService") > 2);
        Map<String, String> form = s.awaitRequest("GetTroubleService").form;
        assertEquals("-1", form.get("EQOF0106"));
        assertEquals("1", form.get("page"));
    }

    @Test
    public void myRepairsOpenAReportThatItsReporterWithdraws() throws Exception {
        s = StartSupport.start("repair");
        // openMyReport opens the report with this title from the user's repairs, and its details
        // are then fetched by id 501.
        TroubleFromInfoActivity info = RepairSupport.openMyReport(s, "Oil leaks at the ram");
        assertEquals("501", s.awaitRequest("GetTroubleServiceByIdS").form.get("EQOF0101"));
        // On this screen btn_submit withdraws the report, and DeleteTrouble carries the same id
        // 501.
        tap(info, R.id.btn_submit);
        assertEquals("501", s.awaitRequest("DeleteTrouble").form.get("EQOF0101"));
        s.waitFor("the report to close", info::isFinishing);
        assertEquals("Report withdrawn", lastToast());
    }

    @Test
    public void allServiceOrdersOpenAnOrderReadOnly() throws Exception {
        s = StartSupport.start("repair");
        MainActivity main = s.logInFromStart();
        RecyclerView grid = StartSupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        // The f_sbwx row's ll_more opens every service order rather than the user's own.
        tap(StartSupport.inRow(grid, "f_sbwx", R.id.ll_more));
        ServiceFromActivity all = StartSupport.follow(ServiceFromActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        s.waitFor("the service orders", () -> list.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(list, "Tailstock stuck");

        ServiceFromInfoActivity order = StartSupport.follow(ServiceFromInfoActivity.class);
        // Waiting for GetRepairPerson makes sure the screen's loads have answered before its texts
        // are read.
        s.awaitRequest("GetRepairPerson");
        assertTrue(StartSupport.visibleTexts().contains("Bled the hydraulics"));
        // ll_bottom stays hidden when the order is opened from this list.
        assertFalse("read-only from the list", order.findViewById(R.id.ll_bottom).isShown());
    }

    @Test
    public void liveFaultsAndMyServiceOrdersEachRequestTheirList() throws Exception {
        s = StartSupport.start("repair");
        MainActivity main = s.logInFromStart();
        RecyclerView banner = StartSupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.rv_head);
        StartSupport.layout(banner);
        // The first banner item's tv_content_3 opens the live faults, which the test lays out so
        // that the child exists.
        tap(banner.getChildAt(0).findViewById(R.id.tv_content_3));
        RepairFormActivity live = StartSupport.follow(RepairFormActivity.class);
        RecyclerView faults = live.findViewById(R.id.recyclerView);
        s.waitFor("the live faults", () -> faults.getAdapter().getItemCount() > 1);
        // Live faults ask with EQOF0106 set to "-1", the same value the state filter sent above.
        assertEquals("-1", s.awaitRequest("GetTroubleService").form.get("EQOF0106"));

        tap(main.findViewById(R.id.navigation_setting));
        tap(StartSupport.fragment(main, SettingFragment.class).getView().findViewById(R.id.ll_me2));
        MyServiceActivity mine = StartSupport.follow(MyServiceActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // More than two items must show before the list is read.
        s.waitFor("my service orders", () -> list.getAdapter().getItemCount() > 2);
        assertEquals("1", s.awaitRequest("GetMyRepairOrder").form.get("TimeStatus"));
        // The list and its statistics are both asked for with TimeStatus "1". totalNum then shows
        // 7, taken from the canned answers.
        assertEquals("1", s.awaitRequest("GetMyRepairStatistics").form.get("TimeStatus"));
        assertTrue(StartSupport.rows(list).contains("Chuck worn"));
        assertEquals("7", ((TextView) mine.findViewById(R.id.totalNum)).getText().toString());
    }

    @Test
    public void closingTheDateDialogLeavesTheNextPageOnTheShownPeriod() throws Exception {
        File answers = StartSupport.copyOf("repair");
        StringBuilder rows = new StringBuilder();
        // Builds ten rows whose ids run from 901 to 910 and whose titles run from "Fault 1" to
        // "Fault 10"; for example, i = 1 adds no comma and gives id 901. With total 20, a second
        // page exists.
        for (int i = 1; i <= 10; i++) {
            rows.append(i > 1 ? "," : "").append("{\"EQRP0101\": ").append(900 + i).append(", \"EQRP0110\": \"Fault ").append(i).append("\"}");
        }
        StartSupport.answer(answers, "GetMyRepairOrder", "{\"Status\": true, \"ResData\": {\"total\": 20, \"rows\": [" + rows + "]}}");
        s = StartSupport.start(answers.getPath());
        MainActivity main = s.logInFromStart();
        tap(main.findViewById(R.id.navigation_setting));
        tap(StartSupport.fragment(main, SettingFragment.class).getView().findViewById(R.id.ll_me2));
        MyServiceActivity mine = StartSupport.follow(MyServiceActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The list must hold more than ten items, that is, one past the ten canned rows, before
        // the test scrolls.
        s.waitFor("the first page", () -> list.getAdapter().getItemCount() > 10);

        tap(mine, R.id.ll_time);
        // Picking str_1162 opens a date dialog; the test waits for date_start so that the dialog
        // is up before back closes it without a choice.
        StartSupport.tapRow((RecyclerView) StartSupport.awaitView(R.id.recyclerView), "str_1162");
        StartSupport.awaitView(R.id.date_start);
        ShadowDialog.getLatestDialog().onBackPressed();
        // Scrolling to the last item and laying out the list is what makes the screen ask for the
        // next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StartSupport.layout(list);
        s.waitFor("the next page", () -> s.count("GetMyRepairOrder") > 1);
        Map<String, String> form = s.awaitRequest("GetMyRepairOrder").form;
        assertEquals("2", form.get("page"));
        // The next page is page "2" and still uses TimeStatus "1", so closing the dialog left the
        // period unchanged.
        assertEquals("1", form.get("TimeStatus"));
    }
}
