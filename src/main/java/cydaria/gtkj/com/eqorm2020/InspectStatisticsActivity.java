/*
 * Shows an inspection dashboard: a three-column RecyclerView grid of rate and count cells, with a
 * header above it that holds a period selector and an X5 WebView chart. onCreate builds the
 * placeholder cells and popups and wires the click and span handlers. It then calls refreshOkHttp,
 * which loads both the statistics and the web page for the current timeStatus. Picking another
 * period in the dialog changes timeStatus and runs the same refresh. Each cell keeps its label in
 * content and its displayed value in title, so updates and popups find cells by label text. POST
 * requests that the page sends to the configured server are re-sent through HttpURLConnection with
 * account headers added.
 */
package cydaria.gtkj.com.eqorm2020;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.adapter.InspectStatisticsAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.HomeMultiple;
import cydaria.gtkj.com.bean.InsStatisticsInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.InspectTargetPopup;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class InspectStatisticsActivity extends BaseActivity {

    //x5内核WebView
    private X5WebView webView;

    /**
     * Filled by ButterKnife.bind in onCreate, which must happen before init sets its layout
     * manager and adapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private InspectStatisticsAdapter adapter;

    /**
     * Grid cells in display order; the span lookup indexes this list directly. Item type 1 is a
     * full-width section heading, 2 is a value cell and 3 is a trailing full-width item.
     */
    private List<HomeMultiple> data = new ArrayList<>();

    //WebView请求头
    private Map<String, String> headerMap = new HashMap<>();

    private TextView tvTime;
    //时间状态1:本周,2:上周,3,本月,4,上月
    private int timeStatus = 1;

    /**
     * Period labels for the selector dialog; their order matches timeStatus values 1 to 4.
     */
    private List<String> dialogData = new ArrayList<>();

    /**
     * Popups that explain the three task rates and the three device rates; the first three entries
     * of each are overwritten with the current values every time one is shown.
     */
    InspectTargetPopup taskPopup;
    InspectTargetPopup devicePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        ButterKnife.bind(this);
        setBaseTitle("巡检看板");

        // init must run before refreshOkHttp because it creates webView and the cells that the
        // responses write into.
        init();

        listener();

        refreshOkHttp();
    }

    private void init() {
        // Placeholder values start at "0%" or "0" until the first successful response replaces
        // each title.
        data.add(new HomeMultiple("巡检任务指标", R.mipmap.tips_gray1, 1));
        data.add(new HomeMultiple("0%", "完成率", getResources().getColor(R.color.blue1), 2));
        data.add(new HomeMultiple("0%", "异常率", getResources().getColor(R.color.blue1), 2));
        data.add(new HomeMultiple("0%", "漏检率", getResources().getColor(R.color.blue1), 2));

        data.add(new HomeMultiple("巡检任务概况", 1));
        data.add(new HomeMultiple("0", "异常次数", Color.parseColor("#F75C5C"), 2));
        data.add(new HomeMultiple("0", "漏检次数", Color.parseColor("#FFA628"), 2));

        data.add(new HomeMultiple("0", "跳过次数", Color.parseColor("#F75C5C"), 2));
        data.add(new HomeMultiple("0", "应检次数", getResources().getColor(R.color.blue1), 2));

        data.add(new HomeMultiple("0", "实检次数", getResources().getColor(R.color.blue1), 2));
        data.add(new HomeMultiple("0", "未检次数", getResources().getColor(R.color.blue1), 2));

        data.add(new HomeMultiple("巡检设备指标", R.mipmap.tips_gray1, 1));
        data.add(new HomeMultiple("0%", "设备覆盖率", getResources().getColor(R.color.blue1), 2));
        data.add(new HomeMultiple("0%", "设备异常率", getResources().getColor(R.color.blue1), 2));
        data.add(new HomeMultiple("0%", "设备漏检率", getResources().getColor(R.color.blue1), 2));

        data.add(new HomeMultiple("巡检设备概况", 1));
        data.add(new HomeMultiple("0", "异常设备", Color.parseColor("#F75C5C"), 2));
        data.add(new HomeMultiple("0", "漏检设备", Color.parseColor("#FFA628"), 2));

        data.add(new HomeMultiple("0", "跳过设备", Color.parseColor("#F75C5C"), 2));
        data.add(new HomeMultiple("0", "应检设备", getResources().getColor(R.color.blue1), 2));
        data.add(new HomeMultiple("0", "实检设备", getResources().getColor(R.color.blue1), 2));

        // Type 3 item with empty text; the span lookup gives it the whole row because it is not
        // type 2.
        data.add(new HomeMultiple("", 3));

        List<InspectTargetPopup.DataBean> taskData = new ArrayList<>();
        // Entries are pages 0 to 2 in the order 完成率, 异常率, 漏检率, and the click handlers pass page
        // indexes that depend on this order.
        taskData.add(new InspectTargetPopup.DataBean("0%", "完成率", "计算公式：实检次数 / (应巡检次数 - 跳过次数)"));
        taskData.add(new InspectTargetPopup.DataBean("0%", "异常率", "计算公式：异常次数 / 实检次数"));
        taskData.add(new InspectTargetPopup.DataBean("0%", "漏检率", "计算公式：漏检次数 / 实检次数"));
        taskPopup = new InspectTargetPopup(this);
        taskPopup.setData(taskData);

        List<InspectTargetPopup.DataBean> deviceData = new ArrayList<>();
        deviceData.add(new InspectTargetPopup.DataBean("0%", "设备覆盖率", "计算公式：实检设备 / (应检设备 - 跳过设备)"));
        deviceData.add(new InspectTargetPopup.DataBean("0%", "设备异常率", "计算公式：异常设备 / 实检设备"));
        deviceData.add(new InspectTargetPopup.DataBean("0%", "设备漏检率", "计算公式：漏检设备 / 实检设备"));
        devicePopup = new InspectTargetPopup(this);
        devicePopup.setData(deviceData);

        // Three columns, so three value cells fill one row; the span lookup gives any other item
        // the full width.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new InspectStatisticsAdapter(data);
        recyclerView.setAdapter(adapter);

        addHeader();
    }

    private void addHeader() {

        // Runs first so dialogData and headerMap are ready before the period listener and the
        // first page load use them.
        initWebData();

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_ins_statistics_header, null);
        webView = headerView.findViewById(R.id.webView);
        tvTime = headerView.findViewById(R.id.tv_time);

        initHardwareAccelerate();
        webView.setWebViewClient(client);

        // Tapping the period row opens the selector dialog.
        headerView.findViewById(R.id.ll_time).setOnClickListener(v -> showDialog());

        adapter.addHeaderView(headerView);
    }

    private void listener() {

        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Only value cells (type 2) react; headings and the trailing item are ignored.
            if (this.adapter.getData().get(position).getItemType() == 2) {

                String content = this.adapter.getData().get(position).getContent();
                // Maps the label to 0..5; count cells such as 异常次数 match no case, leave i at -1
                // and open nothing. Example: 设备异常率 gives 4, which opens the device popup at page
                // 1.
                int i = -1;
                switch (content) {
                    case "完成率":
                        //展示弹窗
                        i = 0;
                        break;
                    case "异常率":
                        i = 1;
                        break;
                    case "漏检率":
                        i = 2;
                        break;
                    case "设备覆盖率":
                        i = 3;
                        break;
                    case "设备异常率":
                        i = 4;
                        break;
                    case "设备漏检率":
                        i = 5;
                        break;
                }
                switch (i) {
                    case 0:
                        showTaskDialog(0);
                        break;
                    case 1:
                        showTaskDialog(1);
                        break;
                    case 2:
                        showTaskDialog(2);
                        break;
                    case 3:
                        showDeviceDialog(0);
                        break;
                    case 4:
                        showDeviceDialog(1);
                        break;
                    case 5:
                        showDeviceDialog(2);
                        break;
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                // The tip icon on an indicator heading opens the matching popup at page 0; any
                // other title matches no case.
                case R.id.iv_tips:

                    String title = this.adapter.getData().get(position).getTitle();

                    switch (title) {

                        case "巡检任务指标":

                            showTaskDialog(0);
                            break;
                        case "巡检设备指标":

                            showDeviceDialog(0);
                            break;
                    }
                    break;
            }
        });

        // A value cell takes 1 of the 3 spans and any other item takes all 3; for example, the
        // three task rates share one row, while their heading sits alone on the row above.
        adapter.setSpanSizeLookup((gridLayoutManager, i) -> {
            if (data.get(i).getItemType() == 2) {
                return 1;
            } else {
                return 3;
            }
        });
    }

    private void showTaskDialog(int curPage) {

        // Reads the current values from the grid, so the popup shows the same numbers as the
        // cells.
        showTargetDialog(taskPopup, curPage, getItemTitle("完成率"), getItemTitle("异常率"), getItemTitle("漏检率"));
    }

    private void showDeviceDialog(int curPage) {

        showTargetDialog(devicePopup, curPage, getItemTitle("设备覆盖率"), getItemTitle("设备异常率"), getItemTitle("设备漏检率"));
    }

    private void showTargetDialog(InspectTargetPopup popup, int curPage, String content1, String content2, String content3) {

        // Expects at least three entries, which init supplies; content1 of each is replaced before
        // the page is chosen and the popup is shown.
        List<InspectTargetPopup.DataBean> data = popup.getData();
        data.get(0).setContent1(content1);
        data.get(1).setContent1(content2);
        data.get(2).setContent1(content3);
        popup.setCurPage(curPage);
        popup.setData(data);
        new XPopup.Builder(this)
                .asCustom(popup)
                .show();
    }

    /**
     * Returns the displayed value of the first cell whose label equals content, or "0%" if no cell
     * matches; the label is passed through MyTextUtils.getValue before comparing.
     */
    private String getItemTitle(String content) {

        for (HomeMultiple bean : adapter.getData()) {

            if (MyTextUtils.getValue(content).equals(bean.getContent())) {

                return bean.getTitle();
            }
        }
        return "0%";
    }

    /**
     * Returns the index of the first cell with this label, or 0 when none matches, so callers must
     * pass a label that exists in the grid.
     */
    private int getPositionByName(String name) {

        int index = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {

            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getContent())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Posts timeStatus to GetPollingStatistics; on success, each returned value is written into
     * the cell with the matching label, and the grid is redrawn once.
     */
    private void getStatisticsOkHttp() {

        isShowLoading(true);
        OkhttpManager.Param param = new OkhttpManager.Param("timeStatus", "" + timeStatus);
        OkhttpManager.postAsyn(this, MyApplication.URL + "GetPollingStatistics", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

                // On failure the cells keep their previous values.
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {

                try {

                    // Hidden before parsing, so the indicator goes away even when parsing throws.
                    isShowLoading(false);
                    //解析数据
                    Type type = new TypeToken<Result<InsStatisticsInfo>>() {
                    }.getType();
                    Result<InsStatisticsInfo> result = new Gson().fromJson(response, type);
                    // When status is false, the server's error message is shown and the cells stay
                    // unchanged.
                    if (result.isStatus()) {

                        InsStatisticsInfo data = result.getResData();

                        //巡检任务
                        setItemData("完成率", data.getCompleteRate() + "%");
                        setItemData("异常率", data.getAbnormalRate() + "%");
                        setItemData("漏检率", data.getLessRate() + "%");

                        //巡检设备
                        setItemData("设备覆盖率", data.getDeviceCompleteRate() + "%");
                        setItemData("设备异常率", data.getDeviceAbnormalRate() + "%");
                        setItemData("设备漏检率", data.getDeviceLessRate() + "%");

                        //巡检任务概况
                        setItemData("异常次数", data.getAbnormalNum() + "");
                        setItemData("漏检次数", data.getLessNum() + "");
                        setItemData("跳过次数", data.getSkipNum() + "");
                        setItemData("应检次数", data.getTotalNum() + "");
                        setItemData("实检次数", data.getActNum() + "");
                        setItemData("未检次数", data.getUnCheckedNum() + "");

                        //巡检设备概况
                        setItemData("异常设备", data.getAbnormalDeviceNum() + "");
                        setItemData("漏检设备", data.getLessDeviceNum() + "");
                        setItemData("跳过设备", data.getSkipDeviceNum() + "");
                        setItemData("应检设备", data.getTotalDeviceNum() + "");
                        setItemData("实检设备", data.getActDeviceNum() + "");

                        // A single refresh after all titles are set, since setItemData only
                        // changes the bean.
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, param);
    }

    /**
     * Changes only the bean; the change shows on screen after notifyDataSetChanged.
     */
    private void setItemData(String content, String title) {

        adapter.getData().get(getPositionByName(content)).setTitle(title);
    }

    /**
     * Both requests use the same timeStatus, so the grid and the chart show the same period.
     */
    private void refreshOkHttp() {

        getStatisticsOkHttp();
        getWebviewOkHttp();
    }

    /**
     * 初始化WebData
     */
    private void initWebData() {

        // Each call appends four more labels; addHeader is the only caller and runs once from
        // init.
        dialogData.add("本周");
        dialogData.add("上周");
        dialogData.add("本月");
        dialogData.add("上月");

        headerMap = OkhttpManager.getHeader(this);
    }

    private void getWebviewOkHttp() {

        // For example, timeStatus 3 loads the base URL followed by
        // "PollingStatisticsView?TimeStatus=3".
        String data = "?TimeStatus=" + timeStatus;
        webView.loadUrl(MyApplication.URL + "PollingStatisticsView" + "" + data, headerMap);
    }

    /**
     * Keeps navigation inside the header WebView, stores cookies after each page, blanks the page
     * on load errors, cancels on certificate errors, and re-sends server POSTs with extra headers.
     */
    private WebViewClient client = new WebViewClient() {
        /**
         * 防止加载网页时调起系统浏览器
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Once a page finishes, cookies are accepted and written to storage: below API 21
            // through CookieSyncManager.sync, and on newer versions through CookieManager.flush.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.getCookie(url);
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            //出现加载中断时，显示空白界面，以免长时间显示无效
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            //将 WebView 窗口可见
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);

            //证书错误时不继续加载
            sslErrorHandler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            //判断是否need hook
            if (request.getMethod().equalsIgnoreCase("post") && isServerUrl(request.getUrl().toString())) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl().toString()).openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    //设置请求方法
                    conn.setRequestMethod("POST");
                    //第一步，将headers设置给新建的conn
                    for (Map.Entry<String, String> e : request.getRequestHeaders().entrySet()) {
                        // The page's own headers are copied first, so the fixed headers set next
                        // replace any copied header that has the same name.
                        conn.setRequestProperty(e.getKey(), e.getValue());
                    }
                    //第二步，设置content-type
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
                    // User name, password and company name come from MySharedImport and are
                    // URL-encoded as UTF-8 so that non-ASCII text fits in a header value.
                    conn.setRequestProperty("userName", URLEncoder.encode(MySharedImport.getUserName(getApplicationContext()), "UTF-8"));
                    conn.setRequestProperty("password", URLEncoder.encode(MySharedImport.getPassWord(getApplicationContext()), "UTF-8"));
                    conn.setRequestProperty("companyName", URLEncoder.encode(MySharedImport.getCompanyName(getApplicationContext()), "UTF-8"));
                    conn.setRequestProperty("gt-CloudEq", URLEncoder.encode("Android", "UTF-8"));

                    // SecretWay is added only when the stored flag ywb_Login_Is_WeChat is true.
                    if (MySPUtils.getBoolean("ywb_Login_Is_WeChat")) {
                        conn.setRequestProperty("SecretWay", "true");
                    }

                    //创建新的WebResourceResponse 返回
                    return new WebResourceResponse(
                            // mime type
                            "text/html",
                            //编码
                            conn.getContentEncoding(),
                            //数据流
                            conn.getInputStream());
                } catch (Exception exception) {
                    // After any failure the request falls through to the default handling below.
                    exception.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, request);
        }
    };

    private boolean isServerUrl(String url) {
        try {
            URL target = new URL(url);
            URL base = new URL(MyApplication.URL);
            int targetPort = target.getPort() == -1 ? target.getDefaultPort() : target.getPort();
            int basePort = base.getPort() == -1 ? base.getDefaultPort() : base.getPort();
            return target.getProtocol().equalsIgnoreCase(base.getProtocol())
                    && target.getHost().equalsIgnoreCase(base.getHost())
                    && targetPort == basePort;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Opens a list dialog of dialogData. Picking a label sets timeStatus, shows the label in the
     * header and refreshes both sources, then the dialog closes.
     */
    private void showDialog() {

        CommonDialog dialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        dialog.setDialogContentListener((view, dialog1, obj) -> {

            RecyclerView dialogRv = view.findViewById(R.id.recyclerView);
            dialogRv.setLayoutManager(new MyLinearLayoutManager(InspectStatisticsActivity.this));
            DialogCommonAdapter adapter = new DialogCommonAdapter(dialogData);
            dialogRv.setAdapter(adapter);
            adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {

                String content = dialogData.get(position);
                // Maps the label to index 0..3, and timeStatus becomes index plus one; for
                // example, 本月 gives 2, which sets timeStatus to 3.
                int i;
                switch (content) {
                    case "本周":
                        i = 0;
                        break;
                    case "上周":
                        i = 1;
                        break;
                    case "本月":
                        i = 2;
                        break;
                    case "上月":
                        i = 3;
                        break;
                    default:
                        i = -1;
                        break;
                }
                switch (i) {
                    case 0:
                        timeStatus = 1;
                        tvTime.setText(dialogData.get(position));
                        refreshOkHttp();
                        break;
                    case 1:
                        timeStatus = 2;
                        tvTime.setText(dialogData.get(position));
                        refreshOkHttp();
                        break;
                    case 2:
                        timeStatus = 3;
                        tvTime.setText(dialogData.get(position));
                        refreshOkHttp();
                        break;
                    case 3:
                        timeStatus = 4;
                        tvTime.setText(dialogData.get(position));
                        refreshOkHttp();
                        break;
                }
                // The dialog closes on every pick, including one whose label matches no case.
                dialog1.cancel();
            });
        });
        dialog.show();
    }

    /**
     * Sets the window hardware-acceleration flag when the SDK level parsed from Build.VERSION.SDK
     * is 11 or higher; any parse exception is ignored.
     */
    private void initHardwareAccelerate() {

        try {
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    protected void onDestroy() {

        // The null check covers the case where the header was never built; the X5 view is
        // destroyed before the activity finishes its own teardown.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
