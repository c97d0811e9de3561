/*
 * Binds an activity's views and click handlers from a root view, then undoes that binding. The
 * constructor finds each view by id, stores it in the activity's fields, and gives the camera
 * layout and submit button debounced listeners that both call the activity's onClick. It keeps
 * those two clickable views so that unbind can remove their listeners, clear the activity's
 * fields, and refuse a second call.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

/**
 * 功能：离线检查详情的视图绑定
 */
public class OffInspectDetailActivity_ViewBinding implements Unbinder {
    private OffInspectDetailActivity target;
    private View rlCameraView;
    private View btnSubmitView;

    /**
     * Looks views up under the window's decor view, so the activity's content view must already be
     * set.
     */
    public OffInspectDetailActivity_ViewBinding(OffInspectDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OffInspectDetailActivity_ViewBinding(final OffInspectDetailActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvImgNumber = Utils.findRequiredViewAsType(source, R.id.tv_img_number, "field 'tvImgNumber'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The camera layout is both a field and a click source, so it is found as a plain View and
        // cast after that.
        view = Utils.findRequiredView(source, R.id.rl_camera, "field 'rlCamera' and method 'onClick'");
        target.rlCamera = Utils.castView(view, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
        rlCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The submit button has no field on the activity, so only this binding keeps a reference
        // to it, for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OffInspectDetailActivity target = this.target;
        // Nulling the target on the first call makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvImgNumber = null;
        target.llBottom = null;
        target.rlCamera = null;

        // Clearing the listeners drops the anonymous listeners' references to the activity.
        rlCameraView.setOnClickListener(null);
        rlCameraView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
