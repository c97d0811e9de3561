/*
 * Binds DeviceDetailsActivity's header, banner, text and list views to its fields through
 * ButterKnife, and routes clicks on three views to the activity's single onClick. The NFC icon and
 * the place row serve as both fields and click targets, while the document icon is only a click
 * target. All three are kept here so unbind can detach their listeners after nulling the fields.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
    private DeviceDetailsActivity target;

    /**
     * Held only for unbind; the activity gets its own references to iv_nfc and ll_place through
     * the field lookups.
     */
    private View viewiv_nfc;
    private View viewiv_doc;
    private View viewll_place;

    public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
        this.target = target;
        View view;
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
        target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'llPlace'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.ivNfc = Utils.findRequiredViewAsType(source, R.id.iv_nfc, "field 'ivNfc'", ImageView.class);
        // These two are bound as TextView, so the layout views must be TextViews whatever their id
        // prefix suggests.
        target.ivHeaderUse = Utils.findRequiredViewAsType(source, R.id.iv_header_use, "field 'ivHeaderUse'", TextView.class);
        target.ivHeaderFault = Utils.findRequiredViewAsType(source, R.id.iv_header_fault, "field 'ivHeaderFault'", TextView.class);
        target.bannerNumber = Utils.findRequiredViewAsType(source, R.id.banner_number, "field 'bannerNumber'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The same view as the ivNfc field, looked up a second time for the click binding.
        view = Utils.findRequiredView(source, R.id.iv_nfc, "method 'onClick'");
        viewiv_nfc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the three listeners calls one onClick, which must branch on the view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_doc, "method 'onClick'");
        viewiv_doc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_place, "method 'onClick'");
        viewll_place = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceDetailsActivity target = this.target;
        // Guards against a second unbind: the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appBar = null;
        target.content = null;
        target.place = null;
        target.llPlace = null;
        target.banner = null;
        target.name = null;
        target.ivNfc = null;
        target.ivHeaderUse = null;
        target.ivHeaderFault = null;
        target.bannerNumber = null;
        target.recyclerView = null;
        // Detaching the listeners stops later clicks from reaching the activity after it has let
        // go of its views.
        viewiv_nfc.setOnClickListener(null);
        viewiv_nfc = null;
        viewiv_doc.setOnClickListener(null);
        viewiv_doc = null;
        viewll_place.setOnClickListener(null);
        viewll_place = null;
    }
}
