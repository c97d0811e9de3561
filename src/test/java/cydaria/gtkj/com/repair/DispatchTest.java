/*
 * Checks the two ways a repair is dispatched to a group and chosen people: inside the submit
 * dialog of a new report, and from a report's details screen. Both tests run on the
 * repair/dispatch answers; each picker the app starts is launched by the test and returned with
 * returnResult, and assertions read the requests the app posts. People are sent as a comma-joined
 * names string plus a comma-joined ids string in the same order.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddTroubleActivity;
import cydaria.gtkj.com.eqorm2017.ChoosePersonActivity;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.DispatchActivity;
import cydaria.gtkj.com.eqorm2017.RepairFormActivity;
import cydaria.gtkj.com.eqorm2017.TroubleFromInfoActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dispatching a repair to a group and its people, as the report is sent and from a report's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class DispatchTest {
    /**
     * Assigned by each test's start call and shut down in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aReportIsDispatchedToAGroupAndItsPeopleAsItIsSent() throws Exception {
        // the login's ReviewTrouble and 020409 rights and its SkipTroubleReview {"Dispatch":1} ask for a dispatch
        s = StartSupport.start("repair/dispatch");
        // Logs in from the start screen and opens the report form from the f_sbbx tile.
        AddTroubleActivity add = StartSupport.openTile(s.logInFromStart(), "f_sbbx", AddTroubleActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StartSupport.layout(form);
        RepairSupport.pickDevice(add, form, "DEV-0012");
        ((EditText) StartSupport.inRow(form, "f_gzms", R.id.editText)).setText("Spindle noise at high speed");
        // Because of those rights, btn_save opens a dispatch dialog instead of sending the report
        // at once.
        tap(add, R.id.btn_save);

        // The dialog is found through its btn_submit view; its root holds the rows list used for
        // the group and the people.
        View dialog = awaitView(R.id.btn_submit).getRootView();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        StartSupport.tapRow(rows, "f_wxbz");
        Intent toGroups = awaitStarted(CommonChooseActivity.class);
        CommonChooseActivity groups = launch(toGroups);
        StartSupport.tapRow(groups.findViewById(R.id.recyclerView), "Electricians");
        StartSupport.returnResult(add, toGroups, groups);
        // A group without people is refused with com_not_is_null, and AddTroubleService is not
        // sent.
        tap(dialog.findViewById(R.id.btn_submit));
        assertEquals("nobody chosen yet", "com_not_is_null", lastToast());
        assertEquals(0, s.count("AddTroubleService"));

        StartSupport.tapRow(rows, "f_wxry");
        Intent toPeople = awaitStarted(ChoosePersonActivity.class);
        // The group chosen a moment ago reaches the people picker as its Group extra.
        assertEquals("Electricians", toPeople.getStringExtra("Group"));
        ChoosePersonActivity people = launch(toPeople);
        RecyclerView list = people.findViewById(R.id.recyclerView);
        // The people list fills only after its request returns, so it is polled for more than one
        // item; that request asks with Type 2.
        s.waitFor("the group's people", () -> list.getAdapter().getItemCount() > 1);
        assertEquals("2", s.awaitRequest("GetPersonWorkNumS").form.get("Type"));
        StartSupport.tapRow(list, "Wang Fang");
        StartSupport.tapRow(list, "Zhao Lei");
        tap(people, R.id.btn_submit);
        s.waitFor("the picker to close", people::isFinishing);
        StartSupport.returnResult(add, toPeople, people);
        // Two picks show in the dialog row as one string joined by a comma with no space.
        assertTrue(StartSupport.texts(rows).contains("Wang Fang,Zhao Lei"));
        tap(dialog.findViewById(R.id.btn_submit));

        JSONObject sent = new JSONObject(s.awaitRequest("AddTroubleService").form.get("EQOF01"));
        assertEquals("DEV-0012", sent.getString("EQOF0124"));
        assertEquals("Electricians", sent.getString("EQOF0108"));
        assertEquals("Wang Fang,Zhao Lei", sent.getString("EQOF0126"));
        // EQOF0127 pairs with EQOF0126 in the same order: ids 21 and 22 for the two picked names.
        assertEquals("21,22", sent.getString("EQOF0127"));
        // Moves on to the started list screen, after which the success toast is read.
        StartSupport.follow(RepairFormActivity.class);
        assertEquals("com_msg_success", lastToast());
    }

    @Test
    public void aRepairIsDispatchedFromItsReportsDetails() throws Exception {
        s = StartSupport.start("repair/dispatch");
        // Opens the named report's details; their load asks for report 502.
        TroubleFromInfoActivity info = RepairSupport.openMyReport(s, "Spindle noise");
        assertEquals("502", s.awaitRequest("GetTroubleServiceByIdS").form.get("EQOF0101"));

        tap(info, R.id.btn_plan);
        Intent toDispatch = awaitStarted(DispatchActivity.class);
        // The dispatch screen gets the report's group in its Group extra.
        assertEquals("Electricians", toDispatch.getStringExtra("Group"));
        DispatchActivity dispatch = launch(toDispatch);
        RecyclerView people = dispatch.findViewById(R.id.recyclerView);
        s.waitFor("the group's people", () -> people.getAdapter().getItemCount() > 1);
        List<String> shown = StartSupport.rows(people);
        assertTrue(shown.toString(), shown.contains("Wang Fang"));
        // A person from another group is absent, so only the report's group is offered.
        assertFalse("only the report's group", shown.contains("Li Lei"));
        tap(dispatch, R.id.btn_submit);
        // Submitting with no one picked is refused with str_1385.
        assertEquals("nobody chosen", "str_1385", lastToast());
        StartSupport.tapRow(people, "Wang Fang");
        StartSupport.tapRow(people, "Zhao Lei");
        tap(dispatch, R.id.btn_submit);
        StartSupport.returnResult(info, toDispatch, dispatch);

        // DispatchReapirS carries the order id 921, not the report id 502, and the user ids joined
        // as 21,22.
        Map<String, String> form = s.awaitRequest("DispatchReapirS").form;
        assertEquals("921", form.get("EQRP0101"));
        assertEquals("21,22", form.get("UserId"));
        s.waitFor("the details to close", info::isFinishing);
        assertEquals("Order dispatched", lastToast());
    }
}
