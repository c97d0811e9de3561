package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.InspectDeviceListActivity;
import cydaria.gtkj.com.eqorm2017.InspectPlanActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 8, job 1: inspection tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class InspectTaskTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void plansShowInTheirTabsAndTheRunningOneOpensItsTask() throws Exception {
        s = InspectSupport.start("inspect");
        InspectPlanActivity plans = InspectSupport.openTile(s, "f_xjrw", InspectPlanActivity.class);
        s.waitFor("both tabs' plans", () -> s.count("GetPollingPlanT") >= 2);
        assertTrue(s.dispatcher.getRequests("GetPollingPlanT").stream().anyMatch(r -> "1".equals(r.form.get("TimeStaus"))
                && "desc".equals(r.form.get("OrderType")) && "".equals(r.form.get("Condition"))));
        assertTrue(s.dispatcher.getRequests("GetPollingPlanT").stream().anyMatch(r -> "2".equals(r.form.get("TimeStaus"))));
        awaitText("str_883");
        RecyclerView list = InspectSupport.shownList(plans, R.id.recyclerView);
        List<String> rows = StartSupport.rows(list);
        assertTrue(rows.toString(), rows.contains("Morning round") && rows.contains("Night round"));

        // a plan whose time has not come does not open
        tapRow(list, "Night round");
        awaitText("str_881");
        tapText("com_ok");
        tapRow(list, "Morning round");
        Intent task = awaitStarted(InspectDeviceListActivity.class);
        assertEquals("41", task.getStringExtra("EQSI0401"));
        assertEquals("Morning round", task.getStringExtra("Title"));
    }
}
