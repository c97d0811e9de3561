/*
 * Binds the four views in DeviceDocFragment's layout to its fields by id, looking each up through
 * Utils.findRequiredView, and routes btn_search clicks to onViewClicked through a
 * DebouncingOnClickListener. unbind undoes this once: it nulls the fields and detaches the
 * listener, and a second call throws IllegalStateException.
 */
package cydaria.gtkj.com.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.view.ClearableEditText;

public class DeviceDocFragment_ViewBinding implements Unbinder {
  private DeviceDocFragment target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View searchButton;

  public DeviceDocFragment_ViewBinding(DeviceDocFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", ClearableEditText.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDocFragment target = this.target;
    // target also acts as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edSearch = null;
    target.rvHead = null;
    target.llSearch = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
