package cydaria.gtkj.com.repair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/** The ways into this part's screens that its tests share, on top of StartSupport. */
final class RepairSupport {
    /** A phone's screen: tall enough that list screens' many bars leave their lists room to show rows. */
    static final String SCREEN = "w360dp-h1600dp";

    private RepairSupport() {
    }

    /**
     * Ends the test's app: stops the server and, as a new process would, starts the next test with an empty
     * event bus (the screens of an ended test stay registered on it otherwise, and answer the next one's events).
     */
    static void end(StartSupport s) throws Exception {
        s.shutdown();
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Taps the home grid's tile with this name and starts the screen it opens. */
    static <T extends Activity> T openTile(MainActivity main, String name, Class<T> screen) {
        RecyclerView grid = StartSupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        StartSupport.layout(grid);
        StartSupport.tapRow(grid, name);
        return StartSupport.follow(screen);
    }

    /** Hands the result the child screen set back to the screen that started it. */
    static void returnResult(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        StartSupport.idle();
    }

    /** The view with this id in the list's row that shows the text. */
    static View inRow(RecyclerView list, String text, int id) {
        View row = StartSupport.scrollTo(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }
}
