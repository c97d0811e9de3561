/*
 * Connects a SetCustomizeActivity to its layout. The constructor finds the recycler view and the
 * bottom bar by id and stores them in the activity's fields, then sends clicks on the cancel and
 * OK buttons to the activity's onClick through debouncing listeners. unbind undoes this exactly
 * once and throws if it is called again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class SetCustomizeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target is how a repeated unbind is detected.
   */
  private SetCustomizeActivity target;

  private View btnCancelView;

  private View btnOkView;

  /**
   * The window's decor view is the search root, so the activity must already have set its content
   * view.
   */
  public SetCustomizeActivity_ViewBinding(SetCustomizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetCustomizeActivity_ViewBinding(final SetCustomizeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    // The view is kept so that unbind can remove the listener that is installed below.
    btnCancelView = view;
    // Both buttons call the same target.onClick, so that method has to tell them apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetCustomizeActivity target = this.target;
    // A second unbind would otherwise try to clear listeners on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llBottom = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
