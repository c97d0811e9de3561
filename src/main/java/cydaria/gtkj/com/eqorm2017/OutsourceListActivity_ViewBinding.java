/*
 * Binds OutsourceListActivity's tab bar, list, search bar and two filter labels into its fields
 * from the given root view. It also attaches debouncing listeners that send clicks on the
 * department filter, assign filter, batch-assign button and floating button to the activity's
 * onClick(View), which dispatches on the view id. Each clickable view is kept in its own field so
 * unbind can detach it. unbind clears every field and listener and may run only once; a second
 * call throws IllegalStateException.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyTabLayout;

public class OutsourceListActivity_ViewBinding implements Unbinder
{

  private OutsourceListActivity target;
  private View viewDepartmentFilter;
  private View viewAssignFilter;
  private View viewBatchAssign;
  private View viewFab;

  public OutsourceListActivity_ViewBinding(OutsourceListActivity activity)
  {
    // The window's decor view is the root, so every id is searched in the activity's whole view
    // tree.
    this(activity,activity.getWindow().getDecorView());
  }

  public OutsourceListActivity_ViewBinding(final OutsourceListActivity target,View view)
  {
    this.target = target;
    target.tabLayout = Utils.findRequiredViewAsType(view,R.id.tabLayout,"field \'tabLayout\'", MyTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(view,R.id.recyclerView,"field \'recyclerView\'", RecyclerView.class);
    target.cusSearchbar = Utils.findRequiredViewAsType(view,R.id.cusSearchbar,"field \'cusSearchbar\'", CusSearchBar.class);
    target.tvDepartment = Utils.findRequiredViewAsType(view,R.id.tv_department_filter,"field \'tvDepartment\'", TextView.class);
    target.tvAssign = Utils.findRequiredViewAsType(view,R.id.tv_assign_filter,"field \'tvAssign\'", TextView.class);
    // The four clickable views are fetched with findRequiredView only, because the activity has no
    // fields for them; a missing id fails at bind time.
    View clickView = Utils.findRequiredView(view,R.id.ll_department_filter,"method \'onClick\'");
    this.viewDepartmentFilter = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view,R.id.ll_assign_filter,"method \'onClick\'");
    this.viewAssignFilter = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view,R.id.tv_batch_assign,"method \'onClick\'");
    this.viewBatchAssign = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view,R.id.fab,"method \'onClick\'");
    this.viewFab = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind()
  {
    OutsourceListActivity target = this.target;
    if(target != null)
    {
      this.target = null;
      target.tabLayout = null;
      target.recyclerView = null;
      target.cusSearchbar = null;
      target.tvDepartment = null;
      target.tvAssign = null;
      // Each stored view loses its listener so it no longer calls into the released activity.
      this.viewDepartmentFilter.setOnClickListener(null);
      this.viewDepartmentFilter = null;
      this.viewAssignFilter.setOnClickListener(null);
      this.viewAssignFilter = null;
      this.viewBatchAssign.setOnClickListener(null);
      this.viewBatchAssign = null;
      this.viewFab.setOnClickListener(null);
      this.viewFab = null;
    } else
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
