/*
 * Shows a sectioned grid of parameter-setting tiles and sends each tap to its settings screen, to
 * an account screen, or into an offline data sync. Most settings tiles are gated by rights codes
 * stored as a JSON array. The sync path crosses worker threads, a main-thread handler and
 * asynchronous HTTP calls. A worker thread loads locally stored polling and attachment records
 * into pollingList and attachList, then posts a message code that chooses between uploading them,
 * asking the user first, or downloading fresh offline data. An upload sends both lists as JSON,
 * clears the local tables on success and, when started from sync, goes on to the download, which
 * rebuilds three local tables from the server's data.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.HomeAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.HomeMultiple;
import cydaria.gtkj.com.bean.ImgInfo;
import cydaria.gtkj.com.bean.OffPollingInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.OffInspectDetailInfo;
import cydaria.gtkj.com.database.PollingAttachInfo;
import cydaria.gtkj.com.database.PollingInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 基础参数设置
 */

public class ParameterSetActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills this, so it must run before init touches the view.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in init; listener() attaches the span lookup and click handler to it, so init must
     * run first.
     */
    private HomeAdapter adapter;
    /**
     * Stays an empty list when no rights are stored, and then every rights-gated tile only shows
     * the no-rights toast. Only contains is ever called on it, so the fixed-size list from
     * Arrays.asList is enough.
     */
    private List<String> rightsList = new ArrayList<>();
    /**
     * Backs the adapter and is also read by the span lookup by position, so both see the same
     * indexes.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Overwritten by worker threads in syncData and submitOffData. postOffDataOkhttp serializes
     * whatever these hold when it is called, which is after the query thread has posted its
     * message.
     */
    private List<PollingInfo> pollingList = new ArrayList<>();
    private List<PollingAttachInfo> attachList = new ArrayList<>();
    /**
     * Shared by the upload and download paths: submitOffData and getOffPollingOkhttp assign it,
     * and the handler or HTTP callbacks that end those operations close it.
     */
    private BasePopupView mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the RecyclerView field is not found.
        setContentView(R.layout.layout_scroll_recyclerview);
        ButterKnife.bind(this);

        // Rights are kept as a JSON string array, so a stored value of ["010103","010104"] becomes
        // a list of those two codes.
        String rights = MySharedImport.getRights();
        if (!TextUtils.isEmpty(rights)) {
            Gson mGson = new Gson();
            rightsList = Arrays.asList(mGson.fromJson(rights, String[].class));
        }
        // init builds the adapter that listener() then configures, so this order matters.
        init();
        listener();
    }

    /**
     *  初始化数据
     */
    private void init() {
        setWhiteTopbar();
        setBaseTitle(getString(R.string.f_cssz));

        // Each section starts with a four-argument heading entry, lists tiles that each carry an
        // icon, and ends with an empty-titled entry. The span lookup gives every entry that is not
        // a tile a full row.
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1071), "", 0, 1));
        data.add(new HomeMultiple(StringUtils.getString(R.string.f_sblb), R.mipmap.parameter_1, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1072), R.mipmap.parameter_2, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.f_sbbj), R.mipmap.parameter_3, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.f_syzk), R.mipmap.parameter_4, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1073), R.mipmap.parameter_5, 2));
        data.add(new HomeMultiple("", 3));

        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1074), "", 0, 1));
        data.add(new HomeMultiple(StringUtils.getString(R.string.f_bjlx), R.mipmap.parameter_6, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1075), R.mipmap.parameter_7, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1076), R.mipmap.parameter_8, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.f_cklx), R.mipmap.parameter_15, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.f_rklx), R.mipmap.parameter_16, 2));
        data.add(new HomeMultiple("", 3));

        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1077), "", 0, 1));
        data.add(new HomeMultiple(StringUtils.getString(R.string.f_jjcd), R.mipmap.parameter_9, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_468), R.mipmap.parameter_10, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.f_gzlb), R.mipmap.parameter_11, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.f_gzdj), R.mipmap.parameter_12, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_859), R.mipmap.parameter_13, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_860), R.mipmap.parameter_14, 2));
        data.add(new HomeMultiple("", 3));

        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1078), "", 0, 1));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1080), R.mipmap.parameter_22, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1079), R.mipmap.parameter_22, 2));
        // When the Edition_SE flag is set, the two sync tiles are never added, so their click
        // branches can never match.
        if (!MySPUtils.getBoolean("Edition_SE")) {
            data.add(new HomeMultiple(StringUtils.getString(R.string.str_1081), R.mipmap.parameter_19, 2));
            data.add(new HomeMultiple(StringUtils.getString(R.string.str_1082), R.mipmap.parameter_20, 2));
        }
        data.add(new HomeMultiple("", 3));

        // This last section has no closing empty entry because nothing follows it.
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1083), "", 0, 1));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1037), R.mipmap.parameter_23, 2));
        data.add(new HomeMultiple(StringUtils.getString(R.string.str_1038), R.mipmap.parameter_24, 2));

        // Four columns; together with the span lookup, tiles sit four to a row and headings and
        // spacers fill whole rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new HomeAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Worked example: the first section has one heading and five tiles, which gives a
                // heading row, a row of 4 tiles, a row of 1 tile, then a full-width spacer row.
                return data.get(i).getItemType() == 2 ? 1 : 4;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The item is read from the adapter's own data. Only type-2 entries react, so
                // headings and spacers ignore taps.
                HomeMultiple info = (HomeMultiple) baseQuickAdapter.getData().get(position);
                Intent intent = new Intent();
                if (info.getItemType() == 2) {
                    // Branches are chosen by comparing the tapped title with the same localized
                    // strings init used, so any renamed tile must be changed in both places. If
                    // two tiles shared the same text, the first matching branch would always win.
                    if (info.getTitle().equals(StringUtils.getString(R.string.f_sblb))) {
                        // Rights code 010103 gates this tile and the marking, usage, custom device
                        // field and fault-related tiles; 010104 gates the part, storage, item
                        // field and the two SetOutInActivity tiles; 010102 gates the department
                        // tile.
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetDeviceTypeActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1072))) {
                        if (rightsList.contains("010102")) {
                            intent.setClass(ParameterSetActivity.this, SetDepartmentActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.f_sbbj))) {
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetCommonTypeActivity.class);
                            // The SetCommonTypeActivity launches differ only in their Title and
                            // SetType extras, so a new category of this kind needs only another
                            // branch with its own SetType value.
                            intent.putExtra("Title", info.getTitle());
                            intent.putExtra("SetType", "设备标记");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.f_syzk))) {
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetCommonTypeActivity.class);
                            intent.putExtra("Title", info.getTitle());
                            intent.putExtra("SetType", "使用状况");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1073))) {
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetCustomizeActivity.class);
                            // SetCustomizeActivity gets "DeviceFiled" here and "ItemFiled" from
                            // the item-field tile; these two values are the only difference
                            // between the two launches.
                            intent.putExtra("SetType", "DeviceFiled");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.f_bjlx))) {
                        if (rightsList.contains("010104")) {
                            intent.setClass(ParameterSetActivity.this, SetPartTypeActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1075))) {
                        if (rightsList.contains("010104")) {
                            intent.setClass(ParameterSetActivity.this, SetStorageActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1076))) {
                        if (rightsList.contains("010104")) {
                            intent.setClass(ParameterSetActivity.this, SetCustomizeActivity.class);
                            intent.putExtra("SetType", "ItemFiled");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.f_cklx))) {
                        if (rightsList.contains("010104")) {
                            intent.setClass(ParameterSetActivity.this, SetOutInActivity.class);
                            // The integer 0 here and 1 in the next branch are the only difference
                            // between the two tiles that open SetOutInActivity.
                            intent.putExtra("SetType", 0);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.f_rklx))) {
                        if (rightsList.contains("010104")) {
                            intent.setClass(ParameterSetActivity.this, SetOutInActivity.class);
                            intent.putExtra("SetType", 1);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }
                    } else if (info.getTitle().equals(StringUtils.getString(R.string.f_jjcd))) {
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetCommonTypeActivity.class);
                            intent.putExtra("Title", info.getTitle());
                            intent.putExtra("SetType", "紧急程度");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_468))) {
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetCommonTypeActivity.class);
                            intent.putExtra("Title", info.getTitle());
                            intent.putExtra("SetType", "故障原因");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.f_gzlb))) {
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetTroubleTypeActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.f_gzdj))) {
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetCommonTypeActivity.class);
                            intent.putExtra("Title", info.getTitle());
                            intent.putExtra("SetType", "故障等级");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_859))) {
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetCommonTypeActivity.class);
                            intent.putExtra("Title", info.getTitle());
                            intent.putExtra("SetType", "维修级别");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }

                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_860))) {
                        if (rightsList.contains("010103")) {
                            intent.setClass(ParameterSetActivity.this, SetCommonTypeActivity.class);
                            intent.putExtra("Title", info.getTitle());
                            intent.putExtra("SetType", "维修类别");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }
                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1081))) {
                        // Sync first checks for local unsent data before any download.
                        syncData();
                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1082))) {
                        // false means the upload is not followed by a download.
                        submitOffData(false);
                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1079))) {
                        // These two settings tiles have no rights check.
                        startActivity(new Intent(ParameterSetActivity.this, PointModeChooseActivity.class));
                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1080))) {
                        startActivity(new Intent(ParameterSetActivity.this, NotifySettingActivity.class));
                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1037))) {
                        // Experience accounts get an explanatory dialog instead of the account
                        // screen. For other accounts, the isPersonal extra is the only difference
                        // between the two tiles.
                        if (MySharedImport.getIsExperience()) {
                            experienceTipsDialog(getString(R.string.str_1084));
                        } else {
                            intent.setClass(ParameterSetActivity.this, CloseAccountActivity.class);
                            intent.putExtra("isPersonal", true);
                            startActivity(intent);
                        }
                    } else if (info.getTitle().equals(StringUtils.getString(R.string.str_1038))) {
                        if (MySharedImport.getIsExperience()) {
                            experienceTipsDialog(getString(R.string.str_1084));
                        } else {
                            intent.setClass(ParameterSetActivity.this, CloseAccountActivity.class);
                            intent.putExtra("isPersonal", false);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }



    private void experienceTipsDialog(String context) {
        // The dialog has a single confirm button, which only dismisses it.
        TipsDialog.Builder(this)
                .setTitle(getString(R.string.com_tips))
                .setMessage(context)
                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, v) -> dialog.dismiss())
                .build()
                .showDialog();
    }

    /**
     * 同步离线保存的数据
     */
    private void syncData() {
        // Database queries run off the main thread. The result is reported as a message code
        // because the next step shows a dialog or starts a request from the main thread.
        new Thread(() -> {
            pollingList = DaoUtils.getPollingInstance().queryAll();
            attachList = DaoUtils.getAttachInstance().queryAll();
            // Code 44 means nothing is pending, so the download starts at once. Code 33 asks the
            // user to submit the pending data first.
            if (pollingList.size() <= 0 && attachList.size() <= 0) {
                mHandler.sendEmptyMessage(44);
            } else {
                mHandler.sendEmptyMessage(33);
            }
        }).start();
    }

    private void getOffPollingOkhttp() {
        // Every branch of the callback below closes this dialog, whatever the outcome.
        mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1085), false);
        String url = MyApplication.URL + "GetOffLinePollingS";
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A TypeToken keeps the generic Result<OffPollingInfo> type, which a plain
                    // class literal would lose to erasure.
                    Type type = new TypeToken<Result<OffPollingInfo>>() {}.getType();
                    Result<OffPollingInfo> result = new Gson().fromJson(response, type);
                    // insertData works on its own thread, so the dialog closes before the local
                    // tables are rewritten; the toast from that thread signals that the work is
                    // complete.
                    if (result.isStatus()) {
                        insertData(result.getResData());
                        mProgressDialog.smartDismiss();
                    } else {
                        mProgressDialog.smartDismiss();
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressDialog.smartDismiss();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    /**
     * Replaces the local offline data with the downloaded data: three tables are cleared, then
     * refilled from pollingInfo on a worker thread.
     */
    private void insertData(OffPollingInfo pollingInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tables are cleared before the payload is checked, so a missing or empty
                    // record list leaves all three empty.
                    DaoUtils.getEQSI04Instance().deleteAll();
                    DaoUtils.getDeviceInstance().deleteAll();
                    DaoUtils.getDetailInstance().deleteAll();
                    if (pollingInfo == null || pollingInfo.getRecordList() == null || pollingInfo.getRecordList().size() == 0) {
                        ToastUtils.showLong(getString(R.string.str_1086));
                    } else {
                        DaoUtils.getEQSI04Instance().insertInfos(pollingInfo.getRecordList());
                        // The device and detail lists are optional; a null list just leaves its
                        // table empty after the clear above.
                        if (pollingInfo.getDeviceList() != null) {
                            DaoUtils.getDeviceInstance().insertInfos(pollingInfo.getDeviceList());
                        }
                        if (pollingInfo.getPollingDetail() != null) {
                            List<OffInspectDetailInfo> list = new ArrayList<>();
                            for (OffPollingInfo.OffDetailInfo info : pollingInfo.getPollingDetail()) {
                                // The try is per entry, so a detail whose picture data is null or
                                // not a map of string lists is dropped and the remaining entries
                                // are still stored.
                                try {
                                    List<ImgInfo> imgList = new ArrayList<>();
                                    for (Map.Entry<String, List<String>> entry : ((Map<String, List<String>>) info.getPic()).entrySet()) {
                                        // Each map key becomes one ImgInfo holding that key's
                                        // list, so a map with two keys yields two ImgInfo objects
                                        // for this detail.
                                        imgList.add(new ImgInfo(entry.getKey(), entry.getValue()));
                                    }
                                    list.add(new OffInspectDetailInfo(null, info.getEQSI0501(), info.getDetailData(), imgList));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            DaoUtils.getDetailInstance().insertInfos(list);
                        }
                        ToastUtils.showLong(getString(R.string.str_1086));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(getString(R.string.str_1087));
                }
            }
        }).start();
    }

    /**
     * 提交离线保存的维保数据
     * @param isSync 同步时传true
     */
    private void submitOffData(boolean isSync) {
        // The dialog is closed by the code-55 handler when there is nothing to send, or by the
        // upload callbacks.
        mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.str_1088), false);
        new Thread(() -> {
            pollingList = DaoUtils.getPollingInstance().queryAll();
            attachList = DaoUtils.getAttachInstance().queryAll();
            // A Message here carries only a code, so isSync crosses the thread hop as 11 (sync) or
            // 22 (plain submit).
            if (pollingList.size() == 0 && attachList.size() == 0) {
                mHandler.sendEmptyMessage(55);
            } else {
                mHandler.sendEmptyMessage(isSync ? 11 : 22);
            }
        }).start();
    }

    private void postOffDataOkhttp(boolean isSync) {
        String url = MyApplication.URL + "ExecuteOffLinePolling_20220709";
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Only status and the message fields are read; the payload string is not used.
                    Type type = new TypeToken<Result<String>>() {}.getType();
                    Result<String> result = new Gson().fromJson(response, type);
                    // The local tables are cleared on a separate thread that is not awaited, so
                    // the toast and any follow-up download start right away.
                    if (result.isStatus()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DaoUtils.getPollingInstance().deleteAll();
                                DaoUtils.getAttachInstance().deleteAll();
                            }
                        }).start();
                        mProgressDialog.dismiss();
                        ToastUtils.showShort(result.getMsg());
                        // The download opens its own progress dialog and reassigns
                        // mProgressDialog, after the upload dialog has already been dismissed.
                        if (isSync) {
                            // 提交成功后需要同步
                            getOffPollingOkhttp();
                        }
                    } else {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("DetailList", new GsonBuilder().serializeNulls().create().toJson(pollingList)),
                new OkhttpManager.Param("EQSI0501Reason", new GsonBuilder().serializeNulls().create().toJson(attachList)));
    }

    /**
     * Runs on the main thread through mHandler. Codes: 11 and 22 upload with or without a
     * follow-up download, 33 asks before uploading, 44 downloads, 55 reports nothing to upload.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case 11: {
                postOffDataOkhttp(true);
                break;
            }
            case 22: {
                postOffDataOkhttp(false);
                break;
            }
            case 33: {
                // Choosing cancel does nothing, leaving local data unsent and skipping the
                // download.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1089))
                        .setNegativeButton(R.string.com_cancel, null)
                        .setPositiveButton(R.string.com_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // submitOffData queries the tables again rather than reusing the
                                // lists from syncData, then posts 11 or 55.
                                submitOffData(true);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            }
            case 44: {
                getOffPollingOkhttp();
                break;
            }
            case 55: {
                // Closes the dialog that submitOffData opened, since no request was made.
                mProgressDialog.dismiss();
                ToastUtils.showShort(getString(R.string.str_1090));
                break;
            }
        }
    }


    /**
     * The handler is static and holds only a weak reference, so queued messages do not keep a
     * finished activity alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<ParameterSetActivity> mActivityReference;

        MyHandler(ParameterSetActivity activity) {
            mActivityReference = new WeakReference<ParameterSetActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ParameterSetActivity activity = mActivityReference.get();
            // If the activity has already been collected, the message is dropped.
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Built during construction on the main thread, so its messages are handled on the main
     * looper, where the dialogs and requests they trigger are started.
     */
    MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued messages so no upload, download or dialog starts after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
