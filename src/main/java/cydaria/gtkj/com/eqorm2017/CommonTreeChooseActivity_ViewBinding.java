/*
 * Connects CommonTreeChooseActivity to its layout. It looks up the two RecyclerViews by id, stores
 * them in the activity's fields, and routes clicks on the confirm button to onConfirmClick. unbind
 * reverses all of this.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class CommonTreeChooseActivity_ViewBinding implements Unbinder {
    private CommonTreeChooseActivity target;

    private View view7f0800d4;

    public CommonTreeChooseActivity_ViewBinding(CommonTreeChooseActivity target) {
        // With no explicit root view, views are looked up in the window's decor view, so this must
        // run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CommonTreeChooseActivity_ViewBinding(final CommonTreeChooseActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception that names the field if the layout lacks the
        // id or the view has another type.
        target.headerRecyclerView = Utils.findRequiredViewAsType(source, R.id.fl_recyeler, "field 'headerRecyclerView'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onConfirmClick'");
        // Kept so that unbind can detach the listener again.
        view7f0800d4 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, on top of
        // the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        CommonTreeChooseActivity target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerRecyclerView = null;
        target.recyclerView = null;

        view7f0800d4.setOnClickListener(null);
        view7f0800d4 = null;
    }
}
