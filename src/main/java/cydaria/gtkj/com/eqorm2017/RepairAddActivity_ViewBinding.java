/*
 * Connects a RepairAddActivity to its layout. The constructor finds 22 views by id and assigns
 * them to the activity's fields. It then attaches a click listener to each of 14 views, and all of
 * them forward to the activity's single onClick. Each clickable view is also kept in a field here
 * so unbind can remove its listener. unbind clears the activity's fields, detaches all 14
 * listeners and may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RepairAddActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, which also uses it as the already-cleared flag.
     */
    private RepairAddActivity target;

    /**
     * These views are kept only for unbind; some, such as btn_save and recorder_length, are also
     * activity fields but are looked up again for their click binding.
     */
    private View viewll_fault_image;
    private View viewbtn_save;
    private View viewll_choose;
    private View viewll_create_time;
    private View viewll_device_state;
    private View viewiv_qrcode;
    private View viewrecorder_length;
    private View viewiv_recorder;
    private View viewll_urgent;
    private View viewll_fault_grade;
    private View viewll_fault_type;
    private View viewll_repair_group;
    private View viewtv_check_people;
    private View viewll_fault_description;

    public RepairAddActivity_ViewBinding(final RepairAddActivity target, View source) {
        this.target = target;
        View view;
        // A missing id, or a view of a different class, throws here and stops construction, with a
        // message naming the field.
        target.recorderTime = Utils.findRequiredViewAsType(source, R.id.recorder_time, "field 'recorderTime'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        target.recorderLength = Utils.findRequiredViewAsType(source, R.id.recorder_length, "field 'recorderLength'", FrameLayout.class);
        // recorderAnim is bound as a plain View, so there is no type check.
        target.recorderAnim = Utils.findRequiredView(source, R.id.recorder_anim, "field 'recorderAnim'");
        target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.edDevicePlace = Utils.findRequiredViewAsType(source, R.id.ed_device_place, "field 'edDevicePlace'", EditText.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
        target.edRepairPeople = Utils.findRequiredViewAsType(source, R.id.ed_repair_people, "field 'edRepairPeople'", EditText.class);
        target.edDoPeople = Utils.findRequiredViewAsType(source, R.id.ed_do_people, "field 'edDoPeople'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.tvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tvUrgent'", TextView.class);
        target.tvFaultGrade = Utils.findRequiredViewAsType(source, R.id.tv_fault_grade, "field 'tvFaultGrade'", TextView.class);
        target.tvFaultType = Utils.findRequiredViewAsType(source, R.id.tv_fault_type, "field 'tvFaultType'", TextView.class);
        target.tvRepairGroup = Utils.findRequiredViewAsType(source, R.id.tv_repair_group, "field 'tvRepairGroup'", TextView.class);
        target.tvCheckPeople = Utils.findRequiredViewAsType(source, R.id.tv_check_people, "field 'tvCheckPeople'", TextView.class);
        target.tvFaultDescription = Utils.findRequiredViewAsType(source, R.id.tv_fault_description, "field 'tvFaultDescription'", TextView.class);
        target.tvFaultImage = Utils.findRequiredViewAsType(source, R.id.tv_fault_image, "field 'tvFaultImage'", TextView.class);
        // Click bindings follow the field bindings, so one view can be both a field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.ll_fault_image, "method 'onClick'");
        viewll_fault_image = view;
        // The listener captures the constructor's target parameter, so the activity stays
        // referenced until unbind detaches the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_save shares the one onClick handler, which must tell views apart by id.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        viewbtn_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choose, "method 'onClick'");
        viewll_choose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_create_time, "method 'onClick'");
        viewll_create_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device_state, "method 'onClick'");
        viewll_device_state = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The scan icon is bound the same way, so scan and save arrive in the same handler.
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
        viewiv_qrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // recorder_length is a FrameLayout field and is clickable too.
        view = Utils.findRequiredView(source, R.id.recorder_length, "method 'onClick'");
        viewrecorder_length = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_recorder and recorder_length are two separate click sources for the recorder.
        view = Utils.findRequiredView(source, R.id.iv_recorder, "method 'onClick'");
        viewiv_recorder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_urgent, "method 'onClick'");
        viewll_urgent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fault_grade, "method 'onClick'");
        viewll_fault_grade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fault_type, "method 'onClick'");
        viewll_fault_type = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_repair_group, "method 'onClick'");
        viewll_repair_group = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_check_people is bound as a text view, not through a surrounding row.
        view = Utils.findRequiredView(source, R.id.tv_check_people, "method 'onClick'");
        viewtv_check_people = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last of the 14 click bindings; unbind clears them in the same order as they
        // are bound here.
        view = Utils.findRequiredView(source, R.id.ll_fault_description, "method 'onClick'");
        viewll_fault_description = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RepairAddActivity target = this.target;
        // Calling unbind twice throws IllegalStateException instead of returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because this.target is cleared first, even an unbind that fails partway counts as done
        // for the next call.
        this.target = null;
        // Only the activity's references are cleared; the views themselves stay in the layout.
        target.recorderTime = null;
        target.btnSave = null;
        target.recorderLength = null;
        target.recorderAnim = null;
        target.rlChoose = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvType = null;
        target.tvDepartment = null;
        target.edDevicePlace = null;
        target.tvCreateTime = null;
        target.tvDeviceState = null;
        target.edRepairPeople = null;
        target.edDoPeople = null;
        target.edPhone = null;
        target.tvUrgent = null;
        target.tvFaultGrade = null;
        target.tvFaultType = null;
        target.tvRepairGroup = null;
        target.tvCheckPeople = null;
        target.tvFaultDescription = null;
        target.tvFaultImage = null;
        // Removing each listener drops the view's reference to the activity, then the field here
        // is cleared.
        viewll_fault_image.setOnClickListener(null);
        viewll_fault_image = null;
        viewbtn_save.setOnClickListener(null);
        viewbtn_save = null;
        viewll_choose.setOnClickListener(null);
        viewll_choose = null;
        viewll_create_time.setOnClickListener(null);
        viewll_create_time = null;
        viewll_device_state.setOnClickListener(null);
        viewll_device_state = null;
        viewiv_qrcode.setOnClickListener(null);
        viewiv_qrcode = null;
        viewrecorder_length.setOnClickListener(null);
        viewrecorder_length = null;
        viewiv_recorder.setOnClickListener(null);
        viewiv_recorder = null;
        viewll_urgent.setOnClickListener(null);
        viewll_urgent = null;
        viewll_fault_grade.setOnClickListener(null);
        viewll_fault_grade = null;
        viewll_fault_type.setOnClickListener(null);
        viewll_fault_type = null;
        viewll_repair_group.setOnClickListener(null);
        viewll_repair_group = null;
        viewtv_check_people.setOnClickListener(null);
        viewtv_check_people = null;
        viewll_fault_description.setOnClickListener(null);
        viewll_fault_description = null;
    }
}
