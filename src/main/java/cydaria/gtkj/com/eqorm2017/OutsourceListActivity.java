/*
 * Shows outsource repair records fetched page by page from the GetOutRepair endpoint into a
 * load-more list. The params map is the shared query state. Every filter change (tab, text search,
 * sort order, department, assign filter, scanned code) writes into it and calls refreshOkHttp.
 * That method resets to page 1 and calls getDataOkHttp, while load-more calls getDataOkHttp with
 * the current page. requestId drops responses from superseded requests. Tapping a record opens a
 * screen chosen by its EQOUT0102 value with request code 1, and any child screen that returns
 * result code 66 makes the list reload.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OutsourceListAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQOUT01;
import cydaria.gtkj.com.bean.EQOUT01ListInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.BottomListDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CusSearchBar;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.tabview.TabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class OutsourceListActivity extends BaseNFCActivity implements View.OnClickListener
{

  @BindView(R.id.tabLayout)
  MyTabLayout tabLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.cusSearchbar)
  CusSearchBar cusSearchbar;
  @BindView(R.id.tv_department_filter)
  TextView tvDepartment;
  @BindView(R.id.tv_assign_filter)
  TextView tvAssign;

  /**
   * Query posted with every request. getDataOkHttp rewrites page, EQOUT01_EQPS0506 and
   * IsUnassigned from the fields before each post, so those keys always match the current field
   * values.
   */
  private final Map<String,String> params = new HashMap<>();
  /**
   * EQOUT0101 ids collected from each response's can list. The list is cleared on a page-1 load
   * and grows across later pages, and it is only used to compute the IsCan extra when a record is
   * opened.
   */
  private final List<Integer> can = new ArrayList<>();
  /**
   * Page to request next, where 1 means a fresh load that empties the list first. After each
   * successful response it is replaced by the value DataLoadUtils.handleSuccessData returns.
   */
  private int page = 1;
  /**
   * Increases with each request; only the response of the latest request is applied.
   */
  private int requestId;
  private OutsourceListAdapter adapter;

  /**
   * EQPS0506 of the chosen department; null or empty is sent as an empty filter.
   */
  private String departmentIndex;
  private String departmentName;
  /**
   * True only when the str_1772 assign option was picked; it is sent as the text "true" or
   * "false".
   */
  private boolean isUnassigned;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_outsource_list);
    ButterKnife.bind(this);
    init();
    listener();
  }

  private void init()
  {
    setBaseTitle(StringUtils.getString(R.string.str_1232));
    tabLayout.setVisibility(View.VISIBLE);
    tabLayout.getTabAt(0).setText(StringUtils.getString(R.string.str_1429));
    tabLayout.getTabAt(1).setText(StringUtils.getString(R.string.com_all));
    // Tab 0 starts selected, which matches the initial status "4" below. refreshOkHttp derives
    // status from this tab, sending "4" for tab 0 and "0" otherwise.
    tabLayout.getTabAt(0).select();
    cusSearchbar.setHintText(getString(R.string.str_1235));
    List<ComChooseInfo> list = new ArrayList<>();
    list.add(new ComChooseInfo(getString(R.string.str_1779),"desc",true));
    list.add(new ComChooseInfo(getString(R.string.str_1780),"asc",false));
    cusSearchbar.setOrderData(list);
    recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
    adapter = new OutsourceListAdapter(new ArrayList<>());
    recyclerView.setAdapter(adapter);
    adapter.setLoadMoreView(new MyLoadMoreView());
    // Initial query: page 1, ten rows, no text condition, no department and all assignments.
    params.put("page",String.valueOf(page));
    params.put("rows","10");
    params.put("status","4");
    params.put("DataType",MySharedImport.getNumType());
    params.put("order",cusSearchbar.getOrderBean().getExtra());
    params.put("Condition","");
    params.put("EQOUT01_EQPS0506","");
    params.put("IsUnassigned","false");
    updateFilterText();
    // page is 1 here, so this first load shows the loading state and starts from an empty list.
    getDataOkHttp();
  }

  private void listener()
  {
    adapter.setOnLoadMoreListener(() -> {
      params.put("page",String.valueOf(page));
      getDataOkHttp();
    },recyclerView);

    cusSearchbar.setOnSearchListener(new CusSearchBar.SearchListener() {
      @Override
      public void onScanClick(View view)
      {
        startActivityForResult(new Intent(OutsourceListActivity.this,QRCodeActivity.class),1);
      }

      @Override
      public void onSearch(String content,ComChooseInfo beans,boolean isOrderListSearch)
      {
        // An order pick changes only the order key, and a text search changes only Condition.
        // Either way the list reloads from page 1. A null choice falls back to "desc", and null
        // text falls back to "".
        if (isOrderListSearch)
          params.put("order",beans == null ? "desc" : beans.getExtra());
        else
          params.put("Condition",content == null ? "" : content.trim());
        refreshOkHttp();
      }
    });

    adapter.setOnItemClickListener((adapter,view,position) -> {
      // Ignores rapid repeat taps so one record does not open twice.
      if (ClickUtil.isFastClick())
        return;
      EQOUT01 bean = OutsourceListActivity.this.adapter.getData().get(position);
      Intent intent = new Intent();
      intent.putExtra("FragmentInfo",bean);
      // IsCan is true only on tab 0 and only when this record's id appeared in a can list of the
      // pages loaded so far.
      intent.putExtra("IsCan",tabLayout.getTabAt(0).isSelected() && can.contains(bean.getEQOUT0101()));
      // EQOUT0102 picks the screen: 1–2 open the review screen, 3–5 the repair screen and 6 the
      // check screen. For example, 4 opens OutsourceRepairActivity, while any unlisted value opens
      // nothing.
      switch(bean.getEQOUT0102())
      {
        case 1:
        case 2:
          intent.setClass(this,OutsourceReviewActivity.class);
          break;
        case 3:
        case 4:
        case 5:
          intent.setClass(this,OutsourceRepairActivity.class);
          break;
        case 6:
          intent.setClass(this,OutsourceCheckActivity.class);
          break;
        default:
          return;
      }
      // Request code 1 routes the return through onActivityResult, where result code 66 reloads
      // the list.
      startActivityForResult(intent,1);
    });

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
    {
      @Override
      public void onTabSelected(TabLayout.Tab tab)
      {
        // Switching or reselecting a tab reloads from page 1 with the status for the selected tab.
        refreshOkHttp();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab)
      {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab)
      {
        refreshOkHttp();
      }
    });

  }

  @OnClick({R.id.fab,R.id.ll_department_filter,R.id.ll_assign_filter,R.id.tv_batch_assign})
  @Override
  public void onClick(View v)
  {
    // The base activity's onClick runs first, and then this method dispatches on the view id.
    super.onClick(v);
    switch (v.getId())
    {
      case R.id.fab:
        showCreateDialog();
        break;
      case R.id.ll_department_filter:
        Intent intent = new Intent(this, DepartChooseActivity.class);
        intent.putExtra("TITLE",getString(R.string.f_sybm));
        // The chooser returns through request code 1 with DepartChooseActivity.ResultCode and a
        // Depart_Info extra.
        startActivityForResult(intent, 1);
        break;
      case R.id.ll_assign_filter:
        showAssignFilter();
        break;
      case R.id.tv_batch_assign:
        intent = new Intent(this, OutsourceBatchAssignActivity.class);
        startActivityForResult(intent, 1);
        break;
    }
  }

  private void showAssignFilter()
  {
    ArrayList<String> list = new ArrayList<>();
    list.add(getString(R.string.str_1770));
    list.add(getString(R.string.str_1772));

    BottomListDialog dialog = new BottomListDialog(this, new BottomListDialog.OnClickListener()
    {

      @Override
      public void onClick(BasePopupView popupView,ComChooseInfo info)
      {
        // Only the str_1772 option sets the flag; the str_1770 option clears it.
        isUnassigned = getString(R.string.str_1772).equals(MyTextUtils.getValue(info.getName()));
        params.put("IsUnassigned",String.valueOf(isUnassigned));
        updateFilterText();
        refreshOkHttp();
        popupView.dismiss();
      }

      @Override
      public void onCancel(BasePopupView popupView)
      {
        popupView.dismiss();
      }
    });
    dialog.setStringData(list);

    new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(dialog).show();
  }

  private void showCreateDialog()
  {
    ArrayList<String> list = new ArrayList<>();
    list.add(getString(R.string.str_1430));
    list.add(getString(R.string.str_1431));

    BottomListDialog dialog = new BottomListDialog(this, new BottomListDialog.OnClickListener()
    {

      @Override
      public void onClick(BasePopupView popupView,ComChooseInfo info)
      {
        Intent intent = new Intent(OutsourceListActivity.this, AddOutsourceActivity.class);
        // IsDevice is true only for the str_1430 option. This screen is started without a result,
        // so returning from it does not reload the list.
        intent.putExtra("IsDevice",getString(R.string.str_1430).equals(MyTextUtils.getValue(info.getName())));
        startActivity(intent);
        popupView.dismiss();
      }

      @Override
      public void onCancel(BasePopupView popupView)
      {
        popupView.dismiss();
      }
    });
    dialog.setStringData(list);

    new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(dialog).show();
  }

  private void updateFilterText()
  {
    // Falls back to the default label when no department is chosen.
    tvDepartment.setText(TextUtils.isEmpty(departmentName) ? getString(R.string.f_sybm) : departmentName);
    tvAssign.setText(getString(isUnassigned ? R.string.str_1772 : R.string.str_1770));
  }

  private void handleScanResult(String code)
  {
    // The scanned text goes through MyTextUtils.getDeviceCode, then becomes both the visible
    // search text and the Condition filter; a null code becomes "".
    String deviceCode = MyTextUtils.getDeviceCode(code);
    cusSearchbar.setEditText(deviceCode);
    params.put("Condition", deviceCode == null ? "" : deviceCode);
    refreshOkHttp();
  }

  private void refreshOkHttp()
  {
    // Both the field and the param are reset, because load-more reads page and getDataOkHttp posts
    // it again.
    page = 1;
    params.put("page","1");
    params.put("status",tabLayout.getTabAt(0).isSelected() ? "4" : "0");
    getDataOkHttp();
  }

  private void getDataOkHttp()
  {
    // A first-page load clears both the displayed rows and the collected can ids, so nothing from
    // the earlier query remains.
    if (page == 1)
    {
      isShowLoading(true);
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
      can.clear();
    }
    params.put("page",String.valueOf(page));
    params.put("EQOUT01_EQPS0506",TextUtils.isEmpty(departmentIndex) ? "" : departmentIndex);
    params.put("IsUnassigned",String.valueOf(isUnassigned));
    // Each request captures its own id. For example, if page 2 is in flight as request 3 and the
    // user switches tab, starting request 4, then request 3's reply sees 3 != 4 and is ignored.
    // Stale rows therefore never mix into the new list.
    final int reqId = ++requestId;
    OkhttpManager.postAsyn(MyApplication.URL + "GetOutRepair",new OkhttpManager.StringCallback()
    {
      @Override
      public void onFailure(Request request,IOException e)
      {
        if (reqId != requestId)
          return;
        if (page == 1)
        {
          isShowLoading(false);
          // On a first-page failure the error view's retry calls getDataOkHttp again with the same
          // page and params; failures on later pages only mark load-more as failed.
          adapter.setErrorView(recyclerView,view -> {
            getDataOkHttp();
          });
        } else
          adapter.loadMoreFail();
      }

      @Override
      public void onResponse(String response)
      {
        if (reqId != requestId)
          return;
        try
        {
          // The loading state is hidden before parsing, so a parse exception cannot leave it
          // showing.
          if (page == 1)
            isShowLoading(false);
          Type type1 = new TypeToken<Result<EQOUT01ListInfo>>()
          {
          }.getType();
          Result<EQOUT01ListInfo> result = new Gson().fromJson(response,type1);
          if (result.isStatus())
          {
            // A missing resData or rows value is treated as an empty page rather than failing.
            EQOUT01ListInfo info = result.getResData() == null ? new EQOUT01ListInfo() : result.getResData();
            List<EQOUT01> list = info.getRows() == null ? new ArrayList<>() : info.getRows();
            page = DataLoadUtils.handleSuccessData(page,info.getTotal(),adapter,list);
            if (info.getCan() != null)
              can.addAll(info.getCan());
            if (adapter.getData().isEmpty())
              adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
            // Only tab 0's label shows the count: a total of 7 formats str_1432 with 7, and a
            // total of 0 restores the plain label.
            if (tabLayout.getTabAt(0).isSelected())
              tabLayout.getTabAt(0).setText(info.getTotal() == 0 ? StringUtils.getString(R.string.str_1429) : getString(R.string.str_1432,info.getTotal()));
          } else
          {
            ToastUtils.showShort(result.getErrorMsg());
            // A failed status on page 1 only shows the message; on later pages it also marks
            // load-more as failed so it can be retried.
            if (page != 1)
              adapter.loadMoreFail();
          }
        } catch (Exception e)
        {
          e.printStackTrace();
          ToastUtils.showShort(R.string.data_exception);
        }
      }
    },params);
  }

  @Override
  public void getBroadcastResult(boolean status,String resPda)
  {
    // A hardware-scan broadcast is handled the same way as a camera QR result.
    handleScanResult(resPda);
  }

  @Override
  protected void onActivityResult(int requestCode,int resultCode,Intent intent)
  {
    super.onActivityResult(requestCode,resultCode,intent);
    switch (requestCode)
    {
      case 1:
        // The result code tells a scan, a department choice and 66 (a child screen changed data
        // and the list must reload) apart.
        if (intent != null && resultCode == QRCodeActivity.ResultCode)//扫码返回
          handleScanResult(intent.getStringExtra("QRCode"));
        else if (intent != null && resultCode == DepartChooseActivity.ResultCode)//部门选择返回
        {
          // A missing extra clears the department, so the filter goes back to all departments.
          EQPS05 departmentInfo = (EQPS05)intent.getSerializableExtra("Depart_Info");
          departmentName = departmentInfo == null ? null : departmentInfo.getEQPS0502();
          updateFilterText();
          departmentIndex = departmentInfo == null ? null : departmentInfo.getEQPS0506();
          params.put("EQOUT01_EQPS0506",TextUtils.isEmpty(departmentIndex) ? "" : departmentIndex);
          refreshOkHttp();
        } else if (resultCode == 66)
          refreshOkHttp();
        break;
    }
  }
}
