/*
 * Binds seven views of the spare-part details screen to the fields of a
 * SparepartDetailsYckActivity and clears them again. The constructor looks up each view by id
 * under a root view and stores it in the activity. unbind() later sets those fields back to null
 * so the views can be released.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import cydaria.gtkj.com.R;

public class SparepartDetailsYckActivity_ViewBinding implements Unbinder {
  private SparepartDetailsYckActivity target;

  public SparepartDetailsYckActivity_ViewBinding(SparepartDetailsYckActivity target) {
    // The single-argument constructor searches the activity's whole window, starting from the
    // decor view, so every id below must exist somewhere in the content view that is already set.
    this(target, target.getWindow().getDecorView());
  }

  public SparepartDetailsYckActivity_ViewBinding(SparepartDetailsYckActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message; binding therefore fails at once rather than
    // leaving a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerNumber = Utils.findRequiredViewAsType(source, R.id.banner_number, "field 'bannerNumber'", TextView.class);
    target.ivHeaderUse = Utils.findRequiredViewAsType(source, R.id.iv_header_use, "field 'ivHeaderUse'", TextView.class);
    target.ivHeaderFault = Utils.findRequiredViewAsType(source, R.id.iv_header_fault, "field 'ivHeaderFault'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SparepartDetailsYckActivity target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call to unbind fails at the check
    // above.
    this.target = null;

    target.banner = null;
    target.bannerNumber = null;
    target.ivHeaderUse = null;
    target.ivHeaderFault = null;
    target.name = null;
    target.appBar = null;
    target.recyclerView = null;
  }
}
