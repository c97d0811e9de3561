/*
 * Lets the user pick a device location from a tree that the server sends as one flat list of
 * beans, each holding its own id and its parent's id. Once the list arrives, the smallest parent
 * value becomes the root. Each level is shown by filtering the shared data list for beans whose
 * parent equals the chosen id. A breadcrumb row of chips records the path walked so far, and
 * tapping a chip trims the path and reloads that level. Tapping a row selects it, and the OK
 * button returns the selected bean to the caller.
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
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DevicePlaceBean;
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

/**
 * 位置树状图
 */
public class DevicePlaceChooseActivity extends BaseActivity {
    @BindView(R.id.fl_recyeler)
    RecyclerView flRecyeler;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Result extra key under which the selected DevicePlaceBean is returned; it is absent when
     * nothing was selected.
     */
    public static final String PLACE_INFO = "PLACE_INFO";
    /**
     * Intent extra key whose value is sent to the server as the EQPS0701 request parameter.
     */
    public static final String EQSP0701 = "EQSP0701";
    public static final int ResultCode = 115;
    private TreeChooseHeaderAdapter flAdapter;
    private TreeChooseAdapter adapter;
    private String eqps0701;
    /**
     * Smallest parent id found in the loaded data; beans whose parent equals it form the top
     * level.
     */
    private int rootId;
    /**
     * Flat list of every location from the server, replaced wholesale on a successful response and
     * read by refreshData, getHaveChild and the OK handler.
     */
    private List<DevicePlaceBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_choose);
        ButterKnife.bind(this);
        // init must run before listener, because listener attaches click handlers to the adapters
        // that init creates.
        init();
        listener();

    }

    private void init() {
        setBaseTitle(getString(R.string.str_861));
        eqps0701 = getIntent().getStringExtra(EQSP0701);
        ChipsLayoutManager mHeaderChipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        flRecyeler.setLayoutManager(mHeaderChipsLayoutManager);
        flAdapter = new TreeChooseHeaderAdapter(new ArrayList<>());
        flRecyeler.setAdapter(flAdapter);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TreeChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // The first breadcrumb entry stands for the top level; its id is filled in with rootId
        // once the data loads.
        TreeChooseInfo defaultInfo = new TreeChooseInfo();
        defaultInfo.setName(getString(R.string.str_155));
        flAdapter.getData().add(defaultInfo);
        flAdapter.notifyDataSetChanged();

        getDevicePlaceOkHttp();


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
                // A plain row tap only marks that row as the current selection and redraws the
                // list; it does not descend.
                DevicePlaceChooseActivity.this.adapter.setCurId(DevicePlaceChooseActivity.this.adapter.getData().get(position).getId());
                DevicePlaceChooseActivity.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_next:
                        // Descends only when the tapped row is not the currently selected one: the
                        // row is appended to the breadcrumb and its children become the list.
                        if (DevicePlaceChooseActivity.this.adapter.getCurId() != DevicePlaceChooseActivity.this.adapter.getData().get(position).getId()) {
                            //TODO 判断该添加的是否有子节点
                            flAdapter.getData().add(DevicePlaceChooseActivity.this.adapter.getData().get(position));
                            flAdapter.notifyDataSetChanged();
                            refreshData(DevicePlaceChooseActivity.this.adapter.getData().get(position).getId());
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_ok:
                Intent intent = new Intent();
                // A current id of 0 is taken as no selection, so the result intent carries no
                // extra. Otherwise the loop keeps scanning after a match, so with duplicate ids
                // the last matching bean is returned.
                if (adapter.getCurId() != 0) {
                    for (DevicePlaceBean devicePlaceBean : data) {
                        if (adapter.getCurId() == devicePlaceBean.getId()) {
                            intent.putExtra(PLACE_INFO, devicePlaceBean);
                        }
                    }
                }
                // The same result code is set whether or not a place was chosen; callers tell the
                // cases apart by whether PLACE_INFO is present.
                setResult(ResultCode, intent);
                finish();
                break;
        }
    }

    private void getDevicePlaceOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartCombobox", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On network failure the list shows an error view whose click repeats the whole
                // request.
                adapter.setErrorView(recyclerView, v -> getDevicePlaceOkHttp());
            }

            @Override
            public void onResponse(String response) {

                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<DevicePlaceBean>>>() {
                    }.getType();
                    // Any parsing problem, including a null result, lands in the catch block below
                    // and shows a data error toast.
                    Result<List<DevicePlaceBean>> resData = new Gson().fromJson(response, type);
                    if (resData.isStatus()) {
                        data = resData.getResData();
                        // An empty or missing payload leaves data as an empty list so later scans
                        // find nothing, and rootId is not computed.
                        if (data == null || data.isEmpty()) {
                            data = new ArrayList<>();
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                            return;
                        }
                        if (data.size() > 0) {
                            // rootId is seeded from the first bean and then lowered to the minimum
                            // parent over all beans; for parents 5, 3 and 7 it ends at 3.
                            rootId = data.get(0).getParent();
                        }
                        for (DevicePlaceBean devicePlaceBean : data) {//获取根节点id，很重要，影响到下一个列表的加载
                            if (rootId > devicePlaceBean.getParent()) {
                                rootId = devicePlaceBean.getParent();
                            }
                        }
                        // Giving the header's root entry this id lets a tap on it reload the top
                        // level.
                        flAdapter.getData().get(0).setId(rootId);
                        refreshData(rootId);
                    } else {
                        ToastUtils.showShort(resData.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQPS0701", eqps0701));
    }

    private void refreshHeaderData(int position) {
        // Trims the breadcrumb to the tapped chip and everything before it; for a path [root, A,
        // B], tapping A at position 1 shows A's children and leaves [root, A]. The kept entries
        // are copied out before the list is cleared.
        DevicePlaceChooseActivity.this.refreshData(flAdapter.getData().get(position).getId());
        List<TreeChooseInfo> infos = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            infos.add(flAdapter.getData().get(i));
        }
        flAdapter.getData().clear();
        flAdapter.notifyDataSetChanged();
        flAdapter.addData(infos);
    }

    /**
     * Rebuilds the list with the direct children of curId, each flagged with whether it has
     * children of its own; when there are none, the empty view is shown.
     */
    private void refreshData(int curId) {

        List<TreeChooseInfo> infos = new ArrayList<>();
        for (DevicePlaceBean devicePlaceBean : data) {
            if (curId == devicePlaceBean.getParent()) {
                infos.add(new TreeChooseInfo(devicePlaceBean.getId(), devicePlaceBean.getText(), getHaveChild(devicePlaceBean.getId())));
            }
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(infos);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }

    /**
     * Linear scan of data, so building one level costs the number of children times the size of
     * data.
     */
    private boolean getHaveChild(int curId) {
        for (DevicePlaceBean devicePlaceBean : data) {
            if (curId == devicePlaceBean.getParent()) {
                return true;
            }
        }
        return false;
    }
}
