/*
 * Assigns the fifteen views of DeviceCheckQRResultActivity's layout to its fields, and each lookup
 * throws if a view is missing or has the wrong type. btn_cancel, btn_ok and ll_edit each get a
 * debouncing click listener, and all three call the same onClick(v). unbind nulls every field,
 * detaches the three listeners and throws if called again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class DeviceCheckQRResultActivity_ViewBinding implements Unbinder {
  private DeviceCheckQRResultActivity target;

  /**
   * The three clicked views are kept here so unbind can detach their listeners. ll_edit has no
   * field on the activity, so this is its only stored reference.
   */
  private View btnCancelView;

  private View btnOkView;

  private View llEditView;

  public DeviceCheckQRResultActivity_ViewBinding(DeviceCheckQRResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCheckQRResultActivity_ViewBinding(final DeviceCheckQRResultActivity target,
      View source) {
    this.target = target;

    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.ivMust = Utils.findRequiredViewAsType(source, R.id.iv_must, "field 'ivMust'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, so the shared onClick can tell cancel, ok and edit apart
        // by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // ll_edit is looked up only for its click handler; it is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onClick'");
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCheckQRResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated unbind throws at the check
    // above.
    this.target = null;

    target.tvContent1 = null;
    target.tvContent2 = null;
    target.progress = null;
    target.tvTitle = null;
    target.tvName = null;
    target.rvImages = null;
    target.llImage = null;
    target.tvImage = null;
    target.ivMust = null;
    target.recyclerView = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.tvTips = null;
    target.llNormal = null;
    target.llBottom = null;

    // Each listener is removed before its stored view is dropped, so none of the three views still
    // references the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
  }
}
