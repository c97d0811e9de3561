/*
 * Home screen for a logged-in user. It greets the user by name, opens feature screens from tiles
 * gated by the stored rights list, and turns a scanned or NFC-read device code into a device
 * lookup that leads to a detail screen or to inspection. onCreate registers with EventBus before
 * init loads the name, rights, edition flag, update check and notification permission. onResume
 * refreshes the pending-inspection badge and fetches field hide/required settings until that fetch
 * has completed once. Server calls go through OkhttpManager.postAsyn, and their Result wrappers
 * are parsed with Gson. Logout, a forced-offline event and a double back press end the session or
 * the app.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DialogCommonAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.RomUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainCommonActivity extends BaseNFCActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.tv_number)
    TextView tvNumber;


    /**
     * Request codes that tell the two QRCodeActivity launches apart in onActivityResult:
     * Request_QR leads to device details and Request_PI to inspection.
     */
    private final int Request_QR = 1;
    private final int Request_PI = 2;

    // 权限数据
    private List<String> rightsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_common);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it onDownEvent never receives
        // forced-offline messages.
        EventBus.getDefault().register(this);

        init();
    }

    private void init() {
        // 隐藏标题栏
        setBaseTopbarVisibity(false);


        // The stored user name is filled into the welcome format string.
        tvName.setText(getString(R.string.setting_welcome, MySharedImport.getName()));
        //初始化权限数据
        rightsList = MySharedImport.getRightsList();

        // SE版本隐藏二维码
        if (MySPUtils.getBoolean("Edition_SE")) {
            ll4.setVisibility(View.GONE);
        }

        // 版本检测
        if (!RomUtils.isGoogle()) {
            // The update check is skipped when RomUtils.isGoogle() returns true.
            DataLoadUtils.apkUpDate(this, false);
        }

        // 打开App权限（通知）
        doOpenNotifications();
    }

    /**
     * One handler serves all six views; ClickUtil.isFastClick drops rapid repeat taps before any
     * screen opens.
     */
    @OnClick({R.id.ll_code, R.id.btn_exit, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Shared by the branches that call setClass; the repair-report branch builds its own
        // intents.
        Intent intent = new Intent();
        int i = view.getId();
        if (i == R.id.ll_code) {
            intent.setClass(MainCommonActivity.this, QRCodeActivity.class);
            startActivityForResult(intent, Request_QR);
        } else if (i == R.id.btn_exit) {
            new AlertDialog.Builder(this).setTitle(R.string.com_tips)
                    .setMessage(R.string.setting_dialog_toast)
                    .setNegativeButton(R.string.com_cancel, null)
                    .setPositiveButton(R.string.com_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitDoing();
                        }
                    }).show();
        } else if (i == R.id.ll_1) {// 添加报修
            // With both rights codes "030102" and "030302" the user picks the report type from a
            // list. With only one of them that screen opens directly, and with neither a no-rights
            // toast is shown.
            if (rightsList.contains("030102") && rightsList.contains("030302")) {
                new XPopup.Builder(MainCommonActivity.this).dismissOnTouchOutside(false)
                        .asCenterList(getString(R.string.main_title_1), new String[]{getString(R.string.main_sbgzbx), getString(R.string.main_zhswbx)},
                                (position, content) -> {
                                    // The chosen text is compared with the same string resources
                                    // used for the list to decide which screen opens.
                                    String newData = MyTextUtils.getValue(content);
                                    if (newData.equals(getString(R.string.main_sbgzbx))) {
                                        startActivity(new Intent(MainCommonActivity.this, AddTroubleActivity.class));
                                    } else if (newData.equals(getString(R.string.main_zhswbx))) {
                                        startActivity(new Intent(MainCommonActivity.this, AddTroubleNoActivity.class));
                                    }
                                }).show();
            } else {
                if (rightsList.contains("030102")) {
                    startActivity(new Intent(MainCommonActivity.this, AddTroubleActivity.class));
                } else if (rightsList.contains("030302")) {
                    startActivity(new Intent(MainCommonActivity.this, AddTroubleNoActivity.class));
                } else {
                    ToastUtils.showShort(R.string.home_no_rights);
                }
            }
        } else if (i == R.id.ll_2) {// 报修查询
            intent.setClass(MainCommonActivity.this, CheckTroubleActivity.class);
            startActivity(intent);
        } else if (i == R.id.ll_3) {// 维修单填写
            // The repair form needs rights code "030101"; without it only a toast is shown.
            if (!rightsList.contains("030101")) {
                ToastUtils.showShort(R.string.home_no_rights);
                return;
            }
            intent.setClass(MainCommonActivity.this, RepairFormActivity.class);
            startActivity(intent);
        } else if (i == R.id.ll_4) {// 点检
            intent.setClass(MainCommonActivity.this, QRCodeActivity.class);
            // This is the same scanner as ll_code, but the Request_PI code makes the result start
            // an inspection.
            startActivityForResult(intent, Request_PI);// 扫码点检
        }
    }

    @Override
    public void getBroadcastResult(boolean isSuccess, String scanResult) {
        // The device code is extracted from the scan result, and the user then chooses between
        // details and inspection.
        showChooseDialog(MyTextUtils.getDeviceCode(scanResult));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results proceed only when data is present and the result code is 0x50, so any other
        // result, including a cancel, is ignored.
        if (data != null && resultCode == 0x50) {
            switch (requestCode) {
                case Request_QR:// 扫码获取设备信息
                    String QRCode = data.getStringExtra("QRCode");// 编码
                    // The boolean selects the destination: false opens details, true starts an
                    // inspection.
                    getDataOkHttp(QRCode, false);
                    break;
                case Request_PI:// 扫码点检
                    getDataOkHttp(data.getStringExtra("QRCode"), true);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 用于NFC读取数据后，弹出选择框
     */
    private void showChooseDialog(String data) {
        List<String> mList = new ArrayList<>();
        mList.add(getString(R.string.main_look_detail));
        mList.add(getString(R.string.main_zxdj));
        // The content listener fills the dialog's RecyclerView with the two options in mList.
        CommonDialog mDialog = new CommonDialog(this, R.layout.layout_dialog_recycleview, R.style.TransparentDialog);
        mDialog.setDialogContentListener((commonView, commonDialog, none) -> {
            RecyclerView recyclerView = commonView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(MainCommonActivity.this));
            DialogCommonAdapter adapter = new DialogCommonAdapter(mList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((q, w, position) -> {
                // Positions follow mList order: 0 is details and 1 is inspection.
                switch (position) {
                    case 0:// 看详情
                        getDataOkHttp(data, false);
                        break;
                    case 1:// 执行点检
                        getDataOkHttp(data, true);
                        break;
                    default:
                        break;
                }
                // The dialog is cancelled after any item tap, whichever branch ran.
                commonDialog.cancel();
            });
        });
        mDialog.show();
    }


    /**
     * Posts with no parameters and, when Status is true, shows ResData.CheckNum in the badge. A
     * network failure or parse error leaves the badge as it was.
     */
    private void getStatusNumOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetCommonStatusNum", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("Status")) {
                        JSONObject p = jsonObject.getJSONObject("ResData");
                        int count = p.getInt("CheckNum");// 待点检数量
                        tvNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                        // The badge is hidden for 0 and capped for large counts: 7 shows "7",
                        // while 150 shows "99+".
                        tvNumber.setText(count > 99 ? "99+" : "" + count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the latest loading popup. Each getDataOkHttp call replaces it, and onDestroy dismisses
     * whatever is left.
     */
    private BasePopupView mProgressDialog;

    /**
     * 获取设备信息
     */
    private void getDataOkHttp(String code, boolean isPI) {
        mProgressDialog = DialogShowUtil.showLoadingDialog(this, getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the popup is closed and a failure toast is shown; no screen
                // opens.
                mProgressDialog.smartDismiss();
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.dismiss();
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> result = new Gson().fromJson(response, type);
                    // When Status is false, the server's error message is shown in a tips dialog
                    // instead.
                    if (result.isStatus()) {
                        EQEQ01 eqeq01 = result.getResData();
                        // A null ResData is replaced with an empty EQEQ01, so the getters below do
                        // not throw and the next screen still opens.
                        if (eqeq01 == null) {
                            eqeq01 = new EQEQ01();
                        }
                        Intent intent = new Intent();
                        // Inspection receives only the EQEQ0101 id and the EQEQ0103 title, while
                        // details receives the whole EQEQ01 object as an extra.
                        if (isPI) {// 跳转到点检
                            intent.setClass(MainCommonActivity.this, PointInspectTwoActivity.class);
                            intent.putExtra("DeviceId", eqeq01.getEQEQ0101());
                            intent.putExtra("Title", MyTextUtils.getValue(eqeq01.getEQEQ0103()));
                            startActivity(intent);
                        } else {
                            intent.setClass(MainCommonActivity.this, DeviceDetailsActivity.class);
                            intent.putExtra("DeviceInfo", eqeq01);
                            startActivity(intent);
                        }
                    } else {
                        DialogShowUtil.showTipsDialog(MainCommonActivity.this, getString(R.string.com_tips), result.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or navigating shows the generic data-exception
                    // dialog.
                    e.printStackTrace();
                    DialogShowUtil.showTipsDialog(MainCommonActivity.this, getString(R.string.com_tips),
                            MainCommonActivity.this.getResources().getString(R.string.data_exception));
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", code));
    }

    /**
     * 执行退出登录
     */
    private void exitDoing() {
        // 调取退出登录接口
        exitOkhttp();

        // 数据框架删除用户信息
        MySharedImport.clearUserData();
        // 关闭当前页 跳转登录页面 重新登录
        startActivity(new Intent(MainCommonActivity.this, LoginActivity.class));
        // User data is cleared and the login screen opened without waiting for the logout request;
        // finishing removes this screen so Back from login does not return here.
        finish();
    }

    private void exitOkhttp() {
        // Sends the logout request without using its outcome; both callbacks ignore the response
        // and any failure.
        OkhttpManager.postAsyn(MyApplication.URL + "LoginOut", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * 被迫下线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownEvent(MessageEvent messageEvent) {
        // Acts only when the key is "CompulsoryDownline", the value equals the current user's ID
        // as a string (ID 42 matches "42"), and the account is not an experience account.
        if ("CompulsoryDownline".equals(messageEvent.getKey()) &&
                ("" + MySharedImport.getID()).equals(messageEvent.getValue()) &&
                !MySharedImport.getIsExperience()) {
            MySharedImport.clearUserData();
            // The dialog is attached to the top activity so it shows over whatever screen is in
            // front. It cannot be cancelled, so the user must confirm.
            new android.app.AlertDialog.Builder(ActivityUtils.getTopActivity())
                    .setTitle(R.string.main_dialog_downline_title)
                    .setMessage(R.string.main_dialog_downline_toast)
                    .setCancelable(false)
                    .setPositiveButton(R.string.com_ok, (dialogInterface, i) -> {
                        // Every open activity is closed before the login screen starts.
                        ActivityUtils.finishAllActivities();
                        startActivity(new Intent(MainCommonActivity.this, LoginActivity.class));
                        finish();
                    }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on every resume, so returning from an inspection updates the
        // count.
        getStatusNumOkHttp();
        if (!getHideRequireSuccess) {
            // The fetch repeats on each resume until getHideRequireSuccess is set.
            getShowWriteOkHttp();
        }
    }

    /**
     * Set after the settings are stored and also after a parse exception, so either outcome stops
     * further fetches. A network failure leaves it false, so the next resume retries.
     */
    private boolean getHideRequireSuccess = false;

    /**
     * 获取需要隐藏和必填的数据
     */
    private void getShowWriteOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetOrderStyles", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<HideRequireInfo>>() {
                    }.getType();
                    Result<HideRequireInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        HideRequireInfo data = result.getResData();
                        // Both branches guarantee that the stored object has all eight lists
                        // non-null, empty where the server sent nothing.
                        if (data == null) {// 数据为NULL时默认创建空集合
                            data = new HideRequireInfo();
                            data.setHideTrouble(new ArrayList<>());
                            data.setHideRepair(new ArrayList<>());
                            data.setHideCompreTrouble(new ArrayList<>());
                            data.setHideCompreRepair(new ArrayList<>());
                            data.setRequireTrouble(new ArrayList<>());
                            data.setRequireRepair(new ArrayList<>());
                            data.setRequireCompreTrouble(new ArrayList<>());
                            data.setRequireCompreRepair(new ArrayList<>());
                        } else {// 严谨性判断，数据框架对象判空
                            if (data.getHideTrouble() == null) {
                                data.setHideTrouble(new ArrayList<>());
                            }
                            if (data.getHideRepair() == null) {
                                data.setHideRepair(new ArrayList<>());
                            }
                            if (data.getHideCompreTrouble() == null) {
                                data.setHideCompreTrouble(new ArrayList<>());
                            }
                            if (data.getHideCompreRepair() == null) {
                                data.setHideCompreRepair(new ArrayList<>());
                            }

                            if (data.getRequireTrouble() == null) {
                                data.setRequireTrouble(new ArrayList<>());
                            }
                            if (data.getRequireRepair() == null) {
                                data.setRequireRepair(new ArrayList<>());
                            }
                            if (data.getRequireCompreTrouble() == null) {
                                data.setRequireCompreTrouble(new ArrayList<>());
                            }
                            if (data.getRequireCompreRepair() == null) {
                                data.setRequireCompreRepair(new ArrayList<>());
                            }
                        }
                        getHideRequireSuccess = true;
                        // The normalised settings are saved as JSON under the "HIDE_REQUIRE_INFO"
                        // preference key.
                        MySPUtils.put("HIDE_REQUIRE_INFO", new Gson().toJson(data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getHideRequireSuccess = true;
                }
            }
        });
    }

    private long lastPressTime = 0;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits; otherwise the hint is shown and the window
        // restarts. With presses at 10000 and 11500 ms the gap is 1500 and the app exits; at 10000
        // and 12500 ms the gap is 2500 and the hint shows again. Because lastPressTime starts at
        // 0, the first press always shows the hint.
        long currentTime = new Date().getTime();
        long cha = currentTime - lastPressTime;
        if (cha < 2000) {
            // MobclickAgent.onKillProcess is called before finishing so Umeng analytics can save
            // its data.
            MobclickAgent.onKillProcess(this);
            finish();
        } else {
            lastPressTime = new Date().getTime();
            ToastUtils.showShort(getString(R.string.main_tips_1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading popup is dismissed so it does not outlive this screen.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        // Cancels any pending AllenVersionChecker tasks.
        AllenVersionChecker.getInstance().cancelAllMission();
    }

    /**
     * Requests POST_NOTIFICATIONS only on Android 13 and above, where it is a runtime permission.
     */
    private void doOpenNotifications() {
        // 版本号>=android 13 才需要权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 记录用户是否已选择永久拒绝
            boolean isDoNotAskAgain = MySPUtils.getBoolean("doNotAskAgainNotify", false);
            // After a stored permanent denial, the request is made with no interceptor and no
            // callback.
            if (isDoNotAskAgain) {
                XXPermissions.with(this).permission("android.permission.POST_NOTIFICATIONS").request(null);
            } else {
                XXPermissions.with(this).permission("android.permission.POST_NOTIFICATIONS")
                        .interceptor(new MyXXPermissionInterceptor(getString(R.string.permission_title7),
                                StringUtils.getString(R.string.permission_msg7)))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A permanent denial is remembered, so later launches skip the
                                // explanation interceptor.
                                if (never) {
                                    MySPUtils.put("doNotAskAgainNotify", true);
                                }
                            }
                        });
            }
        }
    }

}
