/*
 * Connects an OutsourceCheckActivity to its layout: the constructor looks up the list, the bottom
 * bar and both buttons under the given root view and stores them in the activity's fields. It then
 * sends OK-button clicks to the activity's no-argument onClick through a debouncing listener.
 * unbind clears those fields and the listener, so it may run only once per binding; a second call
 * throws IllegalStateException.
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

public class OutsourceCheckActivity_ViewBinding implements Unbinder
{

  private OutsourceCheckActivity target;
  private View viewBtnOk;

  public OutsourceCheckActivity_ViewBinding(OutsourceCheckActivity activity)
  {
    // The window's decor view is the root, so lookups search the activity's whole view tree.
    this(activity,activity.getWindow().getDecorView());
  }

  public OutsourceCheckActivity_ViewBinding(final OutsourceCheckActivity target,View view)
  {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(view,R.id.recyclerView,"field \'recyclerView\'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(view,R.id.ll_bottom,"field \'llBottom\'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(view,R.id.btn_cancel,"field \'btnCancel\'", Button.class);
    // The OK view is fetched once and reused: it is cast into the btnOk field and kept in
    // viewBtnOk so unbind can detach its listener.
    view = Utils.findRequiredView(view,R.id.btn_ok,"field \'btnOk\' and method \'onClick\'");
    target.btnOk = Utils.castView(view,R.id.btn_ok,"field \'btnOk\'", Button.class);
    this.viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind()
  {
    OutsourceCheckActivity target = this.target;
    if(target != null)
    {
      this.target = null;
      target.recyclerView = null;
      target.llBottom = null;
      target.btnCancel = null;
      target.btnOk = null;
      this.viewBtnOk.setOnClickListener(null);
      this.viewBtnOk = null;
    } else
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
