/*
 * Connects LookPhotoActivity's viewpager and tvNum fields to the views with matching ids, and
 * nulls them again on unbind.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.PhotoViewPager;

public class LookPhotoActivity_ViewBinding implements Unbinder {
  private LookPhotoActivity target;

  public LookPhotoActivity_ViewBinding(LookPhotoActivity target) {
    // With no explicit root, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LookPhotoActivity_ViewBinding(LookPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted text names
    // the field in that error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", PhotoViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LookPhotoActivity target = this.target;
    // Unbinding works once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvNum = null;
  }
}
