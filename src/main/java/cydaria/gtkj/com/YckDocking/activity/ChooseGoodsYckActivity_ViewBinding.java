/*
 * Connects ChooseGoodsYckActivity to its layout: the constructor puts ten views into the
 * activity's fields and routes clicks on six more views to the activity's onClick. It keeps the
 * clickable views so that unbind can detach their listeners, and clears the activity's fields
 * afterwards. unbind may be called only once.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import cydaria.gtkj.com.view.ClearableEditText;

public class ChooseGoodsYckActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null marks the binding as already cleared.
     */
    private ChooseGoodsYckActivity target;
    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View ivCodeView;
    private View llTypeView;
    private View llNoView;
    private View rlBuyCarView;
    private View btnSearchView;
    private View btnSubmitView;

    public ChooseGoodsYckActivity_ViewBinding(final ChooseGoodsYckActivity target, View source) {
        this.target = target;
        // Throws IllegalStateException, with the quoted field name in its message, if the id is
        // missing from the layout or the view has the wrong type.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivNoUp = Utils.findRequiredViewAsType(source, R.id.iv_no_up, "field 'ivNoUp'", ImageView.class);
        target.ivNoDown = Utils.findRequiredViewAsType(source, R.id.iv_no_down, "field 'ivNoDown'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvChooseNumber = Utils.findRequiredViewAsType(source, R.id.tv_choose_number, "field 'tvChooseNumber'", TextView.class);
        target.ivDownType = Utils.findRequiredViewAsType(source, R.id.iv_down_type, "field 'ivDownType'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        // Reused for each of the six click targets in turn.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_code, "method 'onClick'");
        ivCodeView = view;
        // DebouncingOnClickListener drops further clicks that arrive right after one is handled,
        // so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six views call the same onClick, so the activity tells them apart by the
                // clicked view's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
        llTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_no, "method 'onClick'");
        llNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_buy_car, "method 'onClick'");
        rlBuyCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseGoodsYckActivity target = this.target;
        // A second unbind call throws because the target field is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields stops the activity from reaching the views after unbind.
        target.edSearch = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.ivNoUp = null;
        target.ivNoDown = null;
        target.llBottom = null;
        target.tvChooseNumber = null;
        target.ivDownType = null;
        target.tvType = null;
        target.tvNo = null;
        // Removing the listener breaks the link from the view back to the activity through the
        // anonymous class.
        ivCodeView.setOnClickListener(null);
        ivCodeView = null;
        llTypeView.setOnClickListener(null);
        llTypeView = null;
        llNoView.setOnClickListener(null);
        llNoView = null;
        rlBuyCarView.setOnClickListener(null);
        rlBuyCarView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
