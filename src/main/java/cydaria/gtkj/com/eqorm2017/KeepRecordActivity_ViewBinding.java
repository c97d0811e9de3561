/*
 * Looks up the record screen's tab strip, pager and submit button by view ID and assigns them to
 * the activity's fields. unbind clears them and may be called only once.
 */
package cydaria.gtkj.com.eqorm2017;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.NoScrollViewPager;

public class KeepRecordActivity_ViewBinding<T extends KeepRecordActivity> implements Unbinder {
    protected T target;

    public KeepRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from the inflated layout or the view is of a
        // different type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewpager = null;
        target.btnSubmit = null;

        this.target = null;
    }
}
