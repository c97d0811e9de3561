/*
 * Ties the detail fragment's four view fields to views in its inflated layout and clears them
 * again on unbind.
 */
package cydaria.gtkj.com.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class KeepRecordDetailFragment_ViewBinding<T extends KeepRecordDetailFragment> implements Unbinder {
    protected T target;

    /**
     * ButterKnife.bind in the fragment constructs this object; each lookup throws, naming the
     * field, if the id is missing or the view has another type.
     */
    public KeepRecordDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvDescribe = null;

        this.target = null;
    }
}
