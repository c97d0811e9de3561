/*
 * Drives the people-management screens under Robolectric against canned server answers: the list
 * with its status and department filters, the add form, join applications and work status. Each
 * test checks the toasts a screen shows and the form fields of the requests it sends. Every picker
 * is caught with awaitStarted and launched by hand. The same intent is then passed with the picker
 * to handBack, so the opener gets the result. A screen reload is detected by waiting for the count
 * of a request name to rise. Each test sets the shared field s through start, and tearDown shuts
 * that instance down.
 */
package cydaria.gtkj.com.settings;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static cydaria.gtkj.com.start.StartSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddPeopleActivity;
import cydaria.gtkj.com.eqorm2017.ComChooseMulti2Activity;
import cydaria.gtkj.com.eqorm2017.PeopleApplyDetailsActivity;
import cydaria.gtkj.com.eqorm2017.PeopleApplyListActivity;
import cydaria.gtkj.com.eqorm2017.PeopleManyApplyDetailsActivity;
import cydaria.gtkj.com.eqorm2017.PeopleManyApplyListActivity;
import cydaria.gtkj.com.eqorm2017.PeopleWorkFormActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.eqorm2017.ComChooseTreeMultiActivity;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.SetPeopleActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** People: the list and its filters, adding a person, applications to join, work status. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * StartSupport of the current test, through which requests are awaited and counted. Assigned
     * anew in every test, either in openPeople or in the test itself.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    private SetPeopleActivity openPeople() throws Exception {
        return openPeople("settings/people");
    }

    /**
     * Starts with the named answers set, taps the f_rygl row of the me tab and follows to
     * SetPeopleActivity. It returns only after the first GetAllPerson request, so a test can
     * expect later loads to bring the count to 2, then 3.
     */
    private SetPeopleActivity openPeople(String answers) throws Exception {
        s = StartSupport.start(answers);
        tapRow(SettingsSupport.meTab(s), "f_rygl");
        SetPeopleActivity people = follow(SetPeopleActivity.class);
        s.awaitRequest("GetAllPerson");
        return people;
    }

    @Test
    public void listFiltersByStatusAndDepartment() throws Exception {
        SetPeopleActivity people = openPeople();
        RecyclerView list = people.findViewById(R.id.recyclerView);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.contains("lilei") && shown.contains("hanmm"));
        // The tv_number badge has to come to read 3; waitFor polls until it does rather than
        // checking once.
        s.waitFor("the review badge", () -> "3".contentEquals(((TextView) people.findViewById(R.id.tv_number)).getText()));

        // status: the common picker, searched
        tap(people, R.id.ll_state);
        // The picker is caught from its start intent and launched by hand. The same intent is kept
        // because handBack needs it to deliver the result.
        Intent opened = awaitStarted(CommonChooseActivity.class);
        CommonChooseActivity state = launch(opened);
        type(state, R.id.ed_search, "Oper");
        // The clock moves 600 ms after typing and before the rows are read, so the search has
        // narrowed the list to Operator alone.
        StartSupport.advance(600);
        RecyclerView choices = state.findViewById(R.id.recyclerView);
        assertEquals(List.of("Operator"), rows(choices));
        tapRow(choices, "Operator");
        SettingsSupport.handBack(people, opened, state);
        assertEquals("Operator", ((TextView) people.findViewById(R.id.state)).getText().toString());
        // Choosing a status reloads the list. The second GetAllPerson is the filtered one, and its
        // form carries 22 under EQPS0201.
        s.waitFor("the filtered list", () -> s.count("GetAllPerson") == 2);
        assertEquals("22", s.awaitRequest("GetAllPerson").form.get("EQPS0201"));

        // department: the department tree picker, one level down
        tap(people, R.id.ll_urgent);
        opened = awaitStarted(DepartChooseActivity.class);
        DepartChooseActivity depart = launch(opened);
        RecyclerView tree = depart.findViewById(R.id.recyclerView);
        s.waitFor("the tree", () -> rows(tree).contains("Plant"));
        // Plant and Office are the first two top-level rows. ll_next in row 0 opens Plant's level,
        // where Workshop B is picked and confirmed with btn_ok.
        assertEquals(List.of("Plant", "Office"), rows(tree).subList(0, 2));
        tap(SettingsSupport.inRow(tree, 0, R.id.ll_next));
        s.waitFor("Plant's departments", () -> rows(tree).contains("Workshop B"));
        tapRow(tree, "Workshop B");
        tap(depart, R.id.btn_ok);
        SettingsSupport.handBack(people, opened, depart);
        assertEquals("Workshop B", ((TextView) people.findViewById(R.id.urgent)).getText().toString());
        // The third load keeps the status filter, EQPS0201 still 22, and adds EQPS0501 3 for the
        // department. So the two filters combine instead of the newer replacing the older.
        s.waitFor("the list by department", () -> s.count("GetAllPerson") == 3);
        Map<String, String> form = s.awaitRequest("GetAllPerson").form;
        assertEquals("3", form.get("EQPS0501"));
        assertEquals("22", form.get("EQPS0201"));
    }

    @Test
    public void addPerson() throws Exception {
        SetPeopleActivity people = openPeople();
        tap(people, R.id.ll_add);
        Intent opened = awaitStarted(AddPeopleActivity.class);
        AddPeopleActivity add = launch(opened);
        s.awaitRequest("GetPersonCondition");
        RecyclerView form = add.findViewById(R.id.recyclerView);

        // Submitting the form before anything is typed is refused with the login_hint_username
        // toast.
        tap(add, R.id.btn_ok);
        assertEquals("login_hint_username", lastToast());

        // Rows 0 to 2 take the name, the password and its repeat. The refusal test shows a
        // mismatch there gives str_1435.
        SettingsSupport.typeInRow(form, 0, "zhaolei");
        SettingsSupport.typeInRow(form, 1, "Secret456");
        SettingsSupport.typeInRow(form, 2, "Secret456");
        // Tapping tv_content1 in row 6 makes the choice there. Without it the form is refused with
        // str_1425, as the refusal test shows.
        tap(SettingsSupport.inRow(form, 6, R.id.tv_content1));
        // departments: the multi-choice tree picker
        tapRow(form, "f_gxbm");
        Intent pick = awaitStarted(ComChooseTreeMultiActivity.class);
        ComChooseTreeMultiActivity departs = launch(pick);
        RecyclerView tree = departs.findViewById(R.id.recyclerView);
        // next in tree row 1 opens that level, where Workshop A is picked. btn_submit returns the
        // choice to the form.
        tap(SettingsSupport.inRow(tree, 1, R.id.next));
        tapRow(tree, "Workshop A");
        tap(departs, R.id.btn_submit);
        SettingsSupport.handBack(add, pick, departs);

        tap(add, R.id.btn_ok);
        // The request carries the typed name under EQPS0102 and the password under EQPS0103. It
        // also carries 21 under EQPS01_EQPS0201 and, for the picked department, 2 under
        // EQPS01_EQPS0501.
        Map<String, String> sent = s.awaitRequest("AddPerson").form;
        assertEquals("zhaolei", sent.get("EQPS0102"));
        assertEquals("Secret456", sent.get("EQPS0103"));
        assertEquals("21", sent.get("EQPS01_EQPS0201"));
        assertEquals("2", sent.get("EQPS01_EQPS0501"));
        // On success the form finishes itself. handBack then gives its result to the people
        // screen, which loads the list again.
        s.waitFor("the form to close", add::isFinishing);
        SettingsSupport.handBack(people, opened, add);
        s.waitFor("the list to load again", () -> s.count("GetAllPerson") == 2);
    }

    @Test
    public void applicationsApprovedOneAndSeveralAtOnce() throws Exception {
        SetPeopleActivity people = openPeople();
        // iv_right_order opens the applicants, loaded through GetReviewUser starting at page 1.
        tap(people, R.id.iv_right_order);
        Intent opened = awaitStarted(PeopleApplyListActivity.class);
        PeopleApplyListActivity applies = launch(opened);
        RecyclerView list = applies.findViewById(R.id.recyclerView);
        s.waitFor("the applicants", () -> rows(list).contains("Zhao Liu"));
        assertEquals("1", s.awaitRequest("GetReviewUser").form.get("page"));

        // one: its review, a role is needed, then approved
        tapRow(list, "Wang Wu");
        Intent one = awaitStarted(PeopleApplyDetailsActivity.class);
        PeopleApplyDetailsActivity details = launch(one);
        s.awaitRequest("GetPersonCondition");
        // Approving before a choice in row 10 is refused with str_1425. Tapping tv_content2 in
        // that row supplies it.
        tap(details, R.id.btn_ok);
        assertEquals("str_1425", lastToast());
        RecyclerView form = details.findViewById(R.id.recyclerView);
        tap(SettingsSupport.inRow(form, 10, R.id.tv_content2));
        tap(details, R.id.btn_ok);
        // The single review sends the applicant as 51 under EQPS01_A01 and EQPS02Type as 2. If the
        // type differs, the whole form is printed in the failure.
        Map<String, String> sent = s.awaitRequest("ReviewAddUserSingle").form;
        assertEquals("51", sent.get("EQPS01_A01"));
        assertEquals(sent.toString(), "2", sent.get("EQPS02Type"));
        SettingsSupport.handBack(applies, one, details);
        // Coming back from the details reloads the applicants, which is the second GetReviewUser.
        s.waitFor("the applicants to load again", () -> s.count("GetReviewUser") == 2);

        // several: chosen from the list filtered by type, given one set of rights, then refused together
        tapText("str_1402");
        Intent many = awaitStarted(PeopleManyApplyListActivity.class);
        PeopleManyApplyListActivity manyList = launch(many);
        RecyclerView candidates = manyList.findViewById(R.id.recyclerView);
        s.waitFor("the waiting applicants", () -> rows(candidates).contains("Sun Qi"));
        // Confirming the batch with nobody chosen gives the str_1404 toast.
        tap(manyList, R.id.btn_ok);
        assertEquals("str_1404", lastToast());
        // tv_content2 filters the list by type and hides Wang Wu. The choice made next therefore
        // covers only the rows still shown.
        tap(manyList, R.id.tv_content2);
        assertFalse(rows(candidates).contains("Wang Wu"));
        tap(manyList, R.id.btn_cancel); // all shown
        tap(manyList, R.id.btn_ok);
        Intent batch = awaitStarted(PeopleManyApplyDetailsActivity.class);
        PeopleManyApplyDetailsActivity rights = launch(batch);
        RecyclerView rightsForm = rights.findViewById(R.id.recyclerView);
        List<String> shown = rows(rightsForm);
        // The rights screen lists exactly the applicants chosen, so Wang Wu, hidden by the filter,
        // is absent.
        assertTrue(shown.toString(), shown.contains("Zhao Liu") && shown.contains("Sun Qi") && !shown.contains("Wang Wu"));
        // f_gxck opens a multi-choice list. The Spare store picked there travels as 42 under
        // EQPS01_EQPS1701.
        tapRow(rightsForm, "f_gxck");
        Intent pick = awaitStarted(ComChooseMulti2Activity.class);
        ComChooseMulti2Activity stores = launch(pick);
        tapRow(stores.findViewById(R.id.recyclerView), "Spare store");
        tap(stores, R.id.btn_submit);
        SettingsSupport.handBack(rights, pick, stores);
        tap(SettingsSupport.inRow(rightsForm, 6, R.id.tv_content1));
        tap(rights, R.id.btn_ok);
        // Both applicants go in one ReviceAddUserBatch request, their ids joined by a comma as
        // 52,53.
        sent = s.awaitRequest("ReviceAddUserBatch").form;
        assertEquals("52,53", sent.get("EQPS01_A01List"));
        assertEquals("42", sent.get("EQPS01_EQPS1701"));
        SettingsSupport.handBack(manyList, batch, rights);
        // Once the rights screen hands back, the batch list closes as well.
        assertTrue(manyList.isFinishing());
    }

    @Test
    public void workStatusByGroupAndAPersonsOrders() throws Exception {
        // This screen is reached from the home grid after logging in, not from the me tab, so
        // openPeople is not used.
        s = StartSupport.start("settings/people");
        RecyclerView grid = StartSupport.fragment(s.logInFromStart(), HomeFragment.class).getView().findViewById(R.id.recyclerView);
        tapRow(grid, "f_ryzt");
        PeopleWorkFormActivity status = follow(PeopleWorkFormActivity.class);
        RecyclerView list = status.findViewById(R.id.recyclerView);
        s.waitFor("the people", () -> rows(list).contains("Wang Wu"));
        List<String> shown = rows(list);
        // The grouped list shows the group name with its count, Repair team 1(2), a 1/1 figure and
        // the str_1198 label.
        assertTrue(shown.toString(), shown.contains("Repair team 1(2)") && shown.contains("1/1") && shown.contains("str_1198"));

        tap(status, R.id.ll_group);
        // ll_group fetches the groups through GetDeviceType with RequestType SectionGroup.
        assertEquals("SectionGroup", s.awaitRequest("GetDeviceType").form.get("RequestType"));
        StartSupport.awaitText("Repair team 2");
        tapText("Repair team 2");
        // Picking Repair team 2 reloads with Group set to that name and Type 2, and shows the name
        // in tv_group.
        s.waitFor("the list by group", () -> s.count("GetPersonWorkStatisticS") == 2);
        Map<String, String> form = s.awaitRequest("GetPersonWorkStatisticS").form;
        assertEquals("Repair team 2", form.get("Group"));
        assertEquals("2", form.get("Type"));
        assertEquals("Repair team 2", ((TextView) status.findViewById(R.id.tv_group)).getText().toString());

        tap(SettingsSupport.inRow(list, 3, R.id.ll_repair)); // Han Meimei: nothing to show
        assertEquals("str_1231", lastToast());
        tap(SettingsSupport.inRow(list, 2, R.id.ll_repair)); // Li Lei: his repair orders
        // Li Lei's row asks GetOrderByPerson with id 7. His two orders are then shown by device
        // name.
        assertEquals("7", s.awaitRequest("GetOrderByPerson").form.get("id"));
        StartSupport.awaitText("Pump P-101");
        StartSupport.awaitText("Motor M-7");
    }

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        // Uses the people-refused answers, under which the server's refusal text reaches the user
        // as a toast.
        SetPeopleActivity people = openPeople("settings/people-refused");
        RecyclerView list = people.findViewById(R.id.recyclerView);
        // Deleting row 1 first asks for confirmation. button1 is the dialog's positive button, and
        // only after it is DeletePerson sent for id 8.
        tap(SettingsSupport.inRow(list, 1, R.id.iv_del));
        tap(StartSupport.awaitView(android.R.id.button1));
        assertEquals("8", s.awaitRequest("DeletePerson").form.get("EQPS0101"));
        s.waitFor("the refusal", () -> "Han Meimei still has open orders".equals(lastToast()));
        assertEquals("the list stays as it was", 1, s.count("GetAllPerson"));

        // a new person with a password the rules refuse, then one the server refuses
        tap(people, R.id.ll_add);
        AddPeopleActivity add = launch(awaitStarted(AddPeopleActivity.class));
        s.awaitRequest("GetPersonCondition");
        RecyclerView form = add.findViewById(R.id.recyclerView);
        SettingsSupport.typeInRow(form, 0, "lilei");
        SettingsSupport.typeInRow(form, 1, "123");
        tap(add, R.id.btn_ok);
        // The short password 123 is refused locally with str_1119 while the repeat row is still
        // empty. So the password rule is checked before the repeat.
        assertEquals("str_1119", lastToast());
        SettingsSupport.typeInRow(form, 1, "Secret456");
        SettingsSupport.typeInRow(form, 2, "Secret457");
        tap(add, R.id.btn_ok);
        // A repeat that differs by one character gives str_1435.
        assertEquals("str_1435", lastToast());
        SettingsSupport.typeInRow(form, 2, "Secret456");
        tap(add, R.id.btn_ok);
        assertEquals("str_1425", lastToast()); // no role
        tap(SettingsSupport.inRow(form, 6, R.id.tv_content2));
        tap(add, R.id.btn_ok);
        // AddPerson is sent only once every local check passes. The server's refusal then leaves
        // the form open.
        s.awaitRequest("AddPerson");
        s.waitFor("the refusal", () -> "The name is taken".equals(lastToast()));
        assertFalse(add.isFinishing());
    }
}
