/*
 * Lets the user pick a department by walking a tree one level at a time, and hands the pick back
 * to the caller as an activity result. init sets up a breadcrumb row (flRecyeler and its header
 * adapter, seeded with one root entry) and a list of the current level's nodes (recyclerView),
 * then loads level 0. Tapping a list row selects it, tapping its ll_next child pushes that node
 * onto the breadcrumb and loads its children, and tapping a breadcrumb entry trims the trail back
 * to it and reloads that level. getNodeOkHttp fetches a level and replaces the list, and btn_ok
 * returns the selection.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TreeChooseInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DepartInspectChooseActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_recyeler)
    RecyclerView flRecyeler;
    private TreeChooseAdapter adapter;
    private TreeChooseHeaderAdapter flAdapter;
    /**
     * Key of the extra that carries the chosen TreeChooseInfo back to the caller.
     */
    public static final String DEPART_INFO = "Depart_Info";
    /**
     * Passed to setResult in place of RESULT_OK, also when nothing was chosen.
     */
    public static final int ResultCode = 12;
    /**
     * Last row tapped in the list; it is kept when another level is loaded, so it can belong to an
     * earlier level.
     */
    private TreeChooseInfo chooseInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_choose);
        // Binding must follow setContentView so the views exist, init needs the bound views, and
        // listener needs the adapters that init creates.
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init(){
        setBaseTitle(getString(R.string.com_title_bmxz));
        // ChipsLayoutManager lets the breadcrumb entries wrap across lines.
        ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();
        flRecyeler.setLayoutManager(layoutManager);
        flAdapter = new TreeChooseHeaderAdapter(new ArrayList<>());
        flRecyeler.setAdapter(flAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TreeChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Root breadcrumb entry; only its name is set here, and its id is what tapping it later
        // reloads.
        TreeChooseInfo headerInfo = new TreeChooseInfo();
        headerInfo.setName(StringUtils.getString(R.string.str_155));
        flAdapter.getData().add(headerInfo);
        flAdapter.notifyDataSetChanged();
        // Level 0 is requested with NodeId 0.
        getNodeOkHttp(0);
    }

    private void listener(){
        flAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(ClickUtil.isFastClick()){
                    return;
                }
                refreshHeaderData(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(ClickUtil.isFastClick()){
                    return;
                }
                // Stores the whole item for the result and marks its id as current so the adapter
                // can redraw the highlight.
                chooseInfo = DepartInspectChooseActivity.this.adapter.getData().get(position);
                DepartInspectChooseActivity.this.adapter.setCurId(DepartInspectChooseActivity.this.adapter.getData().get(position).getId());
                DepartInspectChooseActivity.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening the row whose id equals curId is ignored. Example: curId 5, ll_next on
                // id 5 returns, on id 7 pushes 7 and loads its children. curId is not reset when
                // the level changes.
                if(view.getId() == R.id.ll_next){
                    if(DepartInspectChooseActivity.this.adapter.getCurId() == DepartInspectChooseActivity.this.adapter.getData().get(position).getId()){
                        return;
                    }
                    // The node joins the breadcrumb before the request, so it stays there even if
                    // loading its children fails.
                    flAdapter.getData().add(DepartInspectChooseActivity.this.adapter.getData().get(position));
                    flAdapter.notifyDataSetChanged();
                    getNodeOkHttp(DepartInspectChooseActivity.this.adapter.getData().get(position).getId());
                }
            }
        });
    }

    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {
        if(ClickUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_ok:
                Intent intent = new Intent();
                // The extra is added only when a row id is current and chooseInfo is set;
                // otherwise an intent without it is still returned.
                if(adapter.getCurId() != 0){
                    if(chooseInfo != null){
                        intent.putExtra(DEPART_INFO,chooseInfo);
                    }
                }
                setResult(ResultCode,intent);
                finish();
                break;
        }
    }

    /**
     * Shows the loading indicator and posts NodeId as a decimal string to URL plus
     * "GetAuthorityDepartsRoot"; both callbacks hide the indicator and then rewrite the list.
     */
    private void getNodeOkHttp(final int nodeId){
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL+"GetAuthorityDepartsRoot"
                ,new OkhttpManager.StringCallback(){
                    @Override
                    public void onFailure(Request request, IOException e) {
                        isShowLoading(false);
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        // The error view retries with the same nodeId when clicked.
                        adapter.setErrorView(recyclerView, view -> getNodeOkHttp(nodeId));
                    }
                    @Override
                    public void onResponse(String response) {
                        try{
                            isShowLoading(false);
                            // The TypeToken keeps the generic type that erasure would lose, so
                            // Gson builds a List of NodeInfo inside Result.
                            Type jsonType = new TypeToken<Result<List<NodeInfo>>>(){}.getType();
                            Result<List<NodeInfo>> result = new Gson().fromJson(response,jsonType);
                            if(result.isStatus()) {
                                // A null resData is treated as an empty level, which then shows
                                // the empty view.
                                List<NodeInfo> data = result.getResData() == null ? new ArrayList<>():result.getResData();
                                List<TreeChooseInfo> dataList = new ArrayList<>();
                                for(NodeInfo info:data){
                                    // The third argument is true only when state equals "closed";
                                    // a null state gives false.
                                    dataList.add(new TreeChooseInfo(info.getId(),info.getDepartName(),"closed".equals(info.getState())));
                                }
                                adapter.setNewData(dataList);
                                if(adapter.getData().size() == 0){
                                    adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                                }
                            }else{
                                // On a failed status the previous level's rows stay in the list.
                                ToastUtils.showShort(result.getErrorMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.data_exception);
                        }
                    }
                }
                ,new OkhttpManager.Param("NodeId",nodeId+""));
    }

    /**
     * Gson target for one node; only id, departName and state are read in this class.
     */
    public class NodeInfo{
        private int id;
        private String departName;
        private String state;
        private int order;
        private String departNo;
        private String departIndex;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getDepartNo() {
            return departNo;
        }

        public void setDepartNo(String departNo) {
            this.departNo = departNo;
        }

        public String getDepartIndex() {
            return departIndex;
        }

        public void setDepartIndex(String departIndex) {
            this.departIndex = departIndex;
        }
    }

    /**
     * Reloads the tapped entry's level, then keeps entries 0 through position. Example: trail
     * [root, A, B, C], tap position 1, A's children are requested and the trail becomes [root, A].
     * The id is read before the trail is trimmed.
     */
    private void refreshHeaderData(int position){
        getNodeOkHttp(flAdapter.getData().get(position).getId());
        List<TreeChooseInfo> list = new ArrayList<>();
        for(int i = 0;i<=position;i++){
            list.add(flAdapter.getData().get(i));
        }
        // Clearing and notifying before addData makes the header adapter redraw the shortened
        // trail.
        flAdapter.getData().clear();
        flAdapter.notifyDataSetChanged();
        flAdapter.addData(list);
    }
}
