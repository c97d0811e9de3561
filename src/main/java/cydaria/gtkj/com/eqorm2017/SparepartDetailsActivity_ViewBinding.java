/*
 * Connects the seven view fields of SparepartDetailsActivity to the views in its layout and clears
 * them again. The constructor looks each one up by id under source and stores it on the target.
 * unbind() nulls them and drops its own target reference, so the activity must not use these
 * fields afterwards.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public class SparepartDetailsActivity_ViewBinding implements Unbinder {
    private SparepartDetailsActivity target;

    public SparepartDetailsActivity_ViewBinding(final SparepartDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type. The quoted text names the field in that message.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.bannerNumber = Utils.findRequiredViewAsType(source, R.id.banner_number, "field 'bannerNumber'", TextView.class);
        target.ivHeaderUse = Utils.findRequiredViewAsType(source, R.id.iv_header_use, "field 'ivHeaderUse'", TextView.class);
        target.ivHeaderFault = Utils.findRequiredViewAsType(source, R.id.iv_header_fault, "field 'ivHeaderFault'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SparepartDetailsActivity target = this.target;
        // Unbinding twice is an error: the first call nulls target, so the second throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appBar = null;
        target.banner = null;
        target.bannerNumber = null;
        target.ivHeaderUse = null;
        target.ivHeaderFault = null;
        target.name = null;
        target.recyclerView = null;
    }
}
