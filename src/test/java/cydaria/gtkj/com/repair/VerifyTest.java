/*
 * Robolectric tests for the screen that checks a finished repair, run against the answers in the
 * "repair" server folder. Each test first calls openRepair, which starts the app fresh, logs in,
 * opens the tile "f_yz" and taps the repair "Seal replaced" in its list. The tests then rate the
 * repair and submit, or recreate the screen. They check the CheckRepair form the server received,
 * how the screen closes, and the device tab's rows.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.CheckTroubleActivity;
import cydaria.gtkj.com.eqorm2017.CheckTroubleFragmentActivity;
import cydaria.gtkj.com.fragment.CheckTroubleFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Verify a finished repair. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class VerifyTest {
    /**
     * Set only by openRepair, so each test must call it before tearDown runs.
     */
    private StartSupport s;

    /**
     * Stops the server and turns the crash handler off, so the next test starts like a new
     * process.
     */
    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    private CheckTroubleFragmentActivity openRepair() throws Exception {
        s = StartSupport.start("repair");
        CheckTroubleActivity list = StartSupport.openTile(s.logInFromStart(), "f_yz", CheckTroubleActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The rows come from the server on a background call, so the list is empty until that
        // answer reaches the main thread.
        s.waitFor("the repairs to verify", () -> rows.getAdapter().getItemCount() > 1);
        assertTrue(StartSupport.rows(rows).contains("Bearing greased"));
        StartSupport.tapRow(rows, "Seal replaced");
        // Robolectric only records the intent the tapped row sends; follow waits for that intent
        // and launches the activity itself.
        return StartSupport.follow(CheckTroubleFragmentActivity.class);
    }

    @Test
    public void passingSendsTheScoreAndClosesTheRepair() throws Exception {
        CheckTroubleFragmentActivity check = openRepair();
        assertTrue(StartSupport.visibleTexts().contains("WX-801"));
        ((RatingBar) check.findViewById(R.id.ratingbar)).setRating(5);
        tap(check, R.id.bg_is_repair);
        tap(check, R.id.submit);

        Map<String, String> form = s.awaitRequest("CheckRepair").form;
        // EQRP01 carries the checked record as JSON text, not as separate form fields.
        JSONObject sent = new JSONObject(form.get("EQRP01"));
        assertEquals(801, sent.getInt("EQRP0101"));
        assertEquals(5, sent.getInt("EQRP0140"));
        assertTrue(sent.getBoolean("EQRP0139"));
        assertEquals("false", form.get("ReRepair"));
        s.waitFor("the screen to close", check::isFinishing);
        assertEquals(66, shadowOf(check).getResultCode());
        assertEquals("Check saved", lastToast());
    }

    @Test
    public void sendingBackNeedsAnAssessmentBelowFullScore() throws Exception {
        CheckTroubleFragmentActivity check = openRepair();
        ((RatingBar) check.findViewById(R.id.ratingbar)).setRating(2);
        tap(check, R.id.bg_is_again);
        tap(check, R.id.submit);
        // With a rating of 2, choosing to send the repair back and an empty assessment, submit
        // sends no request.
        assertEquals(0, s.count("CheckRepair"));
        ((EditText) check.findViewById(R.id.ed_repair_assess)).setText("Still leaking");
        tap(check, R.id.submit);

        Map<String, String> form = s.awaitRequest("CheckRepair").form;
        assertEquals("true", form.get("ReRepair"));
        assertEquals("Still leaking", new JSONObject(form.get("EQRP01")).getString("EQRP0141"));
    }

    @Test
    public void theDeviceTabKeepsTheDeviceAfterTheScreenIsRecreated() throws Exception {
        // launch hands back only the activity, but recreate needs a controller, so the screen is
        // built again from the same intent.
        ActivityController<CheckTroubleFragmentActivity> check = Robolectric.buildActivity(
                CheckTroubleFragmentActivity.class, openRepair().getIntent()).setup();
        check.recreate();
        RecyclerView device = StartSupport.fragment(check.get(), CheckTroubleFragment.class).getView().findViewById(R.id.recyclerView);
        List<String> rows = StartSupport.rows(device);
        assertTrue("the device tab shows " + rows, rows.contains("DEV-0011"));
    }
}
