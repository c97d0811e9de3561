/*
 * Lets the user pick one transaction type from a tree fetched from the server and returns it to
 * the caller. getTypeOkHttp posts the request, flattens the returned tree into the data list of
 * EQPS33 rows, and records each node's display parent in displayParentIds. refreshData then fills
 * the lower list with the rows whose display parent matches a given id. The upper chip list works
 * as a breadcrumb: stepping into an item appends it, and clicking a chip truncates the trail back
 * to it. Tapping an item only marks it selected; the OK button looks that id up in data and sends
 * the matching row back with ResultCode.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQPS33;
import cydaria.gtkj.com.bean.ManageTreeInfo;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.TreeChooseInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class EQPS33ChooseActivity extends BaseActivity {
    /**
     * Result code the OK button sends back in every case, whether or not a row was chosen.
     */
    public static final int ResultCode = 114;

    @BindView(R.id.fl_recyeler)
    RecyclerView flRecyeler;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TreeChooseHeaderAdapter flAdapter;
    private TreeChooseAdapter adapter;

    /**
     * Flat cache of every node in the fetched tree, in depth-first order; it is replaced wholesale
     * on each successful load.
     */
    private List<EQPS33> data = new ArrayList<>();

    private int rootId;
    /**
     * Display parent given to top-level nodes, so refreshData(TREE_ROOT_ID) lists the first level.
     */
    private static final int TREE_ROOT_ID = Integer.MIN_VALUE;
    /**
     * Maps a node id to the id of the node it is shown under. For a tree A(1) with child B(5) it
     * holds {1 → MIN_VALUE, 5 → 1}; for a duplicate id, the last parent written is kept.
     */
    private final Map<Integer, Integer> displayParentIds = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_choose);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(StringUtils.getString(R.string.str_955));
        ChipsLayoutManager mLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(1)
                .build();
        flRecyeler.setLayoutManager(mLayoutManager);
        flAdapter = new TreeChooseHeaderAdapter(new ArrayList<>());
        flRecyeler.setAdapter(flAdapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TreeChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The first breadcrumb chip stands for the top level; its id is set to rootId once the
        // tree has loaded.
        TreeChooseInfo info = new TreeChooseInfo();
        info.setName(StringUtils.getString(R.string.str_155));
        flAdapter.getData().add(info);
        flAdapter.notifyDataSetChanged();
        getTypeOkHttp();
    }

    private void listener() {
        flAdapter.setOnItemClickListener((adapter, view, position) -> refreshHeaderData(position));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // An item click only records the selection and redraws so the adapter can mark it; it
            // does not descend.
            this.adapter.setCurId(this.adapter.getData().get(position).getId());
            this.adapter.notifyDataSetChanged();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_next) {
                // Stepping into a node pushes it onto the breadcrumb and lists its children;
                // nothing happens when that node is the currently selected one.
                if (this.adapter.getCurId() != this.adapter.getData().get(position).getId()) {
                    flAdapter.getData().add(this.adapter.getData().get(position));
                    flAdapter.notifyDataSetChanged();
                    refreshData(this.adapter.getData().get(position).getId());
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
                // A curId of 0 means no selection, so the intent carries no extra. If several rows
                // share the id, the last one in data is the one put.
                if (adapter.getCurId() != 0) {
                    for (EQPS33 eqps : data) {
                        if (adapter.getCurId() == eqps.getEQPS3301()) {
                            intent.putExtra("EQPS33Info", eqps);
                        }
                    }
                }
                setResult(ResultCode, intent);
                finish();
                break;
        }
    }

    private void getTypeOkHttp() {
        isShowLoading(true);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", 0);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/TransactionType/GetTransactionTypeTree"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The error view retries by running the whole request again.
                adapter.setErrorView(recyclerView, v -> getTypeOkHttp());
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    final Gson gson = new Gson();
                    Type type = new TypeToken<ResultData<List<ManageTreeInfo>>>() {
                    }.getType();
                    final ResultData<List<ManageTreeInfo>> data = gson.fromJson(result, type);
                    if (!data.isStatus()) {
                        ToastUtils.showShort(data.getErrorMsg());
                        return;
                    }
                    // Both caches are reset before flattening so rows from an earlier load never
                    // mix in.
                    EQPS33ChooseActivity.this.data = new ArrayList<>();
                    displayParentIds.clear();
                    flattenTransactionTypeTree(data.getData(), TREE_ROOT_ID, EQPS33ChooseActivity.this.data);
                    if (EQPS33ChooseActivity.this.data == null || EQPS33ChooseActivity.this.data.size() == 0) {
                        EQPS33ChooseActivity.this.data = new ArrayList<>();
                        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        return;
                    }
                    rootId = TREE_ROOT_ID;
                    // The root chip gets the sentinel id so that clicking it later lists the first
                    // level again.
                    flAdapter.getData().get(0).setId(rootId);
                    refreshData(rootId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Gson().toJson(requestMap));
    }

    /**
     * 将树形类型数据展开到列表缓存中，并记录每个节点的显示父节点。
     */
    private void flattenTransactionTypeTree(List<ManageTreeInfo> list, int displayParentId, List<EQPS33> rows) {
        if (list == null) {
            return;
        }
        for (ManageTreeInfo item : list) {
            EQPS33 row = new EQPS33();
            row.setEQPS3301(item.getId());
            row.setEQPS3302(MyTextUtils.getValue(item.getName()));
            row.setEQPS3304(item.getParentId());
            row.setEQPS3305(item.getSequence());
            row.setEQPS3306(MyTextUtils.getValue(item.getIndex()));
            row.setEQPS3307(MyTextUtils.getValue(item.getFullName()));
            rows.add(row);
            displayParentIds.put(item.getId(), displayParentId);
            // The recursion passes this node's id as the display parent for its children, which
            // gives depth-first order in rows.
            flattenTransactionTypeTree(item.getChildList(), item.getId(), rows);
        }
    }

    /**
     * refreshData runs before the breadcrumb is trimmed, reading the id at position while it is
     * still there. With chips [root, A, B] and position 1, A's children are listed and the chips
     * become [root, A].
     */
    private void refreshHeaderData(int position) {
        refreshData(flAdapter.getData().get(position).getId());
        List<TreeChooseInfo> infos = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            infos.add(flAdapter.getData().get(i));
        }
        flAdapter.getData().clear();
        flAdapter.notifyDataSetChanged();
        flAdapter.addData(infos);
    }

    private void refreshData(int id) {
        List<TreeChooseInfo> list = new ArrayList<>();
        for (EQPS33 eqps : data) {
            if (isDisplayChild(id, eqps.getEQPS3301())) {
                list.add(new TreeChooseInfo(eqps.getEQPS3301(), eqps.getEQPS3302(), getHaveChild(eqps.getEQPS3301())));
            }
        }
        // The adapter's list is cleared and refilled in place; when no node has id as its display
        // parent, the empty view is shown.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(list);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }

    /**
     * True when any row is displayed under id; the list uses this to mark nodes that can be
     * stepped into. It scans all of data on each call.
     */
    private boolean getHaveChild(int id) {
        for (EQPS33 eqps : data) {
            if (isDisplayChild(id, eqps.getEQPS3301())) {
                return true;
            }
        }
        return false;
    }

    private boolean isDisplayChild(int parentId, int childId) {
        Integer displayParentId = displayParentIds.get(childId);
        // Nodes absent from displayParentIds match no parent.
        return displayParentId != null && displayParentId == parentId;
    }


}
