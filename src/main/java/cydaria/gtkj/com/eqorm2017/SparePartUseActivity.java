/*
 * Shows a paged list of spare-part requisition forms in one of two query modes: filter mode, which
 * sends map (criteria returned by SpareFilterActivity), and search mode, which sends searchMap (a
 * code typed, scanned from a QR code or read in getBroadcastResult). isSearchBtn records which map
 * is active, and both modes share page, so fresh loads go through refreshOkHttp to reset page to 1
 * before getListDataOkHttp runs. Load-more requests resend the active map with the page left by
 * the last successful response. All four child screens are started with request code 1 and report
 * back through onActivityResult by result code.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SparePartUseAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparePartUseInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpMapManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描    述:备件领用单
 */
public class SparePartUseActivity extends BaseNFCActivity implements View.OnClickListener {
    /**
     * Holds the search text and also receives codes from scans and broadcasts.
     */
    AutoCompleteTextView edSearch;
    RecyclerView recyclerView;
    //适配器
    private SparePartUseAdapter adapter;
    //权限集合
    private List<String> rightsList = new ArrayList<>();
    //页码
    private int page = 1;
    /**
     * Last parsed payload; a successful response with no payload stores an empty object instead of
     * null.
     */
    private SparePartUseInfo info;
    //列表请求参数
    private HashMap<String, String> map = new HashMap<>();
    //点击搜索栏上的搜索按钮，为了做分页请求用
    Map<String, String> searchMap = new HashMap<>();
    //筛选Map，上个界面传过来的map，保存起来下次请求用
    private HashMap<String, String> mapName = new HashMap<>();
    //是否是点击搜索按钮的标志
    private boolean isSearchBtn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_part_use);

        // Binding has to come before init, because init reads edSearch and recyclerView.
        ButterKnife.bind(this);
        init();
        listener();
    }

    /**
     * Sets up the title bar, rights, list and both request maps, then starts the first load in
     * filter mode with page 1 and 10 rows.
     */
    private void init() {
        setBaseTitle("领用单");
        //筛选文字
        getBaseRightText().setText("筛选");
        getBaseRightText().setVisibility(View.VISIBLE);
        getBaseRightText().setOnClickListener(this);//文字筛选
        edSearch.setHint("单号");

        String rights = MySharedImport.getRights(getApplicationContext());
        if (!TextUtils.isEmpty(rights)) {
            // Rights are stored as a JSON string array; an empty value keeps the default empty
            // list.
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparePartUseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // Both maps start with the same paging keys so either can be sent as it is; only searchMap
        // later gains the EQSP1402 key.
        map.put("page", page + "");
        map.put("rows", "10");

        searchMap.put("page", page + "");
        searchMap.put("rows", "10");
        getListDataOkHttp(map);
    }

    private void listener() {
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more continues in whichever mode produced the current list, writing the
                // current page into that map, so a filtered list is never extended with search
                // rows or the reverse.
                if (isSearchBtn) {
                    searchMap.put("page", page + "");
                    getListDataOkHttp(searchMap);
                } else {
                    map.put("page", page + "");
                    getListDataOkHttp(map);
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入领用单详情
                Intent intent = new Intent(SparePartUseActivity.this, AddAccessActivity.class);
                // The tapped form is passed as an extra to the same screen used for adding; a
                // successful save comes back as AddAccessActivity.ResultCode.
                intent.putExtra("Info", SparePartUseActivity.this.adapter.getData().get(position));
                startActivityForResult(intent, 1);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own views before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text:
                Intent intent_search = new Intent(this, SpareFilterActivity.class);
                // The current filter map and its display names go to the filter screen, which
                // sends both back under the same keys with result code 25.
                intent_search.putExtra("MapParam", map);
                intent_search.putExtra("MapNameParam", mapName);
                startActivityForResult(intent_search, 1);
                break;
            case R.id.fab:
                // Adding requires the rights code checked here; without it a toast is shown and no
                // screen opens.
                if (!rightsList.contains("040402")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                Intent intent = new Intent(this, AddAccessActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                btnSearchClickSet(edSearch.getText().toString().trim());
                break;
            case R.id.iv_qrcode:
                Intent intent_QRCode = new Intent(this, QRCodeActivity.class);
                startActivityForResult(intent_QRCode, 1);
                break;

        }
    }

    @Override
    public void getBroadcastResult(boolean result, String value) {
        // The raw broadcast value is reduced to a device code, shown with the cursor at the end,
        // and searched just as if it had been typed.
        String deviceCode = MyTextUtils.getDeviceCode(value);
        edSearch.setText(deviceCode);
        edSearch.setSelection(edSearch.getText().length());
        btnSearchClickSet(deviceCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, so returning from a child screen without data
        // leaves the list as it is.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            switch (resultCode) {
                // This result reloads from page 1 with whichever map is active, so a new or edited
                // form shows up without leaving search mode.
                case AddAccessActivity.ResultCode://领用单新增或编辑成功
                    refreshOkHttp(isSearchBtn ? searchMap : map);
                    break;
                case 25://领用单列表界面=〉筛选界面
                    // Filtering leaves search mode and replaces map and mapName with the filter
                    // screen's copies before reloading from page 1.
                    isSearchBtn = false;
                    map = (HashMap<String, String>) data.getSerializableExtra("MapParam");
                    mapName = (HashMap<String, String>) data.getSerializableExtra("MapNameParam");
                    refreshOkHttp(map);
                    break;
                case QRCodeActivity.ResultCode://扫描二维码结果
                    // The scanned text fills the search box and starts a search with it.
                    edSearch.setText(data.getStringExtra("QRCode"));
                    btnSearchClickSet(data.getStringExtra("QRCode"));
                    break;
            }


        }
    }

    /**
     * Switches to search mode; each search overwrites EQSP1402, so searching "A01" then "B02"
     * sends only B02, from page 1.
     */
    private void btnSearchClickSet(String orCode) {
        isSearchBtn = true;
        searchMap.put("EQSP1402", orCode);
        refreshOkHttp(searchMap);
    }

    /**
     * The parameter hides the field and receives whichever map is active; page must be reset first
     * because the callbacks use page to tell a fresh load from a load more.
     */
    private void refreshOkHttp(Map<String, String> searchMap) {
        page = 1;
        searchMap.put("page", page + "");
        getListDataOkHttp(searchMap);
    }

    /**
     * Posts the map asynchronously; the callbacks read page when the response arrives to decide
     * between replacing the list and appending to it.
     */
    private void getListDataOkHttp(final Map<String, String> map) {
        if (page == 1) {
            isShowLoading(true);
        }
        OkhttpMapManager.postAsyn(this, MyApplication.URL + "GetApplyList", new OkhttpMapManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A first-page failure clears the list and shows an error view whose click retries
                // with the same map; on later pages only load more is marked failed, so the loaded
                // rows remain.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setErrorView(recyclerView, v -> getListDataOkHttp(map));
                } else {
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<SparePartUseInfo>>() {
                    }.getType();
                    Result<SparePartUseInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        info = result.getResData() == null ? new SparePartUseInfo() : result.getResData();
                        //处理,根据请求的页码是否是第一页区分是初始化加载的列表还是加载更多的列表
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        // The empty view appears only when nothing is loaded after handling, as
                        // with a first page of zero rows.
                        if (adapter.getData().size() == 0) {
                            //空的数据页面
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // A server-reported failure on page 1 only shows the message and keeps the
                        // current list; on later pages load more is also marked failed.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors are handled like a server failure, without the message.
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

}
