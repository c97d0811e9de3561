/*
 * Drives the offline stocktaking screens end to end under Robolectric, against a stub server whose
 * answers come from a named folder. openAndSync starts the app, logs in, opens the offline list
 * and taps its title-bar text to download the plans, then waits until they are listed. Each test
 * works on from that list. The local tables read through DaoUtils are the state the steps share:
 * the download fills them, checking writes to them, and an accepted upload empties them.
 */
package cydaria.gtkj.com.offline;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.scrollTo;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.eqorm2017.OfflineDeviceCheckActivity;
import cydaria.gtkj.com.eqorm2017.OfflineDeviceCheckDetailActivity;
import cydaria.gtkj.com.eqorm2017.OfflineDeviceCheckListActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.fragment.OfflineCheckWaitFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stocktaking offline. The plans are downloaded into the local database, checked there without
 * the server, and sent when it answers. No screen in the build opens the offline list: the test opens it after the
 * login, as the manifest declares it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDeviceCheckTest {
    /**
     * Set by openAndSync at the start of each test; awaitRequest and waitFor are called on it to
     * follow the stub server's requests.
     */
    private StartSupport s;

    /**
     * JUnit runs this after every test, passing or failing, so one test's app and server are
     * closed before the next starts.
     */
    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * The folder selects the stub server's answers, so each test chooses how the server behaves.
     * The returned list already shows the downloaded plans.
     */
    private OfflineDeviceCheckListActivity openAndSync(String folder) throws Exception {
        s = StartSupport.start(folder);
        s.logInFromStart();
        OfflineDeviceCheckListActivity list = StartSupport.launch(
                new Intent(StartSupport.app(), OfflineDeviceCheckListActivity.class));
        // The right-hand text of the list's title bar starts the download. awaitRequest blocks
        // until the DownDeviceInventory call reaches the stub.
        tap(list.getBaseRightText());
        s.awaitRequest("DownDeviceInventory");
        RecyclerView plans = OfflineSupport.list(list, R.id.recyclerView);
        // The request arriving is not enough, because the rows are stored and shown afterwards, so
        // the test polls until PD0022 is listed.
        s.waitFor("the plans in the local database", () -> rows(plans).contains("PD0022"));
        return list;
    }

    @Test
    public void aPlanIsCheckedOfflineAndSent() throws Exception {
        OfflineDeviceCheckListActivity list = openAndSync("offline/offline-check");
        // Three SP02 rows are stored by this download. The refused test expects the same three to
        // survive.
        assertEquals(3, DaoUtils.getOffSP02Instance().queryAll().size());
        RecyclerView plans = OfflineSupport.list(list, R.id.recyclerView);
        tapRow(plans, "PD0021");
        // follow takes up the screen the row tap started, so the check screen runs with the extras
        // the list put in.
        OfflineDeviceCheckActivity check = follow(OfflineDeviceCheckActivity.class);
        RecyclerView waiting = StartSupport.fragment(check, OfflineCheckWaitFragment.class).getView()
                .findViewById(R.id.recyclerView);
        // The waiting fragment loads its devices after the screen opens, hence the poll for Press
        // P2.
        s.waitFor("the devices to check", () -> rows(waiting).contains("Press P2"));

        // the scan finds the device in the local plan: it is checked as normal, without the server
        tap(check, R.id.iv_qrcode);
        // The scanner itself never runs: its result is handed back directly with request code 80
        // and a QRCode extra.
        Intent scan = awaitStarted(QRCodeActivity.class);
        shadowOf(check).receiveResult(scan, 80, new Intent().putExtra("QRCode", "A-001"));
        OfflineDeviceCheckDetailActivity detail = follow(OfflineDeviceCheckDetailActivity.class);
        // Confirming stores the device as checked normally, with no request to the server.
        // queryNormalList(21) then holds exactly one row.
        tap(detail, R.id.btn_ok);
        assertEquals("提交成功！", lastToast());
        assertEquals(1, DaoUtils.getOffSP02Instance().queryNormalList(21).size());

        // one device still waits: the plan cannot be finished yet
        tap(check, R.id.btn_submit);
        assertEquals("当前有设备未盘点，请盘点后在提交！", lastToast());
        // Closing the check screen returns to the list, which is laid out again so its rows can be
        // scrolled.
        check.finish();

        // the list sends the plan with its checked devices, then drops it from the local database
        StartSupport.layout(plans);
        // The upload button is found by scrolling the plans' recycler to its text, so it sits
        // among the recycler's rows.
        View upload = scrollTo(plans, "一键上传");
        tap(upload);
        Map<String, String> form = s.awaitRequest("UploadDeviceInventory").form;
        // The plan's header goes in data and its checked devices in detail. Each assertion's
        // message is the whole field, so a failure shows what was sent.
        assertTrue(form.get("data"), form.get("data").contains("\"SL_PD0101\":21"));
        assertTrue(form.get("detail"), form.get("detail").contains("\"SL_PD0203\":1"));
        // Polled because the local rows are dropped only after the server answers. Of the two SP01
        // rows, one is left.
        s.waitFor("the sent plan to leave", () -> DaoUtils.getOffSP01Instance().queryAll().size() == 1);
        // The sent plan's device rows are gone too, and its row has left the list.
        assertTrue(DaoUtils.getOffSP02Instance().queryListById(21).isEmpty());
        assertFalse(rows(plans).contains("PD0021"));
    }

    @Test
    public void aRefusedUploadKeepsThePlan() throws Exception {
        // This folder's server turns the upload down. Nothing is checked first: the upload is
        // tapped straight away.
        OfflineDeviceCheckListActivity list = openAndSync("offline/offline-check-refused");
        RecyclerView plans = OfflineSupport.list(list, R.id.recyclerView);
        tap(scrollTo(plans, "一键上传"));
        s.awaitRequest("UploadDeviceInventory");
        // The server's refusal text is shown as a toast, so the wait ends only on that exact
        // message.
        StartSupport.waitFor("the refusal", () -> "plan PD0021 is closed".equals(lastToast()));
        // A refusal deletes nothing: both plans and all three SP02 rows stay for a later try.
        assertEquals(2, DaoUtils.getOffSP01Instance().queryAll().size());
        assertEquals(3, DaoUtils.getOffSP02Instance().queryAll().size());
    }
}
