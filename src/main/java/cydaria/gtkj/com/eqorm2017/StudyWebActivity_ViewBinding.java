/*
 * Wires StudyWebActivity's webView and btnShare fields to their views and routes share-button
 * clicks to the activity's onClick; unbind undoes both.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.X5WebView;

public class StudyWebActivity_ViewBinding implements Unbinder {
  private StudyWebActivity target;

  private View viewBtnShare;

  public StudyWebActivity_ViewBinding(StudyWebActivity target) {
    // Uses the window's decor view as the root, so both ids must exist in the layout that has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public StudyWebActivity_ViewBinding(final StudyWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted description appears in the
    // error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks starts a single
    // share flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudyWebActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnShare = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
