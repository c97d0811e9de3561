/*
 * Wires the views of the add-trouble layout into fields of an AddTroubleFragment and sends clicks
 * from fourteen views into that fragment's single onClick method, then undoes all of it on demand.
 * The constructor looks up every view by resource id under the given source view, casts it to the
 * field's declared type and stores it on the target. For each clickable view it also keeps its own
 * reference so the listener can be removed later. unbind mirrors this: it nulls each target field,
 * detaches every listener and drops the target, and it may run only once per binding.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

/**
 * Implements the ButterKnife Unbinder contract; the type bound lets the same binding fill the
 * fields of AddTroubleFragment or any subclass, and because those fields are assigned directly
 * they cannot be private.
 */
public class AddTroubleFragment_ViewBinding<T extends AddTroubleFragment> implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared, which is what unbind
     * checks before doing anything else.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener later; each of these fourteen references
     * points at a view whose listener forwards to target.onClick.
     */
    private View viewTvCheckPeople;
    private View viewBtnSave;
    private View viewRecorderLength;
    private View viewLlDeviceState;
    private View viewLlUrgent;
    private View viewLlFaultGrade;
    private View viewLlFaultType;
    private View viewLlRepairGroup;
    private View viewLlCreateTime;
    private View viewLlChoose;
    private View viewIvQrcode;
    private View viewIvRecorder;
    private View viewLlFaultDescription;
    private View viewLlFaultImage;

    /**
     * The target parameter is final because every anonymous listener below captures it; source is
     * the root view whose descendants are searched for each id.
     */
    public AddTroubleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Every lookup here is required: if the id is absent under source, or the found view is
        // not of the requested class, ButterKnife throws an IllegalStateException whose message
        // includes the quoted description, such as "field 'tvCreateTime'". Binding stops at the
        // first failure, so fields assigned before it stay set.
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
        target.edRepairPeople = Utils.findRequiredViewAsType(source, R.id.ed_repair_people, "field 'edRepairPeople'", EditText.class);
        target.edDevicePlace = Utils.findRequiredViewAsType(source, R.id.ed_device_place, "field 'edDevicePlace'", EditText.class);
        target.edDoPeople = Utils.findRequiredViewAsType(source, R.id.ed_do_people, "field 'edDoPeople'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.tvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tvUrgent'", TextView.class);
        target.tvFaultGrade = Utils.findRequiredViewAsType(source, R.id.tv_fault_grade, "field 'tvFaultGrade'", TextView.class);
        target.tvFaultType = Utils.findRequiredViewAsType(source, R.id.tv_fault_type, "field 'tvFaultType'", TextView.class);
        target.tvRepairGroup = Utils.findRequiredViewAsType(source, R.id.tv_repair_group, "field 'tvRepairGroup'", TextView.class);
        target.tvFaultDescription = Utils.findRequiredViewAsType(source, R.id.tv_fault_description, "field 'tvFaultDescription'", TextView.class);
        target.tvFaultImage = Utils.findRequiredViewAsType(source, R.id.tv_fault_image, "field 'tvFaultImage'", TextView.class);
        // Clickable views are fetched untyped first and kept in a binding field, then cast
        // separately for the target; the description names both the field and the onClick method,
        // so a missing id reports both uses.
        viewTvCheckPeople = Utils.findRequiredView(source, R.id.tv_check_people, "field 'tvCheckPeople' and method 'onClick'");
        target.tvCheckPeople = Utils.castView(viewTvCheckPeople, R.id.tv_check_people, "field 'tvCheckPeople'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // quick double tap on one of these views normally reaches onClick only once.
        viewTvCheckPeople.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fourteen listeners call the same method with the clicked view. For example,
                // a tap on the ll_urgent row arrives as onClick(v) with v being that row, so
                // onClick has to tell the sources apart by the view it receives.
                target.onClick(v);
            }
        });
        // The save button goes through the same onClick as every other clickable view; nothing in
        // this binding treats it differently.
        viewBtnSave = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(viewBtnSave, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
        target.recorderTime = Utils.findRequiredViewAsType(source, R.id.recorder_time, "field 'recorderTime'", TextView.class);
        // Bound with findRequiredView and no cast, so recorderAnim receives a plain View with no
        // type check; llFull1 and llFull2 below are bound the same way.
        target.recorderAnim = Utils.findRequiredView(source, R.id.recorder_anim, "field 'recorderAnim'");
        // recorderLength is both a FrameLayout field and a click source, unlike recorderTime
        // above, which only gets a field.
        viewRecorderLength = Utils.findRequiredView(source, R.id.recorder_length, "field 'recorderLength' and method 'onClick'");
        target.recorderLength = Utils.castView(viewRecorderLength, R.id.recorder_length, "field 'recorderLength'", FrameLayout.class);
        viewRecorderLength.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewLlDeviceState = Utils.findRequiredView(source, R.id.ll_device_state, "field 'llDeviceState' and method 'onClick'");
        target.llDeviceState = Utils.castView(viewLlDeviceState, R.id.ll_device_state, "field 'llDeviceState'", LinearLayout.class);
        viewLlDeviceState.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llDoPeople = Utils.findRequiredViewAsType(source, R.id.ll_do_people, "field 'llDoPeople'", LinearLayout.class);
        target.llDevicePlace = Utils.findRequiredViewAsType(source, R.id.ll_device_place, "field 'llDevicePlace'", LinearLayout.class);
        target.llDoPeoplePhone = Utils.findRequiredViewAsType(source, R.id.ll_do_people_phone, "field 'llDoPeoplePhone'", LinearLayout.class);
        target.llFull1 = Utils.findRequiredView(source, R.id.ll_full1, "field 'llFull1'");
        viewLlUrgent = Utils.findRequiredView(source, R.id.ll_urgent, "field 'llUrgent' and method 'onClick'");
        target.llUrgent = Utils.castView(viewLlUrgent, R.id.ll_urgent, "field 'llUrgent'", LinearLayout.class);
        viewLlUrgent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewLlFaultGrade = Utils.findRequiredView(source, R.id.ll_fault_grade, "field 'llFaultGrade' and method 'onClick'");
        target.llFaultGrade = Utils.castView(viewLlFaultGrade, R.id.ll_fault_grade, "field 'llFaultGrade'", LinearLayout.class);
        viewLlFaultGrade.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewLlFaultType = Utils.findRequiredView(source, R.id.ll_fault_type, "field 'llFaultType' and method 'onClick'");
        target.llFaultType = Utils.castView(viewLlFaultType, R.id.ll_fault_type, "field 'llFaultType'", LinearLayout.class);
        viewLlFaultType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewLlRepairGroup = Utils.findRequiredView(source, R.id.ll_repair_group, "field 'llRepairGroup' and method 'onClick'");
        target.llRepairGroup = Utils.castView(viewLlRepairGroup, R.id.ll_repair_group, "field 'llRepairGroup'", LinearLayout.class);
        viewLlRepairGroup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llFull2 = Utils.findRequiredView(source, R.id.ll_full2, "field 'llFull2'");
        viewLlCreateTime = Utils.findRequiredView(source, R.id.ll_create_time, "field 'llCreateTime' and method 'onClick'");
        target.llCreateTime = Utils.castView(viewLlCreateTime, R.id.ll_create_time, "field 'llCreateTime'", LinearLayout.class);
        viewLlCreateTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRepairPeople = Utils.findRequiredViewAsType(source, R.id.ll_repair_people, "field 'llRepairPeople'", LinearLayout.class);
        viewLlChoose = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onClick'");
        target.llChoose = Utils.castView(viewLlChoose, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
        viewLlChoose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fields from here through faultImage are plain lookups with no listener. They use ids
        // that are separate from the clickable ll rows and tv fields bound above.
        target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.deviceState = Utils.findRequiredViewAsType(source, R.id.device_state, "field 'deviceState'", TextView.class);
        target.repairPeople = Utils.findRequiredViewAsType(source, R.id.repair_people, "field 'repairPeople'", TextView.class);
        target.devicePlace = Utils.findRequiredViewAsType(source, R.id.device_place, "field 'devicePlace'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", TextView.class);
        target.faultGrade = Utils.findRequiredViewAsType(source, R.id.fault_grade, "field 'faultGrade'", TextView.class);
        target.faultType = Utils.findRequiredViewAsType(source, R.id.fault_type, "field 'faultType'", TextView.class);
        target.repairGroup = Utils.findRequiredViewAsType(source, R.id.repair_group, "field 'repairGroup'", TextView.class);
        target.faultDescription = Utils.findRequiredViewAsType(source, R.id.fault_description, "field 'faultDescription'", TextView.class);
        target.faultImage = Utils.findRequiredViewAsType(source, R.id.fault_image, "field 'faultImage'", TextView.class);
        // Each must field is an ImageView bound for display only; none of them gets a click
        // listener.
        target.mustCreateTime = Utils.findRequiredViewAsType(source, R.id.must_create_time, "field 'mustCreateTime'", ImageView.class);
        target.mustDeviceState = Utils.findRequiredViewAsType(source, R.id.must_device_state, "field 'mustDeviceState'", ImageView.class);
        target.mustRepairPeople = Utils.findRequiredViewAsType(source, R.id.must_repair_people, "field 'mustRepairPeople'", ImageView.class);
        target.mustDevicePlace = Utils.findRequiredViewAsType(source, R.id.must_device_place, "field 'mustDevicePlace'", ImageView.class);
        target.mustDoPeople = Utils.findRequiredViewAsType(source, R.id.must_do_people, "field 'mustDoPeople'", ImageView.class);
        target.mustPhone = Utils.findRequiredViewAsType(source, R.id.must_phone, "field 'mustPhone'", ImageView.class);
        target.mustUrgent = Utils.findRequiredViewAsType(source, R.id.must_urgent, "field 'mustUrgent'", ImageView.class);
        target.mustFaultGrade = Utils.findRequiredViewAsType(source, R.id.must_fault_grade, "field 'mustFaultGrade'", ImageView.class);
        target.mustFaultType = Utils.findRequiredViewAsType(source, R.id.must_fault_type, "field 'mustFaultType'", ImageView.class);
        target.mustRepairGroup = Utils.findRequiredViewAsType(source, R.id.must_repair_group, "field 'mustRepairGroup'", ImageView.class);
        target.mustFaultDescription = Utils.findRequiredViewAsType(source, R.id.must_fault_description, "field 'mustFaultDescription'", ImageView.class);
        target.mustFaultImage = Utils.findRequiredViewAsType(source, R.id.must_fault_image, "field 'mustFaultImage'", ImageView.class);
        // This view and the three after it get a listener but no field on the target. The fragment
        // can react to their clicks but never holds them, so the description names only the
        // method.
        viewIvQrcode = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
        viewIvQrcode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewIvRecorder = Utils.findRequiredView(source, R.id.iv_recorder, "method 'onClick'");
        viewIvRecorder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewLlFaultDescription = Utils.findRequiredView(source, R.id.ll_fault_description, "method 'onClick'");
        viewLlFaultDescription.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewLlFaultImage = Utils.findRequiredView(source, R.id.ll_fault_image, "method 'onClick'");
        viewLlFaultImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must run at most once per binding, and only after the constructor has finished; a second
     * call throws.
     */
    @Override
    public void unbind() {
        // Copied to a local so the null check and all the clearing below work on one value, even
        // though this.target is reset at the end.
        T target = this.target;
        // Without this check, a second call would reach setOnClickListener on view references that
        // were already nulled. The check turns that into a clear IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each target field lets the fragment drop its references to the view tree. This
        // list matches every target field assigned in the constructor, so any field added there
        // needs a matching line here.
        target.tvCreateTime = null;
        target.tvDeviceState = null;
        target.edRepairPeople = null;
        target.edDevicePlace = null;
        target.edDoPeople = null;
        target.edPhone = null;
        target.tvUrgent = null;
        target.tvFaultGrade = null;
        target.tvFaultType = null;
        target.tvRepairGroup = null;
        target.tvFaultDescription = null;
        target.tvFaultImage = null;
        target.tvCheckPeople = null;
        target.btnSave = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvType = null;
        target.tvDepartment = null;
        target.rlChoose = null;
        target.recorderTime = null;
        target.recorderAnim = null;
        target.recorderLength = null;
        target.llDeviceState = null;
        target.llDoPeople = null;
        target.llDevicePlace = null;
        target.llDoPeoplePhone = null;
        target.llFull1 = null;
        target.llUrgent = null;
        target.llFaultGrade = null;
        target.llFaultType = null;
        target.llRepairGroup = null;
        target.llFull2 = null;
        target.llCreateTime = null;
        target.llRepairPeople = null;
        target.llChoose = null;
        target.llReview = null;
        target.createTime = null;
        target.deviceState = null;
        target.repairPeople = null;
        target.devicePlace = null;
        target.phone = null;
        target.urgent = null;
        target.faultGrade = null;
        target.faultType = null;
        target.repairGroup = null;
        target.faultDescription = null;
        target.faultImage = null;
        target.mustCreateTime = null;
        target.mustDeviceState = null;
        target.mustRepairPeople = null;
        target.mustDevicePlace = null;
        target.mustDoPeople = null;
        target.mustPhone = null;
        target.mustUrgent = null;
        target.mustFaultGrade = null;
        target.mustFaultType = null;
        target.mustRepairGroup = null;
        target.mustFaultDescription = null;
        target.mustFaultImage = null;

        // Removing each listener matters because the anonymous listeners capture target. While a
        // view still held one, the view tree would keep the fragment reachable even after this
        // binding is dropped. Each view reference is nulled right after its listener is cleared.
        // These calls rely on the view fields still being set, which holds only on the first
        // unbind.
        viewTvCheckPeople.setOnClickListener(null);
        viewTvCheckPeople = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewRecorderLength.setOnClickListener(null);
        viewRecorderLength = null;
        viewLlDeviceState.setOnClickListener(null);
        viewLlDeviceState = null;
        viewLlUrgent.setOnClickListener(null);
        viewLlUrgent = null;
        viewLlFaultGrade.setOnClickListener(null);
        viewLlFaultGrade = null;
        viewLlFaultType.setOnClickListener(null);
        viewLlFaultType = null;
        viewLlRepairGroup.setOnClickListener(null);
        viewLlRepairGroup = null;
        viewLlCreateTime.setOnClickListener(null);
        viewLlCreateTime = null;
        viewLlChoose.setOnClickListener(null);
        viewLlChoose = null;
        // The four listener-only views are detached here as well, because their listeners capture
        // the same target even though the fragment has no field for them.
        viewIvQrcode.setOnClickListener(null);
        viewIvQrcode = null;
        viewIvRecorder.setOnClickListener(null);
        viewIvRecorder = null;
        viewLlFaultDescription.setOnClickListener(null);
        viewLlFaultDescription = null;
        viewLlFaultImage.setOnClickListener(null);
        viewLlFaultImage = null;

        // Reset last, so it both releases the fragment and sets up the already-cleared check at
        // the top of this method.
        this.target = null;
    }
}
