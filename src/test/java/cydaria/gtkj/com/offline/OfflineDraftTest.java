/*
 * Covers fault report drafts kept in the local table and sent on through the online report form.
 * Screens are launched by hand from the intents they start. returnTo carries each finished child's
 * result back to its parent, innermost first, so the parents' result handling runs in the order a
 * user's path would cause. send chains the draft list, the draft screen and the report form, then
 * reads the report from the stub's AddTroubleService request. The test checks that each report
 * takes its own draft's device and that the local table ends empty.
 */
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
import cydaria.gtkj.com.database.OffEQOF01;
import cydaria.gtkj.com.eqorm2017.AddTroubleActivity;
import cydaria.gtkj.com.eqorm2017.FaultDescriptionActivity;
import cydaria.gtkj.com.eqorm2017.OfflineAddTroubleActivity;
import cydaria.gtkj.com.eqorm2017.OfflineAddTroubleListActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fault report drafts kept in the local database, then filled in and sent as a report. No screen
 * in the build opens the drafts' list: the test opens it after the login, as the manifest declares it. The
 * report sent from a draft is about the draft's device.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDraftTest {
    /**
     * Set when the test starts the app and closed in tearDown. It counts and returns the stub
     * server's requests.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    private static void returnTo(Activity parent, Intent started, Activity child) {
        // A screen's result is final only once it finishes, so the hand-over is refused before
        // then.
        assertTrue(child.isFinishing());
        // The screens were launched separately, so the child's code and data are delivered by
        // hand. Idling afterwards lets the parent's handling of them run before the caller looks.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        StartSupport.idle();
    }

    /** Opens the draft for filling in, sends it on as a fault report from the form and returns the report sent. */
    private com.google.gson.JsonObject send(OfflineAddTroubleListActivity list, RecyclerView drafts, String draft, String device) {
        // Counted before the tap so the wait below tells this report from an earlier send's. On
        // the second send, before is 1.
        int before = s.count("AddTroubleService");
        tapRow(drafts, draft);
        Intent again = awaitStarted(OfflineAddTroubleActivity.class);
        // launch runs the started intent as a real screen, so the draft's extras reach it.
        OfflineAddTroubleActivity fill = launch(again);
        tap(fill, R.id.btn_submit);
        Intent report = awaitStarted(AddTroubleActivity.class);
        AddTroubleActivity form = launch(report);
        // The form opens with the draft's description already set.
        assertEquals(draft, form.getFaultDescription());
        // The device name appears only after the form fills it in, which for a scanned draft needs
        // a lookup by code first.
        s.waitFor("the draft's device", () -> StartSupport.visibleTexts().contains(device));
        tap(form, R.id.btn_save);
        // Waiting for the count to rise first keeps the earlier send's request from satisfying
        // this one.
        s.waitFor("the report", () -> s.count("AddTroubleService") > before);
        // EQOF01 is the report as a JSON text; it is parsed on return.
        String sent = s.awaitRequest("AddTroubleService").form.get("EQOF01");
        // once sent, the draft leaves the local database and the list
        s.waitFor("the form to close", form::isFinishing);
        // Innermost first: the form's result goes to the draft screen, then the draft screen's
        // result goes to the list, which reloads without the sent draft.
        returnTo(fill, report, form);
        returnTo(list, again, fill);
        assertFalse(rows(drafts).contains(draft));
        return com.google.gson.JsonParser.parseString(sent).getAsJsonObject();
    }

    @Test
    public void aDraftIsKeptThenSentAsAReport() throws Exception {
        s = StartSupport.start("offline/drafts");
        s.logInFromStart();
        // Awaited so the login's form settings are stored before the draft screen checks for a
        // description.
        s.awaitRequest("GetOrderStyles");
        // a draft kept on the phone with its device (id, name, asset code, model, number)
        OffEQOF01 kept = new OffEQOF01();
        kept.setEQOF01_EQEQ0101(22);
        kept.setEQOF0123("Drill D2");
        kept.setEQOF0124("DR-202");
        kept.setEQOF0125("Z3050");
        kept.setEQEQ0113("N-22");
        kept.setEQOF0112("chuck slips");
        // Inserted directly, as a stored draft would be. It is the draft carrying device id 22.
        DaoUtils.getOffEQOF01Instance().insertInfo(kept);
        OfflineAddTroubleListActivity list = launch(new Intent(StartSupport.app(), OfflineAddTroubleListActivity.class));

        // a scanned asset code starts a draft
        tap(list, R.id.ll_add);
        Intent scan = awaitStarted(QRCodeActivity.class);
        shadowOf(list).receiveResult(scan, 80, new Intent().putExtra("QRCode", "A-001"));
        // The scan result opens a new draft screen rather than adding a row to the list.
        Intent opened = awaitStarted(OfflineAddTroubleActivity.class);
        OfflineAddTroubleActivity draft = launch(opened);

        // the login's form settings ask for a description
        tap(draft, R.id.btn_submit);
        // The draft screen stays open after the refusal, and the same screen is filled in below.
        assertEquals("故障描述不能为空", lastToast());

        // The description is one of the draft's field rows, and tapping it opens the description
        // editor.
        tapRow(OfflineSupport.list(draft, R.id.recyclerView), "故障描述");
        Intent describe = awaitStarted(FaultDescriptionActivity.class);
        FaultDescriptionActivity description = launch(describe);
        StartSupport.type(description, R.id.editText, "spindle noise");
        tap(description, R.id.btn_submit);
        // The editor's text comes back as its result, filling the draft's description.
        returnTo(draft, describe, description);
        tap(draft, R.id.btn_submit);
        // This time the draft is added, its screen finishes, and returning its result makes the
        // list show the new row.
        assertEquals("添加成功", lastToast());
        returnTo(list, opened, draft);
        RecyclerView drafts = OfflineSupport.list(list, R.id.recyclerView);
        assertTrue(rows(drafts).contains("spindle noise"));

        // each draft goes on to the fault report with its description and its device, not the form's default (MX-404)
        com.google.gson.JsonObject sent = send(list, drafts, "chuck slips", "Drill D2");
        // The report carries the stored draft's own asset code and device id, 22 as inserted, and
        // not a default device.
        assertEquals("DR-202", sent.get("EQOF0124").getAsString());
        assertEquals(22, sent.get("EQOF01_EQEQ0101").getAsInt());
        // the scanned code's draft has no device yet: the form looks the code up
        sent = send(list, drafts, "spindle noise", "Lathe L1");
        // The form sent the scanned code A-001 to GetDeviceByCode. The answer gives the device id
        // 31 that the report carries.
        assertEquals("A-001", s.awaitRequest("GetDeviceByCode").form.get("EQEQ0103"));
        assertEquals("A-001", sent.get("EQOF0124").getAsString());
        assertEquals(31, sent.get("EQOF01_EQEQ0101").getAsInt());
        // A default device was asked for in neither send.
        assertEquals(0, s.count("GetDefaultTroubleDevice"));
        // Both drafts were sent, so none is left locally.
        assertTrue(DaoUtils.getOffEQOF01Instance().queryAll().isEmpty());
    }
}
