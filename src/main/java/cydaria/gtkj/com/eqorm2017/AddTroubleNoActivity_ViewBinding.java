/*
 * Binds AddTroubleNoActivity's list, review area and check-people text to its fields. It routes
 * clicks on the check-people text and the save button to the activity's onClick.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class AddTroubleNoActivity_ViewBinding implements Unbinder {
    private AddTroubleNoActivity target;

    public AddTroubleNoActivity_ViewBinding(final AddTroubleNoActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
        target.tvCheckPeople = Utils.findRequiredViewAsType(source, R.id.tv_check_people, "field 'tvCheckPeople'", TextView.class);
        // The check-people view is looked up twice, once as a field and once here as a click
        // target; these listeners are attached in place and not stored.
        for (int id : new int[]{R.id.tv_check_people, R.id.btn_save}) {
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
        AddTroubleNoActivity target = this.target;
        // Throws if unbind already ran; the first call nulls the three view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.llReview = null;
        target.tvCheckPeople = null;
    }
}
