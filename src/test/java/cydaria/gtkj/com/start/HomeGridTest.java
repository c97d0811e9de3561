/*
 * Checks three things: that the home fragment's grid shows the functions the login answer grants
 * and not the others, that tapping one opens its screen, and that the home set-up screen can hide
 * a function. Each test calls StartSupport.start with its own setup name, and tearDown shuts down
 * whichever one the test started.
 */
package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.HomeSetActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderActivity;
import cydaria.gtkj.com.fragment.HomeFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home grid lists the functions the user's login grants, and a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void gridListsTheGrantedFunctionsAndATapOpensOne() throws Exception {
        s = StartSupport.start("start");
        MainActivity main = s.logInFromStart();
        RecyclerView grid = StartSupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        // Waits until GetHomeSubscript has been sent before the grid is laid out and read.
        s.waitFor("the numbers", () -> s.count("GetHomeSubscript") > 0);
        // A RecyclerView creates and binds its rows only during layout, so rows can read the grid
        // only after this.
        layout(grid);

        // the login granted T1, T3, T5 and T16 (Subscripts), in the groups G1, G2 and G4
        List<String> shown = StartSupport.rows(grid);
        for (String function : new String[]{"f_gzbx", "f_sbbx", "f_sh", "f_sbwx", "f_djd", "f_sjtj", "f_ryzt"}) {
            assertTrue(function + " in " + shown, shown.contains(function));
        }
        // Functions outside the granted subscripts and groups must be absent, not just the granted
        // ones present.
        for (String function : new String[]{"f_zhsw", "f_dzx", "f_jhgl", "f_xjrw", "f_gztj"}) {
            assertFalse(function + " in " + shown, shown.contains(function));
        }

        tapRow(grid, "f_djd");
        Intent opened = awaitStarted(PendingOrderActivity.class);
        // -1 as the default makes a missing OkType extra fail the check instead of passing as 0.
        assertEquals(0, opened.getIntExtra("OkType", -1));
        // the screen opens on its tabs, under the function's name
        assertTrue(StartSupport.texts(StartSupport.launch(opened).getWindow().getDecorView()).contains("f_djd"));
    }

    @Test
    public void homeSetUpHidesAFunctionFromTheGrid() throws Exception {
        s = StartSupport.start("home-layout");
        MainActivity main = s.logInFromStart();
        View home = StartSupport.fragment(main, HomeFragment.class).getView();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        layout(grid);
        assertTrue(StartSupport.rows(grid).contains("f_sh"));
        tap(home.findViewById(R.id.iv_set));
        Intent opened = awaitStarted(HomeSetActivity.class);
        HomeSetActivity set = launch(opened);
        // Tapping f_sh in the set-up list deselects it before saving.
        tapText("f_sh");
        tap(set, R.id.btn_save);

        // The remaining choices are uploaded as one comma-separated string in Subscripts.
        assertEquals("T1,T5,T16", s.awaitRequest("UploadSubscriptSetting").form.get("Subscripts"));
        s.waitFor("the set-up screen to close", set::isFinishing);
        // The set-up screen's result code and intent are passed to Main by hand, as
        // onActivityResult would get them; the grid is then laid out again to show the change.
        shadowOf(main).receiveResult(opened, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        layout(grid);
        assertFalse(StartSupport.rows(grid).contains("f_sh"));
    }
}
