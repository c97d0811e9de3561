/*
 * Connects an OfflineUploadDialog to its layout. It fills the progress text, progress bar, button
 * and title fields, and sends button clicks to onClick. The button view is kept so that unbind can
 * remove its listener before clearing the dialog's fields.
 */
package cydaria.gtkj.com.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class OfflineUploadDialog_ViewBinding<T extends OfflineUploadDialog> implements Unbinder {
  protected T target;

  private View view2131230838;

  public OfflineUploadDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // A single lookup serves both the btnOk field and the click handler; castView throws when
    // btn_ok is not a Button.
    View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is dropped because onClick takes no parameters.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind is called again after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProgress = null;
    target.progressBar = null;
    target.btnOk = null;
    target.tvTitle = null;

    view2131230838.setOnClickListener(null);
    view2131230838 = null;

    this.target = null;
  }
}
