/*
 * Connects an AddUseDialog to its inflated layout. The constructor finds the three text views and
 * the number field and stores them in the dialog's package-private fields. It routes clicks on
 * iv_cut, iv_add, btn_cancel and btn_ok to onViewClicked. The clickable views are kept here so
 * that unbind can detach them. unbind clears everything and throws if it is called a second time.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddUseDialog_ViewBinding<T extends AddUseDialog> implements Unbinder {
    protected T target;

    private View view2131231121;
    private View view2131231108;
    private View view2131230819;
    private View view2131230838;

    public AddUseDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has the wrong view type, so the
        // layout must contain all of these ids; the quoted text names the field in that error.
        target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
        target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
        target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
        target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
        view2131231121 = Utils.findRequiredView(source, R.id.iv_cut, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable is posted to
        // the main thread, so a quick double tap changes the count only once.
        view2131231121.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131231108 = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view2131231108.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131230819 = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view2131230819.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131230838 = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view2131230838.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.content1 = null;
        target.content2 = null;
        target.content3 = null;
        target.edNumber = null;

        // Clearing each listener drops its reference to the dialog, so the views no longer keep it
        // alive.
        view2131231121.setOnClickListener(null);
        view2131231121 = null;
        view2131231108.setOnClickListener(null);
        view2131231108 = null;
        view2131230819.setOnClickListener(null);
        view2131230819 = null;
        view2131230838.setOnClickListener(null);
        view2131230838 = null;

        this.target = null;
    }
}
