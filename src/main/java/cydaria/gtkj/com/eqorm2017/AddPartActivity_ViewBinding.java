/*
 * Finds the views of an inflated layout by resource id, stores them in the fields of an
 * AddPartActivity, and connects twelve clickable views to that activity's single onClick(View)
 * method. The constructor does all of the binding in one pass. unbind later reverses it: it nulls
 * every field it set on the target, detaches every click listener it attached, and drops its own
 * reference to the target, so a second unbind fails. The private View fields are the state the two
 * calls share. They record which views carry listeners so unbind can detach them, including views
 * the activity never receives as fields.
 */
package cydaria.gtkj.com.eqorm2017;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

/**
 * Implements Unbinder so the caller can keep this object as a handle and release the bindings when
 * the views go away. The type parameter lets any subclass of AddPartActivity be bound, as long as
 * it has the same fields and onClick method.
 */
public class AddPartActivity_ViewBinding<T extends AddPartActivity> implements Unbinder {
  /**
   * Holds the target from construction until unbind. A null value means the bindings are already
   * cleared, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Points to the same view object as target.btnSubmit. unbind nulls the target's fields before it
   * clears the listeners, so this separate reference is still available when the submit listener
   * has to be removed.
   */
  private View btnSubmitView;

  private View llEqeq0123View;

  private View llDeviceLocationView;

  /**
   * The views kept from here through llPlaceView have no matching field on the activity; they are
   * bound only for clicks. Each of these binding fields is therefore the only reference this code
   * keeps to that view, and unbind needs it to detach the listener.
   */
  private View llBuytimeView;

  private View llDeviceImageView;

  private View llDeviceTypeView;

  private View llDeviceTagView;

  private View llUseDepartmentView;

  private View llUseStateView;

  private View llManufacturerView;

  private View llSupplierView;

  private View llPlaceView;

