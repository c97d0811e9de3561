/*
 * Lists the devices of a plan that has not started yet. When isInspect is true it shows only the
 * empty view and sends no request. Otherwise init posts planId to GetPollingDetail once per view
 * creation and fills the adapter with the result. Tapping any row only shows a toast saying the
 * plan has not started. planId and isInspect go through the save and restore hooks, so a recreated
 * fragment rebuilds the same view.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InspectDeviceNoStartAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.InspectDeviceNotStartInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 未开始计划的设备列表
 */
public class InspectDeviceNotStartFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InspectDeviceNoStartAdapter adapter;
    /**
     * Set by setUserVisibleHint and used only to decide whether the loading indicator is shown.
     */
    private boolean isShow;
    private final int RequestCode = 3;

    private String planId;
    private boolean isInspect;

    /**
     * Replaced by the server list on each successful response, so it becomes null when the
     * response carries no data.
     */
    private List<InspectDeviceNotStartInfo> data = new ArrayList<>();

    /**
     * With this constructor planId stays null and isInspect false until onRestoreState sets them.
     */
    public InspectDeviceNotStartFragment() {}

    public InspectDeviceNotStartFragment(String planId, boolean isInspect) {
        this.planId = planId;
        this.isInspect = isInspect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init creates the adapter that listener then uses, so the order matters; init also starts
        // the request.
        init();

        listener();
    }

    private void init() {

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new InspectDeviceNoStartAdapter(new ArrayList<InspectDeviceNotStartInfo>(),isInspect);
        recyclerView.setAdapter(adapter);
        // The inspect case never loads anything, so it shows the empty view straight away.
        if (isInspect) {
            adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
        } else {
            getPollingDeviceOkHttp();
        }
    }

    private void listener() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort("该计划暂未开始");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }

    public void getPollingDeviceOkHttp() {
        if (isShow) {
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(getMyActivity(),
                MyApplication.URL + "GetPollingDetail",
                new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

                // Hiding is not gated by isShow, unlike showing, so it also runs for a tab that
                // never showed the indicator.
                isShowLoading(false);

                adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                    @Override
                    public void onErrorClick(View v) {
                        // 重新请求
                        getPollingDeviceOkHttp();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // 1.fromJson
                    Type type = new TypeToken<Result<List<InspectDeviceNotStartInfo>>>() {}.getType();
                    Gson gson = new Gson();
                    Result<List<InspectDeviceNotStartInfo>> result = gson.fromJson(response,type);
                    // 2.判断内部
                    if (result.isStatus()) {
                        data = result.getResData();
                        if (data == null || data.size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                        } else {

                            // Old rows are cleared only once new data has arrived, then the whole
                            // server list is added without filtering.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            adapter.addData(data);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }

                } catch (Exception e) {
                    // Parse errors are only logged, and the list stays as it was.
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("PlanId",planId));
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Only the constructor arguments are saved; the device list is requested again when the
        // view is rebuilt.
        outState.putString("planId",planId);
        outState.putBoolean("isInspect",isInspect);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        planId = savedInstanceState.getString("planId");
        isInspect = savedInstanceState.getBoolean("isInspect");
    }
}
