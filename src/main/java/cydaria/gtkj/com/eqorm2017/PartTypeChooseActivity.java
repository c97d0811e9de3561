/*
 * Lets the user pick a spare-part type from a tree fetched from the server and returns it to the
 * caller. On creation the breadcrumb list gets one root entry, and an async POST loads the tree.
 * The reply's top-level nodes become children of a synthetic root whose id is Integer.MIN_VALUE.
 * Tapping a row marks it current, tapping its next control pushes it onto the breadcrumb and lists
 * its children, and tapping a breadcrumb entry goes back to it. The OK button looks the current id
 * up in the tree and returns the matching node, converted, through setResult.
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
import cydaria.gtkj.com.YckDocking.bean.PartTypeYckBean;
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.SpareChooseInfo;
import cydaria.gtkj.com.bean.TreeChooseInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PartTypeChooseActivity extends BaseActivity {
    /**
     * Extra key under which the chosen type is put in the result intent; Result_Code is the result
     * code always passed to setResult.
     */
    public static final String PARTINFO = "PartTypeInfo";
    public static final int Result_Code = 27;
    /**
     * Breadcrumb row showing the path from the root to the node whose children are listed in
     * recyclerView below.
     */
    @BindView(R.id.fl_recyeler)
    RecyclerView flRecyeler;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private static final int TREE_ROOT_ID = Integer.MIN_VALUE;
    private TreeChooseAdapter adapter;
    /**
     * Synthetic root that holds the downloaded top-level types as its children; it has no children
     * until the request succeeds.
     */
    private PartTypeYckBean rootTypeBean= new PartTypeYckBean();
    private TreeChooseHeaderAdapter flAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_choose);
        ButterKnife.bind(this);
        // init must run before listener, because listener registers on the adapters that init
        // creates.
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1554));
        ChipsLayoutManager cm = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();
        flRecyeler.setLayoutManager(cm);
        flAdapter = new TreeChooseHeaderAdapter(new ArrayList<>());
        flRecyeler.setAdapter(flAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TreeChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // First breadcrumb entry stands for the root; its id is copied from the root once the tree
        // arrives.
        TreeChooseInfo bean = new TreeChooseInfo();
        bean.setName(StringUtils.getString(R.string.str_155));
        flAdapter.getData().add(bean);
        flAdapter.notifyDataSetChanged();
        getTypeOkHttp();

    }

    private void listener() {
        flAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                refreshHeaderData(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, hence the qualified
                // this; selecting a row only records its id as current and redraws the list.
                PartTypeChooseActivity.this.adapter.setCurId(PartTypeChooseActivity.this.adapter.getData().get(position).getId());
                PartTypeChooseActivity.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_next:
                        // Descends only when the tapped row is not the current selection: with
                        // current id 5, tapping next on row 5 does nothing, while tapping it on
                        // row 7 pushes 7 onto the breadcrumb and lists 7's children.
                        if (PartTypeChooseActivity.this.adapter.getCurId() != PartTypeChooseActivity.this.adapter.getData().get(position).getId()) {
                            flAdapter.getData().add(PartTypeChooseActivity.this.adapter.getData().get(position));
                            flAdapter.notifyDataSetChanged();
                            refreshData(PartTypeChooseActivity.this.adapter.getData().get(position).getId());
                        }
                        break;

                }
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_ok:
                Intent intent = new Intent();
                // A current id of 0 leaves the intent without the extra, yet the result is still
                // set and the screen still closes.
                if (adapter.getCurId() != 0) {
                    // If no node has the current id, getChooseBean gives null and so does the
                    // conversion.
                    intent.putExtra(PARTINFO,convertPartTypeBean(getChooseBean(adapter.getCurId(),rootTypeBean)));
                }
                setResult(Result_Code, intent);
                finish();
                break;
        }
    }

    /**
     * 刷新header
     */
    private void refreshHeaderData(int position) {
        //刷新子列表
        refreshData(flAdapter.getData().get(position).getId());
        //处理顶部
        List<TreeChooseInfo> upList = new ArrayList<>();
        // Keeps entries 0 through position: with breadcrumb [root, A, B] and position 1, it
        // becomes [root, A] while the list shows A's children.
        for (int i = 0; i <= position; i++) {
            upList.add(flAdapter.getData().get(i));
        }
        // The breadcrumb is cleared and then rebuilt from the kept prefix.
        flAdapter.getData().clear();
        flAdapter.notifyDataSetChanged();
        flAdapter.addData(upList);
    }

    private void refreshData(int curId) {
        List<TreeChooseInfo> list = new ArrayList<>();
        for (PartTypeYckBean bean :getChildList(curId, rootTypeBean)){
            // The third argument is true only when the node has a non-empty child list.
            list.add(new TreeChooseInfo(bean.getId(),bean.getName(),bean.getChildList()!=null && !bean.getChildList().isEmpty()));
        }
        adapter.setNewData(list);
        // An empty child list shows the empty-state layout instead of rows.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }

    /**
     * 获取选中id的子级列表
     * @param curId 选中id
     * @param parentBean 当前查找的节点
     */
    private List<PartTypeYckBean> getChildList(int curId,PartTypeYckBean parentBean) {
        // Depth-first search: the matching node returns its own children, or a new empty list when
        // it has none.
        if(curId==parentBean.getId()){
            return parentBean.getChildList()==null?new ArrayList<>():parentBean.getChildList();
        }else {
            List<PartTypeYckBean> childList = parentBean.getChildList();
            if(childList!=null){
                for (PartTypeYckBean bean:childList){
                    List<PartTypeYckBean> beanList = getChildList(curId,bean);
                    // An empty result from a subtree counts as no match and the search goes on, so
                    // a matching leaf and an unknown id both end in an empty list.
                    if(beanList == null || beanList.isEmpty()){
                        continue;
                    }else {
                        return beanList;
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * 获取选中id对应的节点
     * @param curId 选中ID
     * @param parentBean 当前查找的节点
     */
    private PartTypeYckBean getChooseBean(int curId,PartTypeYckBean parentBean) {
        if(parentBean==null){
            return null;
        }
        // Returns the first node in depth-first order whose id equals curId, or null when no node
        // matches.
        if(curId==parentBean.getId()){
            return parentBean;
        }else {
            List<PartTypeYckBean> childList = parentBean.getChildList();
            if(childList!=null){
                for (PartTypeYckBean bean:childList){
                    PartTypeYckBean partTypeBean = getChooseBean(curId,bean);
                    if(partTypeBean==null){
                        continue;
                    }else {
                        return partTypeBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Copies id, name, parent id, sequence and index into the bean type the caller receives; a
     * null input gives null.
     */
    private SpareChooseInfo.PartTypeBean convertPartTypeBean(PartTypeYckBean bean) {

        if (bean == null) {
            return null;
        }else{
            SpareChooseInfo.PartTypeBean partTypeBean = new SpareChooseInfo.PartTypeBean();
            partTypeBean.setEQPS1801(bean.getId());
            partTypeBean.setEQPS1802(bean.getName());
            partTypeBean.setEQPS1804(bean.getParentId());
            partTypeBean.setEQPS1805(bean.getSequence());
            partTypeBean.setEQPS1806(bean.getIndex());
            return partTypeBean;
        }
    }

    /**
     * 获取备件类型
     */
    private void getTypeOkHttp() {
        // The loading indicator is hidden again in both the failure and the response paths.
        isShowLoading(true);
        OkhttpManager.postAsyn(PathUtils.getBaseUrl("api/PartType/ManagePartTypeTree"), new OkhttpManager.StringCallback() {


            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // A TypeToken is needed so Gson keeps the nested generic types when parsing.
                    Type type = new TypeToken<ResultData<List<PartTypeYckBean>>>() {
                    }.getType();
                    ResultData<List<PartTypeYckBean>> data = new Gson().fromJson(response, type);
                    if (data.isStatus()) {
                        List<PartTypeYckBean> beanList = data.getData() == null ? new ArrayList<>() : data.getData();
                        // The downloaded list becomes the root's children, with an empty list
                        // standing in when the reply has no data, so the tree searches never meet
                        // a null root list.
                        rootTypeBean.setChildList(beanList);
                        rootTypeBean.setId(Integer.MIN_VALUE);
                        // The first breadcrumb entry takes the root's id, so tapping it later
                        // lists the top level again.
                        flAdapter.getData().get(0).setId(rootTypeBean.getId());
                        refreshData(rootTypeBean.getId());
                    } else {
                        ToastUtils.showShort(data.getErrorMsg());
                    }

                } catch (Exception e) {
                    // A reply that fails to parse, or any other error while handling it, ends here
                    // with a generic message.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        });
    }
}
