package cydaria.gtkj.com.offline;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.eqorm2017.OfflineKeepActivity;
import cydaria.gtkj.com.eqorm2017.OfflineKeepListActivity;
import cydaria.gtkj.com.eqorm2017.OfflineSyncActivity;
import cydaria.gtkj.com.eqorm2017.OfflineUploadActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 11, job 4: the offline work that came into the build. The download for offline work fills the local
 * database; offline maintenance reads it, and only an order's main maintainer saves. No screen in the build opens
 * the sync or the offline lists: the test opens them after the login, as the manifest declares them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class OfflineKeepTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /** Logs in and downloads the settings, the repair and the maintenance orders for offline work. */
    static void syncOrders(StartSupport s) {
        s.logInFromStart();
        OfflineSyncActivity sync = launch(new Intent(StartSupport.app(), OfflineSyncActivity.class));
        tap(sync, R.id.ll_repair);
        tap(sync, R.id.ll_keep);
        tap(sync, R.id.btn_ok);
        s.awaitRequest("GetOfflineSetting");
        s.awaitRequest("GetOfflineRepair_HZSL");
        s.awaitRequest("GetOfflineMaintain");
        StartSupport.waitFor("the sync to end", () -> "数据同步成功".equals(lastToast()));
    }

    @Test
    public void ordersAreDownloadedAndTheMainMaintainerSavesOffline() throws Exception {
        s = StartSupport.start("offline/sync");
        syncOrders(s);
        assertEquals(2, DaoUtils.getOffEQUP01Instance().queryAll().size());
        assertEquals(2, DaoUtils.getOffEQRP01Instance().queryAll().size());
        assertEquals(3, DaoUtils.getOffEQUP06Instance().queryAll().size());

        OfflineKeepListActivity list = launch(new Intent(StartSupport.app(), OfflineKeepListActivity.class));
        RecyclerView orders = OfflineSupport.list(list, R.id.recyclerView);
        s.waitFor("the orders", () -> rows(orders).contains("Press P2"));

        // the user (7) is listed second on this order: it opens read-only
        tapRow(orders, "Press P2");
        OfflineKeepActivity other = launch(awaitStarted(OfflineKeepActivity.class));
        assertEquals("您不是主保养人，只具有查看权限！", lastToast());
        assertFalse(other.findViewById(R.id.btn_submit).isShown());
        other.finish();

        // the user is the main maintainer of this one: saving keeps the order and its check items offline
        tapRow(orders, "Lathe L1");
        OfflineKeepActivity keep = launch(awaitStarted(OfflineKeepActivity.class));
        assertTrue(keep.findViewById(R.id.btn_submit).isShown());
        // the detail tab's shared list layout holds its own btn_cancel: the user taps the bar's "保存"
        StartSupport.tapText("保存");
        StartSupport.waitFor("the save", keep::isFinishing);
        assertEquals("提交成功", lastToast());
        assertEquals(2, DaoUtils.getOffEQUP06Instance().queryListById(41).size());
        assertEquals("7,8", DaoUtils.getOffEQUP01Instance().queryAll().get(0).getEQUP0119());
        assertEquals(0, s.count("UploadOfflineMaintain"));
    }

    private OfflineUploadActivity openUpload() {
        OfflineKeepListActivity list = launch(new Intent(StartSupport.app(), OfflineKeepListActivity.class));
        tap(list, R.id.btn_submit);
        Intent upload = awaitStarted(OfflineUploadActivity.class);
        assertEquals(2, upload.getIntExtra("DocType", 0));
        return launch(upload);
    }

    @Test
    public void maintenanceDoneOfflineIsSentAndCleared() throws Exception {
        s = StartSupport.start("offline/sync");
        syncOrders(s);
        tap(openUpload(), R.id.btn_data);
        java.util.Map<String, String> form = s.awaitRequest("UploadOfflineMaintain").form;
        assertTrue(form.get("data"), form.get("data").contains("\"EQUP0101\":41") && form.get("data").contains("\"EQUP0101\":42"));
        assertTrue(form.get("DetailList"), form.get("DetailList").contains("oil level"));
        assertTrue(form.get("person"), form.get("person").contains("Wang Wu"));
        StartSupport.waitFor("the upload to end", () -> "数据上传成功".equals(lastToast()));
        assertTrue(DaoUtils.getOffEQUP01Instance().queryAll().isEmpty());
    }

    @Test
    public void aRefusedUploadKeepsTheOrders() throws Exception {
        s = StartSupport.start("offline/sync-refused");
        syncOrders(s);
        tap(openUpload(), R.id.btn_data);
        s.awaitRequest("UploadOfflineMaintain");
        StartSupport.waitFor("the refusal", () -> "order BY-041 is locked".equals(lastToast()));
        assertEquals(2, DaoUtils.getOffEQUP01Instance().queryAll().size());
    }
}
