/*
 * Butter Knife binding for HomeSetActivity. It looks up the RecyclerView, the number text and the
 * chooser row into the activity's fields, and routes debounced clicks on rl_choose and btn_save to
 * onClick. unbind clears the three fields and both listeners, and throws if called again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class HomeSetActivity_ViewBinding implements Unbinder {
  private HomeSetActivity target;

  private View viewChoose;

  private View viewSave;

  public HomeSetActivity_ViewBinding(HomeSetActivity target) {
    // Uses the decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSetActivity_ViewBinding(final HomeSetActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose, "field 'rlChoose' and method 'onClick'");
    // rl_choose is both a field and a click source, so the found view is cast into the field and
    // also kept in viewChoose.
    target.rlChoose = Utils.castView(view, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_save is bound for clicks only and has no activity field.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNumber = null;
    target.rlChoose = null;

    // Listeners are removed so the views no longer hold the activity after unbind.
    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
