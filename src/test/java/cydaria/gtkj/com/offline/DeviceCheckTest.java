package cydaria.gtkj.com.offline;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceCheckActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckModifyActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckPlanActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 11, job 1: device stocktaking online, from the Devices tab's stocktaking entry. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aPlansDeviceIsCheckedByHand() throws Exception {
        s = StartSupport.start("offline/check");
        DeviceCheckPlanActivity plans = OfflineSupport.openStocktaking(s);
        assertEquals("0", s.awaitRequest("GetDeviceCheckPlan_2_0").form.get("Status"));
        RecyclerView planList = OfflineSupport.list(plans, R.id.recyclerView);
        List<String> shown = rows(planList);
        assertTrue(shown.toString(), shown.contains("Spring count") && shown.contains("7/10"));

        tapRow(planList, "Spring count");
        DeviceCheckActivity check = follow(DeviceCheckActivity.class);
        assertEquals("11", s.awaitRequest("getCheckDeviceList_2_0").form.get("PlanId"));
        RecyclerView devices = OfflineSupport.list(check, R.id.recyclerView);
        assertTrue(rows(devices).contains("Press P2"));

        tapRow(devices, "Lathe L1");
        DeviceCheckModifyActivity modify = follow(DeviceCheckModifyActivity.class);
        s.awaitRequest("getCheckPlanChangInfo");
        StartSupport.idle();
        tap(modify, R.id.btn_ok);
        java.util.Map<String, String> form = s.awaitRequest("ExcuteDeviceCheck_2_0").form;
        assertEquals("501", form.get("RecordId"));
        assertEquals("1", form.get("CheckStatus"));
        assertTrue(form.get("DeviceInfo"), form.get("DeviceInfo").contains("Hall 1"));
    }
}
