/*
 * Binds the guide screen's layout to its activity. The constructor fills the pager and radio-group
 * fields and attaches debounced listeners to four buttons (more, login, register, try). All four
 * forward to one onViewClicked handler, which tells them apart by view id. Each clickable view is
 * kept in its own field only so unbind can detach its listener; unbind then nulls everything and
 * refuses to run twice.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View viewTvMore;
    private View viewBtLogin;
    private View viewBtRegister;
    private View viewBtTry;

    public GuideActivity_ViewBinding(GuideActivity target) {
        // Searching from the decor view covers the whole window content, so this form only works
        // once the layout has been set; a missing id throws from the required lookup.
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        viewTvMore = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a
        // button reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
        viewBtLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
        viewBtRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_try, "method 'onViewClicked'");
        viewBtTry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are cleared so the activity no longer holds references to views of a
        // released layout.
        target.viewpager = null;
        target.rg = null;

        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
        viewBtLogin.setOnClickListener(null);
        viewBtLogin = null;
        viewBtRegister.setOnClickListener(null);
        viewBtRegister = null;
        viewBtTry.setOnClickListener(null);
        viewBtTry = null;
    }
}
