/*
 * Lets the user pick one department from a tree loaded from the "ManageDepartMentTree" endpoint,
 * then returns it to the caller. The response is hung under a synthetic root node, rootBean, and
 * both the listed level and the returned choice are found in it by recursive search on id. The
 * upper chip list is a breadcrumb of the levels walked into. The lower list shows the children of
 * the last breadcrumb level, and its adapter's curId holds the id of the chosen department. Data
 * flows from getTypeOkHttp into rootBean, then through refreshData into the list, and on confirm
 * back out of rootBean through getChooseBean.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.DepartmentBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.TreeChooseInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DepartChooseYckActivity extends BaseActivity {


    /**
     * Horizontal chip list holding the breadcrumb path, with the whole tree as its first entry.
     */
    @BindView(R.id.fl_recyeler)
    RecyclerView flRecyeler;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * Result code handed back by both confirm and cancel; a caller tells them apart by whether
     * DEPART_INFO is present.
     */
    public final static int ResultCode = 12;

    public static final String TITLE = "TITLE";
    /**
     * Result extra key under which the chosen DepartmentBean is returned.
     */
    public static final String DEPART_INFO = "Depart_Info";

    /**
     * Id given to the synthetic root after loading, so the first breadcrumb entry and refreshData
     * reach the top level through the same id lookup as any department.
     */
    private final static int TREE_ROOT_ID = Integer.MIN_VALUE;

    private TreeChooseHeaderAdapter flAdapter;
    private TreeChooseAdapter adapter;

    /**
     * Synthetic root whose children are the server's top-level departments; it stays empty until
     * the request succeeds.
     */
    private DepartmentBean rootBean = new DepartmentBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_choose);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        String title = MyTextUtils.getValue(getIntent().getStringExtra(TITLE),StringUtils.getString(R.string.str_1305));
        setBaseTitle(title);
        btnCancel.setVisibility(View.VISIBLE);
        ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        flRecyeler.setLayoutManager(manager);
        flAdapter = new TreeChooseHeaderAdapter(new ArrayList<>());
        flRecyeler.setAdapter(flAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TreeChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // The first breadcrumb entry stands for the whole tree; its id is set to TREE_ROOT_ID only
        // once the tree has loaded.
        TreeChooseInfo allInfo = new TreeChooseInfo();
        allInfo.setName(StringUtils.getString(R.string.str_155));
        flAdapter.getData().add(allInfo);
        flAdapter.notifyDataSetChanged();

        allInfo.setName(StringUtils.getString(R.string.str_155));
        getTypeOkHttp();
    }

    private void listener() {
        // Tapping a breadcrumb chip jumps back to that level and drops the chips after it.
        flAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            refreshHeaderData(position);
        });

        // A row tap only marks that department as chosen; the level shown stays the same.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            DepartChooseYckActivity.this.adapter.setCurId(DepartChooseYckActivity.this.adapter.getData().get(position).getId());
            DepartChooseYckActivity.this.adapter.notifyDataSetChanged();
        });

        // The ll_next child of a row walks one level down: the row's entry is appended to the
        // breadcrumb and its children are listed. A row that is already the chosen one is not
        // walked into.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.ll_next){
                if(DepartChooseYckActivity.this.adapter.getCurId() != DepartChooseYckActivity.this.adapter.getData().get(position).getId()){
                    flAdapter.getData().add(DepartChooseYckActivity.this.adapter.getData().get(position));
                    flAdapter.notifyDataSetChanged();
                    refreshData(this.adapter.getData().get(position).getId());
                }
            }

        });
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_ok:
                // curId 0 means nothing is chosen, so the intent then goes back without
                // DEPART_INFO; otherwise the bean is searched for from the root, which reaches any
                // depth whatever the breadcrumb shows.
                if(this.adapter.getCurId() != 0){
                    DepartmentBean bean = getChooseBean(adapter.getCurId(),rootBean);
                    intent.putExtra(DEPART_INFO, bean);
                }
                setResult(ResultCode, intent);
                finish();
                break;
            case R.id.btn_cancel:
                // Clears the choice and puts the view back at the top level before finishing with
                // an empty intent.
                adapter.setCurId(0);
                adapter.notifyDataSetChanged();
                refreshHeaderData(0);

                setResult(ResultCode, intent);
                finish();
                break;
        }
    }

    /**
     * Lists the children of the chip at position, then keeps only chips 0..position. For example,
     * with chips [All, A, B], tapping position 1 shows A's children and leaves [All, A]. The kept
     * entries are copied out first because the clear empties the very list they are read from.
     */
    private void refreshHeaderData(int position){
        refreshData(flAdapter.getData().get(position).getId());
        List<TreeChooseInfo> data = new ArrayList<>();
        for(int i = 0 ; i <= position ; i ++){
            data.add(flAdapter.getData().get(i));
        }
        flAdapter.getData().clear();
        flAdapter.notifyDataSetChanged();
        flAdapter.addData(data);
    }

    private void refreshData(int id) {
        List<TreeChooseInfo> list = new ArrayList<>();
        // The flag passed for each row is true only when that department has a non-null, non-empty
        // child list.
        List<DepartmentBean> childList = getChildList(id,rootBean);
        for (DepartmentBean info : childList) {
            list.add(new TreeChooseInfo(info.getId(), info.getName(),
                (info.getChildList()!=null && !info.getChildList().isEmpty()) ));
        }
        adapter.setNewData(list);

        // An empty level shows the shared empty layout instead of a blank list.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }

    /**
     * Depth-first search for the node with the given id, returning its children, or an empty list
     * if it has none or is not found. An empty list from a branch counts as not found, so the
     * search moves on to the next sibling, and the first non-empty list wins.
     */
    private List<DepartmentBean> getChildList(int Id, DepartmentBean bean){
        if(Id == bean.getId()){
            return bean.getChildList() == null ? new ArrayList<>() : bean.getChildList();
        }else{
            List<DepartmentBean> childList = bean.getChildList();
            if(childList != null){
                for(DepartmentBean departmentBean : childList){
                    List<DepartmentBean> childList1 = getChildList(Id,departmentBean);
                    if(childList1 != null && !childList1.isEmpty()){
                        return childList1;
                    }
                }
            }
            return new ArrayList<>();
        }
    }

    /**
     * Depth-first search from bean for the node with the given id, returning the first match, or
     * null when no node in the subtree has it.
     */
    private DepartmentBean getChooseBean(int Id, DepartmentBean bean){
        if(Id == bean.getId()){
            return bean;
        }else{
            List<DepartmentBean> childList = bean.getChildList();
            if(childList != null){
                for(DepartmentBean departmentBean : childList){
                    DepartmentBean childBean = getChooseBean(Id,departmentBean);
                    if(childBean != null){
                        return childBean;
                    }
                }
            }
            return null;
        }
    }


    /**
     * 获取部门树
     */
    private void getTypeOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(PathUtils.getSparePartUrl("ManageDepartMentTree"), new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On network failure the list shows a failure view whose retry reruns this whole
                // request.
                DataLoadUtils.setFailView(adapter, recyclerView, v -> {
                    getTypeOkHttp();
                });
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<DepartmentBean>>>() {
                    }.getType();
                    ResultYck<List<DepartmentBean>> result = new Gson().fromJson(response, type);
                    // On success, the top-level list becomes the root's children, and the root and
                    // the first breadcrumb entry both take TREE_ROOT_ID, so the list then shows
                    // the top level.
                    if (result.isStatus()) {
                        List<DepartmentBean> dataList = result.getData() == null ? new ArrayList<>() : result.getData();
                        rootBean.setChildList(dataList);
                        rootBean.setId(TREE_ROOT_ID);
                        flAdapter.getData().get(0).setId(rootBean.getId());
                        refreshData(rootBean.getId());
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from building the list ends here with a
                    // generic data error toast. That includes a response that parses to null.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }
}
