package cydaria.gtkj.com.settings;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.start.StartSupport;

/** What the settings part's tests share: the Me tab's list, a form row's field, handing a picker's result back. */
final class SettingsSupport {
    private SettingsSupport() {
    }

    /** Logs in from the start and opens the Me tab; returns its list of rows. */
    static RecyclerView meTab(StartSupport s) {
        MainActivity main = s.logInFromStart();
        StartSupport.tap(main.findViewById(R.id.navigation_setting));
        return StartSupport.fragment(main, SettingFragment.class).getView().findViewById(R.id.recyclerView);
    }

    /** The view with the id in the list's row at the position (scrolled to and laid out). */
    static <V extends View> V inRow(RecyclerView list, int position, int id) {
        // The list is laid out before scrolling so it has a size to scroll in, and again after so
        // the row at the position is bound. findViewHolderForAdapterPosition returns null for a
        // row that is not laid out.
        StartSupport.layout(list);
        list.scrollToPosition(position);
        StartSupport.layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        // The row's view is searched, not the whole list, so an id shared by every row picks this
        // row's copy.
        V view = holder.itemView.findViewById(id);
        assertNotNull("no view " + id + " in row " + position, view);
        return view;
    }

    /** Types into the text field of the list's row at the position. */
    static void typeInRow(RecyclerView list, int position, String text) {
        EditText field = inRow(list, position, R.id.editText);
        field.setText(text);
    }

    /** Hands the result that the started screen set back to the screen that opened it, as the system does. */
    static void handBack(Activity caller, Intent opened, Activity started) {
        // The picker is only read once it is finishing, so the result taken is the one it set on
        // closing and not an earlier one.
        StartSupport.waitFor("the picker to close", started::isFinishing);
        StartSupport.returnResult(caller, opened, started);
    }
}
