package cydaria.gtkj.com.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.InspectPlanAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.eqorm2017.InspectDeviceListActivity;
import cydaria.gtkj.com.eqorm2017.InspectPlanActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * List of inspection plans for one time scope, today or not today, chosen by the "isToday"
 * argument. Reloads from the server on every resume and on "DoRefresh" or "Search" events.
 */
public class InspectPlanFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private boolean isToday;//判断是否是今日的
    private InspectPlanAdapter adapter;

    /**
     * Put the flag in the arguments so it survives the fragment being recreated, since it is read
     * back in onCreateView.
     */
    public static InspectPlanFragment newInstance(boolean isToday) {
        InspectPlanFragment fragment = new InspectPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isToday", isToday);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.layout_scroll_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // Registration happens here and unregistration in onDestroyView, so each view lifetime
        // registers once. Moving either call to another lifecycle step would unbalance the pair.
        EventBus.getDefault().register(this);
        isToday = getArguments().getBoolean("isToday");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        listener();
    }

    private void init() {
        smartRefreshLayout.setEnablePureScrollMode(false);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getLifecycleActivity()).setEnableLastTime(false));
        smartRefreshLayout.setHeaderHeight(100);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new InspectPlanAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout ->
                getPollingPalnOkHttp(true));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastClick())
                    return;
                EQSI04 info = InspectPlanFragment.this.adapter.getData().get(position);
                // Both spans are taken in minutes from the current time to the plan's start
                // (EQSI0419) and end (EQSI0420). The check below opens the plan only when the
                // start is not after now and the end is not before now. Example: start 08:00, end
                // 17:00, now 09:30 gives 90 and -450, so the plan opens.
                long timeStart = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(info.getEQSI0419()), 1000 * 60);
                long timeEnd = TimeUtils.getTimeSpan(TimeUtils.getNowString(), DateUtils.getSimpleChangeDate(info.getEQSI0420()), 1000 * 60);
                if (timeStart >= 0 && timeEnd <= 0) {
                    Intent intent = new Intent(getMyActivity(), InspectDeviceListActivity.class);
                    intent.putExtra("EQSI0401", info.getEQSI0401() + "");
                    intent.putExtra("Title", InspectPlanFragment.this.adapter.getData().get(position).getEQSI0414());
                    // ischeck is true only when EQSI0410 equals 0.
                    intent.putExtra("ischeck", InspectPlanFragment.this.adapter.getData().get(position).getEQSI0410() == 0);
                    startActivity(intent);
                } else {
                    DialogShowUtil.showTipsDialog(getMyActivity(), getString(R.string.com_tips), getString(R.string.str_881));
                }

            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick())
                return;
            if (view.getId() == R.id.tv_jump) {
                // Skipping a plan needs the "020809" right. Without it, no request is sent.
                if (!MySharedImport.getRightsList().contains("020809")) {
                    ToastUtils.showShort(R.string.home_no_rights);
                    return;
                }
                getSkipReasonOkHttp(position);
            }

        });
    }

    /**
     * 获得巡检计划
     */
    public void getPollingPalnOkHttp(boolean isRefresh) {
        // A pull-to-refresh already shows its own header, so the loading dialog is used only for
        // other loads and only while this page is visible. Each callback below must undo whichever
        // indicator was started.
        if (!isRefresh&&getUserVisibleHint())
            isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPollingPlanT", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (isRefresh)
                    smartRefreshLayout.finishRefresh();
                else if (getUserVisibleHint()) {
                    isShowLoading(false);
                }
                // The error view retries as a non-refresh load, so the retry shows the loading
                // dialog instead of the refresh header.
                adapter.setErrorView(recyclerView, v -> getPollingPalnOkHttp(false));
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (isRefresh)
                        smartRefreshLayout.finishRefresh();
                    else if (getUserVisibleHint()) {
                        isShowLoading(false);
                    }
                    Type type = new TypeToken<Result<List<EQSI04>>>() {
                    }.getType();
                    Result<List<EQSI04>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null list from the server is treated as an empty list, so the empty
                        // view and a count of 0 still appear.
                        adapter.setNewData(result.getResData() == null ? new ArrayList<>() : result.getResData());
                        if (adapter.getData().size() == 0)
                            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);

                        // Tab 0 is today and tab 1 is the other scope. The tab title shows the
                        // number of plans just loaded.
                        if (isToday)
                            ((InspectPlanActivity) getMyActivity()).setTabText(0, getString(R.string.str_883, adapter.getData().size()));
                        else
                            ((InspectPlanActivity) getMyActivity()).setTabText(1, getString(R.string.str_884, adapter.getData().size()));
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }


            }
        }, new OkhttpManager.Param("TimeStaus", isToday ? "1" : "2"),
                new OkhttpManager.Param("OrderType", getOrderStr()),
                new OkhttpManager.Param("Condition", getSearchStr()));
    }

    private String getOrderStr() {
        return ((InspectPlanActivity) getLifecycleActivity()).getOrderType();
    }

    private String getSearchStr() {
        return ((InspectPlanActivity) getLifecycleActivity()).getSearchValue(isToday ? 0 : 1);
    }

    /**
     * 跳过巡检计划
     */
    private void postSkipPollingOkHttp(int EQSI0401, String SkipReason) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "SkipPolling", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        ToastUtils.showShort(result.getMsg());
                        // After a successful skip the list reloads, so the skipped plan's new
                        // state appears.
                        getPollingPalnOkHttp(false);

                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // A parse failure here is only logged, with no message to the user.
                    e.printStackTrace();

                }

            }
        }, new OkhttpManager.Param("ID", EQSI0401 + ""),
                new OkhttpManager.Param("SkipReason", SkipReason));
    }

    /**
     * 跳过原因列表
     */
    private List<String> reasonList = new ArrayList<>();


    private void getSkipReasonOkHttp(int position) {
        // Skip reasons are fetched once and then reused from memory. An empty or null result is
        // not cached, so the next tap asks the server again.
        if (reasonList != null && reasonList.size() > 0) {
            setDialog(position);
            return;
        }
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetSkipPollingReason", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<String>>>() {
                    }.getType();
                    Result<List<String>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        reasonList = result.getResData();
                        if (reasonList == null || reasonList.size() == 0) {
                            ToastUtils.showShort(getString(R.string.str_885));
                            return;
                        }
                        setDialog(position);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        });
    }

    /**
     * 选中的跳过原因位置
     */
    int checkPosition = 0;

    private void setDialog(int position) {
        // -1 means nothing is picked yet. It is reset on every open so a choice from an earlier
        // dialog cannot carry over.
        checkPosition = -1;
        String[] items = reasonList.toArray(new String[reasonList.size()]);
        new QMUIDialog.CheckableDialogBuilder(getLifecycleActivity())
                .setTitle(getString(R.string.str_700))
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        checkPosition = i;
                    }
                })
                .addAction(getString(R.string.com_ok), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Confirming without a pick keeps the dialog open and repeats the title as
                        // a prompt.
                        if (checkPosition == -1) {
                            ToastUtils.showShort(getString(R.string.str_700));
                            return;
                        }
                        // The skip request is sent with EQSI04_EQSI0101 from the row tapped when
                        // the dialog opened, not with EQSI0401.
                        postSkipPollingOkHttp(adapter.getData().get(position).getEQSI04_EQSI0101(), reasonList.get(checkPosition));
                        dialog.dismiss();
                    }
                }).create(R.style.QMUI_Dialog).show();
    }

    /**
     * EventBus监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both events trigger the same reload. "Search" picks up the new search text through
        // getSearchStr.
        if (event.getKey().equals("DoRefresh")) {
            getPollingPalnOkHttp(false);
        } else if (event.getKey().equals("Search")) {
            getPollingPalnOkHttp(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getPollingPalnOkHttp(false);
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putBoolean("isToday", isToday);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Restores the scope flag together with onSaveState, in addition to the fragment
        // arguments.
        isToday = savedInstanceState.getBoolean("isToday");
    }
}
