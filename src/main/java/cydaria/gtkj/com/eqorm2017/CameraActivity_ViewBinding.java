/*
 * Connects CameraActivity's annotated fields to views found by id in the given source view and
 * routes their click and touch events to onViewClicked and onTouch. The constructor fills the
 * fields and attaches listeners; unbind reverses both and may be called once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;

import cydaria.gtkj.com.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Views that received listeners are kept here so unbind can detach them; camera and tvTime have
   * no listeners and are not stored.
   */
  private View btnCloseView;
  private View btnFlashView;
  private View btnClickView;
  private View btnVideoView;
  private View btnChangeView;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the activity's window decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time with the quoted description if the id is absent from the
    // layout or has the wrong type.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // Clicks go through a debouncing listener before reaching onViewClicked, which applies its own
    // fast-click check too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'onViewClicked'");
    target.btnFlash = Utils.castView(view, R.id.btn_flash, "field 'btnFlash'", ImageView.class);
    btnFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click, "field 'btnClick', method 'onViewClicked', and method 'onTouch'");
    target.btnClick = Utils.castView(view, R.id.btn_click, "field 'btnClick'", ImageView.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The shutter button also forwards touches; since onTouch returns false, the click listener
    // still fires.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", ImageView.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.btnClose = null;
    target.btnFlash = null;
    target.btnClick = null;
    target.btnVideo = null;
    target.btnChange = null;
    target.tvTime = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold the
    // activity through them.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnFlashView.setOnClickListener(null);
    btnFlashView = null;
    btnClickView.setOnClickListener(null);
    btnClickView.setOnTouchListener(null);
    btnClickView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
