/*
 * Lets the user walk a device-type tree loaded from the server and return the chosen type to the
 * caller. Each resume posts a request, flattens the nested response into the list data and records
 * each node's nesting parent in displayParentIds. refreshData then lists only the children of one
 * level id. The chip header flAdapter holds the path from the root; tapping a chip truncates the
 * path to it, and drilling down appends a node. The selected id lives in the list adapter as
 * curId, and OK looks it up in data to build the result intent.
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
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.EQPS07;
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

/**
 * 类描述：树形结构选择器
 **/
public class DeviceChooseActivity extends BaseActivity {
    /**
     * Parent id recorded for top-level nodes, so refreshData(TREE_ROOT_ID) lists the first level
     * of the tree.
     */
    private static final int TREE_ROOT_ID = Integer.MIN_VALUE;
    @BindView(R.id.fl_recyeler)
    RecyclerView flRecyeler;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private TreeChooseHeaderAdapter flAdapter;
    private TreeChooseAdapter adapter;
    /**
     * Right codes of the current user; stays empty when nothing is stored, so every right check
     * then fails.
     */
    private List<String> rightsList = new ArrayList<>();
    //设备类型
    private List<EQPS07> data = new ArrayList<>();
    /**
     * Maps node id to the id it was nested under in the response, not the item's own parent field;
     * a repeated id keeps the last parent seen.
     */
    private final Map<Integer, Integer> displayParentIds = new HashMap<>();
    private int rootId;

