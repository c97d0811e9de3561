/*
 * Connects SparePartUseActivity to its layout: the constructor looks up edSearch and recyclerView
 * by id, throwing if either is missing or of the wrong type, and routes taps on the search button,
 * the add button and the QR icon to the activity's onClick. Each of those views is kept in a field
 * so unbind can detach its listener.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SparePartUseActivity_ViewBinding<T extends SparePartUseActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold btn_search, fab and iv_qrcode in that order.
   */
  private View view2131230843;

  private View view2131231015;

  private View view2131231172;

  public SparePartUseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view2131230843 = view;
    // A debouncing listener drops a rapid repeated tap, so a double tap does not open two screens
    // or run two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edSearch = null;
    target.recyclerView = null;

    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;

    // Clearing target drops this binding's reference to the activity.
    this.target = null;
  }
}
