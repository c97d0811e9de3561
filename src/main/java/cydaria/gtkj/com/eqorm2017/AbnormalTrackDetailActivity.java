/*
 * Shows the detail rows of one ExcTrace01 record passed in the "FormInfo" extra, fetched from
 * GetExcTraceDetail and split across three tabs by the flags getExcTrace0202, getExcTrace0202_2
 * and getExcTrace0202_3. The full row list lives in `data`, while the adapter holds only the
 * current tab's subset, so chosen rows are always read from the adapter. Rows in the first tab can
 * be toggled, and the three bottom buttons act on the chosen rows. Close posts CloseExcTrace with
 * a typed message, and the other two buttons check rights and open a form screen, first looking up
 * the device unless getExcTrace0105 is 2. After a successful close or an accepted child result,
 * the activity sets result 66 and reloads.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AbnormalTrackDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.ExcTrace01;
import cydaria.gtkj.com.bean.ExcTrace02;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyTabLayout;
import cydaria.gtkj.com.view.tabview.TabLayout;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AbnormalTrackDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tabLayout)
    MyTabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * The adapter is created in init, and listener registers a click handler on it, so init must
     * run before listener.
     */
    private AbnormalTrackDetailAdapter adapter;
    /**
     * getExcTrace0101 keys the detail request, and getExcTrace0103 keys the device lookup.
     */
    private ExcTrace01 info;
    /**
     * Holds every row from the last successful fetch across all tabs; tab filtering copies
     * references out of it and never changes it.
     */
    private List<ExcTrace02> data = new ArrayList<>();
    /**
     * Built on the first close click and reused on later clicks.
     */
    private BasePopupView closeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_track_detail);
        ButterKnife.bind(this);
        init();
        listener();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1391));
        info = (ExcTrace01) getIntent().getSerializableExtra("FormInfo");
        if (info == null) return;
        // The first format argument depends on whether getExcTrace0105 is 2; the other two come
        // from getExcTrace0102 and getExcTrace0103 through getValue.
        tvName.setText(String.format(StringUtils.getString(R.string.str_1392),
                getString(info.getExcTrace0105() == 2 ? R.string.str_1393 : R.string.title_dashboard),
                MyTextUtils.getValue(info.getExcTrace0102()),
                MyTextUtils.getValue(info.getExcTrace0103())));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AbnormalTrackDetailAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The fetch runs only after the adapter exists, because getDataOkHttp clears the adapter's
        // data first.
        getDataOkHttp();
    }

    private void listener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshTabData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Only rows in the first tab toggle; clicks in the other tabs are ignored. The lambda
        // parameter shadows the field, so the field is reached through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (tabLayout.getSelectedTabPosition() == 0) {
                ExcTrace02 ss = this.adapter.getData().get(position);
                ss.setChoose(!ss.isChoose());
                this.adapter.notifyItemChanged(position, "");
            }
        });
    }

    @OnClick({R.id.btn_close, R.id.btn_fast, R.id.btn_add})
    public void onClicked(final View view) {
        // When nothing is chosen, a dialog offers to choose every visible row and then reruns the
        // same click. If the visible list is empty, the ids stay empty and the dialog appears
        // again.
        if (TextUtils.isEmpty(getChooseIds())) {
            TipsDialog.Builder(this)
                    .setTitle(getString(R.string.com_tips))
                    .setMessage(getString(view.getId() == R.id.btn_close ? R.string.str_1395 : R.string.str_1396))
                    .setOnCancelClickListener(getString(R.string.com_cancel), null)
                    .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view1) -> {
                        for (ExcTrace02 ss : adapter.getData()) ss.setChoose(true);
                        adapter.notifyDataSetChanged();
                        onClicked(view);
                        dialog.dismiss();
                    })
                    .build()
                    .showDialog();
            return;
        }
        // Each branch checks a rights code from getRightsList before acting, and the code depends
        // on whether getExcTrace0105 is 2.
        switch (view.getId()) {
            case R.id.btn_close:
                showCloseDialog();
                break;

            case R.id.btn_fast:
                // With getExcTrace0105 equal to 2, no device lookup is done and the form opens
                // with a null DeviceInfo.
                if (info.getExcTrace0105() == 2) {
                    if (!MySharedImport.getRightsList().contains("022702")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    jumpToAddActivity(null, FastFormActivity.class);
                } else {
                    if (!MySharedImport.getRightsList().contains("020402")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    // Here the jump happens later, inside the device lookup callback.
                    getDeviceInfoOkHttp(FastFormActivity.class);
                }
                break;

            case R.id.btn_add:
                if (info.getExcTrace0105() == 2) {
                    if (!MySharedImport.getRightsList().contains("030302")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    jumpToAddActivity(null, AddTroubleNoActivity.class);
                } else {
                    if (!MySharedImport.getRightsList().contains("030102")) {
                        ToastUtils.showShort(R.string.home_no_rights);
                        return;
                    }
                    getDeviceInfoOkHttp(AddTroubleActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from jumpToAddActivity. Result code 41 or 66 with non-null data is
        // passed up as 66 and triggers a reload.
        if (data != null && requestCode == 1 && (resultCode == 41 || resultCode == 66)) {
            setResult(66, new Intent());
            getDataOkHttp();
        }
    }

    private void getDataOkHttp() {
        isShowLoading(true);
        // The list is cleared before the request, so stale rows disappear while loading.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        OkhttpManager.postAsyn(MyApplication.URL + "GetExcTraceDetail", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The error view's retry click runs this same fetch again.
                adapter.setErrorView(recyclerView, view -> getDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<ExcTrace02>>>() {}.getType();
                    Result<List<ExcTrace02>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null resData is treated as an empty list.
                        data = result.getResData() == null ? new ArrayList<>() : result.getResData();
                        // This filters for whichever tab is currently selected; selecting another
                        // tab below runs the filter again through onTabSelected.
                        refreshTabData();

                        // The three checks are independent, so one row can count in several tabs.
                        // For example, flags 1, 1, 0 add one to num1 and one to num2.
                        int num1 = 0, num2 = 0, num3 = 0;
                        for (ExcTrace02 ss : data) {
                            if (ss.getExcTrace0202() == 1) num1++;
                            if (ss.getExcTrace0202_2() == 1) num2++;
                            if (ss.getExcTrace0202_3() == 1) num3++;
                        }
                        setTabText(0, getString(R.string.str_815, num1));
                        setTabText(1, getString(R.string.str_1397, num2));
                        setTabText(2, getString(R.string.str_1398, num3));

                        // Selects the first tab that has rows; when all counts are zero, the
                        // current tab stays selected.
                        if (num1 > 0)
                            tabLayout.getTabAt(0).select();
                        else if (num2 > 0)
                            tabLayout.getTabAt(1).select();
                        else if (num3 > 0)
                            tabLayout.getTabAt(2).select();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("ExcTrace0101", info.getExcTrace0101() + ""));
    }

    /**
     * The filtered list holds the same ExcTrace02 objects as data, so choose flags set in one tab
     * are still set after switching away and back.
     */
    private void refreshTabData() {
        int position = tabLayout.getSelectedTabPosition();
        // Set before setNewData, so the rows bind with the new position.
        adapter.setTabPosition(position);

        List<ExcTrace02> ss = new ArrayList<>();
        for (ExcTrace02 s : data) {
            if (position == 0 && s.getExcTrace0202() == 1) {
                ss.add(s);
            } else if (position == 1 && s.getExcTrace0202_2() == 1) {
                ss.add(s);
            } else if (position == 2 && s.getExcTrace0202_3() == 1) {
                ss.add(s);
            }
        }
        adapter.setNewData(ss);
        if (ss.isEmpty()) adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        // The bottom buttons show only on the first tab, only when it has rows, and only with the
        // "022902" right.
        if (position == 0 && !adapter.getData().isEmpty() &&
                MySharedImport.getRightsList().contains("022902")) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the chosen ids as JSON together with the close message. On success, the reload parses
     * fresh objects, which clears every choose flag.
     */
    private void postCloseOkHttp(String closeMsg) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "CloseExcTrace", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    // The payload is not used; only the status and the messages are read.
                    Type type = new TypeToken<Result<Object>>() {}.getType();
                    Result<Object> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // Shows the server message, or the fallback string when the message has no
                        // value.
                        ToastUtils.showShort(MyTextUtils.getValue(result.getMsg(), getString(R.string.str_1399)));
                        setResult(66, new Intent());
                        getDataOkHttp();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("ExcTrace0201", getChooseIds()),
                new OkhttpManager.Param("CloseMsg", closeMsg));
    }

    /**
     * Looks up the device by info.getExcTrace0103 and passes the result on as the DeviceInfo
     * extra.
     */
    private void getDeviceInfoOkHttp(Class<?> cls) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQEQ01>>() {}.getType();
                    Result<EQEQ01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // This local info shadows the field; jumpToAddActivity still reads
                        // this.info for the source switch.
                        EQEQ01 info = result.getResData();
                        jumpToAddActivity(info, cls);
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", info.getExcTrace0103()));
    }

    /**
     * Passes the chosen ids as JSON, the device (which may be null) and the numbered description
     * of the chosen rows.
     */
    private void jumpToAddActivity(EQEQ01 info, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("ExcTrace0201", getChooseIds());
        intent.putExtra("DeviceInfo", info);
        intent.putExtra("Fault_Description", getAbNormalsDescribe());
        // the trace source type decides which source is handed on
        switch (this.info.getExcTrace0105()) {
            case 1:
            case 2:
                intent.putExtra("TYPE_SOURCE", 3);
                intent.putExtra("TYPE_SOURCE_ID", this.info.getExcTrace0106());
                break;

            // Values other than 1, 2 and 3 match no case and send no source extras.
            case 3:
                intent.putExtra("TYPE_SOURCE", 4);
                intent.putExtra("TYPE_SOURCE_ID", this.info.getExcTrace0106());
                break;
        }
        // Request code 1 is the one onActivityResult accepts.
        startActivityForResult(intent, 1);
    }

    //region 获得选中的描述

    private String getChooseIds() {
        // Only the current tab's rows are scanned. The result is "" when none are chosen, which
        // onClicked tests with isEmpty; otherwise it is a JSON array such as [12,15].
        List<Integer> ids = new ArrayList<>();
        for (ExcTrace02 s : adapter.getData()) {
            if (s.isChoose()) ids.add(s.getExcTrace0201());
        }
        if (ids.isEmpty()) return "";
        return new Gson().toJson(ids);
    }

    private String getAbNormalsDescribe() {
        // Each entry starts with a newline, and the first newline is removed at the end. For
        // example, two chosen rows A/x and B/y give "(1)A：x\n(2)B：y".
        int index = 1;
        StringBuilder sb = new StringBuilder();
        for (ExcTrace02 d : adapter.getData()) {
            if (d.isChoose()) {
                sb.append(String.format("\n(%d)%s：%s", index++, MyTextUtils.getValue(d.getExcTrace0203()),
                        MyTextUtils.getValue(d.getExcTrace0204())));
            }
        }
        return sb.toString().replaceFirst("\n", "");
    }

    //endregion

    private void showCloseDialog() {
        // autoDismiss is false, so the popup stays open on empty input, and the confirm handler
        // dismisses it itself.
        if (closeDialog == null) {
            closeDialog = new XPopup.Builder(this)
                    .autoDismiss(false)
                    .dismissOnTouchOutside(false)
                    .asInputConfirm(getString(R.string.str_1400), "",
                            "", getString(R.string.str_931),
                            new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                    // Empty text only shows a toast and leaves the dialog open for
                                    // another try.
                                    if (TextUtils.isEmpty(text))
                                        ToastUtils.showShort(getString(R.string.str_1401));
                                    else {
                                        closeDialog.dismiss();
                                        postCloseOkHttp(text);
                                    }
                                }
                            }, null, R.layout.layout_dialog_edit1).show();
        } else closeDialog.show();
    }

    /**
     * Callers pass 0 to 2, the three tabs that getDataOkHttp labels.
     */
    public void setTabText(int position, String text) {
        tabLayout.getTabAt(position).setText(text);
    }
}
