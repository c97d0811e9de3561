/*
 * Lets the user browse a tree fetched from a caller-supplied API path and pick one node, returning
 * its id and name to the caller. The tree is loaded once in onCreate and hung under a synthetic
 * root node. A breadcrumb row of chips records the path from the root, and the main list shows the
 * children of the last crumb. Tapping a row selects it, its next arrow drills down into it, and
 * tapping a crumb cuts the path back to that crumb. Confirm looks the selected id up in the whole
 * tree, so a selection made at any depth can be returned.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.ManageTreeInfo;
import cydaria.gtkj.com.bean.ResultData;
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

public class CommonTreeChooseActivity extends BaseActivity {

    /**
     * Intent keys. The caller passes the title, the API path and an optional preselected id. The
     * id and name come back under the two result keys.
     */
    public static final String EXTRA_TITLE = "TreeTitle";
    public static final String EXTRA_REQUEST_API = "TreeRequestApi";
    public static final String EXTRA_SELECTED_ID = "TreeSelectedId";
    public static final String EXTRA_RESULT_ID = "TreeResultId";
    public static final String EXTRA_RESULT_NAME = "TreeResultName";
    /**
     * Result code set on a successful confirm. When no node matches the selection, RESULT_CANCELED
     * is set instead.
     */
    public static final int RESULT_CODE = 28;

    /**
     * Id given to the synthetic root. It is nonzero, so findNode, which treats 0 as "nothing
     * selected", can still match it.
     */
    private static final int TREE_ROOT_ID = Integer.MIN_VALUE;

    @BindView(R.id.fl_recyeler)
    RecyclerView headerRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TreeChooseHeaderAdapter headerAdapter;
    private TreeChooseAdapter adapter;
    /**
     * Synthetic parent whose child list is the server's top-level list. Both getChildren and
     * findNode search from here.
     */
    private final ManageTreeInfo rootNode = new ManageTreeInfo();
    private String requestApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_choose);
        ButterKnife.bind(this);
        init();
        setListeners();
        getTreeData();
    }

    private void init() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty or missing title falls back to a generic string resource.
        setBaseTitle(TextUtils.isEmpty(title) ? StringUtils.getString(R.string.com_choose) : title);
        requestApi = getIntent().getStringExtra(EXTRA_REQUEST_API);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        headerRecyclerView.setLayoutManager(chipsLayoutManager);
        headerAdapter = new TreeChooseHeaderAdapter(new ArrayList<>());
        headerRecyclerView.setAdapter(headerAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TreeChooseAdapter(new ArrayList<>());
        // If no preselected id is passed, the default of 0 means nothing is highlighted.
        adapter.setCurId(getIntent().getIntExtra(EXTRA_SELECTED_ID, 0));
        recyclerView.setAdapter(adapter);

        // The first crumb stands for the root. Its id is filled in only after the tree loads, so
        // tapping it before then cannot list the top level.
        TreeChooseInfo rootInfo = new TreeChooseInfo();
        rootInfo.setName(StringUtils.getString(R.string.str_155));
        headerAdapter.addData(rootInfo);
    }

    private void setListeners() {
        headerAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Shows the tapped crumb's children, then drops every crumb after it. For example,
            // crumbs [root, A, B] tapped at A (position 1) keep subList(0, 2), which is [root, A].
            // The sublist is copied because it is a view over the list that setNewData replaces.
            refreshData(headerAdapter.getData().get(position).getId());
            ArrayList<TreeChooseInfo> treeChooseInfos = new ArrayList<>(headerAdapter.getData().subList(0, position + 1));
            headerAdapter.setNewData(treeChooseInfos);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setCurId(adapter.getData().get(position).getId());
            adapter.notifyDataSetChanged();
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Drilling into the row that is currently selected is ignored. Any other row is
            // appended as a crumb, and its children become the list.
            if (view.getId() == R.id.ll_next && adapter.getCurId() != adapter.getData().get(position).getId()) {
                headerAdapter.addData(adapter.getData().get(position));
                refreshData(adapter.getData().get(position).getId());
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void onConfirmClick() {
        if (ClickUtil.isFastClick()) return;
        // An id of 0, or an id not in the loaded tree (for example when the load failed), gives
        // null, and the screen closes as cancelled.
        ManageTreeInfo selectedNode = findNode(adapter.getCurId(), rootNode);
        if (selectedNode == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_ID, selectedNode.getId());
        intent.putExtra(EXTRA_RESULT_NAME, selectedNode.getName());
        setResult(RESULT_CODE, intent);
        finish();
    }

    private void getTreeData() {
        // Without an API path nothing is requested. The screen stays with an empty list, and
        // confirming then cancels.
        if (TextUtils.isEmpty(requestApi)) {
            ToastUtils.showShort(R.string.data_exception);
            return;
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(buildRequestUrl(requestApi), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String result) {
                try {
                    // The loading indicator is hidden before parsing, so it also goes away when
                    // parsing throws. A null parse result reaches the catch block as a
                    // NullPointerException.
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<ManageTreeInfo>>>(){}.getType();
                    ResultData<List<ManageTreeInfo>> resultData = new Gson().fromJson(result, type);
                    if (!resultData.isStatus()) {
                        ToastUtils.showShort(resultData.getErrorMsg());
                        return;
                    }
                    // A null data list counts as an empty tree, so the list falls through to the
                    // empty view.
                    List<ManageTreeInfo> data = resultData.getData() == null ? new ArrayList<>() : resultData.getData();
                    rootNode.setChildList(data);
                    rootNode.setId(TREE_ROOT_ID);
                    // Gives the root crumb the root id so that tapping it lists the top level
                    // again.
                    headerAdapter.getData().get(0).setId(rootNode.getId());
                    headerAdapter.notifyItemChanged(0);
                    refreshData(rootNode.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    private void refreshData(int parentId) {
        List<TreeChooseInfo> chooseInfos = new ArrayList<>();
        List<ManageTreeInfo> children = getChildren(parentId, rootNode);
        for (ManageTreeInfo item : children) {
            chooseInfos.add(new TreeChooseInfo(item.getId(), item.getName(),
                    item.getChildList() != null && !item.getChildList().isEmpty()));
        }
        adapter.setNewData(chooseInfos);
        // The empty view is attached only when this level has no children.
        if (chooseInfos.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }

    /**
     * Depth-first search for the node whose id equals parentId, returning that node's own child
     * list. A matching leaf returns an empty list, which looks the same as "not in this subtree",
     * so the search carries on and the first non-empty list found wins.
     */
    private List<ManageTreeInfo> getChildren(int parentId, ManageTreeInfo node) {
        if (node == null) return new ArrayList<>();
        if (parentId == node.getId()) {
            return node.getChildList() == null ? new ArrayList<>() : node.getChildList();
        }
        if (node.getChildList() != null) {
            for (ManageTreeInfo child : node.getChildList()) {
                List<ManageTreeInfo> children = getChildren(parentId, child);
                if (!children.isEmpty()) return children;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Depth-first search returning the first node whose id matches, in pre-order. An id of 0
     * always returns null, even if some node carries id 0.
     */
    private ManageTreeInfo findNode(int id, ManageTreeInfo node) {
        if (node == null || id == 0) return null;
        if (id == node.getId()) return node;
        if (node.getChildList() != null) {
            for (ManageTreeInfo child : node.getChildList()) {
                ManageTreeInfo result = findNode(id, child);
                if (result != null) return result;
            }
        }
        return null;
    }

    private String buildRequestUrl(String apiPath) {
        // Adds the "api/" prefix only when it is missing. "Dept/Tree" becomes "api/Dept/Tree",
        // while "api/Dept/Tree" stays unchanged.
        String path = apiPath.startsWith("api/") ? apiPath : "api/" + apiPath;
        return PathUtils.getBaseUrl(path);
    }
}
