/*
 * Binds FindPwdStep2Activity's list and title views from the decor view. There are no click
 * bindings. unbind nulls both fields and throws if called a second time.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class FindPwdStep2Activity_ViewBinding implements Unbinder {
    private FindPwdStep2Activity target;


    public FindPwdStep2Activity_ViewBinding(FindPwdStep2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindPwdStep2Activity_ViewBinding(final FindPwdStep2Activity target, View source) {
        this.target = target;

        // A missing or wrongly typed id fails here at bind time, not at first use.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FindPwdStep2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTitle = null;

    }
}
