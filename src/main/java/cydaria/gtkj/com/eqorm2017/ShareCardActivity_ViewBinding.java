/*
 * Connects ShareCardActivity to its layout. Eleven views are bound to fields, and five views (the
 * share and save texts and icons plus the code frame) send clicks to target.onViewClicked. The
 * click views are remembered so that unbind can detach their listeners after clearing every field,
 * leaving the activity with no references into the released layout.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;

public class ShareCardActivity_ViewBinding implements Unbinder {
    private ShareCardActivity target;

    /**
     * One field per click view, used only by unbind. iv_share, iv_save and fl_code are also target
     * fields, while tv_share and tv_save are reachable only through these.
     */
    private View viewtv_share;
    private View viewiv_share;
    private View viewtv_save;
    private View viewiv_save;
    private View viewfl_code;

    public ShareCardActivity_ViewBinding(final ShareCardActivity target, View source) {
        this.target = target;
        View view;
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        // This tab bar is the Material Components TabLayout, not the MyTabLayout bound in the
        // other screens here.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.llPeople = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
        target.flCode = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'flCode'", FrameLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // findRequiredViewAsType casts to the given class and throws if the layout's view has
        // another type.
        target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", LinearLayout.class);
        // Text and icon views for share and save both reach onViewClicked, so it receives any of
        // the five views and has to branch on the id.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        viewtv_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        viewiv_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewtv_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
        viewiv_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_code, "method 'onViewClicked'");
        viewfl_code = view;
        // fl_code gets a listener as well as being bound as flCode above.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareCardActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvCompany = null;
        target.ivSave = null;
        target.ivShare = null;
        target.llBottom = null;
        target.llGroup = null;
        target.tabLayout = null;
        target.ivCode = null;
        target.llPeople = null;
        target.flCode = null;
        target.tvTips = null;
        target.shareImage = null;
        // Each listener is removed before its reference is dropped, so later taps on the released
        // layout do not reach the activity.
        viewtv_share.setOnClickListener(null);
        viewtv_share = null;
        viewiv_share.setOnClickListener(null);
        viewiv_share = null;
        viewtv_save.setOnClickListener(null);
        viewtv_save = null;
        viewiv_save.setOnClickListener(null);
        viewiv_save = null;
        viewfl_code.setOnClickListener(null);
        viewfl_code = null;
    }
}
