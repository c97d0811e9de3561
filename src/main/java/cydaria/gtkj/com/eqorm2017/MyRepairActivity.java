/*
 * Shows the signed-in user's repair orders as a paged list, with a header that holds a
 * web-rendered chart and a time-range picker. Startup binds views, builds the adapter and header,
 * then calls refreshOkHttp, which resets paging and fetches both the first list page and the chart
 * page. The shared fields timeStatus, StartTime and EndTime feed both the list request parameters
 * and the chart query string, so any filter change followed by refreshOkHttp keeps list and chart
 * in step. POST requests the chart page makes to the app's own server origin are re-sent through
 * HttpURLConnection with the user's login headers added.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.RepairFormAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.RepairFormInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.SoftInputUtils;
import cydaria.gtkj.com.utils.WindowsUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyRepairActivity extends BaseActivity{

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until then.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Form parameters for GetMyTroubleOrder, reused across calls: page, rows, TimeStatus, and
     * StartTime/EndTime only while timeStatus is 4; each request rewrites the keys it depends on.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Replaced in init by OkhttpManager.getHeader() and sent as extra headers when the chart URL
     * is loaded.
     */
    Map<String, String> headerMap = new HashMap<>();

    private RepairFormAdapter adapter;
    /**
     * Payload of the most recent successful list response; an empty instance stands in when the
     * server sends no resData.
     */
    private RepairFormInfo info =  new RepairFormInfo();
    /**
     * Page number the next list request asks for; refreshOkHttp resets it to 1, and the value
     * returned by handleSuccessData becomes the next page to request.
     */
    private int page = 1;

    private X5WebView webView;
    private TextView tvTime;
    /**
     * Values 1 to 3 come from the first three entries of dialogData; 4 is set only by confirming
     * the custom range dialog.
     */
    private int timeStatus = 1; //4:自定义起止时间
    /**
     * Filter labels in display order; showDialog matches the tapped label by text, not by index.
     */
    private List<String> dialogData = new ArrayList<>();
    /**
     * Dates in yyyy-MM-dd form, set by the range dialog's OK button and cleared to empty strings
     * by its cancel button; both are null before the first confirm.
     */
    private String StartTime,EndTime;
    /**
     * Kept as a field so the OK listener built in initBottomView can dismiss it.
     */
    private Dialog bottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_repair);

        // Binding must come before init, which uses recyclerView straight away.
        ButterKnife.bind(this);
        init();
        // Runs after init because the listeners attach to the adapter that init creates.
        listener();

    }

    private void init() {
        setBaseTitle(getString(R.string.setting_wdbx));

        dialogData.add(getString(R.string.sparepare_time_2));
        dialogData.add(getString(R.string.str_1161));
        dialogData.add(getString(R.string.sparepare_time_3));
        dialogData.add(getString(R.string.str_1162));

        // Page 1 is sent with a fixed page size of 10 rows.
        map.put("page", "" + page);
        map.put("rows", "10");

        headerMap = OkhttpManager.getHeader();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new RepairFormAdapter(new ArrayList<>());    //创建adapter
        // Lets the chart header stay visible above the empty or error view.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);    //绑定adapter
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.openLoadAnimation(2);  //设置进入动画
        // The header has to exist before refreshOkHttp, because getWebviewOkHttp loads into the
        // webView field that addChartHeader assigns.
        addChartHeader();
        refreshOkHttp();

    }

    private void listener() {
        // handleSuccessData has already moved page on, so it is copied into the parameters before
        // the next page is fetched.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page", "" + page);
            getListDataOkHttp();
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores repeated taps that ClickUtil counts as too fast, so the detail screen
                // cannot be opened twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The lambda parameter shadows the field, so the clicked order is read through
                // MyRepairActivity.this.adapter and passed whole as the FormInfo extra.
                EQOF01 info = MyRepairActivity.this.adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(MyRepairActivity.this, TroubleFromInfoActivity.class);
                intent.putExtra("FormInfo",info);
                startActivityForResult(intent, 1);
            }
        });
    }

    private void addChartHeader() {
        // Inflated without a parent because the adapter attaches it as a header view.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_my_chart_header, null);
        webView = header.findViewById(R.id.webView);
        tvTime = header.findViewById(R.id.tv_time);

        // Turns on window hardware acceleration before the chart page is loaded into the WebView.
        initHardwareAccelerate();
        webView.setWebViewClient(client);
        // Tapping the time row opens the filter list, guarded against fast repeat taps.
        header.findViewById(R.id.ll_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                showDialog();
            }
        });
        adapter.addHeaderView(header);
    }

    private void refreshOkHttp() {
        // Every filter change comes through here: the list restarts at page 1, and the chart
        // reloads with the same timeStatus and range.
        page = 1;
        map.put("page", "" + page);

        getListDataOkHttp();
        getWebviewOkHttp();
    }

    /**
     * With isError the error view is always installed. Otherwise an empty view is installed only
     * when the list has no items; a success with data leaves the current empty view unchanged.
     */
    private void setEmptyView(boolean isError) {
        View emptyView;
        if (isError) {
            emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Fills the space left under the header. For example, a 1920 px screen with a 60 px
            // status bar, a 120 px nav bar, 40 dp = 120 px at density 3 and a 600 px header gives
            // 1920 - 60 - 120 - 120 - 600 = 1020 px.
            params.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight()-BarUtils.getNavBarHeight() - ConvertUtils.dp2px(40) - adapter.getHeaderLayout().getMeasuredHeight();
            emptyView.setLayoutParams(params);
            // The error view is only set when page 1 failed, so a tap retries page 1 with the
            // current filter.
            emptyView.setOnClickListener(v -> getListDataOkHttp());
            adapter.setEmptyView(emptyView);
        } else if (adapter.getData().size() == 0) {
            emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_empty_view, recyclerView, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight()-BarUtils.getNavBarHeight() - ConvertUtils.dp2px(40) - adapter.getHeaderLayout().getMeasuredHeight();
            emptyView.setLayoutParams(params);
            adapter.setEmptyView(emptyView);
        }
    }

    private void getListDataOkHttp() {
        // TimeStatus is rewritten on each call, and the range keys are removed for other statuses
        // so an earlier custom range is not sent.
        map.put("TimeStatus",""+timeStatus);
        if(timeStatus == 4){
            map.put("StartTime", StartTime);
            map.put("EndTime", EndTime);
        }else{
            map.remove("StartTime");
            map.remove("EndTime");
        }
        // The full-screen loading indicator is used only for the first page; later pages rely on
        // the load-more footer.
        if (page == 1) {
            isShowLoading(true);
        }

        OkhttpManager.postAsyn(MyApplication.URL + "GetMyTroubleOrder", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a page 1 failure the old items are cleared and the error view shown; on later
                // pages the footer is marked as failed so the user can retry.
                isShowLoading(false);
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
                    Type type = new TypeToken<Result<RepairFormInfo>>() {
                    }.getType();
                    Result<RepairFormInfo> result = new Gson().fromJson(response, type);

                    // On success the adapter gets the rows together with the total, and the
                    // returned page becomes the next one to request.
                    if (result.isStatus()) {
                        info = result.getResData() == null ? new RepairFormInfo() : result.getResData();
                        page = DataLoadUtils.handleSuccessData(page, info.getTotal(), adapter, info.getRows());
                        setEmptyView(false);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        if (page != 1) {
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    // Covers JSON that does not match Result<RepairFormInfo> and a null result;
                    // page 1 then keeps its current items, while later pages mark the footer as
                    // failed.
                    e.printStackTrace();
                    if (page != 1) {
                        adapter.loadMoreFail();
                    }
                }
            }
        }, map);

    }

    /**
     * Builds the chart query from the same filter as the list. For example, timeStatus 2 gives
     * MyTroubleView?TimeStatus=2, and timeStatus 4 adds &StartTime= and &EndTime= with the
     * yyyy-MM-dd dates, which are not URL-encoded.
     */
    private void getWebviewOkHttp(){
        StringBuilder headParams = new StringBuilder();
        headParams.append("?TimeStatus="+timeStatus);
        if(timeStatus == 4){
            headParams.append("&StartTime="+StartTime);
            headParams.append("&EndTime="+EndTime);
        }
        webView.loadUrl(MyApplication.URL + "MyTroubleView"+headParams.toString(), headerMap);
    }

    private void showDialog() {
        // The filter list shows in a transparent-styled dialog, and its contents are built in the
        // listener below.
        CommonDialog commonDialog = new CommonDialog(MyRepairActivity.this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        commonDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View v, Dialog dialog, Object[] objects) {
                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(MyRepairActivity.this));
                DialogCommonAdapter dialogCommonAdapter = new DialogCommonAdapter(dialogData);    //创建adapter
                recyclerView.setAdapter(dialogCommonAdapter);    //绑定adapter
                // The first three labels set timeStatus, update the header label and refresh. The
                // custom entry only opens the range dialog, so timeStatus stays unchanged until
                // that dialog's OK is pressed.
                dialogCommonAdapter.setOnItemClickListener((adapter1, view, position) -> {
                    if(dialogData.get(position).equals(getString(R.string.sparepare_time_2))){
                        timeStatus = 1;
                        tvTime.setText(dialogData.get(position));
                        refreshOkHttp();
                    }else if(dialogData.get(position).equals(getString(R.string.str_1161))){
                        timeStatus = 2;
                        tvTime.setText(dialogData.get(position));
                        refreshOkHttp();
                    }else if(dialogData.get(position).equals(getString(R.string.sparepare_time_3))){
                        timeStatus = 3;
                        tvTime.setText(dialogData.get(position));
                        refreshOkHttp();
                    }else if(dialogData.get(position).equals(getString(R.string.str_1162))){
                        showTimeDialog();
                    }
                    // The list dialog closes after any tap, including the one that opens the range
                    // dialog.
                    dialog.cancel();
                });
            }
        });
        commonDialog.show();
    }

    private void showTimeDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog1);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_start_end_time, null);
        initBottomView(view);
        bottomDialog.setContentView(view);

        Window dialogWindow = bottomDialog.getWindow();
        // Places the range dialog at the bottom of the screen at full display width.
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度

        // measure(0, 0) uses UNSPECIFIED for both dimensions, so the measured height is the
        // layout's natural height, and the window is sized to it.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        dialogWindow.setAttributes(lp);

        bottomDialog.show();
    }

    private void initBottomView(LinearLayout view) {
        TextView tvStartTime = view.findViewById(R.id.tv_start_time);
        TextView tvEndTime = view.findViewById(R.id.tv_end_time);
        View lineStartTime = view.findViewById(R.id.line_start);
        View lineEndTime = view.findViewById(R.id.line_end);
        DatePicker pickerStartTime = view.findViewById(R.id.date_start);
        DatePicker pickerEndTime = view.findViewById(R.id.date_end);

        WindowsUtils.resizePikcer(pickerStartTime);
        WindowsUtils.resizePikcer(pickerEndTime);
        WindowsUtils.setDatePickerDividerColor(pickerStartTime,getResources().getColor(R.color.text_back9));
        WindowsUtils.setDatePickerDividerColor(pickerEndTime,getResources().getColor(R.color.text_back9));


        // Shows the last confirmed range; both fields are null before the first confirm.
        tvStartTime.setText(StartTime);
        tvEndTime.setText(EndTime);
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // Only StartTime is checked because OK sets both values and cancel clears both, so they
        // stay empty or filled together. Without a saved range both pickers start at today.
        if (TextUtils.isEmpty(StartTime)) {
            startCal.setTimeInMillis(System.currentTimeMillis());
            endCal.setTimeInMillis(System.currentTimeMillis());
        } else {
            startCal.setTime(TimeUtils.string2Date(StartTime, new SimpleDateFormat("yyyy-MM-dd")));
            endCal.setTime(TimeUtils.string2Date(EndTime, new SimpleDateFormat("yyyy-MM-dd")));

        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Resets both pickers to today and clears the stored range and highlight colours,
                // but keeps the dialog open and leaves timeStatus as it is.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());

                pickerStartTime.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                pickerEndTime.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                StartTime = "";
                EndTime = "";
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvStartTime.setTextColor(getResources().getColor(R.color.text_home_title));
                tvEndTime.setTextColor(getResources().getColor(R.color.text_home_title));
                lineStartTime.setBackgroundColor(getResources().getColor(R.color.text_backc));
                lineEndTime.setBackgroundColor(getResources().getColor(R.color.text_backc));
            }
        });

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // Clearing focus makes the pickers commit any value still being edited in their
                // text fields before it is read.
                pickerStartTime.clearFocus();
                pickerEndTime.clearFocus();

                // DatePicker months are 0-based, so 1 is added. For example, month 0 and day 5
                // format as year-01-05.
                String ste = String.format("%d-%02d-%02d", pickerStartTime.getYear(), pickerStartTime.getMonth() + 1, pickerStartTime.getDayOfMonth());
                String ene = String.format("%d-%02d-%02d", pickerEndTime.getYear(), pickerEndTime.getMonth() + 1, pickerEndTime.getDayOfMonth());

                // getTimeSpan returns end minus start in whole days, so a range of a single day
                // (0) is accepted. For example, start on the 10th and end on the 8th gives -2,
                // which shows the str_718 toast and keeps the dialog open.
                if (0 <= TimeUtils.getTimeSpan(ene, ste, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY)) {
                    StartTime = ste;
                    EndTime = ene;
                    // Only here does the filter become 4 and the confirmed range get stored,
                    // before everything reloads and the dialog closes.
                    timeStatus = 4;
                    tvTime.setText(String.format(StringUtils.getString(R.string.str_827), StartTime, EndTime));
                    refreshOkHttp();
                    bottomDialog.dismiss();
                    SoftInputUtils.closeSoftInput(MyRepairActivity.this);
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.str_718));
                }
            }
        });

        // Sets the picker's starting date. Each change writes the date to the start label and
        // highlights the start side while dimming the end side; the end picker below does the
        // opposite.
        pickerStartTime.init(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH), (view1, year, month, dayOfMonth) -> {
            tvStartTime.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
            tvStartTime.setTextColor(getResources().getColor(R.color.blue1));
            lineStartTime.setBackgroundColor(getResources().getColor(R.color.blue1));
            tvEndTime.setTextColor(getResources().getColor(R.color.text_home_title));
            lineEndTime.setBackgroundColor(getResources().getColor(R.color.text_backc));
        });

        pickerEndTime.init(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH), (view12, year, month, dayOfMonth) -> {
            tvEndTime.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
            tvEndTime.setTextColor(getResources().getColor(R.color.blue1));
            lineEndTime.setBackgroundColor(getResources().getColor(R.color.blue1));
            tvStartTime.setTextColor(getResources().getColor(R.color.text_home_title));
            lineStartTime.setBackgroundColor(getResources().getColor(R.color.text_backc));
        });
    }

    private void initHardwareAccelerate() {
        try {
            // The SDK string is parsed as an integer, and any parse or window error is swallowed,
            // leaving acceleration unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    private boolean isServerUrl(String url) {
        try {
            URL target = new URL(url);
            URL server = new URL(MyApplication.URL);
            int targetPort = target.getPort() == -1 ? target.getDefaultPort() : target.getPort();
            int serverPort = server.getPort() == -1 ? server.getDefaultPort() : server.getPort();
            return target.getProtocol().equalsIgnoreCase(server.getProtocol())
                    && target.getHost().equalsIgnoreCase(server.getHost())
                    && targetPort == serverPort;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Attached to the chart WebView in addChartHeader.
     */
    private WebViewClient client = new X5WebView.X5WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // 重写此方法才能拦截到请求
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // 此方法用于自己请求网页后将数据传到webview中
            if (request.getMethod().equalsIgnoreCase("post") && isServerUrl(request.getUrl().toString())) {
                // Only POST requests to the app's own server are taken over; other requests, and
                // any that throw, fall through to the default handling at the end.
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl().toString()).openConnection();
                    conn.setDoInput(true);
                    // Post 请求不能使用缓存
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    //-------header里有一些设置----
                    for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                        // The WebView's own headers are copied first, so the fixed headers set
                        // afterwards replace any with the same name.
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
                    // Credentials, company and language are URL-encoded as UTF-8 so non-ASCII
                    // values can go in header fields.
                    conn.setRequestProperty("userName", URLEncoder.encode(MySharedImport.getUserName(), "UTF-8"));
                    conn.setRequestProperty("password", URLEncoder.encode(MySharedImport.getPassWord(), "UTF-8"));
                    conn.setRequestProperty("companyName", URLEncoder.encode(MySharedImport.getCompanyName(), "UTF-8"));
                    conn.setRequestProperty("culture", URLEncoder.encode(OkhttpManager.getHeaderLanguage(), "UTF-8"));
                    // SecretWay is added only when the stored ywb_Login_Is_WeChat flag is true.
                    if (MySPUtils.getBoolean("ywb_Login_Is_WeChat")) { //判断是微信登录
                        conn.setRequestProperty("SecretWay", "true");
                    }
                    // gt-CloudEq is always sent with the value Android.
                    conn.setRequestProperty("gt-CloudEq", URLEncoder.encode("Android", "UTF-8"));
                    // getInputStream sends the request and waits for the reply; a failure here,
                    // including an HTTP error status, is caught and the request is handed back to
                    // the default handling.
                    return new WebResourceResponse("text/html", conn.getContentEncoding(), conn.getInputStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    };

    @Override
    protected void onDestroy() {
        // webview 销毁时释放资源
        if (webView != null) {
            // Destroys the WebView before the activity finishes tearing down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
