/*
 * Connects the activity's view fields to the views in its layout and routes taps to its
 * onViewClicked. The constructor looks each view up by id in the source view, casts it to the
 * field's type, and for the three tappable views attaches a debouncing listener that forwards the
 * click. unbind reverses this by nulling the fields and removing those listeners; a second call
 * throws.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ReviewTroubleFragmentActivity_ViewBinding<T extends ReviewTroubleFragmentActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    protected T target;

    /**
     * The tappable views are kept so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    private View tvCheckPeopleView;
    private View btnSaveView;
    private View llErrorView;

    @UiThread
    public ReviewTroubleFragmentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // findRequiredView throws with this description if the id is missing from the layout, so
        // every one of these ids must exist in the inflated view.
        view = Utils.findRequiredView(source, R.id.tv_check_people, "field 'tvCheckPeople' and method 'onViewClicked'");
        target.tvCheckPeople = Utils.castView(view, R.id.tv_check_people, "field 'tvCheckPeople'", TextView.class);
        tvCheckPeopleView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double
        // tap triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
        target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
        llErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewpager = null;
        target.tvCheckPeople = null;
        target.btnSave = null;
        target.llNormal = null;
        target.llError = null;
        target.llSubmit = null;
        target.llReview = null;

        tvCheckPeopleView.setOnClickListener(null);
        tvCheckPeopleView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        llErrorView.setOnClickListener(null);
        llErrorView = null;

        this.target = null;
    }
}
