/*
 * Wires the views of a print-settings screen into a PrintConfigurationActivity and routes their
 * clicks back to it, using ButterKnife helpers. The constructor looks up each required view by
 * resource id from a source view. It stores the view in a field of the activity, or keeps it only
 * here, and gives the eleven clickable ones a debouncing listener that calls the activity's single
 * onViewClicked. unbind undoes this once: it nulls the activity's view fields, detaches every
 * listener and forgets the kept views, and a second call throws.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class PrintConfigurationActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind checks it to reject a second call, so it
     * doubles as the bound/unbound flag.
     */
    private PrintConfigurationActivity target;

    /**
     * Each clickable view is held here only so unbind can detach its listener; these eleven fields
     * match the eleven setOnClickListener calls one for one.
     */
    private View layoutTypeView;
    private View btReduceNumView;
    private View btAddNumView;
    private View btLeftView;
    private View btRightView;
    private View btUpView;
    private View btDownView;
    private View confirmBtnView;
    private View layoutPaperView;
    private View btReduceDensityView;
    private View btAddDensityView;

    /**
     * Searches the window's decor view, so it must run after the activity's content view is set,
     * or the first required lookup (tv_type) throws.
     */
    public PrintConfigurationActivity_ViewBinding(PrintConfigurationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the order written, and the first missing id or wrong widget class throws; the
     * activity fields assigned before that point stay set while no listener holder is complete, so
     * no partial state is cleaned up.
     */
    public PrintConfigurationActivity_ViewBinding(final PrintConfigurationActivity target, View source) {
        this.target = target;
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // The description string only feeds the exception message when the id is not found, naming
        // both the field and the click method bound to it.
        View layout_type = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onViewClicked'");
        target.layoutType = Utils.castView(layout_type, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
        layoutTypeView = layout_type;
        // The debouncing listener drops a repeat click that lands before it re-enables itself on
        // the main thread, so a fast double tap reaches onViewClicked once.
        layout_type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view funnels into this same method, so the activity must branch
                // on v's id; adding a button means handling its id there too.
                target.onViewClicked(v);
            }
        });
        View bt_reduce_num = Utils.findRequiredView(source, R.id.bt_reduce_num, "field 'btReduceNum' and method 'onViewClicked'");
        target.btReduceNum = Utils.castView(bt_reduce_num, R.id.bt_reduce_num, "field 'btReduceNum'", ImageButton.class);
        btReduceNumView = bt_reduce_num;
        bt_reduce_num.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit texts and plain text views get no listener, so they appear only in the field
        // clearing in unbind and not in the listener detaching.
        target.edPrintNum = Utils.findRequiredViewAsType(source, R.id.ed_print_num, "field 'edPrintNum'", EditText.class);
        View bt_add_num = Utils.findRequiredView(source, R.id.bt_add_num, "field 'btAddNum' and method 'onViewClicked'");
        target.btAddNum = Utils.castView(bt_add_num, R.id.bt_add_num, "field 'btAddNum'", ImageButton.class);
        btAddNumView = bt_add_num;
        bt_add_num.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View bt_left = Utils.findRequiredView(source, R.id.bt_left, "field 'btLeft' and method 'onViewClicked'");
        target.btLeft = Utils.castView(bt_left, R.id.bt_left, "field 'btLeft'", ImageButton.class);
        btLeftView = bt_left;
        bt_left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edHorizontal = Utils.findRequiredViewAsType(source, R.id.ed_horizontal, "field 'edHorizontal'", EditText.class);
        View bt_right = Utils.findRequiredView(source, R.id.bt_right, "field 'btRight' and method 'onViewClicked'");
        target.btRight = Utils.castView(bt_right, R.id.bt_right, "field 'btRight'", ImageButton.class);
        btRightView = bt_right;
        bt_right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View bt_up = Utils.findRequiredView(source, R.id.bt_up, "field 'btUp' and method 'onViewClicked'");
        target.btUp = Utils.castView(bt_up, R.id.bt_up, "field 'btUp'", ImageButton.class);
        btUpView = bt_up;
        bt_up.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edVertical = Utils.findRequiredViewAsType(source, R.id.ed_vertical, "field 'edVertical'", EditText.class);
        View bt_down = Utils.findRequiredView(source, R.id.bt_down, "field 'btDown' and method 'onViewClicked'");
        target.btDown = Utils.castView(bt_down, R.id.bt_down, "field 'btDown'", ImageButton.class);
        btDownView = bt_down;
        bt_down.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // confirmBtn is cast to Button rather than ImageButton; castView throws if the layout's
        // widget is of another class.
        View confirmBtn = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(confirmBtn, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
        confirmBtnView = confirmBtn;
        confirmBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPaper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tvPaper'", TextView.class);
        target.edPrintDensity = Utils.findRequiredViewAsType(source, R.id.ed_print_density, "field 'edPrintDensity'", EditText.class);
        target.tvDensityRange = Utils.findRequiredViewAsType(source, R.id.tv_density_range, "field 'tvDensityRange'", TextView.class);
        // These three clickable views have no activity field, so the activity can reach them only
        // through the v passed to onViewClicked, while this object still keeps them to detach
        // their listeners.
        View layout_paper = Utils.findRequiredView(source, R.id.layout_paper, "method 'onViewClicked'");
        layoutPaperView = layout_paper;
        layout_paper.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View bt_reduce_density = Utils.findRequiredView(source, R.id.bt_reduce_density, "method 'onViewClicked'");
        btReduceDensityView = bt_reduce_density;
        bt_reduce_density.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View bt_add_density = Utils.findRequiredView(source, R.id.bt_add_density, "method 'onViewClicked'");
        btAddDensityView = bt_add_density;
        bt_add_density.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before any other work makes a second unbind
        // fail fast instead of clearing views twice.
        PrintConfigurationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views; after this any access
        // to them in the activity yields null.
        target.tvType = null;
        target.layoutType = null;
        target.btReduceNum = null;
        target.edPrintNum = null;
        target.btAddNum = null;
        target.btLeft = null;
        target.edHorizontal = null;
        target.btRight = null;
        target.btUp = null;
        target.edVertical = null;
        target.btDown = null;
        target.confirmBtn = null;
        target.tvPaper = null;
        target.edPrintDensity = null;
        target.tvDensityRange = null;

        // Removing each listener drops the inner-class reference to the activity held by the view,
        // then the held view itself is released.
        layoutTypeView.setOnClickListener(null);
        layoutTypeView = null;
        btReduceNumView.setOnClickListener(null);
        btReduceNumView = null;
        btAddNumView.setOnClickListener(null);
        btAddNumView = null;
        btLeftView.setOnClickListener(null);
        btLeftView = null;
        btRightView.setOnClickListener(null);
        btRightView = null;
        btUpView.setOnClickListener(null);
        btUpView = null;
        btDownView.setOnClickListener(null);
        btDownView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        layoutPaperView.setOnClickListener(null);
        layoutPaperView = null;
        btReduceDensityView.setOnClickListener(null);
        btReduceDensityView = null;
        btAddDensityView.setOnClickListener(null);
        btAddDensityView = null;
    }
}
