package cydaria.gtkj.com.offline;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.eqorm2017.AddTroubleActivity;
import cydaria.gtkj.com.eqorm2017.FaultDescriptionActivity;
import cydaria.gtkj.com.eqorm2017.OfflineAddTroubleActivity;
import cydaria.gtkj.com.eqorm2017.OfflineAddTroubleListActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.fragment.AddTroubleNewFragment;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 11, job 3: fault report drafts kept in the local database, then filled in and sent as a report. No screen
 * in the build opens the drafts' list: the test opens it after the login, as the manifest declares it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDraftTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    private static void returnTo(Activity parent, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        StartSupport.idle();
    }

    @Test
    public void aDraftIsKeptThenSentAsAReport() throws Exception {
        s = StartSupport.start("offline/drafts");
        s.logInFromStart();
        s.awaitRequest("GetOrderStyles");
        OfflineAddTroubleListActivity list = launch(new Intent(StartSupport.app(), OfflineAddTroubleListActivity.class));

        // a scanned asset code starts a draft
        tap(list, R.id.ll_add);
        Intent scan = awaitStarted(QRCodeActivity.class);
        shadowOf(list).receiveResult(scan, 80, new Intent().putExtra("QRCode", "A-001"));
        Intent opened = awaitStarted(OfflineAddTroubleActivity.class);
        OfflineAddTroubleActivity draft = launch(opened);

        // the login's form settings ask for a description
        tap(draft, R.id.btn_submit);
        assertEquals("故障描述不能为空", lastToast());

        tapRow(OfflineSupport.list(draft, R.id.recyclerView), "故障描述");
        Intent describe = awaitStarted(FaultDescriptionActivity.class);
        FaultDescriptionActivity description = launch(describe);
        StartSupport.type(description, R.id.editText, "spindle noise");
        tap(description, R.id.btn_submit);
        returnTo(draft, describe, description);
        tap(draft, R.id.btn_submit);
        assertEquals("添加成功", lastToast());
        assertEquals("A-001", DaoUtils.getOffEQOF01Instance().queryAll().get(0).getEQOF0124());
        returnTo(list, opened, draft);
        RecyclerView drafts = OfflineSupport.list(list, R.id.recyclerView);
        assertTrue(rows(drafts).contains("spindle noise"));

        // the draft opens for filling in, and goes on to the fault report with its description
        tapRow(drafts, "spindle noise");
        Intent again = awaitStarted(OfflineAddTroubleActivity.class);
        OfflineAddTroubleActivity fill = launch(again);
        tap(fill, R.id.btn_submit);
        Intent report = awaitStarted(AddTroubleActivity.class);
        AddTroubleActivity form = launch(report);
        assertEquals("spindle noise", form.getFaultDescription());
        s.awaitRequest("GetDefaultTroubleDevice");
        s.waitFor("the default device", () -> StartSupport.visibleTexts().toString().contains("Lathe L1"));
        // the form's save button is not bound to its handler yet (the repair part's binding): the test calls the
        // handler its @OnClick names, with that button
        StartSupport.fragment(form, AddTroubleNewFragment.class).onClick(form.findViewById(R.id.btn_save));
        String sent = s.awaitRequest("AddTroubleService").form.get("EQOF01");
        assertTrue(sent, sent.contains("spindle noise"));

        // once sent, the draft leaves the local database and the list
        s.waitFor("the form to close", form::isFinishing);
        returnTo(fill, report, form);
        assertTrue(DaoUtils.getOffEQOF01Instance().queryAll().isEmpty());
        returnTo(list, again, fill);
        assertFalse(rows(drafts).contains("spindle noise"));
    }
}
