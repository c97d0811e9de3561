/*
 * Lists repair plans page by page with load-more; isToday chooses the plan status sent and which
 * counter of the host activity is updated. getPalnOkHttp posts the current page, and
 * DataLoadUtils.handleSuccessData appends the returned rows; its return value replaces page for
 * the next request. The first page also pushes the total to ServicePlanFragmentActivity. Tapping a
 * row opens ServicePlanActivity, and a result code of 66 resets paging and reloads from page 1.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.ServicePlanListAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQRP03;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServicePlanInfo;
import cydaria.gtkj.com.eqorm2017.ServicePlanActivity;
import cydaria.gtkj.com.eqorm2017.ServicePlanFragmentActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Request;

public class ServicePlanFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * A value of 1 marks a first-page request: it shows the loader, updates the host counter, and
     * on failure shows an error view instead of a load-more failure.
     */
    private int page = 1;
    private ServicePlanListAdapter adapter;
    private boolean isToday;
    private ServicePlanInfo planInfo;
    /**
     * When true, DataType is sent as "1" instead of the stored number type.
     */
    private boolean isFromNotify;

    public static ServicePlanFragment newInstance(boolean isToday,boolean isFromNotify) {

        Bundle args = new Bundle();
        args.putBoolean("isToday",isToday);
        args.putBoolean("isFromNotify",isFromNotify);
        ServicePlanFragment fragment = new ServicePlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        isToday = bundle.getBoolean("isToday");
        isFromNotify = bundle.getBoolean("isFromNotify");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
        // Runs after init because it uses the adapter init creates; init's request is
        // asynchronous, so its response arrives after these listeners are set.
        listener();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new ServicePlanListAdapter(new ArrayList<EQRP03>(), isToday);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());

        getPalnOkHttp();

    }

    private void listener(){
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPalnOkHttp();
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastClick()){return ;}
                EQRP03 info = ServicePlanFragment.this.adapter.getData().get(position);

                Intent intent = new Intent(getLifecycleActivity(), ServicePlanActivity.class);
                intent.putExtra("PLAN_INFO",info);
                // Request code 1 is the one onActivityResult checks before reloading.
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a result intent exists and the codes are 1 and 66; resetting page to 1
        // makes the next response count as a first page.
        if (data != null){
            if (requestCode == 1 && resultCode == 66){
                page = 1;
                getPalnOkHttp();
            }
        }
    }

    public void getPalnOkHttp() {

        // The loader is shown only for the first page and only while the fragment is visible.
        if (getUserVisibleHint() && page == 1){
            isShowLoading(true);
        }

        // Sends 10 rows per page, the current page, PlanStatus "1" for today or "2" otherwise, and
        // the DataType; the arguments are built when the call is made, so they carry the page
        // value current at that moment.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceRepirPlan", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (getUserVisibleHint()){
                    isShowLoading(false);
                }
                if (page == 1){
                    // The error view's retry calls the request again with the same page.
                    adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                        @Override
                        public void onErrorClick(View view) {
                            getPalnOkHttp();
                        }
                    });
                }else {
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onResponse(String result) {
                try {
                    if (getUserVisibleHint()){
                        isShowLoading(false);
                    }
                    Type t = new TypeToken<Result<ServicePlanInfo>>(){}.getType();
                    Result<ServicePlanInfo> info = new Gson().fromJson(result, t);
                    if (info.isStatus()){
                        // A null payload is replaced by an empty ServicePlanInfo, so the total and
                        // rows calls below have an object to read.
                        planInfo = info.getResData() ==null?new ServicePlanInfo():info.getResData();

                        if (page == 1){
                            // The cast requires the host activity to be a
                            // ServicePlanFragmentActivity.
                            if (isToday){
                                ((ServicePlanFragmentActivity)getLifecycleActivity()).setToDayText(planInfo.getTotal());
                            }else {
                                ((ServicePlanFragmentActivity)getLifecycleActivity()).setWeekText(planInfo.getTotal());
                            }
                        }
                        page = DataLoadUtils.handleSuccessData(page,planInfo.getTotal(),adapter,planInfo.getRows());

                        // The empty view appears only when nothing has been loaded at all after
                        // handling.
                        if (adapter.getData().size() == 0){
                            adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                        }
                    }else {
                        ToastUtils.showShort(info.getErrorMsg());
                        // On a failed status a later page marks load-more as failed so it can be
                        // retried, while the first page only shows the message.
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is handled like a failed status: a toast, plus a load-more
                    // failure for pages after the first.
                    ToastUtils.showShort(R.string.data_exception);
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        },new OkhttpManager.Param("rows","10"),new OkhttpManager.Param("page",""+page),new OkhttpManager.Param("PlanStatus",isToday?"1":"2"),new OkhttpManager.Param("DataType",isFromNotify?"1":MySharedImport.getNumType()));
    }

}