    public static final String DEVICE_INFO = "Device_Info";
    public static final int ResultCode = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_choose);
        ButterKnife.bind(this);
        // Rights are stored as a JSON array of strings.
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            rightsList = Arrays.asList(new Gson().fromJson(rights, String[].class));
        }
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1335));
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
        // The first chip stands for the root level; its id is set only after a successful load.
        TreeChooseInfo infoHeader = new TreeChooseInfo();
        infoHeader.setName(com.blankj.utilcode.util.StringUtils.getString(R.string.str_155));
        flAdapter.getData().add(infoHeader);
        flAdapter.notifyDataSetChanged();
    }

    private void listener() {
        flAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Tapping a chip goes back to that level and drops the chips after it.
                refreshHeaderData(position);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // A row tap only marks the selection; it does not change level.
                adapter.setCurId(adapter.getData().get(position).getId());
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_next:
                        // Drilling down is skipped when the row is the current selection.
                        // Otherwise the row becomes the last chip and its children are listed.
                        if (adapter.getCurId() != adapter.getData().get(position).getId()) {
                            flAdapter.getData().add(adapter.getData().get(position));
                            flAdapter.notifyDataSetChanged();
                            refreshData(adapter.getData().get(position).getId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * All three views share this handler; a fast repeated click is ignored before anything else
     * runs.
     */
    @OnClick({R.id.iv_set, R.id.btn_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_set:
                // Opening the type settings screen requires this right code; without it a toast is
                // shown instead.
                if (!rightsList.contains("010103")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                intent.setClass(this, SetDeviceTypeActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_ok:
                // A curId of 0 means nothing is selected, and the result then carries no
                // DEVICE_INFO extra. If the id is not found in data the extra is also missing.
                if(adapter.getCurId() !=0) {
                    for (EQPS07 item: data){
                        if (adapter.getCurId() == item.getEQPS0701()) {
                            intent.putExtra(DEVICE_INFO, item);
                        }
                    }
                }
                setResult(ResultCode, intent);
                finish();
                break;
            // Cancel returns the same result code as OK but never adds the extra, so a caller
            // tells them apart by the extra alone. The selection and the level are reset before
            // finishing.
            case R.id.btn_cancel:
                adapter.setCurId(0);
                adapter.notifyDataSetChanged();
                refreshHeaderData(0);
                setResult(ResultCode, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts for the whole type tree and, on success, rebuilds data and displayParentIds and shows
     * the root level.
     */
    private void getTypeOkHttp() {
        isShowLoading(true);
        String url = PathUtils.getBaseUrl("api/DeviceType/ManageDeviceTypeTree");
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                isShowLoading(false);
                // On failure the list is emptied and an error view is shown whose click repeats
                // the request.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                    @Override
                    public void onErrorClick(View v) {
                        getTypeOkHttp();
                    }
                });
            }

            @Override
            public void onResponse(String str) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultData<List<ManageTreeInfo>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ResultData rd = gson.fromJson(str, type);
                    if (rd.isStatus()) {
                        data = new ArrayList<>();
                        // Old parent links are cleared before flattening so ids from an earlier
                        // load cannot match.
                        displayParentIds.clear();
                        flattenDeviceTypeTree((List<ManageTreeInfo>) rd.getData(), TREE_ROOT_ID, data);
                        // An empty tree only shows the empty view and leaves the chips and the
                        // current list untouched.
                        if (data.size() == 0) {
                            setEmptyView();
                            return;
                        }
                        rootId = TREE_ROOT_ID;
                        // The root chip gets the sentinel id so refreshHeaderData(0) lists the
                        // first level.
                        flAdapter.getData().get(0).setId(rootId);
                        refreshHeaderData(0);
                    } else {
                        ToastUtils.showShort(rd.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * Adds each node to result, then its children, depth first. Example: A(id 1) holding B(id 2)
     * gives [A, B] with parents {1→TREE_ROOT_ID, 2→1}. A null child list ends the recursion.
     */
    private void flattenDeviceTypeTree(List<ManageTreeInfo> nodes, int parentId, List<EQPS07> result) {
        if (nodes == null) {
            return;
        }
        for (ManageTreeInfo node : nodes) {
            EQPS07 item = new EQPS07();
            item.setEQPS0701(node.getId());
            item.setEQPS0702(MyTextUtils.getValue(node.getName()));
            item.setEQPS0704(node.getParentId());
            item.setEQPS0705(node.getSequence());
            item.setEQPS0706(MyTextUtils.getValue(node.getIndex()));
            item.setEQPS0707(MyTextUtils.getValue(node.getFullName()));
            item.setEQPS0708(MyTextUtils.getValue(node.getCode()));
            result.add(item);
            displayParentIds.put(node.getId(), parentId);
            flattenDeviceTypeTree(node.getChildList(), node.getId(), result);
        }
    }

    /**
     * The id is read before the chips are truncated. Example: chips [root, A, B] and position 1
     * list A's children and leave [root, A].
     */
    private void refreshHeaderData(int position) {
        refreshData(flAdapter.getData().get(position).getId());
        List<TreeChooseInfo> list = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            list.add(flAdapter.getData().get(i));
        }
        flAdapter.getData().clear();
        flAdapter.notifyDataSetChanged();
        flAdapter.addData(list);
    }

    /**
     * Lists every item nested directly under id, with a flag for whether it has children of its
     * own. The empty view is then chosen for the new list.
     */
    private void refreshData(int id) {
        List<TreeChooseInfo> list = new ArrayList<>();
        for (EQPS07 item : data) {
            if (isDisplayChild(id, item.getEQPS0701())) {
                list.add(new TreeChooseInfo(item.getEQPS0701(), item.getEQPS0702(), getHaveChild(item.getEQPS0701())));
            }
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(list);
        setEmptyView();
    }

    /**
     * Scans all of data for a child of id, so refreshData does work proportional to the square of
     * the tree size.
     */
    private boolean getHaveChild(int id) {
        for (EQPS07 item : data) {
            if (isDisplayChild(id, item.getEQPS0701())) {
                return true;
            }
        }
        return false;
    }

    private boolean isDisplayChild(int parentId, int childId) {
        Integer actualParentId = displayParentIds.get(childId);
        // A node missing from the map is never a child, and the Integer is unboxed before
        // comparing.
        return actualParentId != null && actualParentId == parentId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes from the settings screen but returns the view
        // to the root level.
        getTypeOkHttp();
    }

    private void setEmptyView() {
        if (adapter.getData().size() == 0) {
            // Below the root a plain empty view is used. At the root, where there are no types at
            // all, the view gets its own image and text plus a link to the settings screen.
            if (flAdapter.getData().size() > 1) {
                adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
            } else {
                View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
                LinearLayout llEmpty = emptyView.findViewById(R.id.ll_empty);
                ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                ivEmpty.setImageResource(R.mipmap.device_empty_3);
                tvEmpty.setText(getString(R.string.str_956));
                tvEmpty.setTextColor(ColorUtils.getColor(R.color.text_back6));

                TextView tv = new TextView(this);
                tv.setText(getString(R.string.str_1336));
                tv.setTextColor(ColorUtils.getColor(R.color.blue1));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setOnClickListener(v -> {
                    // The link applies the same right check as the settings icon.
                    if (!rightsList.contains("010103")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    Intent intent = new Intent(this, SetDeviceTypeActivity.class);
                    startActivityForResult(intent, 1);
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ConvertUtils.dp2px(30), 0, ConvertUtils.dp2px(50));
                llEmpty.addView(tv, params);

                adapter.setEmptyView(emptyView);
            }
        }
    }
}
