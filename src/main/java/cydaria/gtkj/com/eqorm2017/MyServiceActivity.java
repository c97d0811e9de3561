/*
 * Shows the signed-in user's repair orders as a paged list, with a statistics header of counts and
 * hours above it, both filtered by one shared time filter. Changing the filter in the header
 * dialog sets timeStatus and, for a custom range, StartTime and EndTime, then calls refreshOkHttp.
 * That call resets paging and fires two independent asynchronous posts: one fills the adapter page
 * by page, the other fills the header's TextViews. Both requests read the same filter fields when
 * they are built, so the fields must be set before the refresh. Load-more, retry and item taps
 * reuse the list request parameters kept in map.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.ServiceFormAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 我的维修
 */

public class MyServiceActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate, so it is null until ButterKnife.bind has run.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Request parameters for the list call: page, rows (fixed at 10), TimeStatus, and
     * StartTime/EndTime only while timeStatus is 4.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Parameters for the statistics call, kept apart from map so that page and rows are never sent
     * with it.
     */
    private Map<String, String> tableMap = new HashMap<>();
    /**
     * Last successfully parsed list payload; replaced with an empty instance when the server
     * returns no resData.
     */
    private ServiceFormInfo info = new ServiceFormInfo();
    /**
     * Next page to request; reset to 1 by refreshOkHttp and replaced by the return value of
     * DataLoadUtils.handleSuccessData after each successful load.
     */
    private int page = 1;
    private ServiceFormAdapter adapter;
    private TextView tvTime;
    /**
     * Active filter: 1, 2 and 3 match the first three dialog options, and 4 means the custom
     * StartTime..EndTime range.
     */
    private int timeStatus = 1;
    /**
     * Filter labels in dialog order; showDialog matches the tapped label's text against the same
     * string resources to pick the timeStatus.
     */
    private List<String> dialogData = new ArrayList<>();
    /**
     * Custom range bounds as "yyyy-MM-dd" strings; set together on confirm and cleared together by
     * the time dialog's cancel button, so both are empty or both are set.
     */
    private String StartTime;
    private String EndTime;
    private TextView totalNum;
    private TextView aloneNum;
    private TextView mainNum;
    private TextView helpNum;
    private TextView totalTime;
    private TextView aloneTime;
    private TextView mainTime;
    private TextView helpTime;
    /**
     * Held in a field so that the confirm handler built in initBottomView can dismiss the dialog.
     */
    private Dialog bottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before init runs, because init uses recyclerView;
        // listener runs after init because it needs the adapter that init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_repair);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        // The header is added before the first refresh so that the statistics TextViews exist when
        // their response arrives.
        setBaseTitle(getString(R.string.setting_wdwx));
        dialogData.add(getString(R.string.sparepare_time_2));
        dialogData.add(getString(R.string.str_1161));
        dialogData.add(getString(R.string.sparepare_time_3));
        dialogData.add(getString(R.string.str_1162));
        map.put("page", page + "");
        map.put("rows", "10");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ServiceFormAdapter(new ArrayList<>(), 3);
        // Keeps the header visible while the empty or error view is shown, so the filter stays
        // reachable when there are no orders.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        addChartHeader();
        refreshOkHttp();
    }

    private void listener() {
        // Load-more sends whatever page the last successful load stored, without resetting it.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", page + "");
            getListDataOkHttp();
        }, recyclerView);
        // The lambda's adapter parameter shadows the field, so the item is read through
        // MyServiceActivity.this.adapter. It returns early when ClickUtil.isFastClick() reports
        // true, then opens the detail screen with the tapped order and a flag saying it came from
        // this list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            EQRP01 info = MyServiceActivity.this.adapter.getData().get(position);
            Intent intent = new Intent(MyServiceActivity.this, ServiceFromInfoActivity.class);
            intent.putExtra("FormInfo", info);
            intent.putExtra("FromServiceForm", true);
            startActivity(intent);
        });
    }

    /**
     * Inflates the statistics header, keeps references to its value views for getWebviewOkHttp,
     * and makes the time row open the filter dialog.
     */
    private void addChartHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_my_table_header, null);
        tvTime = headerView.findViewById(R.id.tv_time);
        totalNum = headerView.findViewById(R.id.totalNum);
        aloneNum = headerView.findViewById(R.id.aloneNum);
        mainNum = headerView.findViewById(R.id.mainNum);
        helpNum = headerView.findViewById(R.id.helpNum);
        totalTime = headerView.findViewById(R.id.totalTime);
        aloneTime = headerView.findViewById(R.id.aloneTime);
        mainTime = headerView.findViewById(R.id.mainTime);
        helpTime = headerView.findViewById(R.id.helpTime);
        headerView.findViewById(R.id.ll_time).setOnClickListener(v -> showDialog());
        adapter.addHeaderView(headerView);
    }

    /**
     * Full reload used at start-up and after every filter change: the list restarts at page 1 and
     * the statistics are fetched again.
     */
    private void refreshOkHttp() {
        page = 1;
        map.put("page", page + "");
        getListDataOkHttp();
        getWebviewOkHttp();
    }


    /**
     * With isNet true it shows a retry view; with false it shows the empty view, but only when the
     * adapter holds no rows. Both views fill the space left under the header.
     */
    private void setEmptyView(boolean isNet) {
        if (isNet) {
            View errView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: a 2000 px screen, minus a 60 px status bar, a 120 px navigation bar, 40 dp
            // (120 px at density 3) and a 500 px header, gives 1200 px.
            params.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - ConvertUtils.dp2px(40) - adapter.getHeaderLayout().getMeasuredHeight();
            errView.setLayoutParams(params);
            // Tapping the error view retries only the list request with the current map and page;
            // the statistics are not requested again.
            errView.setOnClickListener(v -> {
                getListDataOkHttp();
            });
            adapter.setEmptyView(errView);
        } else {
            if (adapter.getData().size() == 0) {
                View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - ConvertUtils.dp2px(40) - adapter.getHeaderLayout().getMeasuredHeight();
                emptyView.setLayoutParams(params);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    /**
     * Rebuilds the filter entries in map before each request, so a change of filter reaches every
     * later page load.
     */
    private void getListDataOkHttp() {
        map.put("TimeStatus", timeStatus + "");
        if (timeStatus == 4) {
            map.put("StartTime", StartTime);
            map.put("EndTime", EndTime);
        } else {
            map.remove("StartTime");
            map.remove("EndTime");
        }
        // The blocking loading indicator is shown only for a first page; later pages rely on the
        // adapter's load-more footer.
        if (page == 1) isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetMyRepairOrder", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // A failed first page empties the list and shows the retry view. A failed later
                // page keeps the loaded rows and lets the footer offer a retry.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    setEmptyView(true);
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type objectType = new TypeToken<Result<ServiceFormInfo>>() {
                    }.getType();
                    Result<ServiceFormInfo> objectResult = new Gson().fromJson(response, objectType);
                    if (objectResult.isStatus()) {
                        // A null resData is replaced with an empty instance so that the total and
                        // rows passed on below are read from a non-null object.
                        info = objectResult.getResData() == null ? new ServiceFormInfo() : objectResult.getResData();
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        setEmptyView(false);
                    } else {
                        ToastUtils.showShort(objectResult.getErrorMsg());
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);
    }

    /**
     * Same filter rules as the list request, applied to tableMap; this call is made only from
     * refreshOkHttp.
     */
    private void getWebviewOkHttp() {
        tableMap.put("TimeStatus", timeStatus + "");
        if (timeStatus == 4) {
            tableMap.put("StartTime", StartTime);
            tableMap.put("EndTime", EndTime);
        } else {
            tableMap.remove("StartTime");
            tableMap.remove("EndTime");
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetMyRepairStatistics", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // This also hides the loading indicator, so whichever of the two responses
                    // arrives first hides it.
                    isShowLoading(false);
                    Type objectType = new TypeToken<Result<NumberBean>>() {
                    }.getType();
                    Result<NumberBean> objectResult = new Gson().fromJson(response, objectType);
                    if (objectResult.isStatus()) {
                        // A null resData makes the next line throw; the catch block only logs it,
                        // and the header keeps its previous values.
                        NumberBean bean = objectResult.getResData();
                        totalNum.setText(bean.getTotalNum() + "");
                        aloneNum.setText(bean.getAloneNum() + "");
                        mainNum.setText(bean.getMainNum() + "");
                        helpNum.setText(bean.getHelpNum() + "");
                        // Counts are shown as plain integers, while the hour totals go through
                        // MathUtils.getStringDouble for display.
                        totalTime.setText(MathUtils.getStringDouble(bean.getTotalTime()));
                        aloneTime.setText(MathUtils.getStringDouble(bean.getAloneTime()));
                        mainTime.setText(MathUtils.getStringDouble(bean.getMainTime()));
                        helpTime.setText(MathUtils.getStringDouble(bean.getHelpTime()));
                    } else {
                        ToastUtils.showShort(objectResult.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, tableMap);
    }


    /**
     * Builds a list dialog of the four filter labels. The first three options set timeStatus and
     * the header text right away and then reload both requests.
     */
    private void showDialog() {
        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, dialog1, string) -> {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            DialogCommonAdapter adapter = new DialogCommonAdapter(dialogData);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                if (dialogData.get(position).equals(getString(R.string.sparepare_time_2))) {
                    timeStatus = 1;
                    tvTime.setText(dialogData.get(position));
                    refreshOkHttp();
                } else if (dialogData.get(position).equals(getString(R.string.str_1161))) {
                    timeStatus = 2;
                    tvTime.setText(dialogData.get(position));
                    refreshOkHttp();
                } else if (dialogData.get(position).equals(getString(R.string.sparepare_time_3))) {
                    timeStatus = 3;
                    tvTime.setText(dialogData.get(position));
                    refreshOkHttp();
                } else if (dialogData.get(position).equals(getString(R.string.str_1162))) {
                    // Unlike the other options this does not set timeStatus or tvTime or refresh
                    // here; timeStatus becomes 4 only once a valid range is confirmed in the time
                    // dialog.
                    showTimeDialog();
                }
                // Runs after any option, so the list dialog closes even when the custom-range
                // dialog opens.
                dialog1.cancel();
            });
        });
        dialog.show();
    }

    /**
     * Opens the custom-range dialog at the bottom of the screen, as wide as the display.
     */
    private void showTimeDialog() {
        bottomDialog = new Dialog(MyServiceActivity.this, R.style.BottomDialog1);
        LinearLayout root = (LinearLayout) LayoutInflater.from(MyServiceActivity.this).inflate(R.layout.layout_dialog_start_end_time, null);
        initBottomView(root);
        bottomDialog.setContentView(root);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0 for both specs (UNSPECIFIED) yields the content's natural height, which
        // becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    /**
     * Sets up the two date pickers and the two buttons. Only the confirm button writes the range
     * into the filter and triggers a reload.
     */
    private void initBottomView(LinearLayout root) {
        TextView tvStart = root.findViewById(R.id.tv_start_time);
        TextView tvEnd = root.findViewById(R.id.tv_end_time);
        View lineStart = root.findViewById(R.id.line_start);
        View lineEnd = root.findViewById(R.id.line_end);
        DatePicker startPicker = root.findViewById(R.id.date_start);
        DatePicker endPicker = root.findViewById(R.id.date_end);
        WindowsUtils.resizePikcer(startPicker);
        WindowsUtils.resizePikcer(endPicker);
        WindowsUtils.setDatePickerDividerColor(startPicker, getResources().getColor(R.color.text_back9));
        WindowsUtils.setDatePickerDividerColor(endPicker, getResources().getColor(R.color.text_back9));
        tvStart.setText(StartTime);
        tvEnd.setText(EndTime);
        Calendar cal = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
        // Only StartTime is checked, because both bounds are set and cleared together. With no
        // range yet, both pickers open on today.
        if (TextUtils.isEmpty(StartTime)) {
            cal.setTimeInMillis(System.currentTimeMillis());
            cal1.setTimeInMillis(System.currentTimeMillis());
        } else {
            cal.setTime(TimeUtils.string2Date(StartTime, new SimpleDateFormat("yyyy-MM-dd")));
            cal1.setTime(TimeUtils.string2Date(EndTime, new SimpleDateFormat("yyyy-MM-dd")));
        }
        // Cancel resets the pickers to today and clears the stored range and its labels. It does
        // not close the dialog, change timeStatus or reload.
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            Calendar cal3 = Calendar.getInstance();
            cal3.setTimeInMillis(System.currentTimeMillis());
            startPicker.updateDate(cal3.get(Calendar.YEAR), cal3.get(Calendar.MONTH), cal3.get(Calendar.DAY_OF_MONTH));
            endPicker.updateDate(cal3.get(Calendar.YEAR), cal3.get(Calendar.MONTH), cal3.get(Calendar.DAY_OF_MONTH));
            StartTime = "";
            EndTime = "";
            tvStart.setText("");
            tvEnd.setText("");
            tvStart.setTextColor(getResources().getColor(R.color.text_home_title));
            tvEnd.setTextColor(getResources().getColor(R.color.text_home_title));
            lineStart.setBackgroundColor(getResources().getColor(R.color.text_backc));
            lineEnd.setBackgroundColor(getResources().getColor(R.color.text_backc));
        });
        root.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Clearing focus commits any value still being typed into a picker field before it is
            // read.
            startPicker.clearFocus();
            endPicker.clearFocus();
            // DatePicker months are zero-based, hence the +1; for example month 0 and day 5 format
            // as "-01-05".
            String start = String.format("%d-%02d-%02d", startPicker.getYear(), (startPicker.getMonth() + 1), startPicker.getDayOfMonth());
            String end = String.format("%d-%02d-%02d", endPicker.getYear(), (endPicker.getMonth() + 1), endPicker.getDayOfMonth());
            // The span from start to end, in whole days, must be zero or more, so a range of a
            // single day is accepted and an end before the start shows a toast instead.
            if (TimeUtils.getTimeSpan(end, start, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY) >= 0) {
                StartTime = start;
                EndTime = end;
                timeStatus = 4;
                tvTime.setText(String.format(StringUtils.getString(R.string.str_827), StartTime, EndTime));
                refreshOkHttp();
                bottomDialog.dismiss();
                SoftInputUtils.closeSoftInput(this);
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.str_718));
            }
        });
        // Each picker's change listener writes its date to its own label and highlights that side
        // in blue while greying out the other side.
        startPicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            tvStart.setText(String.format("%d-%02d-%02d", year, (monthOfYear + 1), dayOfMonth));
            tvStart.setTextColor(getResources().getColor(R.color.blue1));
            lineStart.setBackgroundColor(getResources().getColor(R.color.blue1));
            tvEnd.setTextColor(getResources().getColor(R.color.text_home_title));
            lineEnd.setBackgroundColor(getResources().getColor(R.color.text_backc));
        });
        endPicker.init(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), cal1.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            tvEnd.setText(String.format("%d-%02d-%02d", year, (monthOfYear + 1), dayOfMonth));
            tvEnd.setTextColor(getResources().getColor(R.color.blue1));
            lineEnd.setBackgroundColor(getResources().getColor(R.color.blue1));
            tvStart.setTextColor(getResources().getColor(R.color.text_home_title));
            lineStart.setBackgroundColor(getResources().getColor(R.color.text_backc));
        });
    }

    /**
     * Gson target for the statistics response: order counts as ints and hour totals as doubles.
     * Missing JSON fields stay 0.
     */
    public static class NumberBean {

        private int totalNum;
        private int aloneNum;
        private int mainNum;
        private int helpNum;
        private double totalTime;
        private double aloneTime;
        private double mainTime;
        private double helpTime;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getAloneNum() {
            return aloneNum;
        }

        public void setAloneNum(int aloneNum) {
            this.aloneNum = aloneNum;
        }

        public int getMainNum() {
            return mainNum;
        }

        public void setMainNum(int mainNum) {
            this.mainNum = mainNum;
        }

        public int getHelpNum() {
            return helpNum;
        }

        public void setHelpNum(int helpNum) {
            this.helpNum = helpNum;
        }

        public double getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(double totalTime) {
            this.totalTime = totalTime;
        }

        public double getAloneTime() {
            return aloneTime;
        }

        public void setAloneTime(double aloneTime) {
            this.aloneTime = aloneTime;
        }

        public double getMainTime() {
            return mainTime;
        }

        public void setMainTime(double mainTime) {
            this.mainTime = mainTime;
        }

        public double getHelpTime() {
            return helpTime;
        }

        public void setHelpTime(double helpTime) {
            this.helpTime = helpTime;
        }
    }
}
