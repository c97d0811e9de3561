/*
 * Butter Knife binding for HomeFunctionManageActivity. It finds ll_3 and iv_switch, casts them
 * into the activity's fields, and wires ll_3, iv_switch and ll_1 to the activity's onClick through
 * debounced listeners. unbind nulls the fields and removes all three listeners, and it can run
 * only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class HomeFunctionManageActivity_ViewBinding implements Unbinder {
  private HomeFunctionManageActivity target;

  private View viewLl3;

  private View viewSwitch;

  private View viewLl1;

  public HomeFunctionManageActivity_ViewBinding(HomeFunctionManageActivity target) {
    // Searching from the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HomeFunctionManageActivity_ViewBinding(final HomeFunctionManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, and castView
    // fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onClick'");
    target.ll3 = Utils.castView(view, R.id.ll_3, "field 'll3'", LinearLayout.class);
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_1 has no activity field; the binding keeps it only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    viewLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFunctionManageActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll3 = null;
    target.ivSwitch = null;

    viewLl3.setOnClickListener(null);
    viewLl3 = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
  }
}
