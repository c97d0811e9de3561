/*
 * Lets the user search a storage location's spare parts, set a quantity for each, and return the
 * picked list to the caller. Each request posts the JSON of a shared map. The map holds page,
 * rows, ckid and order, plus optional quickSearch, hpbm and lbid filters. A refresh resets it to
 * page 1, while load-more reuses the page that DataLoadUtils advances. chooseData holds the
 * running selection. Loaded rows copy their counts from it, and every quantity change goes through
 * addOrRemovePart to update it and the bottom bar. A scan from the camera, an NFC broadcast or the
 * intent fills the search box and opens the quantity dialog when one row's hpbm matches exactly.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.ChooseGoodsYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.EQSP01_YCK;
import cydaria.gtkj.com.YckDocking.bean.PartTypeYckBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.YckDocking.dialog.ChooseGoodsYckDialog;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.bean.ListRows;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.ClearableEditText;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Description :选择备件
 */

public class ChooseGoodsYckActivity extends BaseNFCActivity {
  /**
   * Result code the caller checks to read RESULT_DATA_LIST.
   */
  public static final int ResultCode = 31;
  public static final String STORAGE_ID = "StorageId";
  public static final String CodeString = "CodeString";//打开的自动扫一扫
  public static final String DoingCode = "DoingCode";//打开的自动扫一扫,只启动扫描界面
  public final static String FormType = "FormType";
  /**
   * Key for the incoming selection; the outgoing list uses "RESULT_DATA_LIST" instead.
   */
  public final static String DATA_LIST = "DATA_LIST";
  @BindView(R.id.ed_search)
  ClearableEditText edSearch;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.iv_no_up)
  ImageView ivNoUp;
  @BindView(R.id.iv_no_down)
  ImageView ivNoDown;

  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;
  @BindView(R.id.tv_choose_number)
  TextView tvChooseNumber;
  @BindView(R.id.iv_down_type)
  ImageView ivDownType;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_no)
  TextView tvNo;
  List<String> autoList = new ArrayList<>();
  MyAutoAdapter<String> autoAdapter;
  /**
   * Last response page, kept so resultDoing can read its total.
   */
  private ListRows<EQSP01_YCK> info;
  private int formType;
  private int ckid;
  private ChooseGoodsYckAdapter adapter;
  /**
   * Selection keyed by hpid; it holds copies made in addOrRemovePart, not the adapter's row
   * objects.
   */
  private List<EQSP01_YCK> chooseData = new ArrayList<>();
  /**
   * Request body, serialized whole on every call, so any key put or removed stays in effect for
   * later pages and refreshes.
   */
  private Map<String, String> map = new HashMap<>();
  /**
   * Next page to request; starts at 1 and is replaced by DataLoadUtils.handleSuccessData after
   * each successful load.
   */
  private int page = 1;
  /**
   * Last scanned code, sent as hpbm; a typed search empties it, and so does the dialog that opens
   * for a match.
   */
  private String qrCodeStr = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_goods_out_in);
    ButterKnife.bind(this);
    // Must run before init, which reads search history through DaoUtils.
    DaoUtils.init(this);
    init();
    listener();
    String code = getIntent().getStringExtra(CodeString);
    // DoingCode wins over CodeString; when it is set, the camera opens and any passed code is
    // ignored.
    if (getIntent().getBooleanExtra(DoingCode, false)) {
      startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
    } else if (!TextUtils.isEmpty(code)) {
      qrCodeResult(code);
    }
  }

  private void init() {
    // Missing extras give form type 1 and storage 0.
    formType = getIntent().getIntExtra(FormType, 1);
    ckid = getIntent().getIntExtra(STORAGE_ID, 0);
    // An absent DATA_LIST yields null, so the selection starts empty.
    chooseData = (List<EQSP01_YCK>) getIntent().getSerializableExtra(DATA_LIST);
    if (chooseData == null) {
      chooseData = new ArrayList<>();
    }

    setBaseTitle(getString(R.string.str_382));
    recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
    adapter = new ChooseGoodsYckAdapter(new ArrayList<>(), false, formType);
    recyclerView.setAdapter(adapter);
    adapter.setLoadMoreView(new MyLoadMoreView());

    edSearch.setHint(getString(R.string.str_1114));
    // History category 2 is used both here and when saving searches, so suggestions show only this
    // screen's searches.
    autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
    autoAdapter = new MyAutoAdapter<>(this, android.R.layout.simple_list_item_1, autoList);
    edSearch.setAdapter(autoAdapter);

    // First query: page 1 of 10 rows in descending order, with the arrow icons set to match.
    map.put("page", page + "");
    map.put("rows", "10");
    map.put("ckid", ckid + "");
    map.put("order", "desc");
    ivNoUp.setImageResource(R.mipmap.arrow_up5);
    ivNoDown.setImageResource(R.mipmap.arrow_down4);
    // The bottom bar appears at once if the caller passed an existing selection.
    getListDataOkHttp();
    refreshBottom();
  }

  private void listener() {
    edSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {// 这里需要计算然后设置
        // The listener removes itself, so the drop-down width is set once, from the first measured
        // width.
        edSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);// 及时移除
        // 动态设置下拉宽度
        edSearch.setDropDownWidth(edSearch.getMeasuredWidth() - ScreenUtils.dp2px(getApplicationContext(), 20));
      }
    });
    // Choosing a suggestion or clearing the box runs a plain text search and empties the scanned
    // code, so hpbm is no longer sent.
    edSearch.setOnItemClickListener((adapterView, view, i, l) -> {
      qrCodeStr = "";
      btnSearchClickSet(edSearch.getText().toString());
    });
    edSearch.setOnClearImageClick(() -> {
      qrCodeStr = "";
      btnSearchClickSet(edSearch.getText().toString());
    });

    // Load-more keeps every filter in the map and only writes the current page.
    adapter.setOnLoadMoreListener(() -> {
      map.put("page", page + "");
      getListDataOkHttp();
    }, recyclerView);

    adapter.setOnItemClickListener((adapter1, view, position) -> showChooseDialog(position));
    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
      EQSP01_YCK model = adapter.getData().get(position);
      switch (view.getId()) {
        case R.id.iv_img:
          if (!TextUtils.isEmpty(model.getPIC())) {
            DialogShowUtil.showBigImage(this, model.getPIC());
          }

          break;
        case R.id.iv_cut:
          // The minus step never goes below 0: 3 becomes 2, while 0.5 or 0 becomes 0.
          model.setNumber(model.getNumber() < 1 ? 0 : model.getNumber() - 1);
          break;
        case R.id.iv_add:
          model.setNumber(model.getNumber() + 1);
          break;
      }
      // The non-null payload lets the adapter rebind only part of the row.
      adapter.notifyItemChanged(position, "");
      addOrRemovePart(model);
    });
  }

  @OnClick({R.id.iv_code, R.id.ll_type, R.id.ll_no, R.id.rl_buy_car, R.id.btn_search, R.id.btn_submit})
  @Override
  public void onClick(View v) {
    // Clicks that arrive too soon after the previous one are ignored.
    if (ClickUtil.isFastClick()) {
      return;
    }
    switch (v.getId()) {
      case R.id.btn_search:
        qrCodeStr = "";
        btnSearchClickSet(edSearch.getText().toString());
        break;
      case R.id.iv_code:
        startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
        break;
      case R.id.ll_no:

        // Toggles the order: "desc" calls sort(true), which switches to asc; "asc" or a missing
        // order switches to desc.
        switch (MyTextUtils.getValue(map.get("order"))) {
          case "desc":
            sort(true);
            break;
          case "asc":
          case "":
            sort(false);
            break;
        }
        break;
      case R.id.ll_type:
        startActivityForResult(new Intent(this, PartTypeChooseYckActivity.class), 1);
        break;
      case R.id.rl_buy_car:

        Intent intent = new Intent(this, SelectedGoodsYckActivity.class);
        intent.putExtra(FormType, formType);
        // Sends the current selection; the list that comes back replaces it in onActivityResult.
        intent.putExtra(DATA_LIST, (Serializable) chooseData);
        startActivityForResult(intent, 1);

        break;
      case R.id.back:
      case R.id.btn_submit:
        back();
        break;
    }
  }

  /**
   * desc means the current order is descending. The method flips it, swaps the arrow icons and
   * reloads from page 1.
   */
  private void sort(boolean desc) {
    if (desc) {
      map.put("order", "asc");
      ivNoUp.setImageResource(R.mipmap.arrow_up4);
      ivNoDown.setImageResource(R.mipmap.arrow_down5);
    } else {
      map.put("order", "desc");
      ivNoUp.setImageResource(R.mipmap.arrow_up5);
      ivNoDown.setImageResource(R.mipmap.arrow_down4);
    }
    refreshOkHttp();
  }

  @Override
  public void getBroadcastResult(boolean isSuccess, String result) {
    // An NFC result goes through MyTextUtils.getDeviceCode and is then treated like a camera scan;
    // isSuccess is not checked.
    qrCodeResult(MyTextUtils.getDeviceCode(result));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Screens that return no Intent leave the selection and filters unchanged.
    if (data == null) {
      return;
    }
    switch (requestCode) {
      case 1:
        switch (resultCode) {
          // The selected-goods screen's returned list replaces the selection, and the list is
          // reloaded so rows show the new counts.
          case SelectedGoodsYckActivity.ResultCode:
            chooseData = (List<EQSP01_YCK>) data.getSerializableExtra("RESULT_DATA_LIST");
            refreshOkHttp();
            refreshBottom();
            break;
          case QRCodeActivity.ResultCode:
            qrCodeResult(data.getStringExtra("QRCode"));
            break;
          case PartTypeChooseYckActivity.Result_Code:
            PartTypeYckBean info = (PartTypeYckBean) data.getSerializableExtra("PartTypeInfo");
            // A null pick removes the category filter and restores the default label; a real pick
            // filters by its id.
            if (info == null) {
              map.remove("lbid");
              tvType.setText(getString(R.string.str_461));
            } else {
              map.put("lbid", info.getId() + "");
              tvType.setText(info.getName());
            }
            refreshOkHttp();
            break;
        }
        break;

    }
  }

  private void addOrRemovePart(EQSP01_YCK model) {
    // A chosen row is updated by hpid or added even at quantity 0. For an unchosen row, 0 removes
    // its entry and any other count updates or adds it. For example, an unchosen new part set to 2
    // is added, and cutting it to 0 later removes it.
    if (model.isChoose()) {
      boolean isExist = false;
      for (int i = 0; i < chooseData.size(); i++) {
        if (chooseData.get(i).getHpid() == model.getHpid()) {
          chooseData.get(i).setNumber(model.getNumber());
          isExist = true;
          break;
        }
      }
      if (!isExist) {
        // Stores EQSP01_YCK.copy(model) rather than the adapter's row object.
        chooseData.add(EQSP01_YCK.copy(model));
      }
    } else {
      boolean isExist = false;
      for (int i = 0; i < chooseData.size(); i++) {
        if (chooseData.get(i).getHpid() == model.getHpid()) {
          if (model.getNumber() == 0) {
            chooseData.remove(i);
          } else {
            chooseData.get(i).setNumber(model.getNumber());
          }
          isExist = true;
          break;
        }
      }
      if (!isExist && model.getNumber() != 0) {
        chooseData.add(EQSP01_YCK.copy(model));
      }
    }
    refreshBottom();
  }

  private void refreshBottom() {
    // The cast requires smartRefreshLayout's parent to be a RelativeLayout.
    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
    if (chooseData.size() == 0) {
      llBottom.setVisibility(View.GONE);
      linearParams.setMargins(0, 0, 0, 0);
      smartRefreshLayout.setLayoutParams(linearParams);
    } else {
      llBottom.setVisibility(View.VISIBLE);
      // A 50dp bottom margin keeps the list clear of the bar. The count shown is the number of
      // distinct parts, not the sum of quantities.
      linearParams.setMargins(0, 0, 0, ConvertUtils.dp2px(50));
      smartRefreshLayout.setLayoutParams(linearParams);
      tvChooseNumber.setText(chooseData.size() + "");
    }
  }

  private void btnSearchClickSet(String content) {
    SoftInputUtils.closeSoftInput(this);
    // The search runs even for blank text, which clears the filter; only non-blank text is saved
    // to history.
    map.put("quickSearch", content);
    refreshOkHttp();
    if (TextUtils.isEmpty(content.trim())) {
      return;
    }
    DaoUtils.getSearchHistoryInstance().insertHistory(new SearchHistory(null, 2, content));
    //刷新自动补全的数据
    autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
    autoAdapter.refrashData(autoList);
    edSearch.dismissDropDown();
  }

  private void qrCodeResult(String content) {
    // Set before searching so getListDataOkHttp sends it as hpbm.
    qrCodeStr = content;
    edSearch.setText(content);
    edSearch.setSelection(edSearch.getText().length());
    btnSearchClickSet(content);
  }

  private void refreshOkHttp() {
    // Every refresh starts again from the first page, so old paging state never mixes with new
    // filters.
    page = 1;
    map.put("page", page + "");
    getListDataOkHttp();
  }

  private void getListDataOkHttp() {
    // hpbm is synced with qrCodeStr before every request, including load-more.
    if (TextUtils.isEmpty(qrCodeStr)) {
      map.remove("hpbm");
    } else {
      map.put("hpbm", qrCodeStr);
    }
    // The full-screen loader shows only for the first page; later pages use the adapter's
    // load-more footer.
    if (page == 1) {
      isShowLoading(true);
    }
    OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("AppSelectSparePart"), new OkhttpManager.StringCallback() {
      @Override
      public void onFailure(Request request, IOException e) {
        isShowLoading(false);
        // A failed first page clears the list and shows an error view; tapping it retries with the
        // current map.
        if (page == 1) {
          adapter.getData().clear();
          adapter.notifyDataSetChanged();
          adapter.setErrorView(recyclerView, v -> getListDataOkHttp());
        } else {
          adapter.loadMoreFail();
        }
      }

      @Override
      public void onResponse(String response) {
        try {
          isShowLoading(false);
          Type type = new TypeToken<ResultYck<ListRows<EQSP01_YCK>>>() {
          }.getType();
          ResultYck<ListRows<EQSP01_YCK>> result = new Gson().fromJson(response, type);
          if (result.isStatus()) {
            // A null data object or null rows counts as an empty page.
            info = result.getData() == null ? new ListRows<>() : result.getData();
            List<EQSP01_YCK> data = info.getRows() == null ? new ArrayList<>() : info.getRows();
            resultDoing(data);
          } else {
            ToastUtils.showShort(result.getMsg());
            // When the server reports failure, a first page keeps its current rows and a later
            // page marks load-more failed.
            if (page != 1) adapter.loadMoreFail();
          }
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShort(R.string.data_exception);
        }
      }
    }, new Gson().toJson(map));

  }

  private void resultDoing(List<EQSP01_YCK> data) {
    // Each loaded row takes its chosen flag and count from the selection entry with the same hpid,
    // so rows stay consistent with chooseData.
    for (EQSP01_YCK model : data) {
      for (EQSP01_YCK chooseModel : chooseData) {
        if (model.getHpid() == chooseModel.getHpid()) {
          model.setChoose(chooseModel.isChoose());
          model.setNumber(chooseModel.getNumber());
          break;
        }
      }
    }
    // handleSuccessData gets the total from info and returns the page to request next.
    page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, data);
    if (adapter.getData().size() == 0) {
      adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }
    // When a scan returns exactly one row whose hpbm equals the code, its dialog opens at once.
    // The code is cleared first, so a reload does not open the dialog again. The last adapter
    // index is that row, which was just appended.
    if (data.size() == 1 && !TextUtils.isEmpty(qrCodeStr) && qrCodeStr.equals(data.get(0).getHpbm())) {
      qrCodeStr = "";
      showChooseDialog(adapter.getData().size() - 1);
    }

  }

  private void showChooseDialog(int position) {
    EQSP01_YCK model = adapter.getData().get(position);
    // OK stores the entered quantity and updates the selection; the look button opens the part's
    // details by hpid.
    ChooseGoodsYckDialog dialog = new ChooseGoodsYckDialog(ChooseGoodsYckActivity.this, model, formType, new ChooseGoodsYckDialog.ChooseOnClickListener() {
      @Override
      public void onCancleClick(ChooseGoodsYckDialog dialog, View v) {
        dialog.dismiss();
      }

      @Override
      public void onOkClick(ChooseGoodsYckDialog dialog, View v, double number) {
        model.setNumber(number);
        adapter.notifyItemChanged(position, "");
        addOrRemovePart(model);
        dialog.dismiss();
      }

      @Override
      public void onLookClick(ChooseGoodsYckDialog dialog, View v) {
        Intent intent1 = new Intent(ChooseGoodsYckActivity.this, SparepartDetailsYckActivity.class);
        intent1.putExtra("EQSP0101", adapter.getData().get(position).getHpid());
        startActivity(intent1);
      }
    });
    dialog.show();
  }

  @Override
  public void onBackPressed() {
    back();
  }

  /**
   * Every exit, including system back, returns ResultCode with the current selection.
   */
  private void back() {
    Intent intent = new Intent();
    intent.putExtra("RESULT_DATA_LIST", (Serializable) chooseData);
    setResult(ResultCode, intent);
    finish();
  }

  ////////////////////////////////////////////////////////////////////////
  //解决内存泄漏
  MyHandler mHandler = new MyHandler(this);

  /**
   * Static, and holds the activity only weakly, so queued messages don't keep a finished activity
   * alive.
   */
  private static class MyHandler extends Handler {
    WeakReference<ChooseGoodsYckActivity> mActivityReference;

    MyHandler(ChooseGoodsYckActivity activity) {
      this.mActivityReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      final ChooseGoodsYckActivity activity = mActivityReference.get();
      if (activity != null) {
        activity.handleMessage(msg);
      }
    }
  }

  /**
   * what 101 shows the loader; 102 hides it and also drops any 101 still queued.
   */
  private void handleMessage(Message msg) {
    switch (msg.what) {
      case 101:
        isShowLoading(true);
        break;
      case 102:
        isShowLoading(false);
        mHandler.removeMessages(101);
        break;
    }
  }

  @Override
  protected void onPause() {
    // Pending messages are dropped so none are handled while the screen is paused.
    super.onPause();
    //移除所有消息队列
    mHandler.removeCallbacksAndMessages(null);
  }
}
