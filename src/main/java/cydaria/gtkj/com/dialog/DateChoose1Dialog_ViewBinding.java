/*
 * Binds DateChoose1Dialog's title and date picker fields by view id, and routes clicks on its
 * cancel and OK views to its onClick. It keeps the dialog and the two clicked views so that unbind
 * can clear the fields and detach the listeners. Unbinding is allowed only once.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DateChoose1Dialog_ViewBinding implements Unbinder {
  private DateChoose1Dialog target;

  private View tvCancelView;
  private View tvOkView;

  public DateChoose1Dialog_ViewBinding(DateChoose1Dialog target) {
    // The dialog itself is used as the view that is searched for the child ids.
    this(target, target);
  }

  public DateChoose1Dialog_ViewBinding(final DateChoose1Dialog target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an error if the id is absent or the view is of another type. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // The debouncing listener drops a second click that follows too quickly, so a double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DateChoose1Dialog target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.datePicker = null;

    // The listeners are removed so that the views no longer hold references to the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
