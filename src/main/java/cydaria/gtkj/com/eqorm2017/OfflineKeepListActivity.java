/*
 * Shows the locally stored offline maintenance orders (OffEQUP01 rows) in a searchable list. It
 * also holds the path that sends these orders to the server. Typed or picked keywords, codes
 * scanned over NFC or by QRCodeActivity, and a reset result all update the shared map, and the
 * list is then reloaded on a worker thread. Tapping a row opens OfflineKeepActivity with that row.
 * The upload path leaves out rows with status 1, posts the rest with their detail and person rows
 * as three JSON strings, and then deletes the uploaded rows locally. Any ids the server returns
 * are marked with status 1, so those rows stay. A static handler delays the loading popup by 500
 * ms, so quick checks show none.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepFormListAdapter;
import cydaria.gtkj.com.adapter.MyAutoAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffEQPS25;
import cydaria.gtkj.com.database.OffEQUP01;
import cydaria.gtkj.com.database.OffEQUP06;
import cydaria.gtkj.com.database.SearchHistory;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.ScreenUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 离线保养列表
 */
public class OfflineKeepListActivity extends BaseNFCActivity implements View.OnClickListener {
    /**
     * Keys of the shared query map. SEARCH_CODE holds the current search text. SCAN_CODE is
     * present only after a scan, and its presence switches the query to the scan lookup.
     */
    private final String SEARCH_CODE = "Condition";
    private final String SCAN_CODE = "ScanCode";
    private KeepFormListAdapter adapter;
    private LoadingPopupView loadingPopup;
    AutoCompleteTextView edSearch;
    Button btnSearch;
    RecyclerView recyclerView;
    Button btnSubmit;

