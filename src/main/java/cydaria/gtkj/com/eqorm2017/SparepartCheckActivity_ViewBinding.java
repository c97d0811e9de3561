/*
 * Binds SparepartCheckActivity's six view fields by looking each id up under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup uses findRequiredViewAsType, which fails when the id is missing or the
 * view has another type.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.NoScrollViewPager;

public class SparepartCheckActivity_ViewBinding implements Unbinder {
  private SparepartCheckActivity target;

  public SparepartCheckActivity_ViewBinding(SparepartCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SparepartCheckActivity_ViewBinding(SparepartCheckActivity target, View source) {
    this.target = target;

    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb0, "field 'rb0'", RadioButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SparepartCheckActivity target = this.target;
    // Unbinding works once only: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb0 = null;
    target.rb1 = null;
    target.rg = null;
    target.viewpager = null;
    target.tvStorage = null;
    target.rlTop = null;
  }
}
