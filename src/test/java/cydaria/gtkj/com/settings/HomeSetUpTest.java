/*
 * Drives the function management reached from the home screen's settings icon, against the
 * "settings/home" answers. It switches the home layout on and checks both the request and the
 * stored rights. It then sets the home of chosen people: people are chosen in one screen, trimmed
 * in another, and a function is picked before the batch request. Each inner screen's result is
 * handed back with SettingsSupport.handBack, innermost first, before the outer screen goes on.
 */
package cydaria.gtkj.com.settings;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.HomeChoosePeopleActivity;
import cydaria.gtkj.com.eqorm2017.HomeDeletePeopleActivity;
import cydaria.gtkj.com.eqorm2017.HomeFunctionManageActivity;
import cydaria.gtkj.com.eqorm2017.HomeSetActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The functions' management: the home-layout switch, and setting the home of chosen people. */
@RunWith(RobolectricTestRunner.class)
public class HomeSetUpTest {
    /**
     * Assigned first in the test; tearDown shuts it down.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void switchAndSetTheHomeOfChosenPeople() throws Exception {
        s = StartSupport.start("settings/home");
        View home = StartSupport.fragment(s.logInFromStart(), HomeFragment.class).getView();
        layout(home);
        tap(home.findViewById(R.id.iv_set));
        HomeFunctionManageActivity manage = launch(awaitStarted(HomeFunctionManageActivity.class));

        // Turning the switch on sends data "1". The icon then shows as selected and the stored
        // rights gain HomeLayout.
        tap(manage, R.id.iv_switch);
        assertEquals("1", s.awaitRequest("SaveAppHomeLayoutSwitch").form.get("data"));
        s.waitFor("the switch to turn on", () -> manage.findViewById(R.id.iv_switch).isSelected());
        assertTrue(MySharedImport.getRightsList().contains("HomeLayout"));

        tap(manage, R.id.ll_1);
        Intent setOpened = awaitStarted(HomeSetActivity.class);
        // The set screen opens for several people at once, as the IsMultiple extra shows.
        assertTrue(setOpened.getBooleanExtra("IsMultiple", false));
        HomeSetActivity set = launch(setOpened);
        tap(set, R.id.btn_save);
        assertEquals("str_1197", lastToast()); // nobody chosen

        // choose two, then remove one of them again
        tap(set, R.id.rl_choose);
        Intent chooseOpened = awaitStarted(HomeChoosePeopleActivity.class);
        HomeChoosePeopleActivity choose = launch(chooseOpened);
        RecyclerView people = choose.findViewById(R.id.recyclerView);
        s.waitFor("the people", () -> rows(people).contains("Wang Wu"));
        // Two people are chosen; the count control tv_number then opens the list of those chosen
        // for removal.
        tapRow(people, "Han Meimei");
        tapRow(people, "Wang Wu");
        tap(choose, R.id.tv_number);
        Intent deleteOpened = awaitStarted(HomeDeletePeopleActivity.class);
        HomeDeletePeopleActivity chosen = launch(deleteOpened);
        RecyclerView chosenList = chosen.findViewById(R.id.recyclerView);
        // Each chosen person gives two row texts, a login name and then the display name, so four
        // texts cover both people.
        assertEquals(List.of("hanmm", "Han Meimei", "wangwu", "Wang Wu"), rows(chosenList).subList(0, 4));
        // name3 on row 0 removes the first person, leaving one, whose id is sent as "9" below.
        tap(SettingsSupport.inRow(chosenList, 0, R.id.name3));
        tap(chosen, R.id.ll_submit);
        SettingsSupport.handBack(choose, deleteOpened, chosen);
        assertEquals("str_15951", ((android.widget.TextView) choose.findViewById(R.id.tv_number)).getText().toString());
        tap(choose, R.id.btn_submit);
        SettingsSupport.handBack(set, chooseOpened, choose);

        // Tapping the f_sh function adds it to the home set before the save.
        tapText("f_sh");
        tap(set, R.id.btn_save);
        Map<String, String> form = s.awaitRequest("BatchUploadSubscriptSetting").form;
        assertEquals("9", form.get("userIds"));
        assertEquals("T1,T5,T16", form.get("Subscripts"));
        SettingsSupport.handBack(manage, setOpened, set);
        // The management screen receives code 66 once the set screen's result is handed back.
        assertEquals(66, shadowOf(manage).getResultCode());
    }
}
