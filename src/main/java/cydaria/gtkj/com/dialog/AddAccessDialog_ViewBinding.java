/*
 * Connects AddAccessDialog's eight annotated fields to the views of its layout and routes clicks
 * on the four clickable ones to its onClick. The constructor finds each view by id and fails at
 * once if a view is missing or has the wrong type. It keeps each click source so unbind can detach
 * its listener. unbind nulls every field and listener and throws if called a second time.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddAccessDialog_ViewBinding implements Unbinder {
  private AddAccessDialog target;

  private View viewLlChoose;

  private View viewIvClear;

  private View viewBtnCancel;

  private View viewBtnOk;

  public AddAccessDialog_ViewBinding(AddAccessDialog target) {
    // The dialog serves as both the target and the root view searched for ids.
    this(target, target);
  }

  public AddAccessDialog_ViewBinding(final AddAccessDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // The R.id.ll_choose view is bound to the field named linearLayout and also receives the
    // picker click.
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'linearLayout' and method 'onClick'");
    target.linearLayout = Utils.castView(view, R.id.ll_choose, "field 'linearLayout'", LinearLayout.class);
    viewLlChoose = view;
    // Debouncing drops repeat clicks that arrive before the first is handled, so one tap starts
    // one reviewer request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content text is bound from R.id.content, not an id following the tv_ pattern.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The cancel and OK buttons are each found once, then stored both as fields and as click
    // sources.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAccessDialog target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.linearLayout = null;
    target.tvContent = null;
    target.ivClear = null;
    target.tvTips = null;
    target.btnCancel = null;
    target.btnOk = null;

    // Removing listeners stops the views from keeping the dialog reachable through the anonymous
    // listeners.
    viewLlChoose.setOnClickListener(null);
    viewLlChoose = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
