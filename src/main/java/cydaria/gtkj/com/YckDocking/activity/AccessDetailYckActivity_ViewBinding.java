/*
 * ButterKnife binding for AccessDetailYckActivity: it sets recyclerView and llBottom from views
 * found by id, and clears both fields again on unbind.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AccessDetailYckActivity_ViewBinding implements Unbinder {
  private AccessDetailYckActivity target;

  public AccessDetailYckActivity_ViewBinding(AccessDetailYckActivity target) {
    // Looks up views in the window's decor view, so it only finds them after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public AccessDetailYckActivity_ViewBinding(AccessDetailYckActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccessDetailYckActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llBottom = null;
  }
}
