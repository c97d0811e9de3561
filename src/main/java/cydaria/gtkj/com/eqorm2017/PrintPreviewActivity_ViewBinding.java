/*
 * Binds PrintPreviewActivity's photo pager, position text and print button to its fields and sends
 * print-button clicks to the activity's onViewClicked. unbind clears those fields and removes the
 * button's listener, and a second call throws.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.PhotoViewPager;

public class PrintPreviewActivity_ViewBinding implements Unbinder {
  private PrintPreviewActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View btPrintView;

  public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintPreviewActivity_ViewBinding(final PrintPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.myViewPager1 = Utils.findRequiredViewAsType(source, R.id.myViewPager1, "field 'myViewPager1'", PhotoViewPager.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // Looked up as a plain View because the same view becomes the btPrint field and carries the
    // click listener.
    view = Utils.findRequiredView(source, R.id.bt_print, "field 'btPrint' and method 'onViewClicked'");
    target.btPrint = Utils.castView(view, R.id.bt_print, "field 'btPrint'", Button.class);
    btPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PrintPreviewActivity target = this.target;
    // Throws on a second call, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myViewPager1 = null;
    target.tvPosition = null;
    target.btPrint = null;

    // Detaching the listener drops the reference from the button to the captured activity.
    btPrintView.setOnClickListener(null);
    btPrintView = null;
  }
}
