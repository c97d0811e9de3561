/*
 * Shows a paged list of stock records, outbound or inbound depending on a boolean intent extra,
 * and lets the user page through them, search by the typed text, filter them, and open or create a
 * record. Two parameter maps drive the same POST to GetOutOrIn: map holds the filter criteria and
 * searchMap holds the search text. isSearchBtn chooses which map paging and reloads use.
 * refreshOkHttp resets page to 1 before a query, and the response handler advances page as results
 * arrive. The filter and add screens are started for a result with request code 1, and
 * onActivityResult reloads the list when they return.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.OutStockListAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP08;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpMapManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class OutInStockListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key for the direction flag; this screen reads it and passes it on to the add
     * and filter screens.
     */
    public static final String OUTORIN = "OutOrIn";
    //出入库 true出库false入库
    private boolean isOut;
    private OutStockListAdapter adapter;
    /**
     * Page number for the next request. On page 1 a request shows the loading indicator, and a
     * failure there shows the full-list error view instead of a load-more failure.
     */
    private int page = 1;
    /**
     * searchMap starts with the same Type, page and rows entries as map but never receives filter
     * results; it gains only the EQSP0802 text.
     */
    Map<String,String> searchMap = new HashMap<>();
    private HashMap<String,String> map = new HashMap<>();
    /**
     * Display names for the filter choices, passed to and returned from the filter screen
     * alongside map.
     */
    private HashMap<String,String> mapName = new HashMap<>();
    /**
     * True after a search button press and false again once filter results arrive; selects
     * searchMap over map for paging and for reloads after an add.
     */
    private boolean isSearchBtn=false;
    AutoCompleteTextView edSearch;
    RecyclerView recyclerView;
    FloatingActionButton fab;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_stock_list);
        // Binding must come before init, which uses edSearch, fab and recyclerView.
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        // A missing extra yields false, so the screen then lists inbound records.
        isOut = getIntent().getBooleanExtra(OUTORIN,false);
        setBaseTitle(isOut?"出库单":"入库单");
        getBaseRightText().setText("筛选");
        getBaseRightText().setVisibility(View.VISIBLE);
        getBaseRightText().setOnClickListener(this);
        edSearch.setHint("单号");
        fab.setImageResource(isOut?R.mipmap.addoutstorage:R.mipmap.addinstorage);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new OutStockListAdapter(new ArrayList<EQSP08>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // Type is 2 for outbound and 1 for inbound. rows sets the page size at 10, the same 10
        // that onResponse passes to the paging helper.
        map.put("Type",isOut?"2":"1");
        map.put("page", page + "");
        map.put("rows", "10");

        searchMap.put("Type",isOut?"2":"1");
        searchMap.put("page", page + "");
        searchMap.put("rows", "10");

        getListDataOkHttp(map);
    }

    private void listener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more writes the current page into whichever map is active, so each request
                // carries the page that the last response left in page.
                if(isSearchBtn){
                    searchMap.put("page", page + "");
                    getListDataOkHttp(searchMap);
                }else {
                    map.put("page", page + "");
                    getListDataOkHttp(map);
                }

            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EQSP08 item = OutInStockListActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(OutInStockListActivity.this,AddOutInStockActivity.class);
                intent.putExtra("Info",item);
                intent.putExtra(OUTORIN,isOut);
                // Started without a result, so returning from an opened record does not reload the
                // list.
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.fab:
                Intent intent = new Intent(this,AddOutInStockActivity.class);
                intent.putExtra(OUTORIN,isOut);
                startActivityForResult(intent,1);
                break;
            case R.id.right_text:
                Intent intent1 = new Intent(this,OutInFilterActivity.class);
                // The filter screen receives the current criteria and their names so it can show
                // and edit them.
                intent1.putExtra("MapParam",map);
                intent1.putExtra("MapNameParam",mapName);
                intent1.putExtra(OUTORIN,isOut);
                startActivityForResult(intent1,1);
                break;
            case R.id.btn_search:
                SoftInputUtils.closeSoftInput(this);
                btnSearchClickSet(edSearch.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no intent are ignored, even when their code would otherwise trigger a
        // reload.
        if(data == null)return;
        switch (requestCode){
            case 1:
                switch (resultCode){
                    // Result code 25 replaces both maps with the ones returned under MapParam and
                    // MapNameParam, and it switches paging back to the filter map.
                    case 25:
                        isSearchBtn=false;
                        map = (HashMap<String, String>) data.getSerializableExtra("MapParam");
                        mapName = (HashMap<String, String>) data.getSerializableExtra("MapNameParam");
                        refreshOkHttp(map);
                        break;
                    // This result only asks for a reload, using whichever query map is currently
                    // active.
                    case AddOutInStockActivity.ResultCode:
                        refreshOkHttp(isSearchBtn?searchMap:map);
                        break;
                }
                break;
        }
    }

    //点击查询按钮设置
    private void btnSearchClickSet(String etSearch){
        isSearchBtn=true;
        // The trimmed text is stored even when it is empty, and the filter entries in map are not
        // copied into searchMap.
        searchMap.put("EQSP0802",etSearch);
        refreshOkHttp(searchMap);
    }

    /**
     * The parameter shadows the field map, so the page reset lands in whichever map the caller
     * passes.
     */
    private void refreshOkHttp( Map<String,String> map){
        page=1;
        map.put("page", ""+page);
        getListDataOkHttp(map);
    }

    private void getListDataOkHttp(final Map<String,String> map){
        if(page==1){
            isShowLoading(true);
        }

        OkhttpMapManager.postAsyn(this,MyApplication.URL+"GetOutOrIn",new OkhttpMapManager.StringCallback() {


                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        if (page == 1) {
                            adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                                @Override
                                public void onErrorClick(View view) {
                                    // Retry reuses the same map object, so it repeats the failed
                                    // first-page request with that map's current entries.
                                    getListDataOkHttp(map);
                                }
                            });
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            isShowLoading(false);
                            Type type = new TypeToken<Result<List<EQSP08>>>(){}.getType();
                            Result<List<EQSP08>> result = new Gson().fromJson(response,type);
                            if(result.isStatus()){
                                // The helper receives the page just requested and the page size of
                                // 10, and its return value becomes the next page to request.
                                page = DataLoadUtils.handleSuccessDataWithPageCount(page, 10, adapter, result.getResData());
                                if(adapter.getData().size()==0){
                                    adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                                }
                            }else {
                                ToastUtils.showShort(result.getErrorMsg());
                                // On page 1 a failed status only shows the message, and the list
                                // keeps whatever it already held.
                                if (page != 1) {
                                    adapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that cannot be parsed also ends a load-more attempt. On
                            // page 1 the loading indicator has already been hidden and nothing
                            // further is shown.
                            if (page != 1) {
                                adapter.loadMoreFail();
                            }
                        }

                    }
                },map);


    }

}
