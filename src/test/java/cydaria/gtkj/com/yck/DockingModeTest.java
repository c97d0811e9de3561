/*
 * Checks that the docking flag from the server reshapes the home grid and the Spare parts tab, and
 * that it switches back when a later start finds docking withdrawn. The first run uses the "yck"
 * answers with docking granted. It is then shut down and restarted on "yck-off" with the saved
 * login. grid and counters read the live fragments of whichever MainActivity is passed.
 */
package cydaria.gtkj.com.yck;

import static cydaria.gtkj.com.start.StartSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.fragment.SparepartFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's docking answer turns the mode on and off; the home grid and the Spare parts tab follow. */
@RunWith(RobolectricTestRunner.class)
public class DockingModeTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    private static List<String> grid(MainActivity main) {
        RecyclerView grid = StartSupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        return rows(grid);
    }

    /** The tab's stock counters. */
    private static View counters(MainActivity main) {
        return StartSupport.fragment(main, SparepartFragment.class).getView().findViewById(R.id.ll_top);
    }

    @Test
    public void dockingOnThenOffChangesTheGridAndTheTab() throws Exception {
        s = StartSupport.start("yck");
        MainActivity main = YckSupport.logInDocking(s, true);
        // In docking mode the grid drops the f_bjghyj entry and keeps f_sh. The parts menu is cut
        // to three entries, and the stock counters are hidden.
        assertFalse("docking hides the parts-change warning", grid(main).contains("f_bjghyj"));
        assertTrue(grid(main).contains("f_sh"));
        assertEquals(Arrays.asList("f_bjlb", "f_bjly", "str_1679"), rows(YckSupport.sparepartMenu(main)));
        assertEquals(View.GONE, counters(main).getVisibility());
        main.finish();

        // the next start: the saved login goes to a server that no longer grants docking
        s.shutdown();
        s = StartSupport.start("yck-off");
        MainActivity again = YckSupport.restart(s, false);
        // The grid changes only after the server's docking answer arrives, so the test polls for
        // the restored entry.
        s.waitFor("the warning back in the grid", () -> grid(again).contains("f_bjghyj"));
        List<String> menu = rows(YckSupport.sparepartMenu(again));
        // Without docking, the full parts menu of ten entries and the counters return.
        assertEquals(10, menu.size());
        assertTrue(menu.containsAll(Arrays.asList("f_bjlb", "f_tjbj", "f_tjck", "f_pdjl")));
        assertEquals(View.VISIBLE, counters(again).getVisibility());
    }
}
