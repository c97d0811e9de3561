/*
 * Loads one plan's EQUP05 rows into a RecyclerView inside the layout_scroll_recyclerview layout.
 * init, run once the activity is created, attaches an empty adapter and calls getDataOkHttp. That
 * method posts the plan id to MyApplication.URL plus url and decodes a Result of KeepDetailInfo. A
 * successful reply yields either a blank leading row followed by the EQUP05 list or the empty
 * view, while a failed call shows a retry error view. The plan id is taken from planId when
 * newInstance set it, otherwise from the EQUP03 passed in, and both are stored in a Bundle with
 * url for restore.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepDeviceDetailAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQUP03;
import cydaria.gtkj.com.bean.EQUP05;
import cydaria.gtkj.com.bean.KeepDetailInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @className: KeepDeviceDetailFragment
 * @description: 设备详情
 */
public class KeepDeviceDetailFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read only when planId is null, to supply EQUP0301 as the request's plan id.
     */
    private EQUP03 info;
    private KeepDeviceDetailAdapter adapter;
    /**
     * Last decoded payload; overwritten on every reply whose status is true.
     */
    private KeepDetailInfo keepInfo;
    /**
     * Latest visibility reported to setUserVisibleHint; loading is toggled only when this is true
     * at the moment of each call.
     */
    private boolean isShow;

    public KeepDeviceDetailFragment() {
    }

    public KeepDeviceDetailFragment(EQUP03 info) {
        this.info=info;
    }

    /**
     * Plan id and method to load by, when the page is opened for a plan id rather than an EQUP03.
     */
    private String planId;
    /**
     * Appended to MyApplication.URL to form the endpoint; overridable through newInstance.
     */
    private String url = "GetMaintainPlanById";

    /**
     * The fragment made here has no EQUP03, so the request depends on planId being non-null.
     */
    public static KeepDeviceDetailFragment newInstance(String planId, String url) {
        KeepDeviceDetailFragment fragment = new KeepDeviceDetailFragment();
        fragment.planId = planId;
        fragment.url = url;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.layout_scroll_recyclerview,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Needs recyclerView bound by onCreateView; the first load starts immediately after the
     * adapter is attached.
     */
    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter=new KeepDeviceDetailAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        getDataOkHttp();
    }

    public void getDataOkHttp(){
        if (isShow){
            isShowLoading(true);
        }
        // For the PlanId value, a non-null planId wins; otherwise "" + info.getEQUP0301() converts
        // the EQUP03 field to text.
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                if (isShow){
                    isShowLoading(false);
                }
                // Tapping the error view reruns this whole method, so a retry shows the loading
                // indicator again if visible.
                adapter.setErrorView(recyclerView,v -> getDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                   if (isShow){
                       isShowLoading(false);
                   }
                    Type type = new TypeToken<Result<KeepDetailInfo>>() {}.getType();
                    Result<KeepDetailInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        keepInfo=result.getResData();
                        // Emptied first so each successful reply replaces, not extends, the shown
                        // rows.
                        adapter.getData().clear();
                        if (keepInfo == null || keepInfo.getEQUP05List() == null || keepInfo.getEQUP05List().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        } else {
                            List<EQUP05> list=new ArrayList<>();
                            // With two EQUP05 entries in the reply, three rows are added, the
                            // blank one at position 0.
                            list.add(new EQUP05());//标题行
                            list.addAll(keepInfo.getEQUP05List());
                            adapter.addData(list);
                        }
                    }else {
                        // Rows from an earlier load stay on screen when the server reports a
                        // failed status.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                }catch (Exception e){
                    // Exceptions, including a null result when the body is empty, are printed and
                    // otherwise ignored.
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("PlanId", planId != null ? planId : "" + info.getEQUP0301()));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for the loading checks in getDataOkHttp and its callbacks.
        this.isShow = isVisibleToUser;
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        // These three keys are the ones onRestoreState reads back.
        bundle.putSerializable("FormInfo",info);
        bundle.putString("PlanId", planId);
        bundle.putString("Url", url);
    }

    @Override
    protected void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        info=(EQUP03)bundle.getSerializable("FormInfo");
        planId = bundle.getString("PlanId");
        // Falls back to the current url when the bundle has no Url entry.
        url = bundle.getString("Url", url);
    }
}
