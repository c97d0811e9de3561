/*
 * Connects an AddTrouble2Fragment to the views of its inflated layout and sends clicks on twelve
 * of those views to the fragment's single onClick method. The constructor runs once per layout: it
 * looks up each view by resource id under the given source view, casts it to the widget type of
 * the matching fragment field, and assigns it. For each clickable view it also keeps a private
 * reference of its own. unbind reverses all of this in one pass: it nulls every field it filled on
 * the fragment, detaches the twelve listeners through those private references, and then drops the
 * fragment, so a second call throws.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

/**
 * The type parameter lets the same binding serve AddTrouble2Fragment or a subclass of it, and
 * every field assignment goes through the declared field of that type.
 */
public class AddTrouble2Fragment_ViewBinding<T extends AddTrouble2Fragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as its only check that bindings
   * still exist; it is protected rather than private, so subclasses in the package can reach the
   * bound fragment.
   */
  protected T target;

  /**
   * The twelve private View fields from here on each hold one view that received a click listener,
   * so unbind can still reach that view after it has nulled the fragment's own field for it.
   */
  private View viewTvCheckPeople;

  private View viewBtnSave;

  private View viewRecorderLength;

  private View viewLlRepairGroup;

  private View viewIvRecorder;

  private View viewLlCreateTime;

  private View viewLlDeviceState;

  private View viewLlUrgent;

  private View viewLlFaultGrade;

  private View viewLlFaultType;

  private View viewLlFaultDescription;

  private View viewLlFaultImage;

  /**
   * Every lookup is a required lookup, so the layout in source must contain every id used below;
   * if one is missing or has an incompatible widget type, the library throws and names the field
   * from the description string, and the fields bound before it stay set on the target.
   */
  public AddTrouble2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch space for each clickable view, between its untyped lookup and its cast.
    View view;
    target.edDevicePlace = Utils.findRequiredViewAsType(source, R.id.ed_device_place, "field 'edDevicePlace'", EditText.class);
    target.tvFaultDescription = Utils.findRequiredViewAsType(source, R.id.tv_fault_description, "field 'tvFaultDescription'", TextView.class);
    target.tvFaultImage = Utils.findRequiredViewAsType(source, R.id.tv_fault_image, "field 'tvFaultImage'", TextView.class);
    // Clickable views are found untyped first and then cast in a second step, so the same uncast
    // View can be stored in the private field and given the listener; the description text
    // mentions both the field and the onClick method for clearer error messages.
    view = Utils.findRequiredView(source, R.id.tv_check_people, "field 'tvCheckPeople' and method 'onClick'");
    target.tvCheckPeople = Utils.castView(view, R.id.tv_check_people, "field 'tvCheckPeople'", TextView.class);
    viewTvCheckPeople = view;
    // Every listener in this constructor forwards the tapped view itself, so target.onClick
    // receives all twelve kinds of click and must tell them apart by the view's id; adding a new
    // clickable view means handling its id there as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The save button follows the same find, cast, store and listen sequence as the check-people
    // text above.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recorderTime = Utils.findRequiredViewAsType(source, R.id.recorder_time, "field 'recorderTime'", TextView.class);
    // Assigned as a plain View with no cast, so any widget class under this id will bind; the same
    // holds for llFull1 and llFull2 further down.
    target.recorderAnim = Utils.findRequiredView(source, R.id.recorder_anim, "field 'recorderAnim'");
    // The recorder-length frame is clickable as a whole, so taps anywhere inside the frame reach
    // onClick with the frame as the view.
    view = Utils.findRequiredView(source, R.id.recorder_length, "field 'recorderLength' and method 'onClick'");
    target.recorderLength = Utils.castView(view, R.id.recorder_length, "field 'recorderLength'", FrameLayout.class);
    viewRecorderLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The run of non-clickable lookups that starts here only fills fields; none of these views
    // gets a listener, so nothing for them has to be undone apart from nulling the field.
    target.edDeviceName = Utils.findRequiredViewAsType(source, R.id.ed_device_name, "field 'edDeviceName'", EditText.class);
    target.tvRepairGroup = Utils.findRequiredViewAsType(source, R.id.tv_repair_group, "field 'tvRepairGroup'", TextView.class);
    target.edRepairPeople = Utils.findRequiredViewAsType(source, R.id.ed_repair_people, "field 'edRepairPeople'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    target.devicePlace = Utils.findRequiredViewAsType(source, R.id.device_place, "field 'devicePlace'", TextView.class);
    target.llDevicePlace = Utils.findRequiredViewAsType(source, R.id.ll_device_place, "field 'llDevicePlace'", LinearLayout.class);
    target.repairGroup = Utils.findRequiredViewAsType(source, R.id.repair_group, "field 'repairGroup'", TextView.class);
    // The repair-group row, not its text label, carries the listener, so the tap target is the
    // whole row.
    view = Utils.findRequiredView(source, R.id.ll_repair_group, "field 'llRepairGroup' and method 'onClick'");
    target.llRepairGroup = Utils.castView(view, R.id.ll_repair_group, "field 'llRepairGroup'", LinearLayout.class);
    viewLlRepairGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.repairPeople = Utils.findRequiredViewAsType(source, R.id.repair_people, "field 'repairPeople'", TextView.class);
    target.llRepairPeople = Utils.findRequiredViewAsType(source, R.id.ll_repair_people, "field 'llRepairPeople'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.llDoPeoplePhone = Utils.findRequiredViewAsType(source, R.id.ll_do_people_phone, "field 'llDoPeoplePhone'", LinearLayout.class);
    target.faultDescription = Utils.findRequiredViewAsType(source, R.id.fault_description, "field 'faultDescription'", TextView.class);
    target.faultImage = Utils.findRequiredViewAsType(source, R.id.fault_image, "field 'faultImage'", TextView.class);
    // The must-prefixed ImageView fields are bound here but never shown or hidden in this
    // constructor; their visibility is left entirely to the fragment.
    target.mustDevicePlace = Utils.findRequiredViewAsType(source, R.id.must_device_place, "field 'mustDevicePlace'", ImageView.class);
    target.mustRepairGroup = Utils.findRequiredViewAsType(source, R.id.must_repair_group, "field 'mustRepairGroup'", ImageView.class);
    target.mustRepairPeople = Utils.findRequiredViewAsType(source, R.id.must_repair_people, "field 'mustRepairPeople'", ImageView.class);
    target.mustPhone = Utils.findRequiredViewAsType(source, R.id.must_phone, "field 'mustPhone'", ImageView.class);
    target.mustFaultDescription = Utils.findRequiredViewAsType(source, R.id.must_fault_description, "field 'mustFaultDescription'", ImageView.class);
    target.mustFaultImage = Utils.findRequiredViewAsType(source, R.id.must_fault_image, "field 'mustFaultImage'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.llDeviceName = Utils.findRequiredViewAsType(source, R.id.ll_device_name, "field 'llDeviceName'", LinearLayout.class);
    // The recorder image is the fifth clickable view; like the others it reaches the shared
    // onClick with itself as the argument.
    view = Utils.findRequiredView(source, R.id.iv_recorder, "field 'ivRecorder' and method 'onClick'");
    target.ivRecorder = Utils.castView(view, R.id.iv_recorder, "field 'ivRecorder'", ImageView.class);
    viewIvRecorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.mustCreateTime = Utils.findRequiredViewAsType(source, R.id.must_create_time, "field 'mustCreateTime'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // From the create-time row onward, each section is bound in the same order: its label, its
    // must image, and its value text, and then the clickable row last.
    view = Utils.findRequiredView(source, R.id.ll_create_time, "field 'llCreateTime' and method 'onClick'");
    target.llCreateTime = Utils.castView(view, R.id.ll_create_time, "field 'llCreateTime'", LinearLayout.class);
    viewLlCreateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceState = Utils.findRequiredViewAsType(source, R.id.device_state, "field 'deviceState'", TextView.class);
    target.mustDeviceState = Utils.findRequiredViewAsType(source, R.id.must_device_state, "field 'mustDeviceState'", ImageView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_state, "field 'llDeviceState' and method 'onClick'");
    target.llDeviceState = Utils.castView(view, R.id.ll_device_state, "field 'llDeviceState'", LinearLayout.class);
    viewLlDeviceState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.doPeople = Utils.findRequiredViewAsType(source, R.id.do_people, "field 'doPeople'", TextView.class);
    target.mustDoPeople = Utils.findRequiredViewAsType(source, R.id.must_do_people, "field 'mustDoPeople'", ImageView.class);
    target.edDoPeople = Utils.findRequiredViewAsType(source, R.id.ed_do_people, "field 'edDoPeople'", EditText.class);
    target.llDoPeople = Utils.findRequiredViewAsType(source, R.id.ll_do_people, "field 'llDoPeople'", LinearLayout.class);
    // llFull1 is bound between the do-people group and the urgent group and takes no listener.
    target.llFull1 = Utils.findRequiredView(source, R.id.ll_full1, "field 'llFull1'");
    target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", TextView.class);
    target.mustUrgent = Utils.findRequiredViewAsType(source, R.id.must_urgent, "field 'mustUrgent'", ImageView.class);
    target.tvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tvUrgent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_urgent, "field 'llUrgent' and method 'onClick'");
    target.llUrgent = Utils.castView(view, R.id.ll_urgent, "field 'llUrgent'", LinearLayout.class);
    viewLlUrgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.faultGrade = Utils.findRequiredViewAsType(source, R.id.fault_grade, "field 'faultGrade'", TextView.class);
    target.mustFaultGrade = Utils.findRequiredViewAsType(source, R.id.must_fault_grade, "field 'mustFaultGrade'", ImageView.class);
    target.tvFaultGrade = Utils.findRequiredViewAsType(source, R.id.tv_fault_grade, "field 'tvFaultGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fault_grade, "field 'llFaultGrade' and method 'onClick'");
    target.llFaultGrade = Utils.castView(view, R.id.ll_fault_grade, "field 'llFaultGrade'", LinearLayout.class);
    viewLlFaultGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.faultType = Utils.findRequiredViewAsType(source, R.id.fault_type, "field 'faultType'", TextView.class);
    target.mustFaultType = Utils.findRequiredViewAsType(source, R.id.must_fault_type, "field 'mustFaultType'", ImageView.class);
    target.tvFaultType = Utils.findRequiredViewAsType(source, R.id.tv_fault_type, "field 'tvFaultType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fault_type, "field 'llFaultType' and method 'onClick'");
    target.llFaultType = Utils.castView(view, R.id.ll_fault_type, "field 'llFaultType'", LinearLayout.class);
    viewLlFaultType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llFull2 matches llFull1: a plain untyped View, with no click handling attached to it.
    target.llFull2 = Utils.findRequiredView(source, R.id.ll_full2, "field 'llFull2'");
    // The last two clickable rows, fault description and fault image, are bound without separate
    // label lookups here, because their text views were already bound near the top of the
    // constructor.
    view = Utils.findRequiredView(source, R.id.ll_fault_description, "field 'llFaultDescription' and method 'onClick'");
    target.llFaultDescription = Utils.castView(view, R.id.ll_fault_description, "field 'llFaultDescription'", LinearLayout.class);
    viewLlFaultDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fault_image, "field 'llFaultImage' and method 'onClick'");
    target.llFaultImage = Utils.castView(view, R.id.ll_fault_image, "field 'llFaultImage'", LinearLayout.class);
    viewLlFaultImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local, so the null check and every assignment below work on one
    // fixed reference even though this.target is cleared at the end.
    T target = this.target;
    // A second call reaches this line with target already null and throws, instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is nulled, including the clickable ones, so code in the
    // fragment that runs after unbind sees null rather than a view from the old layout.
    target.edDevicePlace = null;
    target.tvFaultDescription = null;
    target.tvFaultImage = null;
    target.tvCheckPeople = null;
    target.btnSave = null;
    target.recorderTime = null;
    target.recorderAnim = null;
    target.recorderLength = null;
    target.edDeviceName = null;
    target.tvRepairGroup = null;
    target.edRepairPeople = null;
    target.edPhone = null;
    target.llReview = null;
    target.devicePlace = null;
    target.llDevicePlace = null;
    target.repairGroup = null;
    target.llRepairGroup = null;
    target.repairPeople = null;
    target.llRepairPeople = null;
    target.phone = null;
    target.llDoPeoplePhone = null;
    target.faultDescription = null;
    target.faultImage = null;
    target.mustDevicePlace = null;
    target.mustRepairGroup = null;
    target.mustRepairPeople = null;
    target.mustPhone = null;
    target.mustFaultDescription = null;
    target.mustFaultImage = null;
    target.deviceName = null;
    target.llDeviceName = null;
    target.ivRecorder = null;
    target.createTime = null;
    target.mustCreateTime = null;
    target.tvCreateTime = null;
    target.llCreateTime = null;
    target.deviceState = null;
    target.mustDeviceState = null;
    target.tvDeviceState = null;
    target.llDeviceState = null;
    target.doPeople = null;
    target.mustDoPeople = null;
    target.edDoPeople = null;
    target.llDoPeople = null;
    target.llFull1 = null;
    target.urgent = null;
    target.mustUrgent = null;
    target.tvUrgent = null;
    target.llUrgent = null;
    target.faultGrade = null;
    target.mustFaultGrade = null;
    target.tvFaultGrade = null;
    target.llFaultGrade = null;
    target.faultType = null;
    target.mustFaultType = null;
    target.tvFaultType = null;
    target.llFaultType = null;
    target.llFull2 = null;
    target.llFaultDescription = null;
    target.llFaultImage = null;

    // Listeners are removed through the private copies, because the fragment's fields were nulled
    // just above; each removal also drops the listener's hold on target, which the anonymous class
    // captured as a final constructor parameter.
    viewTvCheckPeople.setOnClickListener(null);
    viewTvCheckPeople = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewRecorderLength.setOnClickListener(null);
    viewRecorderLength = null;
    viewLlRepairGroup.setOnClickListener(null);
    viewLlRepairGroup = null;
    viewIvRecorder.setOnClickListener(null);
    viewIvRecorder = null;
    viewLlCreateTime.setOnClickListener(null);
    viewLlCreateTime = null;
    viewLlDeviceState.setOnClickListener(null);
    viewLlDeviceState = null;
    viewLlUrgent.setOnClickListener(null);
    viewLlUrgent = null;
    viewLlFaultGrade.setOnClickListener(null);
    viewLlFaultGrade = null;
    viewLlFaultType.setOnClickListener(null);
    viewLlFaultType = null;
    viewLlFaultDescription.setOnClickListener(null);
    viewLlFaultDescription = null;
    viewLlFaultImage.setOnClickListener(null);
    viewLlFaultImage = null;

    // Clearing this last turns any later unbind call into the exception above, and it releases the
    // fragment from this binding object.
    this.target = null;
  }
}
