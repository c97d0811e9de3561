/*
 * Brings the app into docking mode and onto the Spare parts tab for the docking tests.
 * logInDocking logs in once, then restart launches the app again and polls on the main looper
 * until three things hold: a new GetYuncangkuAuth answer has come in, no call is running on the
 * config client, and the saved YCK_DOCKING flag matches. Only then does it move the clock past the
 * welcome screen to Main. openFromTab chains this with sparepartMenu and one tap.
 */
package cydaria.gtkj.com.yck;

import static cydaria.gtkj.com.start.StartSupport.advance;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.launcherIntent;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.SparepartFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.start.StartSupport;
import cydaria.gtkj.com.webservice.OkhttpManager;

/** The way into the docking edition's screens: log in to a server that grants docking, then the Spare parts tab. */
final class YckSupport {
    /**
     * Holds static helpers only and is never built.
     */
    private YckSupport() {
    }

    /**
     * Logs in from the start, then starts the app again: the welcome screen logs in with the saved account and
     * asks for the docking mode (GetYuncangkuAuth) while it shows, and its count-down leads to Main.
     */
    static MainActivity logInDocking(StartSupport s, boolean docking) {
        MainActivity first = s.logInFromStart();
        // the login asks for the docking mode too: its answer is handled before the app starts again
        s.awaitRequest("GetYuncangkuAuth");
        // Finishing the first Main leaves the restarted Main as the one follow finds after the
        // restart.
        first.finish();
        return restart(s, docking);
    }

    /** The app's next start with the saved login, against the server s stands for. */
    static MainActivity restart(StartSupport s, boolean docking) {
        // The request count so far; the loop needs one more, the one made after the restart.
        int asked = s.count("GetYuncangkuAuth");
        launch(launcherIntent());
        // the welcome count-down must not run out meanwhile: run what is due without moving the app's clock. An answer
        // handled once the welcome has gone and before Main is up finds no screen and turns docking off: let all end.
        okhttp3.Dispatcher calls = OkhttpManager.getConfigClient().dispatcher();
        // The deadline uses wall-clock time, because the app's clock stays still inside the loop.
        long end = System.currentTimeMillis() + StartSupport.WAIT_MS;
        while (!(s.count("GetYuncangkuAuth") > asked && calls.runningCallsCount() == 0
                && MySPUtils.getBoolean("YCK_DOCKING") == docking)) {
            if (System.currentTimeMillis() > end) {
                // The error lists the texts on screen, to show where the app stopped.
                throw new AssertionError("docking mode did not turn " + docking + "; visible: " + StartSupport.visibleTexts());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives OkHttp's own threads time to answer between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again for the caller rather than lost.
                Thread.currentThread().interrupt();
            }
        }
        // The clock moves 2300 ms only after the docking answer is handled, letting the count-down
        // end so Main starts.
        advance(2300);
        return follow(MainActivity.class);
    }

    /** The Spare parts tab's menu. */
    static RecyclerView sparepartMenu(MainActivity main) {
        tap(main.findViewById(R.id.navigation_sparepart));
        RecyclerView menu = StartSupport.fragment(main, SparepartFragment.class).getView().findViewById(R.id.recyclerView);
        // Laying out the menu gives it child views, so a row can be found by its text and tapped.
        layout(menu);
        return menu;
    }

    /** Logs in in docking mode and opens the tab's entry with this text. */
    static <T extends Activity> T openFromTab(StartSupport s, String entry, Class<T> screen) {
        // true makes the login wait until docking is on, which every caller here needs.
        RecyclerView menu = sparepartMenu(logInDocking(s, true));
        StartSupport.tapRow(menu, entry);
        return follow(screen);
    }

}
