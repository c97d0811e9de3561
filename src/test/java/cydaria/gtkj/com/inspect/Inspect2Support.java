package cydaria.gtkj.com.inspect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.start.StartSupport;

/** The ways in that the point inspection, run record and maintenance record tests share. */
final class Inspect2Support {
    private Inspect2Support() {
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
