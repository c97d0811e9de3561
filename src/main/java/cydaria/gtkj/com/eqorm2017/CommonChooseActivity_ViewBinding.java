/*
 * Binds CommonChooseActivity's list and search box to its fields through ButterKnife. There are no
 * click bindings, so unbind only has fields to clear.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

public class CommonChooseActivity_ViewBinding implements Unbinder {
    private CommonChooseActivity target;

    public CommonChooseActivity_ViewBinding(final CommonChooseActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        CommonChooseActivity target = this.target;
        // Throws on a repeated unbind, since the target is already null; after the first call the
        // activity holds no references to these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.edSearch = null;
    }
}