  /**
   * Searches source for every listed id. The layout must contain all of them: each lookup throws
   * IllegalStateException, with the quoted description in the message, if the id is missing or the
   * view is not of the requested class. On that failure the target is left with the fields
   * assigned up to that point, and no unbinder is returned to the caller.
   */
  public AddPartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed in three places: untyped for the
    // listener and the binding's own field, and cast for the target's field.
    View view;
    target.tvDeviceImage = Utils.findRequiredViewAsType(source, R.id.tv_device_image, "field 'tvDeviceImage'", TextView.class);
    target.edDeviceName = Utils.findRequiredViewAsType(source, R.id.ed_device_name, "field 'edDeviceName'", EditText.class);
    target.edDeviceNumber = Utils.findRequiredViewAsType(source, R.id.ed_device_number, "field 'edDeviceNumber'", EditText.class);
    target.edDeviceModel = Utils.findRequiredViewAsType(source, R.id.ed_device_model, "field 'edDeviceModel'", EditText.class);
    // The view at ed_place is requested as TextView even though other ed-prefixed views are
    // requested as EditText. Any TextView in the layout satisfies this lookup, and the assignment
    // compiles only if the activity's field type is TextView or a supertype of it.
    target.edPlace = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'edPlace'", TextView.class);
    target.edPeople = Utils.findRequiredViewAsType(source, R.id.ed_people, "field 'edPeople'", EditText.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvDeviceTag = Utils.findRequiredViewAsType(source, R.id.tv_device_tag, "field 'tvDeviceTag'", TextView.class);
    target.tvUseDepartment = Utils.findRequiredViewAsType(source, R.id.tv_use_department, "field 'tvUseDepartment'", TextView.class);
    target.tvUseState = Utils.findRequiredViewAsType(source, R.id.tv_use_state, "field 'tvUseState'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    // A clickable view that also has a target field is bound in two steps: first an untyped
    // lookup, then castView for the field. The description names both the field and the method, so
    // a failure message points at both bindings.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled in the same main-thread frame. It uses one shared flag that is
    // re-enabled by a post to the view, so a double tap here calls onClick once, not twice. The
    // anonymous listener captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener attached in this constructor forwards to this same target.onClick and
        // passes the clicked view. That method receives no other information, so it has to use the
        // view itself to tell the twelve sources apart.
        target.onClick(p0);
      }
    });
    // These three views are bound as plain fields with no listener, so unbind only needs to null
    // them.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    // For each key from 0112 to 0122, the same shape repeats: a TextView under name_, an EditText
    // under value_, and a LinearLayout under ll_. All three ids must exist in the layout for the
    // binding to succeed, regardless of whether the activity later shows or hides any of them.
    target.nameEqeq0112 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0112, "field 'nameEqeq0112'", TextView.class);
    target.valueEqeq0112 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0112, "field 'valueEqeq0112'", EditText.class);
    target.llEqeq0112 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0112, "field 'llEqeq0112'", LinearLayout.class);
    target.nameEqeq0113 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0113, "field 'nameEqeq0113'", TextView.class);
    target.valueEqeq0113 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0113, "field 'valueEqeq0113'", EditText.class);
    target.llEqeq0113 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0113, "field 'llEqeq0113'", LinearLayout.class);
    target.nameEqeq0114 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0114, "field 'nameEqeq0114'", TextView.class);
    target.valueEqeq0114 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0114, "field 'valueEqeq0114'", EditText.class);
    target.llEqeq0114 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0114, "field 'llEqeq0114'", LinearLayout.class);
    target.nameEqeq0115 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0115, "field 'nameEqeq0115'", TextView.class);
    target.valueEqeq0115 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0115, "field 'valueEqeq0115'", EditText.class);
    target.llEqeq0115 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0115, "field 'llEqeq0115'", LinearLayout.class);
    target.nameEqeq0116 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0116, "field 'nameEqeq0116'", TextView.class);
    target.valueEqeq0116 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0116, "field 'valueEqeq0116'", EditText.class);
    target.llEqeq0116 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0116, "field 'llEqeq0116'", LinearLayout.class);
    target.nameEqeq0117 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0117, "field 'nameEqeq0117'", TextView.class);
    target.valueEqeq0117 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0117, "field 'valueEqeq0117'", EditText.class);
    target.llEqeq0117 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0117, "field 'llEqeq0117'", LinearLayout.class);
    target.nameEqeq0118 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0118, "field 'nameEqeq0118'", TextView.class);
    target.valueEqeq0118 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0118, "field 'valueEqeq0118'", EditText.class);
    target.llEqeq0118 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0118, "field 'llEqeq0118'", LinearLayout.class);
    target.nameEqeq0119 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0119, "field 'nameEqeq0119'", TextView.class);
    target.valueEqeq0119 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0119, "field 'valueEqeq0119'", EditText.class);
    target.llEqeq0119 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0119, "field 'llEqeq0119'", LinearLayout.class);
    target.nameEqeq0120 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0120, "field 'nameEqeq0120'", TextView.class);
    target.valueEqeq0120 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0120, "field 'valueEqeq0120'", EditText.class);
    target.llEqeq0120 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0120, "field 'llEqeq0120'", LinearLayout.class);
    target.nameEqeq0121 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0121, "field 'nameEqeq0121'", TextView.class);
    target.valueEqeq0121 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0121, "field 'valueEqeq0121'", EditText.class);
    target.llEqeq0121 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0121, "field 'llEqeq0121'", LinearLayout.class);
    target.nameEqeq0122 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0122, "field 'nameEqeq0122'", TextView.class);
    target.valueEqeq0122 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0122, "field 'valueEqeq0122'", EditText.class);
    target.llEqeq0122 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq0122, "field 'llEqeq0122'", LinearLayout.class);
    target.nameEqeq0123 = Utils.findRequiredViewAsType(source, R.id.name_eqeq0123, "field 'nameEqeq0123'", TextView.class);
    // In this key, unlike the earlier ones, the value is requested only as TextView. Its ll_
    // container is the one in the series that receives clicks, so it goes through the two-step
    // lookup and is stored in llEqeq0123View.
    target.valueEqeq0123 = Utils.findRequiredViewAsType(source, R.id.value_eqeq0123, "field 'valueEqeq0123'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_eqeq0123, "field 'llEqeq0123' and method 'onClick'");
    target.llEqeq0123 = Utils.castView(view, R.id.ll_eqeq0123, "field 'llEqeq0123'", LinearLayout.class);
    llEqeq0123View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location text is a plain field. Its LinearLayout container is both a target field and a
    // click source, so the container is stored in llDeviceLocationView for unbind.
    target.tvDeviceLocation = Utils.findRequiredViewAsType(source, R.id.tv_device_location, "field 'tvDeviceLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_location, "field 'llDeviceLocation' and method 'onClick'");
    target.llDeviceLocation = Utils.castView(view, R.id.ll_device_location, "field 'llDeviceLocation'", LinearLayout.class);
    llDeviceLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvBuytime is bound here as a field. Its container ll_buytime is bound further down for
    // clicks only, without any field on the activity.
    target.tvBuytime = Utils.findRequiredViewAsType(source, R.id.tv_buytime, "field 'tvBuytime'", TextView.class);
    // Three numbered pairs follow, each an EditText with its LinearLayout container. They use the
    // Dlx names as they stand, numbered 1 to 3, and none of them has a listener.
    target.edDlx1 = Utils.findRequiredViewAsType(source, R.id.ed_dlx_1, "field 'edDlx1'", EditText.class);
    target.llDlx1 = Utils.findRequiredViewAsType(source, R.id.ll_dlx_1, "field 'llDlx1'", LinearLayout.class);
    target.edDlx2 = Utils.findRequiredViewAsType(source, R.id.ed_dlx_2, "field 'edDlx2'", EditText.class);
    target.llDlx2 = Utils.findRequiredViewAsType(source, R.id.ll_dlx_2, "field 'llDlx2'", LinearLayout.class);
    target.edDlx3 = Utils.findRequiredViewAsType(source, R.id.ed_dlx_3, "field 'edDlx3'", EditText.class);
    target.llDlx3 = Utils.findRequiredViewAsType(source, R.id.ll_dlx_3, "field 'llDlx3'", LinearLayout.class);
    target.edAssetPeople = Utils.findRequiredViewAsType(source, R.id.ed_asset_people, "field 'edAssetPeople'", EditText.class);
    // A second numbered series, 01201 to 01210, repeats the name, value and container triple used
    // for 0112 to 0122. All ten value views are requested as EditText.
    target.nameEqeq01201 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01201, "field 'nameEqeq01201'", TextView.class);
    target.valueEqeq01201 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01201, "field 'valueEqeq01201'", EditText.class);
    target.llEqeq01201 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01201, "field 'llEqeq01201'", LinearLayout.class);
    target.nameEqeq01202 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01202, "field 'nameEqeq01202'", TextView.class);
    target.valueEqeq01202 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01202, "field 'valueEqeq01202'", EditText.class);
    target.llEqeq01202 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01202, "field 'llEqeq01202'", LinearLayout.class);
    target.nameEqeq01203 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01203, "field 'nameEqeq01203'", TextView.class);
    target.valueEqeq01203 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01203, "field 'valueEqeq01203'", EditText.class);
    target.llEqeq01203 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01203, "field 'llEqeq01203'", LinearLayout.class);
    target.nameEqeq01204 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01204, "field 'nameEqeq01204'", TextView.class);
    target.valueEqeq01204 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01204, "field 'valueEqeq01204'", EditText.class);
    target.llEqeq01204 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01204, "field 'llEqeq01204'", LinearLayout.class);
    target.nameEqeq01205 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01205, "field 'nameEqeq01205'", TextView.class);
    target.valueEqeq01205 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01205, "field 'valueEqeq01205'", EditText.class);
    target.llEqeq01205 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01205, "field 'llEqeq01205'", LinearLayout.class);
    target.nameEqeq01206 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01206, "field 'nameEqeq01206'", TextView.class);
    target.valueEqeq01206 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01206, "field 'valueEqeq01206'", EditText.class);
    target.llEqeq01206 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01206, "field 'llEqeq01206'", LinearLayout.class);
    target.nameEqeq01207 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01207, "field 'nameEqeq01207'", TextView.class);
    target.valueEqeq01207 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01207, "field 'valueEqeq01207'", EditText.class);
    target.llEqeq01207 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01207, "field 'llEqeq01207'", LinearLayout.class);
    target.nameEqeq01208 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01208, "field 'nameEqeq01208'", TextView.class);
    target.valueEqeq01208 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01208, "field 'valueEqeq01208'", EditText.class);
    target.llEqeq01208 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01208, "field 'llEqeq01208'", LinearLayout.class);
    target.nameEqeq01209 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01209, "field 'nameEqeq01209'", TextView.class);
    target.valueEqeq01209 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01209, "field 'valueEqeq01209'", EditText.class);
    target.llEqeq01209 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01209, "field 'llEqeq01209'", LinearLayout.class);
    target.nameEqeq01210 = Utils.findRequiredViewAsType(source, R.id.name_eqeq01210, "field 'nameEqeq01210'", TextView.class);
    target.valueEqeq01210 = Utils.findRequiredViewAsType(source, R.id.value_eqeq01210, "field 'valueEqeq01210'", EditText.class);
    target.llEqeq01210 = Utils.findRequiredViewAsType(source, R.id.ll_eqeq01210, "field 'llEqeq01210'", LinearLayout.class);
    // From here to the end of the constructor, the views are bound only to onClick. The
    // description names just the method, and castView is skipped because no target field receives
    // these views. The binding's private field is the only place each one is recorded.
    view = Utils.findRequiredView(source, R.id.ll_buytime, "method 'onClick'");
    llBuytimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_image, "method 'onClick'");
    llDeviceImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_type, "method 'onClick'");
    llDeviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_tag, "method 'onClick'");
    llDeviceTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_department, "method 'onClick'");
    llUseDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_state, "method 'onClick'");
    llUseStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manufacturer, "method 'onClick'");
    llManufacturerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supplier, "method 'onClick'");
    llSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "method 'onClick'");
    llPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor bound. It may be called once; after it returns, the
   * activity's bound fields read as null, and clicks on the former views no longer reach onClick.
   */
  @Override
  public void unbind() {
    // Copied into a local variable because this.target is cleared only at the very end, while
    // every step before that still writes through the reference.
    T target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of silently doing nothing. Because of this check, double release is detectable by
    // the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field removes the activity's references to the view tree, so the views can be
    // collected even while the activity object lives on. Any code that reads these fields after
    // unbind sees null and must handle that.
    target.tvDeviceImage = null;
    target.edDeviceName = null;
    target.edDeviceNumber = null;
    target.edDeviceModel = null;
    target.edPlace = null;
    target.edPeople = null;
    target.tvDeviceType = null;
    target.tvDeviceTag = null;
    target.tvUseDepartment = null;
    target.tvUseState = null;
    target.tvManufacturer = null;
    target.tvSupplier = null;
    target.edRemark = null;
    target.btnSubmit = null;
    target.viewPager = null;
    target.rg = null;
    target.framelayout = null;
    target.nameEqeq0112 = null;
    target.valueEqeq0112 = null;
    target.llEqeq0112 = null;
    target.nameEqeq0113 = null;
    target.valueEqeq0113 = null;
    target.llEqeq0113 = null;
    target.nameEqeq0114 = null;
    target.valueEqeq0114 = null;
    target.llEqeq0114 = null;
    target.nameEqeq0115 = null;
    target.valueEqeq0115 = null;
    target.llEqeq0115 = null;
    target.nameEqeq0116 = null;
    target.valueEqeq0116 = null;
    target.llEqeq0116 = null;
    target.nameEqeq0117 = null;
    target.valueEqeq0117 = null;
    target.llEqeq0117 = null;
    target.nameEqeq0118 = null;
    target.valueEqeq0118 = null;
    target.llEqeq0118 = null;
    target.nameEqeq0119 = null;
    target.valueEqeq0119 = null;
    target.llEqeq0119 = null;
    target.nameEqeq0120 = null;
    target.valueEqeq0120 = null;
    target.llEqeq0120 = null;
    target.nameEqeq0121 = null;
    target.valueEqeq0121 = null;
    target.llEqeq0121 = null;
    target.nameEqeq0122 = null;
    target.valueEqeq0122 = null;
    target.llEqeq0122 = null;
    target.nameEqeq0123 = null;
    target.valueEqeq0123 = null;
    target.llEqeq0123 = null;
    target.tvDeviceLocation = null;
    target.llDeviceLocation = null;
    target.tvBuytime = null;
    target.edDlx1 = null;
    target.llDlx1 = null;
    target.edDlx2 = null;
    target.llDlx2 = null;
    target.edDlx3 = null;
    target.llDlx3 = null;
    target.edAssetPeople = null;
    target.nameEqeq01201 = null;
    target.valueEqeq01201 = null;
    target.llEqeq01201 = null;
    target.nameEqeq01202 = null;
    target.valueEqeq01202 = null;
    target.llEqeq01202 = null;
    target.nameEqeq01203 = null;
    target.valueEqeq01203 = null;
    target.llEqeq01203 = null;
    target.nameEqeq01204 = null;
    target.valueEqeq01204 = null;
    target.llEqeq01204 = null;
    target.nameEqeq01205 = null;
    target.valueEqeq01205 = null;
    target.llEqeq01205 = null;
    target.nameEqeq01206 = null;
    target.valueEqeq01206 = null;
    target.llEqeq01206 = null;
    target.nameEqeq01207 = null;
    target.valueEqeq01207 = null;
    target.llEqeq01207 = null;
    target.nameEqeq01208 = null;
    target.valueEqeq01208 = null;
    target.llEqeq01208 = null;
    target.nameEqeq01209 = null;
    target.valueEqeq01209 = null;
    target.llEqeq01209 = null;
    target.nameEqeq01210 = null;
    target.valueEqeq01210 = null;
    target.llEqeq01210 = null;

    // Listeners are cleared only after the target fields have been nulled, which is why the
    // binding's own View references are used here rather than the target's. Removing each listener
    // breaks the chain from view to listener to the captured target. Nulling the reference
    // afterwards drops the binding's own hold on the view.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llEqeq0123View.setOnClickListener(null);
    llEqeq0123View = null;
    llDeviceLocationView.setOnClickListener(null);
    llDeviceLocationView = null;
    // The views detached from here onward are the ones bound only for clicks. Without these
    // binding fields, nothing here could reach them to remove their listeners.
    llBuytimeView.setOnClickListener(null);
    llBuytimeView = null;
    llDeviceImageView.setOnClickListener(null);
    llDeviceImageView = null;
    llDeviceTypeView.setOnClickListener(null);
    llDeviceTypeView = null;
    llDeviceTagView.setOnClickListener(null);
    llDeviceTagView = null;
    llUseDepartmentView.setOnClickListener(null);
    llUseDepartmentView = null;
    llUseStateView.setOnClickListener(null);
    llUseStateView = null;
    llManufacturerView.setOnClickListener(null);
    llManufacturerView = null;
    llSupplierView.setOnClickListener(null);
    llSupplierView = null;
    llPlaceView.setOnClickListener(null);
    llPlaceView = null;

    // Cleared last, and only after every step above has completed, so a later unbind call hits the
    // null check and throws.
    this.target = null;
  }
}
