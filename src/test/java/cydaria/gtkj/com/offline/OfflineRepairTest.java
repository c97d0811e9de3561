/*
 * Runs the offline repair list after the shared sync from OfflineKeepTest. Scanning and text
 * search narrow the list. A never-started order is refused on save, while the started one is saved
 * locally. The upload centre then sends it through OfflineRepairService, run by hand. Between
 * steps the state passes through the local repair table. The search box keeps its text, so the
 * test clears it before looking for the second order.
 */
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.eqorm2017.OfflineRepairActivity;
import cydaria.gtkj.com.eqorm2017.OfflineRepairListActivity;
import cydaria.gtkj.com.eqorm2017.OfflineUploadActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.start.StartSupport;
import cydaria.gtkj.com.webservice.OfflineRepairService;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Offline repair. The downloaded repair orders are found by search, open in their tabs, and are
 * uploaded by OfflineRepairService. No screen in the build opens the offline repair list: the test opens it after
 * the login, as the manifest declares it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class OfflineRepairTest {
    /**
     * Set by the test from the sync folder and closed in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void repairOrdersAreFoundOpenedAndUploaded() throws Exception {
        s = StartSupport.start("offline/sync");
        OfflineKeepTest.syncOrders(s);
        OfflineRepairListActivity list = launch(new Intent(StartSupport.app(), OfflineRepairListActivity.class));
        RecyclerView orders = OfflineSupport.list(list, R.id.recyclerView);
        // Drill D3 is listed once the downloaded repair orders load.
        s.waitFor("the orders", () -> rows(orders).contains("Drill D3"));

        // a scanned asset code finds its order
        tap(list.getBaseRightImage());
        Intent scan = awaitStarted(QRCodeActivity.class);
        // The scan's result is handed back with A-003. The list filters after the result arrives,
        // hence the wait for Saw S4 to disappear.
        shadowOf(list).receiveResult(scan, 80, new Intent().putExtra("QRCode", "A-003"));
        s.waitFor("the scan search", () -> !rows(orders).contains("Saw S4"));
        assertTrue(rows(orders).contains("Drill D3"));

        // A typed name with the search button narrows the list the same way.
        StartSupport.type(list, R.id.ed_search, "Saw");
        tap(list, R.id.btn_search);
        s.waitFor("the search", () -> !rows(orders).contains("Drill D3"));
        assertTrue(rows(orders).contains("Saw S4"));
        tapRow(orders, "Saw S4");
        OfflineRepairActivity repair = launch(awaitStarted(OfflineRepairActivity.class));
        // The list hands the order over as a serializable EQRP01 in the FormInfo extra. Saw S4's
        // is 52.
        assertEquals(52, ((cydaria.gtkj.com.bean.EQRP01) repair.getIntent().getSerializableExtra("FormInfo")).getEQRP0101());
        // The repair screen holds four fragments, one per tab.
        assertEquals(4, repair.getSupportFragmentManager().getFragments().size());
        // this order was never started: it cannot be saved without a start time
        tap(repair, R.id.btn_save);
        // With no start time the save is refused, and the screen stays open until closed here.
        assertEquals("请选择维修开始时间", lastToast());
        repair.finish();

        // the started one is saved offline by its main repairer
        StartSupport.type(list, R.id.ed_search, "");
        tap(list, R.id.btn_search);
        s.waitFor("all orders", () -> rows(orders).contains("Drill D3"));
        tapRow(orders, "Drill D3");
        OfflineRepairActivity started = launch(awaitStarted(OfflineRepairActivity.class));
        tap(started, R.id.btn_save);
        s.waitFor("the save", started::isFinishing);
        assertEquals("提交成功", lastToast());
        // The save leaves EQRP0107 as "2" on the first stored order.
        assertEquals("2", DaoUtils.getOffEQRP01Instance().queryAllNotIgnore().get(0).getEQRP0107());

        // the upload centre sends the started order with its people; the one never started is dropped unsent
        tap(list, R.id.btn_submit);
        Intent opened = awaitStarted(OfflineUploadActivity.class);
        // The repair list sends DocType 3, where the keep list sends 2.
        assertEquals(3, opened.getIntExtra("DocType", 0));
        OfflineUploadActivity upload = launch(opened);
        tap(upload, R.id.btn_data);
        Intent service = OfflineSupport.awaitService(OfflineRepairService.class);
        // The service's onStart is called by hand so the upload runs now, within the test.
        Robolectric.buildIntentService(OfflineRepairService.class, service).create().get().onStart(service, 1);
        Map<String, String> form = s.awaitRequest("SingUploadRepair").form;
        // Only order 51 is sent, with its people in PersonList.
        assertEquals("51", form.get("RepairId"));
        assertTrue(form.get("PersonList"), form.get("PersonList").contains("Li Lei"));
        StartSupport.waitFor("the upload to end", () -> "维修单据上传成功".equals(lastToast()));
        // Exactly one SingUploadRepair request, though two orders were stored.
        assertEquals(1, s.count("SingUploadRepair"));
        // The table ends empty: 52 left it even though no request was made for it.
        assertTrue(DaoUtils.getOffEQRP01Instance().queryAll().isEmpty());
    }
}
