/*
 * Wires the view with id iv_read from the given source view into ReadDialog. It stores the view in
 * ivRead and sends its debounced clicks to onViewClicked; unbind later clears both the field and
 * the listener.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ReadDialog_ViewBinding implements Unbinder {
    private ReadDialog target;
    private View readView;

    public ReadDialog_ViewBinding(ReadDialog target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_read, "field 'ivRead' and method 'onViewClicked'");
        target.ivRead = Utils.castView(view, R.id.iv_read, "field 'ivRead'", ImageView.class);
        readView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReadDialog target = this.target;
        // Clearing target first means a second unbind finds it null and throws, so each binding
        // can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivRead = null;
        readView.setOnClickListener(null);
        readView = null;
    }
}
