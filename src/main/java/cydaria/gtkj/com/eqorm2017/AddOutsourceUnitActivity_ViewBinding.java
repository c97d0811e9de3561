/*
 * Looks up the recycler view, the cancel and OK buttons and the bottom bar in a view tree and
 * stores them in the activity's fields. Clicks on the OK button go to the activity's no-argument
 * onClick. unbind nulls every field, detaches the OK listener and throws if called again.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class AddOutsourceUnitActivity_ViewBinding implements Unbinder {
  private AddOutsourceUnitActivity target;

  /**
   * Kept only so unbind can remove the OK button's listener.
   */
  private View viewBtnOk;

  public AddOutsourceUnitActivity_ViewBinding(AddOutsourceUnitActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AddOutsourceUnitActivity_ViewBinding(final AddOutsourceUnitActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    // The OK button serves as both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddOutsourceUnitActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.llBottom = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
