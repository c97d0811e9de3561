/*
 * Covers two flows: taking a repair plan from the f_wxjh tile, and closing abnormal items of a
 * trace from the f_ycgz tile. Each test logs in, opens its list, follows a row to the detail
 * screen and asserts the form fields of the request it sends.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AbnormalTrackDetailActivity;
import cydaria.gtkj.com.eqorm2017.AbnormalTrackListActivity;
import cydaria.gtkj.com.eqorm2017.ServicePlanActivity;
import cydaria.gtkj.com.eqorm2017.ServicePlanFragmentActivity;
import cydaria.gtkj.com.fragment.ServicePlanFragment;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Repair plans, and abnormal tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class PlanAndTrackingTest {
    /**
     * Assigned at the start of each test and shut down by tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aPlanOfTodayIsShownAndTaken() throws Exception {
        s = StartSupport.start("repair");
        ServicePlanFragmentActivity plans = StartSupport.openTile(s.logInFromStart(), "f_wxjh", ServicePlanFragmentActivity.class);
        // The plan list lives in a ServicePlanFragment inside the activity, so it is reached
        // through that fragment's view.
        RecyclerView list = StartSupport.fragment(plans, ServicePlanFragment.class).getView().findViewById(R.id.recyclerView);
        s.waitFor("the plans", () -> list.getAdapter().getItemCount() > 1);
        // the week's tab loads beside today's, and either request may reach the server first
        assertTrue(s.dispatcher.getRequests("GetDeviceRepirPlan").stream().anyMatch(r -> "1".equals(r.form.get("PlanStatus"))));
        StartSupport.tapRow(list, "Realign the tailstock");
        ServicePlanActivity other = StartSupport.follow(ServicePlanActivity.class);
        assertTrue(StartSupport.visibleTexts().contains("DEV-0012"));
        // A plan that is not the user's hides btn_submit. That screen is finished by hand, so the
        // next row tap starts from the list again.
        assertFalse("not the user's to take", other.findViewById(R.id.btn_submit).isShown());
        other.finish();

        StartSupport.tapRow(list, "Replace ram guide bushes");
        ServicePlanActivity plan = StartSupport.follow(ServicePlanActivity.class);
        tap(plan, R.id.btn_submit);
        // Taking the second plan sends its id, 41, as EQRP0301.
        assertEquals("41", s.awaitRequest("GrapRepairPlan").form.get("EQRP0301"));
    }

    @Test
    public void abnormalItemsOfATraceAreClosedWithAReason() throws Exception {
        s = StartSupport.start("repair");
        AbnormalTrackListActivity traces = StartSupport.openTile(s.logInFromStart(), "f_ycgz", AbnormalTrackListActivity.class);
        RecyclerView list = traces.findViewById(R.id.recyclerView);
        s.waitFor("the traces", () -> list.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(list, "Press P1");
        AbnormalTrackDetailActivity detail = StartSupport.follow(AbnormalTrackDetailActivity.class);
        // Reads the request's first form value, so the check does not depend on the parameter's
        // name.
        assertEquals("51", s.awaitRequest("GetExcTraceDetail").form.values().iterator().next());
        StartSupport.awaitText("Grinding at top dead centre");

        // Closing goes through two steps: a com_ok confirmation, then an input whose tv_confirm
        // refuses an empty reason with str_1401.
        tap(detail, R.id.btn_close);
        tapText("com_ok");
        tap(awaitView(R.id.tv_confirm));
        assertEquals("a reason is needed", "str_1401", lastToast());
        ((EditText) awaitView(R.id.et_input)).setText("Both fixed in the last service");
        tap(awaitView(R.id.tv_confirm));

        // Both abnormal items, 511 and 512, are closed by one request as a JSON array text, with
        // the typed reason as CloseMsg.
        assertEquals("[511,512]", s.awaitRequest("CloseExcTrace").form.get("ExcTrace0201"));
        assertEquals("Both fixed in the last service", s.awaitRequest("CloseExcTrace").form.get("CloseMsg"));
        // The toast follows the server's answer, so the test polls for it instead of reading it
        // once.
        s.waitFor("the closing to be confirmed", () -> "Trace closed".equals(lastToast()));
    }
}
