/*
 * Binds DeviceMapActivity's search field, two text views and submit button. Clicks on both the
 * submit button and the location view go to the same onClick(View), which must tell them apart by
 * view id. Both listeners are ButterKnife debouncing listeners, so rapid repeated taps count once.
 * unbind nulls every field, detaches both listeners and throws IllegalStateException if the
 * bindings were already cleared.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceMapActivity_ViewBinding<T extends DeviceMapActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  private View ivLocationView;

  public DeviceMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchText = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'searchText'", AutoCompleteTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The submit view is looked up once and used twice: as the typed btnSubmit field and as the
    // click source. castView fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The location view is reachable only through this binding, because the activity has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchText = null;
    target.tvName = null;
    target.tvAddress = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // Both listeners must be detached, because each one still holds the activity through target.
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;

    this.target = null;
  }
}
