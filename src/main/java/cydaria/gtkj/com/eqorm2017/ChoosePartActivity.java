/*
 * Lets the user build a list of chosen spare parts, held in data, with a quantity for each one.
 * Searches come from the text box, suggestion picks, QR scans, broadcast scans and part-type
 * picks; each is sent over EventBus as a "ChooseSearch" MessageEvent to the pager fragments. The
 * fragments send EQSP01 events back to onMessageEvent, which adds, updates or removes entries and
 * refreshes the count. On submit the list either goes back to the caller as PartList, or, when
 * ADD_INFO was supplied, is posted to the server through one of two endpoints, and the server's
 * reply decides the result.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.adapter.TitleViewPagerAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPS14;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SpareChooseInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.dialog.AddAccessDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.fragment.ChoosePart1Fragment;
import cydaria.gtkj.com.fragment.ChoosePart2Fragment;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoosePartActivity extends BaseNFCActivity implements View.OnClickListener {
  /**
   * Intent extra key; when true the tab strip is hidden and only the second fragment is created.
   */
  public static final String CORRELATION = "Correlation";
  public static final String ADD_INFO = "ADD_INFO";

  @BindView(R.id.ed_search)
  AutoCompleteTextView edSearch;

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;

  @BindView(R.id.viewpager)
  ViewPager viewpager;

  @BindView(R.id.tv_type)
  TextView tvType;

  @BindView(R.id.tv_choose_number)
  TextView tvChooseNumber;

  private int deviceId;

  private int storageId;

  List<String> autoList = new ArrayList<>();

  MyAutoAdapter<String> autoAdapter;

  private SpareChooseInfo.PartTypeBean partType;

  /**
   * The pager adapter receives both titles, whether it holds one fragment or two.
   */
  private String[] title = {
      StringUtils.getString(R.string.str_1103), StringUtils.getString(R.string.str_1113)
  };

  private boolean isHideCorrelation, isOutStock;

  private List<Fragment> fragList = new ArrayList<>();

  private TitleViewPagerAdapter adapter;

  private EQSP14 addInfo;

  private List<EQSP01> data = new ArrayList<>();

  /**
   * Returned to the caller on a plain submit and after AddPartAccessFastWork succeeds;
   * AddPartAccess413 returns 66 instead.
   */
  public static final int ResultCode = 12;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_part, true);
    ButterKnife.bind(this);
    // Must come before init(), which reads search history through DaoUtils.
    DaoUtils.init(this);
    // Registration lets onMessageEvent receive the quantity changes the fragments send.
    EventBus.getDefault().register(this);
    init();
    listener();
  }

  private void init() {
    setBaseTitle(getString(R.string.str_382));
    setBaseRightImageVisibity(true);
    edSearch.setHint(getString(R.string.str_1114));
    Intent intent = getIntent();
    deviceId = intent.getIntExtra("DeviceId", 0);
    storageId = intent.getIntExtra("StorageId", 0);
    isHideCorrelation = intent.getBooleanExtra(CORRELATION, false);
    isOutStock = intent.getBooleanExtra("IsOutStock", false);
    // A missing DataList extra becomes an empty list, so size() and iteration work without null
    // checks.
    data = (List<EQSP01>) intent.getSerializableExtra("DataList");
    if (data == null) {
      data = new ArrayList<>();
    }
    addInfo = (EQSP14) intent.getSerializableExtra(ADD_INFO);
    if (isHideCorrelation) {
      tabLayout.setVisibility(View.GONE);
    } else {
      tabLayout.setVisibility(View.VISIBLE);
      fragList.add(ChoosePart1Fragment.newInstance(deviceId, storageId));
    }
    fragList.add(ChoosePart2Fragment.newInstance(deviceId, storageId, isOutStock));
    adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragList, title);
    viewpager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewpager);
    // Search history category 2 belongs to this screen; btnSearchClickSet writes to the same
    // category.
    autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
    autoAdapter = new MyAutoAdapter<>(
        this, android.R.layout.simple_list_item_1, autoList);
    edSearch.setAdapter(autoAdapter);
    refreshShop();
  }

  private void listener() {

    getBaseRightImage().setOnClickListener(this);

    edSearch.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // Removed on the first callback, so the drop-down width is set once from the first
            // measured width.
            edSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // 此处获取View的实际宽度值，使用edSearch.getMeasuredWidth（）方法可以获取到ED真实宽度
            int width = edSearch.getMeasuredWidth();
            // 下拉框宽度设为输入框宽度减去20dp
            edSearch.setDropDownWidth(width - ScreenUtils.dp2px(getApplicationContext(), 20));
          }
        }
    );

    edSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores a selection that comes too soon after the previous click.
        if (ClickUtil.isFastClick()) return;
        SoftInputUtils.closeSoftInput(ChoosePartActivity.this);
        // After a suggestion is picked the box already holds its text, so searching the box's
        // contents searches the chosen entry.
        btnSearchClickSet(edSearch.getText().toString());
      }
    });
  }

  @OnClick({ R.id.btn_search, R.id.btn_submit, R.id.ll_choose_number, R.id.ll_type }) @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.btn_search:
        SoftInputUtils.closeSoftInput(this);
        btnSearchClickSet(edSearch.getText().toString());
        break;
      case R.id.btn_submit:
        if (addInfo == null) {
          Intent intent = new Intent();
          intent.putExtra("PartList", (Serializable) data);
          // With no ADD_INFO the chosen parts go back to the caller as PartList.
          setResult(ResultCode, intent);
          finish();
        } else {
          addPartAccess();
        }
        break;
      // right_image is not in the @OnClick list; it reaches this switch because listener() sets
      // this activity as its click listener.
      case R.id.right_image:
        // Every child screen is started with request code 1; onActivityResult tells them apart by
        // result code.
        startActivityForResult(new Intent(this, QRCodeActivity.class), 1);
        break;
      case R.id.ll_type:
        startActivityForResult(new Intent(this, PartTypeChooseActivity.class), 1);
        break;
      case R.id.ll_choose_number:
        // The quantity editor gets the current list and returns an edited one with result code 20.
        Intent intent = new Intent(this, AddOrCutPartActivity.class);
        intent.putExtra("PartList", (Serializable) data);
        startActivityForResult(intent, 1);
        break;
    }
  }

  private void addPartAccess() {
    // Nothing to submit, so no dialog and no request are made.
    if (data.isEmpty()) {
      ToastUtils.showShort(R.string.str_1115);
      return;
    }
    // Each part adds "，" then its name, "*" and its formatted quantity. The leading separator is
    // deleted afterwards, so parts A with 2 and B with 1 give "A*2，B*1" followed by the str_1116
    // text.
    StringBuilder content = new StringBuilder();
    for (EQSP01 eqsp : data) {
      content.append("，")
          .append(eqsp.getEQSP0102())
          .append("*")
          .append(MathUtils.getStringDouble(eqsp.getNumber()));
    }
    content.append(StringUtils.getString(R.string.str_1116));
    content.deleteCharAt(0);
    XPopup.Builder builder = new XPopup.Builder(this);
    builder.dismissOnTouchOutside(false)
        .isDestroyOnDismiss(true)
        .asCustom(new AddAccessDialog(this, content.toString(), (popupView, content1, id) -> {
          popupView.dismiss();
          postAddAccessOkHttp(id);
        })).show();
  }

  private void postAddAccessOkHttp(int type) {
    List<EQSP15> datas = new ArrayList<>();
    for (EQSP01 eqsp : data) {
      EQSP15 orderDetail = ChangeUtils.getServiceChangeInfo(eqsp);
      // Each detail line is sent with EQSP1504 set to zero.
      orderDetail.setEQSP1504(0.0);
      datas.add(orderDetail);
    }
    // Set before serializing, so the chosen type is part of MainDoc.
    addInfo.setEQSP1419(type);
    // The main document keeps null fields as explicit JSON nulls, while the detail list uses a
    // default Gson that leaves them out.
    Gson gson1 = new GsonBuilder().serializeNulls().create();
    String data1 = gson1.toJson(addInfo);
    String data2 = new Gson().toJson(datas);
    // A null or zero EQSP1411 goes to AddPartAccessFastWork with the extra type=1 and returns the
    // created record. Any other value goes to AddPartAccess413, which only reports success.
    if (addInfo.getEQSP1411() == null || addInfo.getEQSP1411() == 0) {
      isShowLoading(true);
      OkhttpManager.postAsyn(MyApplication.URL + "AddPartAccessFastWork",
          new OkhttpManager.StringCallback() {
            @Override public void onFailure(Request request, final IOException e) {
              isShowLoading(false);
              ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override public void onResponse(final String response) {
              try {
                // Loading is hidden before parsing, so a malformed reply still clears the spinner
                // before the catch shows its toast.
                isShowLoading(false);
                Type type = new TypeToken<Result<EQPS14>>() {
                }.getType();
                Gson gson = new Gson();
                Result<EQPS14> result = gson.fromJson(response, type);
                if (result.isStatus()) {
                  Intent intent = new Intent();
                  // The server's EQPS14 record is handed back to the caller as AccessInfo,
                  // together with ResultCode.
                  intent.putExtra("AccessInfo", result.getResData());
                  setResult(ResultCode, intent);
                  finish();
                } else {
                  ToastUtils.showShort(result.getErrorMsg());
                }
              } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(R.string.data_exception);
              }
            }
          }, new OkhttpManager.Param("MainDoc", data1),
          new OkhttpManager.Param("ApplyDetail", data2),
          new OkhttpManager.Param("type", "1"));
    } else {
      isShowLoading(true);
      OkhttpManager.postAsyn(MyApplication.URL + "AddPartAccess413",
          new OkhttpManager.StringCallback() {
            @Override public void onFailure(Request request, final IOException e) {
              isShowLoading(false);
              ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override public void onResponse(final String response) {
              try {
                isShowLoading(false);
                Type type = new TypeToken<Result<Object>>() {
                }.getType();
                Gson gson = new Gson();
                Result<Object> result = gson.fromJson(response, type);
                if (result.isStatus()) {
                  ToastUtils.showShort(result.getMsg());
                  // This endpoint returns result code 66 with an empty intent, so the caller gets
                  // no data back.
                  setResult(66, new Intent());
                  finish();
                } else {
                  ToastUtils.showShort(result.getErrorMsg());
                }
              } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(R.string.data_exception);
              }
            }
          }, new OkhttpManager.Param("MainDoc", data1),
          new OkhttpManager.Param("ApplyDetail", data2));
    }
  }

  /**
   * A scanned value is reduced by getDeviceCode, shown with the cursor at its end, and searched at
   * once.
   */
  @Override public void getBroadcastResult(boolean isKey, String result) {
    String code = MyTextUtils.getDeviceCode(result);
    edSearch.setText(code);
    edSearch.setSelection(edSearch.getText().length());
    btnSearchClickSet(code);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A null intent, such as a child closed with back, leaves the screen unchanged.
    if (data == null) return;
    switch (requestCode) {
      case 1:
        switch (resultCode) {
          // 备件类型选择
          case PartTypeChooseActivity.Result_Code:
            partType = (SpareChooseInfo.PartTypeBean) data.getSerializableExtra("PartTypeInfo");
            // Clearing the type shows the str_111 text, and later searches send an empty type id.
            if (partType == null) {
              tvType.setText(getString(R.string.str_111));
            } else {
              tvType.setText(partType.getEQPS1802());
            }
            // The search runs again with the current text, so the new type filter takes effect at
            // once.
            btnSearchClickSet(edSearch.getText().toString());
            break;
          case QRCodeActivity.ResultCode:
            edSearch.setText(data.getStringExtra("QRCode"));
            btnSearchClickSet(data.getStringExtra("QRCode"));
            break;
          case 20:
            // The edited list from the quantity screen replaces the current one, and refreshShop
            // sends it out and updates the count.
            this.data = (List<EQSP01>) data.getSerializableExtra("PartList");
            refreshShop();
            break;
          default:
            break;
        }
        break;
    }
  }

  private void refreshShop() {
    // A copy is posted, so later changes in onMessageEvent do not alter the list that subscribers
    // received.
    EventBus.getDefault().post(new ArrayList<>(data));
    tvChooseNumber.setText(data.size() + "");
  }

  private void btnSearchClickSet(String searchStr) {
    // Index 1 is the search-results fragment when there are two tabs. With only one tab, ViewPager
    // clamps the index to 0, which is that same fragment.
    viewpager.setCurrentItem(1);
    EventBus.getDefault()
        .post(new MessageEvent("ChooseSearch", searchStr,
            partType != null ? partType.getEQPS1801() + "" : ""));
    // The search event is still posted for blank input, which can clear the results, but blank
    // text is never saved to history.
    if (TextUtils.isEmpty(searchStr.trim())) return;
    SearchHistory history = new SearchHistory(null, 2, searchStr);
    DaoUtils.getSearchHistoryInstance().insertHistory(history);
    autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(2);
    autoAdapter.refrashData(autoList);
    edSearch.dismissDropDown();
  }

  /**
   * Parts are matched by EQSP0101. A quantity of 0 removes the match, and any other quantity
   * replaces it. An unknown part with a nonzero quantity is appended as a copy, and an unknown
   * part with 0 is ignored. For example, receiving part 7 with quantity 3, then 5, then 0 adds it,
   * changes it to 5, and removes it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EQSP01 eqsp) {
    boolean isHaveData = false;
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).getEQSP0101() == eqsp.getEQSP0101()) {
        isHaveData = true;
        if (eqsp.getNumber() == 0) {
          data.remove(i);
        } else {
          data.get(i).setNumber(eqsp.getNumber());
        }
        break;
      }
    }
    if (!isHaveData && eqsp.getNumber() != 0) {
      data.add(new EQSP01(eqsp));
    }
    // Only the count label is refreshed here; unlike refreshShop, nothing is posted back to the
    // fragments.
    tvChooseNumber.setText(data.size() + "");
  }

  /**
   * Gives callers the live list, or a new empty list if data is null.
   */
  public List<EQSP01> getChooseData() {
    return data == null ? new ArrayList<EQSP01>() : data;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate, so a destroyed activity stops receiving part
    // events.
    EventBus.getDefault().unregister(this);
  }
}
