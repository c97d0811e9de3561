/*
 * Shows a device's inspection items one page at a time and submits all the answers in one request.
 * When the saved POINT_IS_VERTICAL setting is on, the screen forwards its extras to
 * PointInspectDetailActivity and closes itself. Otherwise GetPointPolling fills data and
 * otherData. Each item gets its pictures, a default answer, a page type and a Normal/AbNormal
 * status before the pager is built. On submit, the extra fields from otherData are collected
 * first, then checkAndSubmit checks the required photos and unanswered items. postDataOkHttp then
 * posts the item list with the start and submit times.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PointInspectDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSCK02;
import cydaria.gtkj.com.bean.PointDialogColumnInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.PointInspectColumnDialog;
import cydaria.gtkj.com.fragment.PointInspectFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.SPBean;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 设备点检入口。列表模式（POINT_IS_VERTICAL）交给 PointInspectDetailActivity；分页模式一页一个
 * 点检项目（PointInspectFragment），数据同样来自 GetPointPolling，提交到 ExecutePointPolling。
 */
public class PointInspectTwoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that callers use to pass the device key and the screen title.
     */
    public static final String DEVICEID = "DeviceId";
    public static final String TITLE = "Title";

    ViewPager viewpager;
    TextView tvPage;
    View llBottom;

    /**
     * Defaults to -1 when the extra is missing. It is sent as a string both when loading and when
     * submitting.
     */
    private int deviceId;
    private String startTime;
    /**
     * The same item objects are shared with the pages and are serialized at submit time, so
     * answers entered on the pages reach the request.
     */
    private List<EQSCK02> data = new ArrayList<>();
    private List<PointInspectDetailActivity.Info.OtherInfo> otherData = new ArrayList<>();
    /**
     * Filled only by the column dialog. They stay null when otherData is empty, and are posted as
     * they are.
     */
    private String str0110, str0111, str0112, str0113;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (MySPUtils.getBoolean(SPBean.POINT_IS_VERTICAL)) {
            Intent listIntent = new Intent(this, PointInspectDetailActivity.class);
            // The whole Intent's extras are copied, so the list screen receives the same device
            // key and title. The early return skips setContentView.
            listIntent.putExtras(intent);
            startActivity(listIntent);
            finish();
            return;
        }
        setContentView(R.layout.activity_point_inspect_two);
        viewpager = findViewById(R.id.viewpager);
        tvPage = findViewById(R.id.tv_page);
        llBottom = findViewById(R.id.ll_bottom);
        findViewById(R.id.btn_before).setOnClickListener(this);
        findViewById(R.id.btn_after).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        deviceId = intent.getIntExtra(DEVICEID, -1);
        setBaseTitle(MyTextUtils.getValue(intent.getStringExtra(TITLE), StringUtils.getString(R.string.str_933)));
        // The start time is taken when the screen opens; the submit time at post time.
        startTime = DateUtils.getWebsiteDatetime();
        // Stays hidden until items arrive. It also stays hidden when the item list is empty.
        llBottom.setVisibility(View.GONE);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshPage();
            }
        });
        getPollingDataOkHttp();
    }

    @Override
    public void onClick(View v) {
        // BaseActivity.onClick already drops fast repeat taps.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_before:
                if (viewpager.getCurrentItem() > 0) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
                }
                break;
            case R.id.btn_after:
                // Moving forward stops at the last page, and moving back stops at the first.
                if (viewpager.getCurrentItem() < data.size() - 1) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                }
                break;
            case R.id.btn_submit:
                if (data.isEmpty()) {
                    return;
                }
                // When extra fields exist, they are asked for first, and the dialog's confirm then
                // runs checkAndSubmit.
                if (otherData.size() > 0) {
                    setColumnDialog();
                } else {
                    checkAndSubmit();
                }
                break;
        }
    }

    private void refreshPage() {
        // Shows a one-based page count: position 0 of 5 items gives "1/5".
        tvPage.setText(data.isEmpty() ? "" : String.format("%d/%d", viewpager.getCurrentItem() + 1, data.size()));
    }

    /**
     * @功能描述 获取设备的点检项目
     */
    private void getPollingDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetPointPolling", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String str) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<PointInspectDetailActivity.Info>>() {
                    }.getType();
                    Result<PointInspectDetailActivity.Info> result = new Gson().fromJson(str, type);
                    if (result.isStatus()) {
                        getPollingResultDoing(result.getResData());
                    } else {
                        // The screen cannot be used without its items, so the dialog closes it.
                        new AlertDialog.Builder(PointInspectTwoActivity.this)
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(result.getErrorMsg())
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0101", deviceId + ""));
    }

    private void getPollingResultDoing(PointInspectDetailActivity.Info response) {
        // Missing lists become empty lists, so data.isEmpty() can be used throughout.
        otherData = response.getOthers() == null ? new ArrayList<>() : response.getOthers();
        data = response.getDetailData() == null ? new ArrayList<>() : response.getDetailData();
        // Per-item pictures are keyed by the item's EQSCK02_EQSI0801 in the Pic map.
        LinkedTreeMap pic = response.getPic();
        for (EQSCK02 item : data) {
            // The value is only used when it is a List. Any other value leaves the item's images
            // untouched.
            if (pic != null && pic.get(item.getEQSCK02_EQSI0801() + "") instanceof List) {
                item.setImgs((List<String>) pic.get(item.getEQSCK02_EQSI0801() + ""));
            }
            if (TextUtils.isEmpty(item.getEQSCK0202()))
                item.setEQSCK0202(item.getEQSCK02_EQSI0808());
            setItemTypeAndStatus(item);
        }
        llBottom.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is made because data now points at a new list.
        viewpager.setAdapter(new ItemPagerAdapter(getSupportFragmentManager()));
        refreshPage();
    }

    /**
     * The record way gives the page type (1 single, 2 multiple, 3 number, 4 text) and the rule
     * that judges a preset answer Normal or AbNormal, as on the list screen.
     */
    private void setItemTypeAndStatus(EQSCK02 item) {
        String options = MyTextUtils.getValue(item.getEQSCK02_EQSI0807());
        // Options and abnormal options are split by "：", each list by "/".
        List<String> check = options.contains("：") ? Arrays.asList(options.substring(0, options.indexOf("：")).split("/")) : new ArrayList<>();
        List<String> abnormal = options.contains("：") ? Arrays.asList(options.substring(options.indexOf("：") + 1).split("/")) : new ArrayList<>();
        String value = item.getEQSCK0202();
        switch (MyTextUtils.getValue(item.getEQSCK02_EQSI0804())) {
            case "RecordWay0":
                item.setItemType(1);
                if (!TextUtils.isEmpty(value))
                    item.setEQSCK0203(abnormal.contains(value) ? "AbNormal" : "Normal");
                break;
            case "RecordWay1":
                item.setItemType(2);
                if (!TextUtils.isEmpty(value)) {
                    // Any abnormal choice wins; choices in neither list leave no status.
                    Boolean isAbnormal = null;
                    // Example: with the lists above, "Fair/Bad" sets false and then true, giving
                    // AbNormal. "Other" matches neither list and gives null.
                    for (String chose : value.split("/")) {
                        if (check.contains(chose) && isAbnormal == null)
                            isAbnormal = false;
                        if (abnormal.contains(chose))
                            isAbnormal = true;
                    }
                    item.setEQSCK0203(isAbnormal == null ? null : (isAbnormal ? "AbNormal" : "Normal"));
                }
                break;
            case "RecordWay2":
                item.setItemType(3);
                // A status that is already set is kept. Otherwise a value below EQSI0806 or above
                // EQSI0805 is abnormal. With bounds 10 and 20, "25" gives AbNormal. A null bound
                // does not limit that side.
                if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(item.getEQSCK0203())) {
                    double number = MathUtils.getDoubleValue(value);
                    boolean out = (item.getEQSCK02_EQSI0806() != null && number < item.getEQSCK02_EQSI0806())
                            || (item.getEQSCK02_EQSI0805() != null && number > item.getEQSCK02_EQSI0805());
                    item.setEQSCK0203(out ? "AbNormal" : "Normal");
                }
                break;
            default:
                // Every record way not matched above is shown as a text page.
                item.setItemType(4);
                if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(item.getEQSCK0203()))
                    item.setEQSCK0203("Normal");
                break;
        }
    }

    /**
     * The first item missing a required photo stops the submit; an unanswered item only asks for
     * confirmation.
     */
    private void checkAndSubmit() {
        boolean hasUnanswered = false;
        for (int i = 0; i < data.size(); i++) {
            EQSCK02 item = data.get(i);
            // The photo check runs before the unanswered check. The pager jumps to the first item
            // that lacks a required photo, and nothing is posted.
            if (PointInspectDetailAdapter.isPhotoRequired(item)
                    && (item.getInsImage() == null || item.getInsImage().isEmpty())) {
                viewpager.setCurrentItem(i);
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(String.format(StringUtils.getString(R.string.str_963), item.getEQSCK02_EQSI0803()))
                        .setPositiveButton(getString(R.string.com_ok), null)
                        .show();
                return;
            }
            // Only a null answer counts as unanswered. An empty string passes.
            if (item.getEQSCK0202() == null) {
                hasUnanswered = true;
            }
        }
        if (hasUnanswered) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.com_tips))
                    .setMessage(StringUtils.getString(R.string.str_935))
                    .setNegativeButton(getString(R.string.com_cancel), null)
                    .setPositiveButton(getString(R.string.com_submit), (dialog, which) -> {
                        postDataOkHttp();
                        dialog.dismiss();
                    })
                    .show();
            return;
        }
        postDataOkHttp();
    }

    private void setColumnDialog() {
        // Only the four known tags are copied into the fields. Any other tag is ignored.
        PointInspectColumnDialog columnDialog = new PointInspectColumnDialog(this, (view, results) -> {
            for (PointDialogColumnInfo info : results) {
                switch (info.getTag()) {
                    case "EQSCK0110":
                        str0110 = info.getValue();
                        break;
                    case "EQSCK0111":
                        str0111 = info.getValue();
                        break;
                    case "EQSCK0112":
                        str0112 = info.getValue();
                        break;
                    case "EQSCK0113":
                        str0113 = info.getValue();
                        break;
                }
            }
            // Runs before the popup is dismissed, so a photo warning or the unanswered-item dialog
            // can show up at once.
            checkAndSubmit();
            view.dismiss();
        });
        columnDialog.setData(otherData);
        // The popup is capped at 70% of the screen height and is destroyed when dismissed, so each
        // submit builds a fresh dialog.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .asCustom(columnDialog)
                .show();
    }

    private void postDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ExecutePointPolling", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String str) {
                try {
                    isShowLoading(false);
                    JSONObject json = new JSONObject(str);
                    // This response is read by its key names rather than through Result. A missing
                    // key throws and shows the data-exception toast.
                    if (json.getBoolean("Status")) {
                        ToastUtils.showShort(json.getString("Msg"));
                        // The screen finishes without setting a result.
                        finish();
                    } else
                        ToastUtils.showShort(json.getString("ErrorMsg"));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQSCK01_EQEQ0101", deviceId + ""),
                new OkhttpManager.Param("EQSCK0110", str0110),
                new OkhttpManager.Param("EQSCK0111", str0111),
                new OkhttpManager.Param("EQSCK0112", str0112),
                new OkhttpManager.Param("EQSCK0113", str0113),
                new OkhttpManager.Param("EQSCK0114", startTime),
                new OkhttpManager.Param("EQSCK0115", DateUtils.getWebsiteDatetime()),
                new OkhttpManager.Param("DetailList", new GsonBuilder().serializeNulls().create().toJson(data)));
    }

    /**
     * Each page edits its item object in place (the page is made from the same object), so the
     * list read at submit holds every answer.
     */
    private class ItemPagerAdapter extends FragmentStatePagerAdapter {

        ItemPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from the item object at its position, so answers entered on a
            // page are written into data.
            return PointInspectFragment.newInstance(data.get(position));
        }

        @Override
        public int getCount() {
            // Tied to the live data list. The count is only correct because the adapter is rebuilt
            // whenever data is replaced.
            return data.size();
        }
    }
}
