/*
 * Shows a paged list of plans fetched from the GetMaintainPlan endpoint, ten rows per request, for
 * either today or the week according to `isToday`. `onResume` resets `page` to 1 and loads, and
 * the adapter's load-more callback requests each later page; `DataLoadUtils.handleSuccessData`
 * appends the rows and returns the next page number. Each reply's total is pushed to the host
 * activity, which must be a KeepPlanActivity. A tap on a row branches on the plan's status code to
 * open a device or work-order screen or to show a message.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.KeepPlanAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.KeepPlanInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.KeepDeviceActivity;
import cydaria.gtkj.com.eqorm2017.KeepPlanActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Request;

public class KeepPlanFragment extends BaseFragment {
    /**
     * Page to request next; reset to 1 in `onResume` and replaced after each successful load.
     */
    private int page = 1;
    /**
     * Tracks `setUserVisibleHint`; the loading indicator is shown only for a visible fragment
     * loading its first page.
     */
    private boolean isShow;
    private KeepPlanAdapter adapter;
    private boolean isToday,isFromNotify;
    /**
     * Last successful reply, never null after a success because a missing ResData is replaced by
     * an empty object.
     */
    private KeepPlanInfo keepInfo;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Flags travel as arguments and are read back in `onCreateView`, so instances should be
     * created here to keep `getArguments()` non-null.
     */
    public static KeepPlanFragment newInstance(boolean isToday,boolean isFromNotify) {
        KeepPlanFragment fragment = new KeepPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isToday", isToday);
        bundle.putBoolean("isFromNotify",isFromNotify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        isToday = bundle.getBoolean("isToday");
        isFromNotify=bundle.getBoolean("isFromNotify");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        // Starts empty; rows arrive through `handleSuccessData`, and the adapter is also given the
        // today flag.
        adapter = new KeepPlanAdapter(new ArrayList<KeepPlanInfo.RowsBean>(), isToday);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
    }

    private void listener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPalnOkHttp();
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeepPlanInfo.RowsBean rowsBean = KeepPlanFragment.this.adapter.getData().get(position);
                // Status 1 is executable once started, status 2 opens its work order, status 3 is
                // closed, and any other value cannot run.
                switch (rowsBean.getEQUP0312()) {
                    case 1:
                        // Blankj's span is the start time minus now, so a negative value in
                        // minutes means the plan's start time has already passed.
                        if (TimeUtils.getTimeSpanByNow(DateUtils.getSimpleChangeDate(rowsBean.getEQUP0303()), TimeConstants.MIN) < 0) {
                            Intent intent = new Intent(getActivity(), KeepDeviceActivity.class);
                            intent.putExtra("FromInfo", rowsBean);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("未到计划开始时间，还不能执行");
                        }
                        break;
                    case 2:
                        Intent intent = new Intent(getActivity(), KeepWorkOrderActivity.class);
                        intent.putExtra("PlanId", rowsBean.getEQUP0301());
                        startActivity(intent);
                        break;
                    case 3:
                        ToastUtils.showShort("计划已关闭");
                        break;
                    default:
                        ToastUtils.showShort("不能执行该计划");
                }
            }
        });
    }

    public void getPalnOkHttp() {
        if (isShow && page == 1) {
            isShowLoading(true);
        }
        // Parameters: 10 rows per page, PlanStatus "1" for today and "2" otherwise, and DataType
        // "1" when opened from a notification, else the stored type.
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainPlan", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (isShow) {
                    isShowLoading(false);
                }
                // A first-page failure replaces the list with an error view whose tap retries;
                // later pages only mark load-more as failed, so loaded rows stay.
                if (page == 1) {
                    adapter.setErrorView(recyclerView, new BaseViewAdapter.ErrorCallback() {
                        @Override
                        public void onErrorClick(View errorView) {
                            getPalnOkHttp();
                        }
                    });
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String str) {
                try {

                    if (isShow) {
                        isShowLoading(false);
                    }
                    Type type = new TypeToken<Result<KeepPlanInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<KeepPlanInfo> result = gson.fromJson(str, type);

                    if (result.isStatus()) {
                        keepInfo = result.getResData() == null ? new KeepPlanInfo() : result.getResData();
                        // Appends or replaces rows against the total and returns the page to
                        // request next.
                        page = DataLoadUtils.handleSuccessData(page, keepInfo.getTotal(), adapter, keepInfo.getRows());
                        // Checked after merging, so the empty view appears only when no rows are
                        // loaded at all.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
                        }
                        // Casts without checking, so hosting this fragment in another activity
                        // throws here; the exception is caught and printed, and the count label is
                        // left unchanged.
                        if (isToday) {
                           ((KeepPlanActivity)getMyActivity()).setToDayText(keepInfo.getTotal());
                        } else {
                            ((KeepPlanActivity)getMyActivity()).setWeekText(keepInfo.getTotal());
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("rows", "10"),
                new OkhttpManager.Param("page", "" + page),
                new OkhttpManager.Param("PlanStatus", isToday ? "1" : "2"),
                new OkhttpManager.Param("DataType", isFromNotify?"1":MySharedImport.getNumType())
        );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so returning from a device or work-order
        // screen shows the updated statuses.
        page = 1;
        getPalnOkHttp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putBoolean("isToday", isToday);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Only `isToday` is restored here; the other flag comes from the arguments read in
        // `onCreateView`.
        isToday = savedInstanceState.getBoolean("isToday");
    }
}
