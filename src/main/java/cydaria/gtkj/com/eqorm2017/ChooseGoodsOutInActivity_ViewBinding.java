/*
 * Finds ten views of the goods out/in chooser in a source view and assigns them to the activity's
 * fields. It also attaches debounced click listeners to six views, all of which forward to the
 * activity's single onClick; that method tells them apart by view id. The one-argument constructor
 * binds against the window's decor view. unbind clears the ten fields and detaches all six
 * listeners, and may be called only once.
 */
package cydaria.gtkj.com.eqorm2017;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydaria.gtkj.com.R;

public class ChooseGoodsOutInActivity_ViewBinding implements Unbinder {
  private ChooseGoodsOutInActivity target;

  /**
   * These six fields hold the click-only views, which have no field on the activity, so unbind can
   * detach their listeners later.
   */
  private View viewBtnSearch;

  private View viewLlType;

  private View viewLlNo;

  private View viewIvCode;

  private View viewRlBuyCar;

  private View viewBtnSubmit;

  public ChooseGoodsOutInActivity_ViewBinding(ChooseGoodsOutInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseGoodsOutInActivity_ViewBinding(final ChooseGoodsOutInActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // from the layout or the view has another type, so a layout change shows up at bind time.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", AutoCompleteTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivDownType = Utils.findRequiredViewAsType(source, R.id.iv_down_type, "field 'ivDownType'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.ivNoUp = Utils.findRequiredViewAsType(source, R.id.iv_no_up, "field 'ivNoUp'", ImageView.class);
    target.ivNoDown = Utils.findRequiredViewAsType(source, R.id.iv_no_down, "field 'ivNoDown'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvChooseNumber = Utils.findRequiredViewAsType(source, R.id.tv_choose_number, "field 'tvChooseNumber'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The search button is looked up only to receive a click and is never stored on the activity;
    // the same holds for ll_type, ll_no, iv_code, rl_buy_car and btn_submit below.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    viewBtnSearch = view;
    // Every listener calls the same onClick, so a new clickable id needs a case there as well as a
    // binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no, "method 'onClick'");
    viewLlNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "method 'onClick'");
    viewIvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_car, "method 'onClick'");
    viewRlBuyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseGoodsOutInActivity target = this.target;
    // A second unbind call fails here instead of running setOnClickListener on fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.tvType = null;
    target.ivDownType = null;
    target.tvNo = null;
    target.ivNoUp = null;
    target.ivNoDown = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvChooseNumber = null;
    target.llBottom = null;

    // Removing the listeners drops the inner classes' references to the activity, so the views no
    // longer hold it once unbound.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlNo.setOnClickListener(null);
    viewLlNo = null;
    viewIvCode.setOnClickListener(null);
    viewIvCode = null;
    viewRlBuyCar.setOnClickListener(null);
    viewRlBuyCar = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
