/*
 * Wires the popup's two clickable views to its onViewClicked method. The constructor finds each
 * view in source, keeps it in a field and sets a debouncing listener that forwards the clicked
 * view. unbind later clears those listeners and references. The one-argument constructor uses the
 * popup itself as the view source.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class HomeBannerPopup_ViewBinding implements Unbinder {
    private HomeBannerPopup target;
    private View imageView;
    private View ivCloseView;

    public HomeBannerPopup_ViewBinding(HomeBannerPopup target) {
        this(target, target);
    }
    public HomeBannerPopup_ViewBinding(final HomeBannerPopup target, View source) {
        this.target = target;
        View view;

        // findRequiredView fails if the id is absent from source; the string names the bound
        // method for that error.
        view = Utils.findRequiredView(source, R.id.image, "method 'onViewClicked'");
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws, because target is set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        imageView.setOnClickListener(null);
        imageView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
