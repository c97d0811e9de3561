/*
 * Lets the user pick a department from the server's department tree and returns the chosen EQPS05
 * record. Each onResume fetches the tree, flattens it depth-first into the data list, and records
 * each department's display parent in displayParentIds. Browsing filters that flat list by parent
 * id, with a breadcrumb row for the path. Confirm and cancel both finish with ResultCode; only
 * confirm with a selection attaches DEPART_INFO. The settings icon and the empty-state link open
 * SetDepartmentActivity when the stored rights allow it.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.ManageTreeInfo;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.bean.TreeChooseInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class DepartChooseActivity extends BaseActivity {

    public static final String TITLE = "TITLE";
    public static final String DEPART_INFO = "Depart_Info";
    /**
     * Returned for both confirm and cancel. The caller tells them apart by whether DEPART_INFO is
     * present.
     */
    public static final int ResultCode = 12;
    /**
     * Parent id given to top-level departments in displayParentIds, and the id of the root crumb
     * once data has loaded.
     */
    private static final int TREE_ROOT_ID = Integer.MIN_VALUE;
    @BindView(R.id.fl_recyeler)
    RecyclerView flRecyeler;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Rights codes parsed from a JSON string array in shared preferences. When nothing is stored
     * the list stays empty, so every rights check fails.
     */
    private List<String> rightsList = new ArrayList<>();
    private int rootId;
    private TreeChooseAdapter adapter;
    /**
     * Pre-order flattening of the tree, rebuilt on each successful load. Lookups scan it linearly.
     */
    private List<EQPS05> data = new ArrayList<>();
    private TreeChooseHeaderAdapter flAdapter;
    /**
     * Maps a department id to the id of the node it is shown under. Top-level entries map to
     * TREE_ROOT_ID. Duplicate ids keep the last parent written.
     */
    private final Map<Integer, Integer> displayParentIds = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_choose);
        ButterKnife.bind(this);
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            Gson gson = new Gson();
            rightsList = Arrays.asList(gson.fromJson(rights, String[].class));
        }
        init();
        listener();
    }


    private void init() {
        setBaseTitle(MyTextUtils.getValue(getIntent().getStringExtra(TITLE), StringUtils.getString(R.string.str_1305)));
        btnCancel.setVisibility(View.VISIBLE);
        ivSet.setVisibility(View.VISIBLE);

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        flRecyeler.setLayoutManager(chipsLayoutManager);
        flAdapter = new TreeChooseHeaderAdapter(new ArrayList<>());
        flRecyeler.setAdapter(flAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TreeChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        TreeChooseInfo treeChooseInfo = new TreeChooseInfo();
        treeChooseInfo.setName(StringUtils.getString(R.string.str_155));

        // The root crumb's id is set only after a successful load.
        flAdapter.getData().add(treeChooseInfo);
        flAdapter.notifyDataSetChanged();
    }

    private void listener() {
        flAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick())
                return;
            refreshHeaderData(position);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick())
                return;
            this.adapter.setCurId(this.adapter.getData().get(position).getId());
            this.adapter.notifyDataSetChanged();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_next) {
                // Drilling into the currently selected row is ignored. Otherwise the row is
                // appended as a crumb and its children are listed.
                if (this.adapter.getCurId() != this.adapter.getData().get(position).getId()) {
                    flAdapter.getData().add(this.adapter.getData().get(position));
                    flAdapter.notifyDataSetChanged();
                    refreshData(this.adapter.getData().get(position).getId());
                }

            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.iv_set})
    public void onViewClicked(View view) {

        if (ClickUtil.isFastClick())
            return;

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Clears the selection and cuts the crumbs back to the root before finishing
                // without an extra.
                adapter.setCurId(0);
                adapter.notifyDataSetChanged();
                refreshHeaderData(0);
                setResult(ResultCode, intent);
                finish();
                break;
            case R.id.btn_ok:
                if (adapter.getCurId() != 0) {
                    // The whole list is scanned, so if ids repeat, the last match is returned. A
                    // selection of 0, or one with no match, leaves the intent without DEPART_INFO.
                    for (EQPS05 info : data) {
                        if (adapter.getCurId() == info.getEQPS0501()) {
                            intent.putExtra(DEPART_INFO, info);
                        }
                    }
                }
                setResult(ResultCode, intent);
                finish();
                break;
            case R.id.iv_set:
                if (!rightsList.contains("010102")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                } else {
                    intent.setClass(this, SetDepartmentActivity.class);
                    // After SetDepartmentActivity returns, onResume reloads the tree, so changes
                    // there appear here.
                    startActivityForResult(intent,1);
                }

                break;
        }
    }

    private void getTypeOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(PathUtils.getBaseUrl("api/DepartMent/ManageDepartMentTree"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                // Failure empties the list and shows an error view whose click retries the same
                // request.
                adapter.setErrorView(recyclerView, v -> {
                    getTypeOkHttp();
                });
            }

            @Override
            public void onResponse(String result) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<ManageTreeInfo>>>() {
                    }.getType();
                    ResultData<List<ManageTreeInfo>> resultData = new Gson().fromJson(result, type);
                    if (resultData.isStatus()) {
                        // A new list and a cleared map replace the old state, so departments
                        // removed on the server disappear. A null data list flattens to nothing.
                        data = new ArrayList<>();
                        displayParentIds.clear();
                        flattenDepartmentTree(resultData.getData(), Integer.MIN_VALUE, data);
                        if (data.size() == 0) {
                            setEmptyView();
                        } else {
                            rootId = Integer.MIN_VALUE;
                            flAdapter.getData().get(0).setId(rootId);
                            // Resets the crumbs to the root on every successful load, so each
                            // resume starts browsing from the top.
                            refreshHeaderData(0);
                        }
                    } else {
                        ToastUtils.showShort(resultData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * Pre-order walk that adds every node to result and maps it to the parent it was reached from.
     * The mapped parent comes from the recursion, not from the node's own parentId field, which is
     * stored separately in EQPS0504. For example, top-level A with child B maps A to TREE_ROOT_ID
     * and B to A's id.
     */
    private void flattenDepartmentTree(List<ManageTreeInfo> nodes, int parentId, List<EQPS05> result) {
        if (nodes == null) {
            return;
        }
        for (ManageTreeInfo node : nodes) {
            EQPS05 item = new EQPS05();
            item.setEQPS0501(node.getId());
            item.setEQPS0502(MyTextUtils.getValue(node.getName()));
            item.setEQPS0504(node.getParentId());
            item.setEQPS0505(node.getSequence());
            item.setEQPS0506(MyTextUtils.getValue(node.getIndex()));
            item.setEQPS0507(MyTextUtils.getValue(node.getFullName()));
            item.setEQPS0509(MyTextUtils.getValue(node.getCode()));
            result.add(item);
            displayParentIds.put(node.getId(), parentId);
            flattenDepartmentTree(node.getChildList(), node.getId(), result);
        }
    }

    private void refreshHeaderData(int position) {
        // Lists the children of the crumb at position, then keeps crumbs 0 to position. They are
        // copied first, because clearing empties the adapter's own list. Position 0 keeps only the
        // root.
        refreshData(flAdapter.getData().get(position).getId());
        List<TreeChooseInfo> list = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            list.add(flAdapter.getData().get(i));
        }
        flAdapter.getData().clear();
        flAdapter.notifyDataSetChanged();
        flAdapter.addData(list);
    }


    // 刷新子节点数据
    private void refreshData(int id) {
        List<TreeChooseInfo> list = new ArrayList<>();
        // A row appears when its mapped display parent equals id. Each row also scans the full
        // list to set its next-arrow flag.
        for (EQPS05 info : data) {
            if (isDisplayChild(id, info.getEQPS0501())) {
                list.add(new TreeChooseInfo(info.getEQPS0501(), info.getEQPS0502(), getHaveChild(info.getEQPS0501())));
            }
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(list);
        setEmptyView();
    }

    /**
     * 当前节点下是否有子节点
     */
    private boolean getHaveChild(int id) {
        // True as soon as any department is mapped under id, which tells refreshData whether to
        // show the next arrow.
        for (EQPS05 info : data) {
            if (isDisplayChild(id, info.getEQPS0501())) {
                return true;
            }
        }
        return false;
    }

    private boolean isDisplayChild(int parentId, int id) {
        Integer item = displayParentIds.get(id);
        // Ids missing from the map give null and count as no match. The null check keeps unboxing
        // from throwing.
        return item != null && item == parentId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The only place the tree is loaded, so it runs on first start and again on every return
        // to this screen.
        getTypeOkHttp();
    }

    private void setEmptyView() {
        if(adapter.getData().size() == 0){
            // An empty level below the root uses the plain empty view. An empty root means there
            // are no departments at all, so a fuller view is built instead.
            if(flAdapter.getData().size() > 1){
                adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
            } else {
                View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
                LinearLayout llEmpty = view.findViewById(R.id.ll_empty);
                ImageView ivEmpty = view.findViewById(R.id.iv_empty);
                TextView tvEmpty = view.findViewById(R.id.tv_empty);
                ivEmpty.setImageResource(R.mipmap.device_empty_3);
                tvEmpty.setText(StringUtils.getString(R.string.str_1306));
                tvEmpty.setTextColor(ColorUtils.getColor(R.color.text_back6));
                TextView btnSet = new TextView(this);
                btnSet.setText(StringUtils.getString(R.string.str_1307));
                btnSet.setTextColor(ColorUtils.getColor(R.color.blue1));
                btnSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Applies the same rights check as the settings icon before opening
                // SetDepartmentActivity.
                btnSet.setOnClickListener(v -> {
                    if (!rightsList.contains("010102")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                    } else {
                        Intent intent = new Intent(this, SetDepartmentActivity.class);
                        startActivityForResult(intent,1);
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Adds 30dp above and 50dp below the added link, which is placed after the
                // existing empty-view content.
                layoutParams.setMargins(0, ConvertUtils.dp2px(30), 0, ConvertUtils.dp2px(50));
                llEmpty.addView(btnSet, layoutParams);
                adapter.setEmptyView(view);
            }
        }
    }
}
