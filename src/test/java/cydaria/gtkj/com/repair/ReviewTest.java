/*
 * Drives the review of reported faults from the review tile against the "repair" answers.
 * openReport logs in, waits for the first tab's list and opens one report's detail screen. There
 * the test approves or rejects, and it checks the troubleService JSON posted with ReviewTrouble.
 * Two more tests take the second tab's general-affairs report on to a next reviewer, and launch
 * the tabbed review screen directly with a prepared report.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.ReviewTroubleActivity;
import cydaria.gtkj.com.eqorm2017.ReviewTroubleFragmentActivity;
import cydaria.gtkj.com.eqorm2017.ReviewTroubleInfoActivity;
import cydaria.gtkj.com.fragment.ReviewTroubleFragment;
import cydaria.gtkj.com.start.StartSupport;
import cydaria.gtkj.com.view.MyTabLayout;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Review reported faults. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class ReviewTest {
    /**
     * Assigned by openReport or by the test itself; tearDown shuts it down.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Needs s still unset, since it starts the app itself. It returns the detail screen opened by
     * tapping the row whose text is the given description.
     */
    private ReviewTroubleInfoActivity openReport(String description) throws Exception {
        s = StartSupport.start("repair");
        MainActivity main = s.logInFromStart();
        ReviewTroubleActivity review = StartSupport.openTile(main, "f_sh", ReviewTroubleActivity.class);
        // The list sits inside ReviewTroubleFragment's view, not directly in the activity's
        // layout.
        RecyclerView list = StartSupport.fragment(review, ReviewTroubleFragment.class).getView().findViewById(R.id.recyclerView);
        s.waitFor("the reports to review", () -> list.getAdapter().getItemCount() > 1);
        StartSupport.layout(list);
        List<String> rows = StartSupport.rows(list);
        // Passing the rows as the message prints what did load if the known row is missing.
        assertTrue(rows.toString(), rows.contains("Coolant pump dry"));
        StartSupport.tapRow(list, description);
        return StartSupport.follow(ReviewTroubleInfoActivity.class);
    }

    @Test
    public void approvingSendsTheReportWithTheDecision() throws Exception {
        ReviewTroubleInfoActivity info = openReport("Hydraulic pressure drops");
        assertTrue(StartSupport.visibleTexts().contains("BX-601"));
        // ll_ok opens the decision dialog, and its btn_submit sends it.
        tap(info, R.id.ll_ok);
        tap(awaitView(R.id.btn_submit));

        JSONObject sent = new JSONObject(s.awaitRequest("ReviewTrouble").form.get("troubleService"));
        // 601 is the id of the opened report, which is shown as BX-601; EQOF0130 is 1 for approval
        // and 3 for the rejection below.
        assertEquals(601, sent.getInt("EQOF0101"));
        assertEquals(1, sent.getInt("EQOF0130"));
        s.waitFor("the screen to close", info::isFinishing);
        // The screen finishes with result code 66, the same code that the verify and home-setting
        // screens return.
        assertEquals(66, shadowOf(info).getResultCode());
        assertEquals("Review saved", lastToast());
    }

    @Test
    public void rejectingNeedsAReason() throws Exception {
        ReviewTroubleInfoActivity info = openReport("Hydraulic pressure drops");
        tap(info, R.id.ll_cancel);
        View submit = awaitView(R.id.btn_submit);
        // Submitting a rejection with an empty reason is refused with com_not_is_null. The reason
        // field is found through the dialog's root view.
        tap(submit);
        assertEquals("com_not_is_null", lastToast());
        ((EditText) submit.getRootView().findViewById(R.id.editText)).setText("Not a fault: set-up error");
        tap(submit);

        JSONObject sent = new JSONObject(s.awaitRequest("ReviewTrouble").form.get("troubleService"));
        assertEquals(3, sent.getInt("EQOF0130"));
        assertEquals("Not a fault: set-up error", sent.getString("EQOF0128"));
    }

    @Test
    public void aGeneralAffairsReportGoesOnToTheNextReviewer() throws Exception {
        s = StartSupport.start("repair");
        ReviewTroubleActivity review = StartSupport.openTile(s.logInFromStart(), "f_sh", ReviewTroubleActivity.class);
        ((MyTabLayout) review.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = review.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        s.waitFor("the general-affairs reports", () -> list.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(list, "Corridor lamps out");
        ReviewTroubleInfoActivity info = StartSupport.follow(ReviewTroubleInfoActivity.class);
        tap(info, R.id.ll_ok);
        View dialog = awaitView(R.id.btn_submit).getRootView();
        // The next-reviewer row asks getReviewPerson with ReviewType "16" before it opens the
        // people chooser.
        StartSupport.tapRow((RecyclerView) dialog.findViewById(R.id.recyclerView), "f_xyshr");

        assertEquals("16", s.awaitRequest("getReviewPerson").form.get("ReviewType"));
        Intent toPeople = awaitStarted(CommonChooseActivity.class);
        CommonChooseActivity people = launch(toPeople);
        StartSupport.tapRow(people.findViewById(R.id.recyclerView), "Zhao Lei");
        StartSupport.returnResult(info, toPeople, people);
        tap(dialog.findViewById(R.id.btn_submit));

        JSONObject sent = new JSONObject(s.awaitRequest("ReviewTrouble").form.get("troubleService"));
        assertEquals(701, sent.getInt("EQOF0101"));
        // EQOF0133 and EQOF0134 carry the id and the name of the person chosen in
        // CommonChooseActivity.
        assertEquals(22, sent.getInt("EQOF0133"));
        assertEquals("Zhao Lei", sent.getString("EQOF0134"));
    }

    /**
     * The tabbed review screen, submitted without touching its page, keeps the report's repairer and experience.
     * No screen in the build opens it: the test opens it after the login, as the manifest declares it.
     */
    @Test
    public void aReviewSubmittedUntouchedKeepsTheAssignedRepairerAndExperience() throws Exception {
        File answers = StartSupport.copyOf("repair");
        // one answer for both asks: the repair groups (id, value) and the chosen group's people (id, text)
        StartSupport.answer(answers, "GetRepairCondition", "{\"Status\": true, \"ResData\": ["
                + "{\"id\": 31, \"value\": \"Mechanics\", \"text\": \"Li Ming\"}, {\"id\": 32, \"value\": \"Electrics\", \"text\": \"Sun Hao\"}]}");
        s = StartSupport.start(answers.getPath());
        s.logInFromStart();
        // The report is built as the list would pass it. The assigned repairer's id "32" matches
        // the second entry of the answer above, so the page can match it against the loaded
        // people.
        RepairFormInfo.RowsBean form = new RepairFormInfo.RowsBean();
        form.setEQOF0101(602);
        form.setEQOF0106(1);
        form.setEQOF0130(1);
        form.setEQOF0108("Mechanics");
        form.setEQOF0126("Sun Hao");
        form.setEQOF0127("32");
        form.setEQOF0154("JY-72");
        // CANREVIEW true lets the screen submit the review, and FormInfo carries the prepared
        // report.
        ReviewTroubleFragmentActivity review = launch(new Intent(StartSupport.app(), ReviewTroubleFragmentActivity.class)
                .putExtra("FormInfo", form).putExtra(ReviewTroubleFragmentActivity.CANREVIEW, true));
        // Two GetRepairCondition requests are expected, the groups first and then the people of
        // the report's group. Saving before the second one is answered could lose the assigned
        // repairer.
        s.waitFor("the group's people", () -> s.count("GetRepairCondition") == 2);
        s.awaitRequest("GetRepairCondition");
        tap(review, R.id.btn_save);

        JSONObject sent = new JSONObject(s.awaitRequest("ReviewTrouble").form.get("troubleService"));
        assertEquals("Sun Hao", sent.getString("EQOF0126"));
        assertEquals("32", sent.getString("EQOF0127"));
        // optString yields "" for a missing key, so a dropped experience number fails the equality
        // check instead of throwing.
        assertEquals("JY-72", sent.optString("EQOF0154"));
    }
}
