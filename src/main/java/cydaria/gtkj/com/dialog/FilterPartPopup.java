/*
 * Drawer popup that offers five filter rows for parts and turns their contents into request
 * parameters. onCreate builds the rows and the adapter. Tapping the supplier row opens a chooser
 * activity whose result fills that row. The clear button empties every row, cancel dismisses the
 * popup, and OK hands control to the caller's listener. getFilterMap reads each row by its display
 * name and writes the field-code keys. It needs onCreate to have run first, because it reads the
 * adapter's data.
 */
package cydaria.gtkj.com.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DrawerFilterAdapter;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.eqorm2017.OutsourceUnitChooseActivity;
import cydaria.gtkj.com.utils.ActionResult;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPartPopup extends BaseDrawerPopupView {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private DrawerFilterAdapter adapter;
  private int topMarginHeight;
  private Context mContext;
  private XPopupOnClickListener onClickListener;
  /**
   * Holds the filter entries and is replaced by the caller's map whenever getFilterMap receives
   * one.
   */
  private Map<String, String> map = new HashMap<>();

  public FilterPartPopup(@NonNull Context context, int topMarginHeight, XPopupOnClickListener onClickListener) {
    super(context);
    this.mContext = context;
    this.onClickListener = onClickListener;
    this.topMarginHeight = topMarginHeight;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    ButterKnife.bind(this);
    //设置上边距
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getPopupContentView().getLayoutParams();
    // Moves the drawer content down by topMarginHeight, so the popup starts below that offset.
    params.topMargin = topMarginHeight;
    getPopupContentView().setLayoutParams(params);
    //处理阴影
    if (popupInfo.hasShadowBg) {
      // Makes the shadow background animate the content view.
      shadowBgAnimator.targetView = getPopupContentView();
    }

    // Rows are found later by their display name, so these five names must stay distinct. The
    // supplier row is the only one of type 5.
    List<Form1Multiple> list = new ArrayList<>();
    list.add(new Form1Multiple(3, StringUtils.getString(R.string.f_bjbm), ""));
    list.add(new Form1Multiple(3, StringUtils.getString(R.string.f_bjmc), ""));
    list.add(new Form1Multiple(3, StringUtils.getString(R.string.f_ggxh), ""));
    list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_gys), ""));
    list.add(new Form1Multiple(3, StringUtils.getString(R.string.f_bz), ""));
    recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
    adapter = new DrawerFilterAdapter(list);
    recyclerView.setAdapter(adapter);
    // Rows are matched by name and not by position, and only the supplier row reacts to a click.
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      if (this.adapter.getData().get(position).getName().equals(StringUtils.getString(R.string.f_gys))) {
        //选择供应商
        chooseSupplier();
      }
    });
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.layout_dialog_filter;
  }

  @OnClick({R.id.btn_clear, R.id.btn_cancel, R.id.btn_ok})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_clear:
        //清除输入
        for (Form1Multiple form1Multiple : adapter.getData()) {
          form1Multiple.setContent("");
          form1Multiple.setContent2("");
          form1Multiple.setId(0);
          form1Multiple.setSingleChoose(null);
        }
        adapter.notifyDataSetChanged();
        break;
      case R.id.btn_cancel:
        dismiss();
        break;
      case R.id.btn_ok:
        // The popup does not dismiss itself here; the listener decides what happens next.
        if (onClickListener != null) onClickListener.onClick(this, view);
        break;
    }
  }

  /**
   * Each row's content goes under its field code. For example, a supplier row holding "ABC" puts
   * EQSP0128=ABC, and an empty name row removes EQSP0102. Keys from other filters already in a
   * reused map are left alone.
   */
  public Map<String, String> getFilterMap(Map<String, String> map) {
    if (map != null) this.map = map;
    setMapValue("EQSP0103", getValueByName(StringUtils.getString(R.string.f_bjbm)));
    setMapValue("EQSP0102", getValueByName(StringUtils.getString(R.string.f_bjmc)));
    setMapValue("EQSP0105", getValueByName(StringUtils.getString(R.string.f_ggxh)));
    setMapValue("EQSP0128", getValueByName(StringUtils.getString(R.string.f_gys)));
    setMapValue("EQSP0112", getValueByName(StringUtils.getString(R.string.f_bz)));
    return map;
  }

  /**
   * Empty or null values remove the key, so a value left from an earlier call does not survive
   * once its row is cleared.
   */
  private void setMapValue(String key, String value) {
    if (TextUtils.isEmpty(value)) {
      this.map.remove(key);
    } else {
      this.map.put(key, value);
    }
  }

  /**
   * 选择供应商
   */
  private void chooseSupplier() {
    //选择供应商
    Intent intentGys = new Intent(mContext, OutsourceUnitChooseActivity.class);
    intentGys.putExtra("Title", StringUtils.getString(R.string.str_698));
    intentGys.putExtra("UnitType", 2);
    // mContext must be an AppCompatActivity, or this cast throws. Request code 1001 is passed
    // along with the intent.
    ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intentGys, 1001, new ActionResult.Callback() {
      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the chooser's result code with data counts as a choice; any other result leaves the
        // supplier row unchanged.
        if (data != null && resultCode == OutsourceUnitChooseActivity.ResultCode) {
          // A result without a ChooseData extra resets the supplier row's id to 0 and its content
          // to empty.
          CangKuInfo ck = (CangKuInfo) data.getSerializableExtra("ChooseData");
          int index_d = getPositionByName(StringUtils.getString(R.string.f_gys));
          adapter.getData().get(index_d).setId(ck == null ? 0 : ck.getId());
          adapter.getData().get(index_d).setContent(ck == null ? "" : ck.getText());
          // Only the supplier row is rebound, with a partial-update payload.
          adapter.notifyItemChanged(index_d, "");
        }
      }
    });
  }

  /**
   * Returns the first row whose name matches. If none matches it falls back to 0, the first row.
   */
  private int getPositionByName(String name) {
    int index = 0;
    for (int i = 0; i < adapter.getData().size(); i++) {
      if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
        index = i;
        break;
      }
    }
    return index;
  }

  /**
   * Returns "" when no row matches, which setMapValue treats as removing the key.
   */
  private String getValueByName(String name) {
    String value = "";
    for (Form1Multiple form1Multiple : adapter.getData()) {
      if (MyTextUtils.getValue(name).equals(form1Multiple.getName())) {
        value = form1Multiple.getContent();
        break;
      }
    }
    return value;
  }
}