    /**
     * Query state written by init, setSearchKey and onActivityResult, and read by
     * getListStateOkHttp inside its background task.
     */
    private Map<String, String> map = new HashMap<>();
    private List<ServiceFormInfo.RowsBean> data = new ArrayList<>();
    MyAutoAdapter<String> autoAdapter;
    /**
     * Suggestions for the search field's drop-down, re-read from history after each non-blank
     * search.
     */
    List<String> autoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init and listener, since both use the bound views.
        // DaoUtils.init must also come first, because init reads history and starts the list
        // query.
        setContentView(R.layout.activity_offline_repair_lis);
        ButterKnife.bind(this);
        DaoUtils.init(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle("离线保养");
        setBaseRightImageVisibity(true);
        edSearch.setHint("资产编码，设备名称");
        btnSearch.setText("搜索");
        btnSubmit.setText("上传中心");

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new KeepFormListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(2);

        //加载数据
        map.put(SEARCH_CODE, "");//是否有搜索关键字
        // The first load takes the keyword branch with an empty keyword and no scan key.
        getListStateOkHttp(map);

        // History group 1 is read here and written in btnSearchClickSet. The two must match for
        // saved searches to appear as suggestions.
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);
        autoAdapter = new MyAutoAdapter<>(this, android.R.layout.simple_list_item_1, autoList);
        edSearch.setAdapter(autoAdapter);
    }

    private void listener() {
        getBaseRightImage().setOnClickListener(this);
        edSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the width is set once, after the first layout
                // gives a real measured width. Example: a 1000 px field at density 3 gets a 1000 −
                // 60 = 940 px drop-down.
                edSearch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                edSearch.setDropDownWidth(edSearch.getMeasuredWidth() - ScreenUtils.dp2px(getApplicationContext(), 20));
            }
        });
        // Picking a suggestion searches at once, always as a keyword search and never as a scan.
        edSearch.setOnItemClickListener((parent, view, position, id) -> {
            SoftInputUtils.closeSoftInput(this);
            btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString());
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The click is on a KeepWorkOrderInfo row, and the adapter data is replaced on each
            // refresh, so position must be read against getData() at click time.
            KeepWorkOrderInfo item = (KeepWorkOrderInfo) this.adapter.getData().get(position);
            Intent intent = new Intent(this, OfflineKeepActivity.class);
            intent.putExtra("FromInfo", item);
            // Every screen started here uses request code 1, the only code onActivityResult acts
            // on.
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first, and the switch then handles this screen's
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                btnSearchClickSet(SEARCH_CODE, edSearch.getText().toString());
                break;
            case R.id.btn_submit:
                {
                    Intent intent = new Intent(this, OfflineUploadActivity.class);
                    intent.putExtra("DocType", 2);
                    startActivityForResult(intent, 1);
                }
                break;
            // right_image gets its listener in listener(), not from the view binding. The scanned
            // code comes back through onActivityResult with QRCodeActivity.ResultCode.
            case R.id.right_image:
                Intent intant = new Intent(this, QRCodeActivity.class);
                startActivityForResult(intant, 1);
                break;
        }
    }

    @Override
    public void getBroadcastResult(boolean b, String result) {
        // Normalises the NFC payload with getDeviceCode and shows it with the cursor at the end.
        // It is then searched as a scan, so the scan-key query runs.
        String qrcode = MyTextUtils.getDeviceCode(result);
        edSearch.setText(qrcode);
        edSearch.setSelection(edSearch.getText().length());
        btnSearchClickSet(SCAN_CODE, qrcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result intents without data are ignored, even with a matching code. 66 resets to an
        // unfiltered list. A scan carries a "QRCode" that is searched as a scan.
        if (data != null && requestCode == 1) {
            switch (resultCode) {
                case 66:
                    map.put(SEARCH_CODE, "");
                    refreshOkHttp();
                    break;
                case QRCodeActivity.ResultCode:
                    // The field text is only for display; the search uses the extra directly.
                    edSearch.setText(data.getStringExtra("QRCode"));
                    btnSearchClickSet(SCAN_CODE, data.getStringExtra("QRCode"));
                    break;
            }
        }
    }

    private void btnSearchClickSet(String code, String value) {
        setSearchKey(code, value);
        refreshOkHttp();

        // The reload above runs for every value, blank ones included. Only a value with
        // non-whitespace text is saved to history, so "  " reloads the list but stores nothing.
        if (TextUtils.isEmpty(value.trim())) {
            return;
        }
        DaoUtils.getSearchHistoryInstance().insertHistory(
                new SearchHistory(null, 1, value)
        );
        // History is re-read after the insert so the adapter holds the new entry.
        autoList = DaoUtils.getSearchHistoryInstance().getHistoryString(1);
        autoAdapter.refrashData(autoList);
        edSearch.dismissDropDown();
    }

    private void setSearchKey(String code, String value) {
        // A keyword search drops any earlier scan key, so the keyword query is used again. A scan
        // stores the code under both keys, so SEARCH_CODE still matches the field. Any other code
        // leaves the map unchanged.
        switch (code) {
            case SEARCH_CODE:
                map.put(SEARCH_CODE, value);
                map.remove(SCAN_CODE);
                break;
            case SCAN_CODE:
                map.put(SEARCH_CODE, value);
                map.put(SCAN_CODE, value);
                break;
        }
    }

    private void refreshOkHttp() {
        getListStateOkHttp(map);
    }

    /**
     * 获取列表数据
     */
    private void getListStateOkHttp(final Map<String, String> map) {
        // The loading indicator is hidden again in onSuccess.
        isShowLoading(true);
        // The database query and JSON conversion run off the main thread. The OffEQUP01 rows are
        // round-tripped through Gson to map them onto KeepWorkOrderInfo by matching field
        // names. Fields whose names differ are lost.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<KeepWorkOrderInfo>>() {
            @Override
            public List<KeepWorkOrderInfo> doInBackground() throws Throwable {
                List<OffEQUP01> data;
                // TextUtils.isEmpty treats the missing key (null) as empty. So after setSearchKey
                // removes SCAN_CODE, the keyword branch is taken.
                if (TextUtils.isEmpty(map.get(SCAN_CODE))) {
                    data = DaoUtils.getOffEQUP01Instance().queryByKey(map.get(SEARCH_CODE));
                    return (List<KeepWorkOrderInfo>) GsonUtils.fromJson(
                            new Gson().toJson(data),
                            GsonUtils.getListType(KeepWorkOrderInfo.class)
                    );
                } else {
                    data = DaoUtils.getOffEQUP01Instance().queryByScanKey(map.get(SCAN_CODE));
                    return (List<KeepWorkOrderInfo>) GsonUtils.fromJson(
                            new Gson().toJson(data),
                            GsonUtils.getListType(KeepWorkOrderInfo.class)
                    );
                }
            }

            @Override
            public void onSuccess(List<KeepWorkOrderInfo> result) {
                isShowLoading(false);
                // The rows are copied into a fresh list before being handed to the adapter. The
                // empty layout is attached only when the query returned no rows.
                adapter.setNewData(new ArrayList<>(result));
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                }
            }
        });
    }

    /**
     * The handler is static and holds the activity through a weak reference, so a delayed
     * LOAD_SHOW does not keep a destroyed activity reachable. Messages that arrive after the
     * activity is collected are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<OfflineKeepListActivity> mActivityReference;

        MyHandler(Activity activity) {
            this.mActivityReference = new WeakReference<>((OfflineKeepListActivity) activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final OfflineKeepListActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * LOAD_HIDE cancels a still-pending LOAD_SHOW before dismissing. A task that finishes within
     * the 500 ms delay therefore never shows the popup, while a slower one hides the popup that
     * LOAD_SHOW opened.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case LOAD_SHOW:
                showLoading("loading");
                break;
            case LOAD_HIDE:
                mHandler.removeMessages(LOAD_SHOW);
                dismissLoading();
                break;
        }
    }

    MyHandler mHandler = new MyHandler(this);
    /**
     * Message codes for MyHandler; the two values only need to differ.
     */
    private final int LOAD_SHOW = 0x5B;
    private final int LOAD_HIDE = 0x16;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops a delayed LOAD_SHOW from opening a popup after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void checkOffData() {
        mHandler.sendEmptyMessageDelayed(LOAD_SHOW, 500);//如果500毫秒内没有网络返回，就弹框等待
        // A one-element array lets the background task record connectivity for onSuccess to read,
        // since the anonymous class can only capture effectively final locals.
        boolean[] isConnect = {false};
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                List<OffEQUP01> queryAll = DaoUtils.getOffEQUP01Instance().queryAllNotIgnore();
                isConnect[0] = NetworkUtils.isConnected() && NetworkUtils.isAvailable();
                // The result is true only when the network is up and queryAllNotIgnore returns at
                // least one row. When it is false, isConnect picks the toast: "nothing to submit"
                // when online, a network error otherwise.
                return isConnect[0] && queryAll.size() > 0;
            }

            @Override
            public void onSuccess(Boolean result) {
                mHandler.sendEmptyMessage(LOAD_HIDE);
                if (result) {
                    TipsDialog.Builder(OfflineKeepListActivity.this)
                            .setTitle("提示")
                            .setMessage("是否提交离线保养工单？ ")
                            .setOnCancelClickListener("否", null)
                            .setOnConfirmClickListener("是", (TipsDialog tipsDialog, View v) -> {
                                getUpData();
                                tipsDialog.dismiss();
                            }).build().showDialog();
                } else {
                    if (isConnect[0]) {
                        ToastUtils.showShort("当前没有需要提交的数据");
                    } else {
                        ToastUtils.showLong("网络连接失败，请检测网络是否可用！");
                    }
                }
            }
        });
    }

    private void getUpData() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                // The order is fixed: index 0 holds the main rows, 1 the OffEQUP06 rows and 2 the
                // OffEQPS25 rows. upDataOkHttp sends them as data, DetailList and person in that
                // order.
                List<String> list = new ArrayList<>();
                List<OffEQUP01> queryAll01 = DaoUtils.getOffEQUP01Instance().queryAll();
                List<OffEQUP06> queryAll06 = DaoUtils.getOffEQUP06Instance().queryAll();
                List<OffEQPS25> queryAll25 = DaoUtils.getOffEQPS25Instance().queryAll();
                for (int i = 0; i < queryAll01.size(); i++) {
                    // A row with status 1 is dropped along with its linked detail and person rows,
                    // so only the other rows and their children are serialized.
                    if (queryAll01.get(i).getOffStatus() == 1) {//不是保养状态直接剔除
                        for (int j = 0; j < queryAll06.size(); j++) {
                            if (queryAll06.get(j).getEQUP06_EQUP0101() == queryAll01.get(i).getEQUP0101()) {
                                queryAll06.remove(j);
                                // Stepping back after a removal stops the loop from skipping the
                                // element that shifted into slot j.
                                j--;
                            }
                        }
                        for (int j = 0; j < queryAll25.size(); j++) {
                            if (queryAll25.get(j).getEQPS25_EQUP0101() == queryAll01.get(i).getEQUP0101()) {
                                queryAll25.remove(j);
                                j--;
                            }
                        }
                        queryAll01.remove(i);
                        // Same step-back as above. Example: with [A status 1, B status 1], A is
                        // removed at i 0, i becomes −1 and then 0, so B is checked too. Without
                        // the decrement, B would stay in the upload.
                        i--;
                    }
                }
                list.add(new Gson().toJson(queryAll01));
                list.add(new Gson().toJson(queryAll06));
                list.add(new Gson().toJson(queryAll25));
                return list;
            }

            @Override
            public void onSuccess(List<String> result) {
                upDataOkHttp(result);
            }
        });
    }

    private void upDataOkHttp(List<String> list) {
        // The popup stays up until a callback closes it: on failure, on a server error, on a parse
        // error, or after the local cleanup finishes.
        showLoading("数据上传中");
        OkhttpManager.postAsyn(this, MyApplication.URL + "UploadOfflineMaintain", new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        dismissLoading();
                        ToastUtils.showShort(R.string.okhttp_fail);
                    }

                    @Override
                    public void onResponse(String str) {
                        try {
                            Type type = new TypeToken<Result<List<Integer>>>() {
                            }.getType();
                            // Any exception here, from parsing or from calling isStatus on a null
                            // result, lands in the catch below with the generic failure toast.
                            Result<List<Integer>> result = new Gson().<Result<List<Integer>>>fromJson(str, type);
                            if (result.isStatus()) {
                                List<Integer> resData = result.getResData();
                                // A null or empty id list means the server accepted every uploaded
                                // row. Otherwise the list holds the ids of rows it ignored.
                                if (resData == null || resData.size() == 0) {
                                    deleteAllSuccess();
                                } else {
                                    updateAndDeleteData(resData);
                                }
                            } else {
                                dismissLoading();
                                ToastUtils.showLong(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtils.showShort(R.string.okhttp_fail);
                        }
                    }
                }, new OkhttpManager.Param("data", list.get(0)),
                new OkhttpManager.Param("DetailList", list.get(1)),
                new OkhttpManager.Param("person", list.get(2)));
    }

    private void deleteAllSuccess() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                for (OffEQUP01 up01 : DaoUtils.getOffEQUP01Instance().queryAll()) {
                    // Deletes each row whose status is not 1, which are exactly the rows that were
                    // uploaded. Rows with status 1 are kept.
                    if (up01.getOffStatus() != 1) {
                        DaoUtils.getOffEQUP01Instance().deleteInfo(up01.getEQUP0101());
                    }
                }
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                dismissLoading();
                ToastUtils.showShort("数据上传成功");
                refreshOkHttp();
            }
        });
    }

    private void updateAndDeleteData(List<Integer> idList) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<OffEQUP01>>() {
            @Override
            public List<OffEQUP01> doInBackground() throws Throwable {
                List<OffEQUP01> ignore = new ArrayList<>();
                for (OffEQUP01 up01 : DaoUtils.getOffEQUP01Instance().queryAll()) {
                    // Marking comes before the status check in the same pass, so a returned id is
                    // set to 1 and then survives the delete below. Example with ids [7]: row 7
                    // with status 0 becomes 1, is saved and kept, while row 8 with status 0 is
                    // deleted.
                    if (idList.contains(up01.getEQUP0101())) {//当前主键被忽略了，修改状态
                        up01.setOffStatus(1);
                        DaoUtils.getOffEQUP01Instance().updateObject(up01);
                        ignore.add(up01);
                    }
                    if (up01.getOffStatus() != 1) {//不是保养状态 全部删除
                        DaoUtils.getOffEQUP01Instance().deleteInfo(up01.getEQUP0101());
                    }
                }
                return ignore;
            }

            @Override
            public void onSuccess(List<OffEQUP01> result) {
                dismissLoading();
                if (result.size() > 0) {
                    // The message names the first ignored row's EQUP01_EQEQ0102 and the count. For
                    // example, three ignored rows give 等3个.
                    String msg = String.format("【%s】等%d个保养单状态已变更，上传已忽略不是保养中状态的单据！",
                            result.get(0).getEQUP01_EQEQ0102(),
                            result.size());
                    TipsDialog.Builder(OfflineKeepListActivity.this)
                            .setTitle("提示")
                            .setMessage(msg)
                            .setOnConfirmClickListener("确定", (TipsDialog tipsDialog, View v) -> tipsDialog.dismiss()).build().showDialog();
                } else {
                    ToastUtils.showShort("数据上传成功");
                    refreshOkHttp();
                }
            }
        });
    }

    private void showLoading(String msg) {
        // One popup is built on first use and then reused; later calls only retitle it and show it
        // again if it is hidden. Touching outside and pressing back do not close it, so only
        // dismissLoading does.
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asLoading(msg).show();
        } else {
            loadingPopup.setTitle(msg);
            if (!loadingPopup.isShow()) {
                loadingPopup.show();
            }
        }
    }

    private void dismissLoading() {
        // Does nothing if no popup has been built yet.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }
}
