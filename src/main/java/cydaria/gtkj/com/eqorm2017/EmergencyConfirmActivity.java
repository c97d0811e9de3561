/*
 * Shows one emergency response record and lets the user confirm it. The record either arrives as a
 * sticky EventBus event, caught by onDataEvent during the register call in onCreate, or comes from
 * the GetEmergencyResponse request keyed by the form id. In both cases init turns it into a flat
 * list of typed rows for the adapter, and listener wires the row clicks. Responder lists are
 * fetched on demand and cached in peopleData for the people dialog. Submitting posts the
 * confirmation and marks the record confirmed in memory; after a short status popup it may forward
 * the record to EmergencyDoingActivity, then finishes with result code 66.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.EmergencyConfirmAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.DeviceDocInfo;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EmergencyConfirmInfo;
import cydaria.gtkj.com.bean.EmergencyInfo;
import cydaria.gtkj.com.bean.EmergencyMultiple;
import cydaria.gtkj.com.bean.EmergencyPeopleInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.EmergencyDeviceDialog;
import cydaria.gtkj.com.dialog.EmergencyPeopleDialog;
import cydaria.gtkj.com.dialog.StatusDisplayPopup;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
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
 * description: 应急事件确认 界面
 */
public class EmergencyConfirmActivity extends BaseActivity {
    /**
     * Intent extra key for the form id; onCreate reads it, and all three requests send it as the
     * "id" parameter.
     */
    public static final String FORM_ID = "FORM_ID"; // 表单ID
    /**
     * Rows backing the adapter; init appends to this list, so it is filled once per loaded record.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private EmergencyConfirmAdapter adapter;
    /**
     * Defaults to 0 when the intent carries no FORM_ID extra.
     */
    private int id; // 从上个界面传过来的
    private EmergencyConfirmInfo info;
    /**
     * Cache of header and person sections for the people dialog; it stays empty until the first
     * successful GetResponder reply, and after that clicks reuse it without another request.
     */
    private List<EmergencyPeopleDialog.PeopleSection> peopleData = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * 获取从上个界面传过来的数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onDataEvent(EmergencyConfirmInfo event) {
        // A null event leaves any earlier value in place.
        if (null != event) {
            info = event;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only this class's, so a later screen
        // does not pick up this record.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_confirm);
        ButterKnife.bind(this);
        // Must run before the info check below: registering delivers a pending sticky
        // EmergencyConfirmInfo synchronously through onDataEvent, so info is already set when a
        // record was handed over.
        EventBus.getDefault().register(this);
        setBaseTitle(getString(R.string.home_gk));
        id = getIntent().getIntExtra(FORM_ID, 0); // 从上个界面传过来的TAsk Id
        // When a record was handed over there is no network load; otherwise the content waits
        // until GetEmergencyResponse succeeds.
        if (info != null) {
            // 显示content layout
            llNormal.setVisibility(View.VISIBLE);
            // 初始化数据填充
            init();
        } else {
            // 获取数据
            getDataOkHttp();
        }
    }

    /**
     * 初始化控件内容 填充数据等
     */
    private void init() {
        btnSubmit.setText(getString(R.string.str_42));
        // Submit is offered only when EMERGENCY0102 is 1 and can is 0; postDataOkHttp sets can to
        // 1, so a record this screen has confirmed no longer passes this check.
        btnSubmit.setVisibility(info.getData().getEMERGENCY0102() == 1 && info.getCan() == 0 ? View.VISIBLE : View.GONE);
        // Row types used here: 1 comes first with an empty text, 2 is a section title, 3 is one
        // attachment, 5 is a device, 4 is the responder row, 6 closes a block and 7 is an
        // empty-measures message; the adapter decides how each is drawn.
        data.add(new EmergencyMultiple(1, ""));
        // 附件文件
        if (info.getFileInfo() != null && info.getFileInfo().size() > 0) {
            data.add(new EmergencyMultiple(2, getString(R.string.str_426)));
            for (DeviceDocInfo fileInfo : info.getFileInfo()) {
                data.add(new EmergencyMultiple(3, fileInfo));
            }
        }

        // 关联设备
        if (info.getData().getEMERGENCY0106() == 1 && info.getDeviceList() != null && info.getDeviceList().size() > 0) {
            data.add(new EmergencyMultiple(2, StringUtils.getString(R.string.title_dashboard)));
            // Only the first device gets a row even when the list is longer; the full list opens
            // through the ll_more child click.
            data.add(new EmergencyMultiple(5, info.getDeviceList().get(0)));
        }

        // 应急响应人员
        data.add(new EmergencyMultiple(4, ""));

        // 应急措施
        if (info.getData().getEMERGENCY0108() == 1) {
            data.add(new EmergencyMultiple(2, StringUtils.getString(R.string.str_73)));
            // A null or empty measure list still yields the section title plus a placeholder row,
            // so the section is never blank when EMERGENCY0108 is 1.
            if (info.getMeasures() == null || info.getMeasures().size() == 0) {
                data.add(new EmergencyMultiple(7, StringUtils.getString(R.string.str_1214)));
            } else {
                for (EmergencyPeopleInfo.Emergency02 emergency : info.getMeasures()) {
                    if (emergency.getEMERGENCY03() != null && emergency.getEMERGENCY03().size() > 0) {
                        for (EmergencyPeopleInfo.Emergency03 child : emergency.getEMERGENCY03()) {
                            // Children become sub-items so that expandAll at the end of init shows
                            // them under their parent measure.
                            emergency.addSubItem(child);
                        }
                    }
                    // 随机圆圈颜色
                    emergency.setSimpleColor(ColorUtils.getColor(Math.random() > 0.5 ? R.color.text_green : R.color.main_color));
                    // Each measure got one of two colors at random, with roughly even odds, so
                    // colors can change between loads. Each measure is then followed by a type 6
                    // row: two measures give title, measure, 6, measure, 6.
                    data.add(emergency);
                    data.add(new EmergencyMultiple(6, ""));
                }
            }
        } else {
            // Without the measures section, a single type 6 row still ends the list.
            data.add(new EmergencyMultiple(6, ""));
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new EmergencyConfirmAdapter(data, info.getData());
        recyclerView.setAdapter(adapter);
        listener();
        adapter.expandAll();
    }

    private void listener() {
        // The lambda's own adapter parameter shadows the field, so the body reads rows through
        // this.adapter. The row's item type picks the action, and types without a case do nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Every click path here checks isFastClick first, so a quick repeat tap is dropped
            // before any request or dialog starts.
            if (ClickUtil.isFastClick()) return;
            switch (this.adapter.getData().get(position).getItemType()) {
                // 附件文件
                case 3:
                    DeviceDocInfo deviceDocInfo = ((EmergencyMultiple) this.adapter.getData().get(position)).getFileInfo();
                    // Backslash separators in the stored path become forward slashes before the
                    // path goes to openFile, e.g. "docs\a\b.pdf" turns into "docs/a/b.pdf".
                    String contentPath = MyTextUtils.getValue(deviceDocInfo.getFileSavePath()).replaceAll("\\\\", "/");
                    String docName = MyTextUtils.getValue(deviceDocInfo.getFileNameShow(), deviceDocInfo.getFileNameSave());
                    ClickUtil.openFile(EmergencyConfirmActivity.this, contentPath, docName);
                    break;
                // 应急响应 部门人员
                case 4:
                    // Once the cache holds sections, taps open the dialog straight from it instead
                    // of asking the server again.
                    if (peopleData.size() > 0) {
                        showPeopleDialog();
                    } else {
                        getPeopleOkHttp();
                    }
                    break;
                // 关联设备
                case 5:
                    EQEQ01 eqeq01 = ((EmergencyMultiple) this.adapter.getData().get(position)).getDeviceInfo();
                    Intent intent = new Intent(this, DeviceDetailsActivity.class);
                    // The device record travels as an extra under the "DeviceInfo" key for
                    // DeviceDetailsActivity.
                    intent.putExtra("DeviceInfo", eqeq01);
                    startActivity(intent);
                    break;
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) return;
            switch (view.getId()) {
                case R.id.ll_more: // 关联设备的 更多
                    // Each tap builds a fresh dialog, destroyed on dismiss, that lists every
                    // related device rather than only the first one shown in the row.
                    EmergencyDeviceDialog deviceDialog = new EmergencyDeviceDialog(this);
                    deviceDialog.setData(info.getDeviceList());
                    new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .asCustom(deviceDialog)
                            .show();
                    break;
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.ll_error})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_submit: // 提交
                postDataOkHttp();
                break;
            case R.id.ll_error:// 错误重新加载
                // The error panel also acts as a retry button that repeats the full load.
                getDataOkHttp();
                break;
        }
    }

