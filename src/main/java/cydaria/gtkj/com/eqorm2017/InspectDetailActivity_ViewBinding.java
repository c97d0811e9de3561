/*
 * Binds the detail screen's views by id onto the activity's fields and sends clicks on three views
 * to its single onClick handler, then undoes all of it in unbind. The one-argument constructor
 * looks views up under the window's decor view, while the two-argument form searches any root it
 * is given. Each required lookup throws at once if the id is missing or the view has the wrong
 * type. The clickable views are kept in fields here so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cydaria.gtkj.com.R;

public class InspectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value here marks the binding as already
   * released.
   */
  private InspectDetailActivity target;

  private View viewIvTop;

  private View viewBtnSubmit;

  private View viewLlLocate;

  public InspectDetailActivity_ViewBinding(InspectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectDetailActivity_ViewBinding(final InspectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivMust = Utils.findRequiredViewAsType(source, R.id.iv_must, "field 'ivMust'", ImageView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImage'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The top image is both a bound field and a click source, so it is found once as a plain View,
    // then cast for the field and kept in viewIvTop for unbind.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    // The debouncing listener ignores further clicks on any bound view until the current one has
    // been handled, then passes the clicked view to onClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_gps = Utils.findRequiredViewAsType(source, R.id.ll_gps, "field 'll_gps'", LinearLayout.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    // The submit button and the locate row have no activity field; they are stored only so their
    // listeners can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_locate, "method 'onClick'");
    viewLlLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InspectDetailActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;
    target.ivMust = null;
    target.rvImage = null;
    target.tvTotal = null;
    target.tvContent = null;
    target.llBottom = null;
    target.ivTop = null;
    target.ll_gps = null;
    target.tv_position = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so these
    // views no longer keep it reachable.
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLlLocate.setOnClickListener(null);
    viewLlLocate = null;
  }
}
