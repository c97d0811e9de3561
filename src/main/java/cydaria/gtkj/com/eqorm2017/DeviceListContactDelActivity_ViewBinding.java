/*
 * Connects the removable-device screen to its layout by finding the search bar and list by id and
 * storing them in the activity. The connection must be made after setContentView. unbind() clears
 * both fields once; a second call throws IllegalStateException.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;

public class DeviceListContactDelActivity_ViewBinding implements Unbinder {
    private DeviceListContactDelActivity target;

    public DeviceListContactDelActivity_ViewBinding(DeviceListContactDelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or wrong view type makes the lookup throw, and the quoted text names the field
     * in the error.
     */
    public DeviceListContactDelActivity_ViewBinding(DeviceListContactDelActivity target, View source) {
        this.target = target;

        target.cusSearchbar = Utils.findRequiredViewAsType(source, R.id.cusSearchbar, "field 'cusSearchbar'", CusSearchBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceListContactDelActivity target = this.target;
        // A null target means unbind() already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cusSearchbar = null;
        target.recyclerView = null;
    }
}
