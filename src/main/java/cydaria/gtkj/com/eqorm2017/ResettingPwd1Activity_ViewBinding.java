/*
 * Connects a ResettingPwd1Activity to its layout and later releases that link. The constructor
 * stores the five input fields and btnCode on the activity. It attaches listeners to btn_code,
 * iv_down_type and btn_submit, each forwarding to onBindClick. The three clickable views are also
 * kept here so unbind can clear the activity's fields, detach each listener and drop the target.
 * unbind may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ResettingPwd1Activity_ViewBinding<T extends ResettingPwd1Activity> implements Unbinder {
  protected T target;

  private View btnCodeClickView;

  private View downTypeClickView;

  private View submitClickView;

  public ResettingPwd1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its description, if the id is missing from source or
    // the view is not of the given type.
    target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'edNewPwd'", EditText.class);
    target.edInputAgain = Utils.findRequiredViewAsType(source, R.id.ed_input_again, "field 'edInputAgain'", EditText.class);
    target.edDw = Utils.findRequiredViewAsType(source, R.id.ed_dw, "field 'edDw'", AutoCompleteTextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // btn_code is both a field and a click source, so one lookup feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onBindClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // iv_down_type and btn_submit get listeners only, with no activity field; the local
    // ...ClickView fields are their only references for unbind.
    view = Utils.findRequiredView(source, R.id.iv_down_type, "method 'onBindClick'");
    downTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBindClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after target was cleared fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edNewPwd = null;
    target.edInputAgain = null;
    target.edDw = null;
    target.edName = null;
    target.edCode = null;
    target.btnCode = null;

    // Detaching each listener releases the anonymous class holding target, so the views stop
    // referencing the activity.
    btnCodeClickView.setOnClickListener(null);
    btnCodeClickView = null;
    downTypeClickView.setOnClickListener(null);
    downTypeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}
