/*
 * Binds the emergency list screen's search field, list and search button to the activity's fields,
 * and routes search-button clicks to the activity's no-argument onViewClicked.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class EmergencyListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and uses that null to reject a second call.
   */
  private EmergencyListActivity target;

  /**
   * Kept so unbind can detach the click listener that the activity's fields don't track.
   */
  private View viewBtnSearch;

  /**
   * Uses the window's decor view as the root, so all three ids must be somewhere in the activity's
   * content.
   */
  public EmergencyListActivity_ViewBinding(EmergencyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyListActivity_ViewBinding(final EmergencyListActivity target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each lookup throws at once if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.recyclerView = null;
    target.btnSearch = null;

    // Clearing the listener lets the button stop referencing the activity.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
