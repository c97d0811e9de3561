/*
 * Binds the main screen's views onto a MainActivity: the NoScrollViewPager, the bottom navigation,
 * the root layout, the title, the bar frame, the floating action layout and the two AI icons. Only
 * iv_ai_expend gets a click listener, which calls the no-argument onClickAi(). iv_ai_hide is bound
 * as a field alone. unbind() clears all eight fields and the listener, and throws when called
 * again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.view.ZFloatActionLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * The expand icon is kept here, apart from the target field, so its listener can still be
     * removed in unbind() after the field is nulled.
     */
    private View viewiv_ai_expend;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.flBar = Utils.findRequiredViewAsType(source, R.id.fl_bar, "field 'flBar'", FrameLayout.class);
        target.fabLayout = Utils.findRequiredViewAsType(source, R.id.fab_layout, "field 'fabLayout'", ZFloatActionLayout.class);
        target.ivAiExpend = Utils.findRequiredViewAsType(source, R.id.iv_ai_expend, "field 'ivAiExpend'", ImageView.class);
        target.ivAiHide = Utils.findRequiredViewAsType(source, R.id.iv_ai_hide, "field 'ivAiHide'", ImageView.class);
        // iv_ai_expend is looked up a second time for the click. The field lookup above already
        // checked its type.
        view = Utils.findRequiredView(source, R.id.iv_ai_expend, "method 'onClickAi'");
        viewiv_ai_expend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClickAi takes no view, so this listener is specific to the expand icon.
                target.onClickAi();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewpager = null;
        target.navigation = null;
        target.rootView = null;
        target.title = null;
        target.flBar = null;
        target.fabLayout = null;
        target.ivAiExpend = null;
        target.ivAiHide = null;
        viewiv_ai_expend.setOnClickListener(null);
        viewiv_ai_expend = null;
    }
}
