package cydaria.gtkj.com.stock;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.SparepartFragment;
import cydaria.gtkj.com.start.StartSupport;


/** The stock part's way in: logged in from the start, on the Spare parts tab. */
final class StockSupport {
    /**
     * No instances; only static helpers.
     */
    private StockSupport() {
    }

    /** Starts the app on the answers in server/stock/folder, logs in and shows the Spare parts tab. */
    static View sparepartTab(StartSupport s) {
        // Logs in from the first screen. The tab is shown only after that.
        MainActivity main = s.logInFromStart();
        StartSupport.tap(main.findViewById(R.id.navigation_sparepart));
        View tab = StartSupport.fragment(main, SparepartFragment.class).getView();
        assertNotNull(tab);
        return tab;
    }

    /** Taps the tab's menu row with the text and starts the screen it opens. */
    static <T extends Activity> T openFromTab(View tab, String menu, Class<T> screen) {
        StartSupport.tapRow(tab.findViewById(R.id.recyclerView), menu);
        return StartSupport.follow(screen);
    }

    /** Taps the row of the screen's list that shows the text, then starts the screen it opens. */
    static <T extends Activity> T openRow(RecyclerView list, String text, Class<T> screen) {
        StartSupport.tapRow(list, text);
        return StartSupport.follow(screen);
    }

    /** The row of the list that shows the text (scrolled to). */
    static View row(RecyclerView list, String text) {
        // scrollTo gives the view showing the text, which can sit deep inside the row. Climbing to
        // the list's direct child gives the whole row, so later findViewById calls search only
        // that row.
        View row = StartSupport.scrollTo(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Types into the field of the list's row that shows the label. */
    static void typeInRow(RecyclerView list, String label, int field, String text) {
        ((android.widget.EditText) row(list, label).findViewById(field)).setText(text);
    }

    /** A screen's own state that it shows nowhere (read, never set). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField finds only fields declared on the owner's own class, not fields it
            // inherits.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked. A wrong T fails with ClassCastException where the caller uses
            // the value.
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Wraps the checked exceptions, so tests need not declare them.
            throw new IllegalStateException(e);
        }
    }

}
