/*
 * Binds the views of an AddAccessNewActivity layout to its fields and wires six clickable views to
 * its single onClick(View) handler. The constructor does every lookup at once, so the layout must
 * already be inflated. unbind reverses the work and may run only once: the first call clears
 * target and a second call throws.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddAccessNewActivity_ViewBinding implements Unbinder {
  private AddAccessNewActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can detach its listener later; the
   * bound widgets themselves live on the target.
   */
  private View llCodeView;

  private View llAddView;

  private View ivAddView;

  private View tvTotalView;

  private View llDetailView;

  private View btnSubmitView;

  public AddAccessNewActivity_ViewBinding(AddAccessNewActivity target) {
    // Uses the window's decor view as the search root, so the ids are found only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public AddAccessNewActivity_ViewBinding(final AddAccessNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, and names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAddCode = Utils.findRequiredViewAsType(source, R.id.ll_add_code, "field 'llAddCode'", LinearLayout.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvKinds = Utils.findRequiredViewAsType(source, R.id.tv_kinds, "field 'tvKinds'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The local view variable is reused for all six click targets, so onClick must tell them apart
    // by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'onClick'");
    llCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "method 'onClick'");
    tvTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onClick'");
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAccessNewActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llAddCode = null;
    target.llTotal = null;
    target.tvKinds = null;
    target.tvNumber = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