    /**
     * 获取数据的回调方法
     */
    private void getDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetEmergencyResponse", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On failure the content is hidden and the error panel shown; tapping that panel
                // is how the load is retried.
                isShowLoading(false);
                // 显示error layout
                llNormal.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // 隐藏 error layout
                    llError.setVisibility(View.GONE);
                    Type type = new TypeToken<Result<EmergencyConfirmInfo>>() {
                    }.getType();
                    Result<EmergencyConfirmInfo> result = new Gson().fromJson(response, type);
                    // A success status with no payload only shows a toast and leaves the content
                    // panel as it was.
                    if (result.isStatus()) {
                        info = result.getResData();
                        if (info == null) {
                            ToastUtils.showShort(R.string.str_1215);
                        } else {
                            // 显示content layout
                            llNormal.setVisibility(View.VISIBLE);
                            // 初始化数据填充
                            init();
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Parsing errors, and any exception thrown while init builds the rows, end
                    // here with a generic data error toast.
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id + ""));
    }

    /**
     * 获取应急部门人员
     */
    private void getPeopleOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetResponder", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EmergencyPeopleInfo>>() {
                    }.getType();
                    Result<EmergencyPeopleInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EmergencyPeopleInfo resData = result.getResData();
                        List<EmergencyPeopleInfo.Emergency02> respondeds;
                        // A missing list counts as empty, so its header still appears with a count
                        // of 0.
                        if (null == resData.getResponded()) {
                            respondeds = new ArrayList<>();
                        } else {
                            respondeds = resData.getResponded();
                        }
                        // Sections go in a fixed order: a header with the responded count, one row
                        // per responder, a header with the pending count, then one row per pending
                        // name. For example, 2 responded and 3 pending give 1 + 2 + 1 + 3 = 7
                        // sections.
                        peopleData.add(new EmergencyPeopleDialog.PeopleSection(true, getString(R.string.str_817, respondeds.size())));
                        int color = getResources().getColor(R.color.text_bg1);
                        for (EmergencyPeopleInfo.Emergency02 emergency : respondeds) {
                            peopleData.add(new EmergencyPeopleDialog.PeopleSection(new EmergencyPeopleDialog.PeopleInfo(emergency.getCreator(), emergency.getEMERGENCY0202(), color)));
                        }
                        List<String> uns;
                        if (null == resData.getToResponde()) {
                            uns = new ArrayList<>();
                        } else {
                            uns = resData.getToResponde();
                        }
                        peopleData.add(new EmergencyPeopleDialog.PeopleSection(true, getString(R.string.str_818, uns.size())));
                        // All pending people share one fixed color, separate from the text_bg1
                        // color used for those who responded.
                        int colorUn = Color.parseColor("#FEF3EC");
                        for (String name : uns) {
                            peopleData.add(new EmergencyPeopleDialog.PeopleSection(new EmergencyPeopleDialog.PeopleInfo(name, colorUn)));
                        }
                        // The dialog opens once the cache is filled, so the first tap shows it as
                        // soon as the reply arrives.
                        showPeopleDialog();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id + ""));
    }

    /**
     * 确认提交
     */
    private void postDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "ConfirmGetEmergencyResponse", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EmergencyInfo>>() {
                    }.getType();
                    Result<EmergencyInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // 隐藏content layout
                        llNormal.setVisibility(View.GONE);
                        // The content was hidden just before this, so nothing can be tapped while
                        // the popup is up; the popup itself ignores back presses and outside
                        // touches.
                        StatusDisplayPopup statusDisplayPopup = new StatusDisplayPopup(EmergencyConfirmActivity.this);
                        statusDisplayPopup.setTips(StringUtils.getString(R.string.str_1218));
                        BasePopupView basePopupView = new XPopup.Builder(EmergencyConfirmActivity.this)
                                .hasShadowBg(false)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(statusDisplayPopup)
                                .show();
                        // This is the same can flag that init checks for the submit button, so the
                        // record passed on counts as confirmed.
                        info.setCan(1);
                        // The server's count is used when the reply carries one; otherwise the
                        // local count goes up by one, e.g. 3 becomes 4.
                        info.getData().setEMERGENCY0116(null == result.getResData() ?
                                info.getData().getEMERGENCY0116() + 1
                                : result.getResData().getEMERGENCY0116());
                        // After 1500 ms the popup closes and the screen moves on, unless it is
                        // already finishing.
                        basePopupView.delayDismissWith(1500, () -> {
                            if (!isFinishing()) {
                                if (info.getData().getEMERGENCY0108() == 1) {
                                    Intent intent = new Intent(EmergencyConfirmActivity.this, EmergencyDoingActivity.class);
                                    // The record is posted as sticky before the next activity
                                    // starts, so that activity's subscriber can receive it when it
                                    // registers; this happens only when EMERGENCY0108 is 1.
                                    EventBus.getDefault().postSticky(info);
                                    startActivityForResult(intent, 1);
                                }
                                // The caller gets result code 66 whether or not
                                // EmergencyDoingActivity was started.
                                setResult(66, new Intent());
                                finish();
                            }
                        });
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("id", id + ""));
    }

    /**
     * 显示人员
     */
    private void showPeopleDialog() {
        // Each call builds a new dialog from the cached sections and destroys it on dismiss, so
        // the cache outlives every dialog.
        EmergencyPeopleDialog peopleDialog = new EmergencyPeopleDialog(this);
        peopleDialog.setData(peopleData);
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(peopleDialog)
                .show();
    }
}
