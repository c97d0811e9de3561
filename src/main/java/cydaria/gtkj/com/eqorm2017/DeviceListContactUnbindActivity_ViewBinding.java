/*
 * Connects the unbind screen to its layout by finding the search bar and list by id and storing
 * them in the activity's fields. The lookup must come after setContentView. unbind() nulls both
 * fields once, and a second call throws IllegalStateException.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class DeviceListContactUnbindActivity_ViewBinding implements Unbinder {
    private DeviceListContactUnbindActivity target;

    public DeviceListContactUnbindActivity_ViewBinding(DeviceListContactUnbindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or wrong view type makes the lookup throw, and the quoted text names the field
     * in the error.
     */
    public DeviceListContactUnbindActivity_ViewBinding(DeviceListContactUnbindActivity target, View source) {
        this.target = target;

        target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceListContactUnbindActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cusSearchbar = null;
        target.recyclerView = null;
    }
}
