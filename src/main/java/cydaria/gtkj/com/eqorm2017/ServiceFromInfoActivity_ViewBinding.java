/*
 * Looks up twelve views of ServiceFromInfoActivity, from the tabs and pager to the bottom action
 * bar and the error and more containers, and routes clicks on four containers to target.onClick.
 * unbind clears the target reference and every field, so the views can be released with the
 * activity.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import cydaria.gtkj.com.view.MyTabLayout;

public class ServiceFromInfoActivity_ViewBinding implements Unbinder {
    private ServiceFromInfoActivity target;

    public ServiceFromInfoActivity_ViewBinding(final ServiceFromInfoActivity target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
        target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.llOk = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        // One loop covers ll_cancel, ll_ok, ll_error and ll_more, and each gets its own listener.
        // target.onClick has to branch on the clicked view's id. All four are also bound as fields
        // above, so the same views serve both roles.
        for (int id : new int[]{R.id.ll_cancel, R.id.ll_ok, R.id.ll_error, R.id.ll_more}) {
            // findRequiredView throws if an id is absent from the layout, and names the onClick
            // method in its message.
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        ServiceFromInfoActivity target = this.target;
        // Once target is null, a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.ivCancel = null;
        target.tvCancel = null;
        target.llCancel = null;
        target.ivOk = null;
        target.tvOk = null;
        target.llOk = null;
        target.llBottom = null;
        target.llNormal = null;
        target.llError = null;
        target.llMore = null;
    }
}
