/*
 * Binds an OfflineUploadActivity to its layout. The image button is stored in the target's
 * btnImage field, and it and the data button get a debounced click handler that forwards to the
 * target's onClick. unbind clears btnImage, detaches both handlers and throws if it is called
 * twice.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineUploadActivity_ViewBinding<T extends OfflineUploadActivity> implements Unbinder {
  protected T target;

  private View viewBtnImage;

  private View viewBtnData;

  public OfflineUploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a Button. The data button is only looked up as a plain View because no field
    // receives it.
    view = Utils.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onClick'");
    target.btnImage = Utils.castView(view, R.id.btn_image, "field 'btnImage'", Button.class);
    viewBtnImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data, "method 'onClick'");
    viewBtnData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnImage = null;

    viewBtnImage.setOnClickListener(null);
    viewBtnImage = null;
    viewBtnData.setOnClickListener(null);
    viewBtnData = null;

    this.target = null;
  }
}
