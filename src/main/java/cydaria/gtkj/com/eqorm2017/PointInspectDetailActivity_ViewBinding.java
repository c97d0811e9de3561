/*
 * Connects the activity's annotated fields to views found under a root view and sends clicks on
 * rl_camera and btn_submit to its onClick, as ButterKnife.bind(this) in onCreate needs. unbind
 * clears the same fields and listeners again so the activity no longer holds the views.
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

public class PointInspectDetailActivity_ViewBinding implements Unbinder {
    private PointInspectDetailActivity target;

    private View viewRlCamera;
    private View viewBtnSubmit;

    public PointInspectDetailActivity_ViewBinding(PointInspectDetailActivity target) {
        // Uses the window's decor view as the root, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PointInspectDetailActivity_ViewBinding(final PointInspectDetailActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout, naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_camera, "field 'rlCamera' and method 'onClick'");
        target.rlCamera = Utils.castView(view, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
        // Kept so unbind can remove the listener.
        viewRlCamera = view;
        // The debouncing listener ignores a click that comes too quickly after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvImgNumber = Utils.findRequiredViewAsType(source, R.id.tv_img_number, "field 'tvImgNumber'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // btn_submit has no field in the activity; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PointInspectDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlCamera = null;
        target.tvImgNumber = null;
        target.llBottom = null;

        viewRlCamera.setOnClickListener(null);
        viewRlCamera = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
