/*
 * Drives the outsourced-order screens under Robolectric against answers recorded in the "repair"
 * folder, then checks what the app sent. Every test logs in, opens the list through the f_wwgd
 * tile and walks one flow by tapping views. It then reads the request the session captured, either
 * a JSON body or a form whose "data" field holds JSON, and asserts its fields. A screen the app
 * starts for a result is launched by hand from its captured Intent, and its answer is handed back
 * with returnResult, so the order is launch, act, then return. Screens that hand nothing back are
 * simply followed.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddOutsourceActivity;
import cydaria.gtkj.com.eqorm2017.AddOutsourceUnitActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceBatchAssignActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceCheckActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceListActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceRepairActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceReviewActivity;
import cydaria.gtkj.com.eqorm2017.OutsourceUnitChooseActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Outsourced orders: the list, adding one and a unit, reviewing one, assigning several to a unit, its repair record, checking one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class OutsourceTest {
    /**
     * The session for the current test. Each test, or openReview, assigns it through
     * StartSupport.start before anything else, and tearDown shuts it down.
     */
    private StartSupport s;

    /**
     * Runs after every test, passing or failing, so one test's session is closed before the next
     * test starts its own.
     */
    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Shared by the two review tests. It starts and logs in, and waits until the list holds more
     * than one row. It checks that a second order is listed too, then taps "Cylinder overhaul" and
     * follows the Intent that tap started to the review screen.
     */
    private OutsourceReviewActivity openReview() throws Exception {
        s = StartSupport.start("repair");
        OutsourceListActivity list = StartSupport.openTile(s.logInFromStart(), "f_wwgd", OutsourceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the test polls the adapter count rather than reading
        // it once.
        s.waitFor("the outsourced orders", () -> rows.getAdapter().getItemCount() > 1);
        assertTrue(StartSupport.rows(rows).contains("Spindle rebuild"));
        StartSupport.tapRow(rows, "Cylinder overhaul");
        return StartSupport.follow(OutsourceReviewActivity.class);
    }

    @Test
    public void approvingKeepsTheUnitAndPasses() throws Exception {
        OutsourceReviewActivity review = openReview();
        tap(review, R.id.ll_ok);
        tap(awaitView(R.id.btn_submit));

        // The body sent for the tapped order carries its id 301 and PassReview 1 on approval; the
        // rejection test expects 2. The unit's name goes back unchanged.
        JSONObject sent = new JSONObject(s.awaitRequest("ReviewOutRepairInfo").body);
        assertEquals(301, sent.getInt("EQOUT0101"));
        assertEquals(1, sent.getInt("PassReview"));
        assertEquals(2, sent.getInt("ContinueReview"));
        assertEquals("Acme Hydraulics", sent.getString("EQOUT0104"));
        // The review sets result code 66 and finishes only after the answer arrives, so the test
        // waits for isFinishing before reading the result.
        s.waitFor("the review to close", review::isFinishing);
        assertEquals(66, shadowOf(review).getResultCode());
        assertEquals("Outsourcing reviewed", lastToast());
    }

    @Test
    public void rejectingNeedsAReason() throws Exception {
        OutsourceReviewActivity review = openReview();
        tap(review, R.id.ll_cancel);
        View submit = awaitView(R.id.btn_submit);
        // With the reason field still empty, submit is refused with the com_not_is_null toast. The
        // reason is then typed into the editText under the same root view, and submit is tapped
        // again.
        tap(submit);
        assertEquals("com_not_is_null", lastToast());
        ((EditText) submit.getRootView().findViewById(R.id.editText)).setText("Do it in house");
        tap(submit);

        JSONObject sent = new JSONObject(s.awaitRequest("ReviewOutRepairInfo").body);
        // Rejecting sends PassReview 2, and the typed text goes out as ReviewContent.
        assertEquals(2, sent.getInt("PassReview"));
        assertEquals("Do it in house", sent.getString("ReviewContent"));
    }

    @Test
    public void unassignedOrdersAreAssignedToAUnitTogether() throws Exception {
        s = StartSupport.start("repair");
        OutsourceListActivity list = StartSupport.openTile(s.logInFromStart(), "f_wwgd", OutsourceListActivity.class);
        // The batch button starts a separate screen; the test takes the Intent it started and
        // launches the activity from it.
        tap(list, R.id.tv_batch_assign);
        Intent toAssign = StartSupport.awaitStarted(OutsourceBatchAssignActivity.class);
        OutsourceBatchAssignActivity assign = StartSupport.launch(toAssign);
        // Waits for an order row to appear, so that select-all later has rows to pick.
        StartSupport.awaitText("Gearbox check");
        // Confirming is refused twice in turn: first with nothing chosen (str_1773), then after
        // select-all with no unit yet (str_1776).
        tap(assign, R.id.btn_confirm);
        assertEquals("nothing chosen", "str_1773", lastToast());
        tap(assign, R.id.cb_select_all);
        tap(assign, R.id.btn_confirm);
        assertEquals("no unit yet", "str_1776", lastToast());

        tap(assign, R.id.tv_company);
        Intent toUnits = StartSupport.awaitStarted(OutsourceUnitChooseActivity.class);
        OutsourceUnitChooseActivity units = StartSupport.launch(toUnits);
        RecyclerView unitList = units.findViewById(R.id.recyclerView);
        s.waitFor("the units", () -> unitList.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(unitList, "Turnwell Ltd");
        // The unit picker was launched by hand, so its chosen unit reaches the assigning screen
        // only when returnResult hands its result back.
        StartSupport.returnResult(assign, toUnits, units);
        tap(assign, R.id.btn_confirm);

        JSONObject sent = new JSONObject(s.awaitRequest("BatchAssignOutsource").body);
        // Both orders picked by select-all go out together as one IdList in list order, along with
        // the chosen unit's id 62.
        assertEquals("[311,312]", sent.getJSONArray("IdList").toString());
        assertEquals(62, sent.getInt("CompanyId"));
    }

    @Test
    public void anOutsourcedOrderIsAddedForADeviceAndAUnit() throws Exception {
        s = StartSupport.start("repair");
        OutsourceListActivity list = StartSupport.openTile(s.logInFromStart(), "f_wwgd", OutsourceListActivity.class);
        // The fab opens a choice, and the item str_1430 is the one that starts the add screen.
        tap(list, R.id.fab);
        StartSupport.tapText("str_1430");
        Intent toAdd = StartSupport.awaitStarted(AddOutsourceActivity.class);
        AddOutsourceActivity add = StartSupport.launch(toAdd);
        tap(add, R.id.btn_save);
        // Save is checked in order: no device gives add_trouble_tips_5, and after a device is
        // picked, no reason gives com_not_is_null.
        assertEquals("no device yet", "add_trouble_tips_5", lastToast());

        RecyclerView form = add.findViewById(R.id.recyclerView);
        // Lays the form out so its rows are bound before pickDevice and inRow look into them.
        StartSupport.layout(form);
        RepairSupport.pickDevice(add, form, "DEV-0011");
        tap(add, R.id.btn_save);
        assertEquals("no reason yet", "com_not_is_null", lastToast());
        ((EditText) StartSupport.inRow(form, "f_sqyy", R.id.editText)).setText("No in-house test rig");
        // The f_wwdw row opens the unit picker; the unit chosen there is returned to the add
        // screen before saving.
        StartSupport.tapRow(form, "f_wwdw");
        Intent toUnits = StartSupport.awaitStarted(OutsourceUnitChooseActivity.class);
        OutsourceUnitChooseActivity units = StartSupport.launch(toUnits);
        RecyclerView unitList = units.findViewById(R.id.recyclerView);
        s.waitFor("the units", () -> unitList.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(unitList, "Acme Hydraulics");
        StartSupport.returnResult(add, toUnits, units);
        tap(add, R.id.btn_save);

        // Unlike the review, this request sends its JSON in the form field "data". It carries the
        // device code, the reason typed into the f_sqyy row, and the chosen unit's name and id 61.
        JSONObject sent = new JSONObject(s.awaitRequest("AddOutRepairInfo").form.get("data"));
        assertEquals("DEV-0011", sent.getString("EQOUT01_EQEQ0103"));
        assertEquals("No in-house test rig", sent.getString("EQOUT0106"));
        assertEquals("Acme Hydraulics", sent.getString("EQOUT0104"));
        assertEquals(61, sent.getInt("EQOUT01_EQPS0601"));
    }

    @Test
    public void aFinishedOutsourcedRepairIsCheckedWithAnOpinion() throws Exception {
        s = StartSupport.start("repair");
        OutsourceListActivity list = StartSupport.openTile(s.logInFromStart(), "f_wwgd", OutsourceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        s.waitFor("the outsourced orders", () -> rows.getAdapter().getItemCount() > 1);
        // The same list opens a different screen per order: this row leads to the check screen,
        // while the row in openReview leads to the review screen.
        StartSupport.tapRow(rows, "Spindle rebuild");
        OutsourceCheckActivity check = StartSupport.follow(OutsourceCheckActivity.class);
        tap(check, R.id.btn_ok);
        // Without text in the str_1067 row, btn_ok is refused with str_1068.
        assertEquals("no opinion yet", "str_1068", lastToast());
        RecyclerView form = check.findViewById(R.id.recyclerView);
        ((EditText) StartSupport.inRow(form, "str_1067", R.id.editText)).setText("Runs true again");
        tap(check, R.id.btn_ok);

        // This request is a plain form, so the id and IsRepair come back as the strings "302" and
        // "1".
        Map<String, String> sent = s.awaitRequest("CheckOutRepairInfo").form;
        assertEquals("302", sent.get("EQOUT0101"));
        assertEquals("1", sent.get("IsRepair"));
        assertEquals("Runs true again", sent.get("EQOUT0117"));
    }

    @Test
    public void theOutsourcedRepairRecordIsSaved() throws Exception {
        s = StartSupport.start("repair");
        OutsourceListActivity list = StartSupport.openTile(s.logInFromStart(), "f_wwgd", OutsourceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The third order is needed here, so the test waits for more than two rows.
        s.waitFor("the outsourced orders", () -> rows.getAdapter().getItemCount() > 2);
        StartSupport.tapRow(rows, "Valve block exchange");
        OutsourceRepairActivity record = StartSupport.follow(OutsourceRepairActivity.class);
        // Submitting the record without editing anything still sends the order's id 303 and its
        // unit name, taken from the loaded order.
        tap(record, R.id.btn_submit);

        JSONObject sent = new JSONObject(s.awaitRequest("FinishOutRepairInfo").form.get("data"));
        assertEquals(303, sent.getInt("EQOUT0101"));
        assertEquals("Acme Hydraulics", sent.getString("EQOUT0104"));
    }

    @Test
    public void aNewUnitIsAddedFromTheUnitPicker() throws Exception {
        s = StartSupport.start("repair");
        OutsourceListActivity list = StartSupport.openTile(s.logInFromStart(), "f_wwgd", OutsourceListActivity.class);
        tap(list, R.id.fab);
        StartSupport.tapText("str_1430");
        // follow is enough throughout this test, because it ends at the new-unit request and
        // nothing is handed back to the earlier screens.
        AddOutsourceActivity add = StartSupport.follow(AddOutsourceActivity.class);
        StartSupport.tapRow(add.findViewById(R.id.recyclerView), "f_wwdw");
        OutsourceUnitChooseActivity units = StartSupport.follow(OutsourceUnitChooseActivity.class);
        // right_text on the unit picker opens the screen that adds a unit.
        tap(units, R.id.right_text);
        AddOutsourceUnitActivity unit = StartSupport.follow(AddOutsourceUnitActivity.class);
        tap(unit, R.id.btn_ok);
        // Saving with an empty f_dwmc row is refused with com_not_is_null.
        assertEquals("no name yet", "com_not_is_null", lastToast());
        ((EditText) StartSupport.inRow(unit.findViewById(R.id.recyclerView), "f_dwmc", R.id.editText)).setText("Valvetech GmbH");
        tap(unit, R.id.btn_ok);

        JSONObject sent = new JSONObject(s.awaitRequest("AddRelatedCompany").body);
        // The typed name goes out as EQPS0602 with EQPS0614 set to 2 in the JSON body.
        assertEquals("Valvetech GmbH", sent.getString("EQPS0602"));
        assertEquals(2, sent.getInt("EQPS0614"));
    }
}
