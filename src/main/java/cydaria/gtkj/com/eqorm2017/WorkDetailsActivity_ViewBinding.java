/*
 * Binds fifteen view fields of WorkDetailsActivity and routes clicks on four layouts (start time,
 * end time, more and submit) to its onViewClicked(View). Each lookup needs the id to exist with
 * the stated type. Each click passes through a debouncing listener that hands over the clicked
 * view. unbind() undoes both halves: it nulls the fields, then clears and forgets the four
 * listened views.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WorkDetailsActivity_ViewBinding implements Unbinder {
    private WorkDetailsActivity target;

    /**
     * References to the four clickable views, kept only so unbind() can remove their listeners.
     */
    private View viewll_start_time;
    private View viewll_end_time;
    private View viewll_more;
    private View viewll_submit;

    /**
     * target is final so the anonymous listeners below can call it; they keep the activity
     * reachable from the views until unbind() clears them.
     */
    public WorkDetailsActivity_ViewBinding(final WorkDetailsActivity target, View source) {
        this.target = target;
        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.nameStart = Utils.findRequiredViewAsType(source, R.id.name_start, "field 'nameStart'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.nameEnd = Utils.findRequiredViewAsType(source, R.id.name_end, "field 'nameEnd'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.nameXm = Utils.findRequiredViewAsType(source, R.id.name_xm, "field 'nameXm'", TextView.class);
        target.nameUse = Utils.findRequiredViewAsType(source, R.id.name_use, "field 'nameUse'", TextView.class);
        target.edHour = Utils.findRequiredViewAsType(source, R.id.ed_hour, "field 'edHour'", EditText.class);
        target.edMin = Utils.findRequiredViewAsType(source, R.id.ed_min, "field 'edMin'", EditText.class);
        target.nameContent = Utils.findRequiredViewAsType(source, R.id.name_content, "field 'nameContent'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
        // ll_more serves in two roles: it is the field llMore and, further down, a click view, and
        // unbind() clears it in both.
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // The quoted text names onViewClicked in the error thrown when ll_start_time is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
        viewll_start_time = view;
        // Clicks that arrive while the shared debounce is off are dropped before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
        viewll_end_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        viewll_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_submit is listened to but has no field, while tv_submit is bound as a field without a
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onViewClicked'");
        viewll_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.name = null;
        target.nameStart = null;
        target.tvStartTime = null;
        target.nameEnd = null;
        target.tvEndTime = null;
        target.nameXm = null;
        target.nameUse = null;
        target.edHour = null;
        target.edMin = null;
        target.nameContent = null;
        target.editText = null;
        target.tvNumber = null;
        target.tvExp = null;
        target.llMore = null;
        target.tvSubmit = null;
        // Clearing the listeners stops later clicks from calling onViewClicked on an activity
        // whose fields are now null.
        viewll_start_time.setOnClickListener(null);
        viewll_start_time = null;
        viewll_end_time.setOnClickListener(null);
        viewll_end_time = null;
        viewll_more.setOnClickListener(null);
        viewll_more = null;
        viewll_submit.setOnClickListener(null);
        viewll_submit = null;
    }
}
