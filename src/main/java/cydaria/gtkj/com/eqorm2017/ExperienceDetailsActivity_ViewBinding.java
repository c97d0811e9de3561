/*
 * Connects ExperienceDetailsActivity's recyclerView field and submit button to views in a layout,
 * and undoes that in unbind. The one-argument constructor binds against the activity's window
 * decor view. Required lookups throw if a view id is absent from the layout. unbind may run only
 * once: it clears the target first, so a second call throws IllegalStateException.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class ExperienceDetailsActivity_ViewBinding implements Unbinder {
    private ExperienceDetailsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the submit button.
     */
    private View viewSubmit;

    public ExperienceDetailsActivity_ViewBinding(ExperienceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExperienceDetailsActivity_ViewBinding(final ExperienceDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
        // The debouncing listener drops a click that follows another too closely, then calls
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ExperienceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
