/*
 * Builds the settings screen and routes taps on it: a greeting, a header image sized to the
 * screen, a RecyclerView of option rows and a popup menu from the top bar, leading to other
 * activities, an update check, WeChat login or logout. onCreateView binds views and registers with
 * EventBus, then onActivityCreated fills the rows and attaches listeners, in that order because
 * the listeners need the adapter. Rows are found by their tag string, both by the click switch and
 * by the loops that write a value into one row. Logout checks the database on a worker thread,
 * then MyHandler shows the confirm dialog on the main thread. Experience accounts are stopped at
 * several entry points by a dialog that offers to end the session and register.
 */
package cydaria.gtkj.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zyyoona7.popup.EasyPopup;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SettingAdapter;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SettingMultiple;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.PollingAttachInfo;
import cydaria.gtkj.com.database.PollingInfo;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.eqorm2017.AboutUsActivity;
import cydaria.gtkj.com.eqorm2017.LanguageSetActivity;
import cydaria.gtkj.com.eqorm2017.LoginActivity;
import cydaria.gtkj.com.eqorm2017.ManageBackstageActivity;
import cydaria.gtkj.com.eqorm2017.MyRepairActivity;
import cydaria.gtkj.com.eqorm2017.MyServiceActivity;
import cydaria.gtkj.com.eqorm2017.ParameterSetActivity;
import cydaria.gtkj.com.eqorm2017.ResettingPwdActivity;
import cydaria.gtkj.com.eqorm2017.SetPeopleActivity;
import cydaria.gtkj.com.eqorm2017.ShareCardActivity;
import cydaria.gtkj.com.eqorm2017.StudyWebActivity;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.utils.RomUtils;
import cydaria.gtkj.com.utils.SDFileHelper;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页面 Fragment
 */

public class SettingFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.iv_topbar1)
    ImageView ivTopbar1;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Permission codes of the logged-in user, reloaded from shared preferences on each
     * onActivityCreated; the 人员管理 row needs "010101" to be in it.
     */
    private List<String> rightsList = new ArrayList<>();

    private SettingAdapter adapter;
    private BasePopupView mProgressDialog;

    private EasyPopup popup;
    /**
     * Row models for the list. The field outlives the view, so after the view is recreated init
     * finds it non-empty and reuses it instead of adding the rows again.
     */
    private List<SettingMultiple> data = new ArrayList<>();
    /**
     * True only between onActivityCreated and onDestroyView. It tells setUserVisibleHint that the
     * adapter exists, so the badge request can write into it.
     */
    private boolean isCreate;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, EventBus registration and DaoUtils.init all happen here. The database calls in
        // onExitClicked and exitDoing rely on DaoUtils.init having run first.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay in matching lifecycle callbacks.
        EventBus.getDefault().register(this);
        DaoUtils.init(getMyActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rightsList = MySharedImport.getRightsList();
        //初始化数据
        init();
        //事件监听
        listener();
        isCreate = true;
    }

    private void init() {
        tvName.setText(getString(R.string.setting_welcome, MySharedImport.getName()));
        // When the rows survive from an earlier view, only a new layout manager and adapter are
        // attached to the new RecyclerView. The popup is built only in the other branch, so the
        // popup field keeps the one from the first pass.
        if (data.size() > 0) {
            recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
            adapter = new SettingAdapter(data);
            recyclerView.setAdapter(adapter);
        } else {
            data.clear();
            //图片项
            data.add(new SettingMultiple(1, R.mipmap.setting8, getString(R.string.f_tpx), "图片项"));

            data.add(new SettingMultiple(2, R.mipmap.setting9, getString(R.string.f_dlglht), "登录管理后台"));
            data.add(new SettingMultiple(3, R.mipmap.setting10, getString(R.string.f_rygl), "人员管理"));
            data.add(new SettingMultiple(3, R.mipmap.setting11, getString(R.string.f_cssz), "参数设置"));
            data.add(new SettingMultiple(3, R.mipmap.setting21, "多语言 (Multi-language)", "多语言"));
            // When RomUtils.isGoogle() is true, the version-update row is left out and 关于我们 takes
            // the 4 that update would have had. In both branches the row just before the exit row
            // carries 4.
            if (RomUtils.isGoogle()) {
                data.add(new SettingMultiple(4, R.mipmap.setting13, getString(R.string.f_gywm), "关于我们"));
            } else {
                data.add(new SettingMultiple(3, R.mipmap.setting13, getString(R.string.f_gywm), "关于我们"));
                data.add(new SettingMultiple(4, R.mipmap.setting20, getString(R.string.f_bbgx), "版本更新"));
            }
            data.add(new SettingMultiple(5, R.mipmap.setting13, getString(R.string.f_tcdl), "退出登录"));
            recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
            adapter = new SettingAdapter(data);
            recyclerView.setAdapter(adapter);
            initPopupWindow();
        }
    }

    private void listener() {
        BarUtils.addMarginTopEqualStatusBarHeight(statusBar);
        // Measured sizes are only known after layout, so sizing waits for the first global layout
        // and removes the listener at once so it runs a single time.
        ivTopBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivTopBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = ivTopBg.getMeasuredWidth();
                // The header keeps a width-to-height ratio of 2.03. For example, width 1080 gives
                // 532, which is kept on a 1920-high screen because 532 ≤ 960. A landscape width of
                // 1920 on a 1080-high screen gives 945 > 540, so the height falls back to a third
                // of the screen, 360.
                int height = (int) (ivTopBg.getMeasuredWidth() / 2.03);
                if (height > ScreenUtils.getScreenHeight() / 2) {
                    params.height = ScreenUtils.getScreenHeight() / 3;
                } else {
                    params.height = height;
                }
                ivTopBg.setLayoutParams(params);
                RelativeLayout.LayoutParams paramsAll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The container around the header gets 66dp more than the image height, room for
                // what sits below the image.
                paramsAll.height = params.height + ConvertUtils.dp2px(66);
                llAll.setLayoutParams(paramsAll);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ClickUtil.isFastClick drops taps that come too close together, so repeated taps
                // don't start the same activity twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Reads the tag from the adapter's own list at the tapped position. Tags without a
                // case here, such as 退出登录, do nothing on a whole-row tap.
                switch (MyTextUtils.getValue(SettingFragment.this.adapter.getData().get(position).getTag())) {
                    case "图片项":
                        Intent intent = new Intent();
                        intent.setClass(getMyActivity(), StudyWebActivity.class);
                        intent.putExtra("TITLE", getString(R.string.setting_title_help));
                        intent.putExtra("FILE_URL", "https://help.example/d3aa");
                        startActivity(intent);
                        break;
                    case "版本更新":
                        checkUpdata();
                        break;
                    case "关于我们":
                        startActivity(new Intent(getMyActivity(), AboutUsActivity.class));
                        break;
                    case "参数设置":
                        startActivity(new Intent(getMyActivity(), ParameterSetActivity.class));
                        break;
                    case "多语言":
                        startActivity(new Intent(getMyActivity(), LanguageSetActivity.class));
                        break;
                    case "人员管理":
                        // Three outcomes: no 010101 permission gives a toast; an experience
                        // account gets the register prompt; otherwise SetPeopleActivity opens.
                        if (rightsList.contains("010101")) {
                            if (MySharedImport.getIsExperience()) {
                                experienceTipsDialog(getString(R.string.setting_tips_1));
                            } else {
                                startActivity(new Intent(getMyActivity(), SetPeopleActivity.class));
                            }
                        } else {
                            ToastUtils.showShort(R.string.home_no_rights);
                        }
                        break;
                    case "登录管理后台":
                        startActivity(new Intent(getMyActivity(), ManageBackstageActivity.class));
                        break;
                }
            }
        });

        // Only the btn_exit child view inside a row is handled; it starts the logout check.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            int i = view.getId();
            if (i == R.id.btn_exit) {
                onExitClicked();
            }
        });
    }

    private void initPopupWindow() {
        // The popup dismisses when touched outside and doesn't dim the screen behind it.
        popup = EasyPopup.create()
                .setContentView(getMyActivity(), R.layout.layout_popup_setting_menu)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .apply();
        // When RomUtils.isGoogle() is true, the WeChat row is hidden and the group is shrunk to
        // 52dp so that only the password row shows.
        if (RomUtils.isGoogle()) {
            //google版本去掉微信登录
            LinearLayout linearLayout = popup.findViewById(R.id.ll_group);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.height = ConvertUtils.dp2px(52);
            linearLayout.setLayoutParams(layoutParams);
            popup.findViewById(R.id.ll_wechat).setVisibility(View.GONE);
        }
        // In both branches the popup is dismissed after the tap is handled.
        popup.findViewById(R.id.ll_pwd).setOnClickListener(view -> {
            if (MySharedImport.getIsExperience()) {
                experienceTipsDialog(getString(R.string.setting_tips_2));
            } else {
                startActivity(new Intent(getMyActivity(), ResettingPwdActivity.class));
            }
            popup.dismiss();
        });
        popup.findViewById(R.id.ll_wechat).setOnClickListener(view -> {
            if (MySharedImport.getIsExperience()) {
                experienceTipsDialog(getString(R.string.setting_tips_3));
            } else {
                IWXAPI api = WXAPIFactory.createWXAPI(getMyActivity(), "YOUR_WECHAT_APP_ID", true);
                // If WeChat isn't installed, a toast is shown and the lambda returns before
                // popup.dismiss(), so the menu stays open.
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showLong(getString(R.string.setting_tips_4));
                    return;
                }
                // Sends an authorization request with scope snsapi_userinfo. onMessageEvent
                // handles a LOGIN_WECHAT event, whose value it posts to the server as the Code
                // parameter.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            }
            popup.dismiss();
        });
    }


    /**
     * Delivered on the main thread, so the dialogs and adapter updates here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //微信登录返回的授权码
        if ("LOGIN_WECHAT".equals(event.getKey())) {
            // A loading dialog is shown while WxUserAuthorize runs. Each callback path dismisses
            // it before showing its outcome.
            mProgressDialog = DialogShowUtil.showLoadingDialog(getMyActivity(), getString(R.string.setting_tips_5), false);
            OkhttpManager.postAsyn(MyApplication.URL + "WxUserAuthorize", new OkhttpManager.StringCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    mProgressDialog.smartDismiss();
                    ToastUtils.showShort(R.string.okhttp_fail);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        mProgressDialog.dismiss();
                        Type type = new TypeToken<Result<Object>>() {
                        }.getType();
                        Result<Object> result = new Gson().fromJson(response, type);
                        // When status is true the server's msg is shown, otherwise its errorMsg,
                        // both in the same tips dialog. A parse failure shows data_exception
                        // instead.
                        String value = result.isStatus() ? result.getMsg() : result.getErrorMsg();
                        TipsDialog.Builder(getMyActivity())
                                .setTitle(getString(R.string.com_tips))
                                .setMessage(value)
                                .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, clickedView) -> dialog.dismiss())
                                .build()
                                .showDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showLong(R.string.data_exception);
                    }
                }
            }, new OkhttpManager.Param("Code", event.getValue()));
        } else if ("upData_code".equals(event.getKey())) {
            // Writes the event value into the row tagged 版本更新, using the same index i in both data
            // and the adapter list, so both must keep the same order. When that row was left out,
            // the loop finds nothing and the event has no effect.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if ("版本更新".equals(adapter.getData().get(i).getTag())) {
                    data.get(i).setValue(event.getValue());
                    adapter.getData().get(i).setValue(event.getValue());
                    adapter.notifyItemChanged(i, "");
                    break;
                }
            }
        }
    }

    /**
     * iv_topbar2 and msg_number are bound here but have no case below, so a tap on them only
     * passes the fast-click check.
     */
    @OnClick({R.id.iv_topbar1, R.id.iv_topbar2, R.id.msg_number, R.id.iv_code, R.id.ll_me1, R.id.ll_me2})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_topbar1:
                // Shows the popup menu anchored to the top-bar icon.
                popup.showAtAnchorView(ivTopbar1, 2, 2, 0, 0);
                break;
            case R.id.ll_me1:
                startActivity(new Intent(getMyActivity(), MyRepairActivity.class));
                break;
            case R.id.ll_me2:
                startActivity(new Intent(getMyActivity(), MyServiceActivity.class));
                break;
            case R.id.iv_code:
                if (MySharedImport.getIsExperience()) {
                    experienceTipsDialog(getString(R.string.setting_tips_6));
                } else {
                    startActivity(new Intent(getMyActivity(), ShareCardActivity.class));
                }
                break;
        }
    }

    /**
     * Shown when an experience account reaches a restricted action. The cancel button only closes
     * the dialog; confirm ends the session and restarts at login.
     */
    private void experienceTipsDialog(String text) {
        TipsDialog.Builder(getMyActivity())
                .setTitle(getString(R.string.com_tips))
                .setMessage(text)
                .setOnCancelClickListener(getString(R.string.com_jxty), (dialog, clickedView) -> dialog.dismiss())
                .setOnConfirmClickListener(getString(R.string.com_ljzc), (dialog, clickedView) -> {
                    // The logout request is sent asynchronously and not awaited; local user data
                    // is cleared right after.
                    exitOkhttp();
                    MySharedImport.clearUserData();
                    Intent intent = new Intent(getLifecycleActivity(), LoginActivity.class);
                    // JUMP_REGISTER asks LoginActivity to go on to registration, and
                    // finishAllActivities clears the back stack so no screen of the old session is
                    // left.
                    intent.putExtra("JUMP_REGISTER", true);
                    startActivity(intent);
                    dialog.dismiss();
                    ActivityUtils.finishAllActivities();
                }).build()
                .showDialog();
    }

    /**
     * With notifications enabled the update check starts directly. Otherwise the user is told and
     * can either go on anyway or open the notification settings.
     */
    public void checkUpdata() {
        if (PermissionHelper.isNotificationOpen(getMyActivity())) {
            DataLoadUtils.apkUpDate(getLifecycleActivity(), true);
        } else {
            new AlertDialog.Builder(getMyActivity())
                    .setTitle(getString(R.string.com_tips))
                    .setMessage(getString(R.string.setting_tips_7))
                    .setNegativeButton(getString(R.string.setting_jxgx), (dialog, which) -> {
                        DataLoadUtils.apkUpDate(getLifecycleActivity(), true);
                        dialog.dismiss();
                    })
                    .setPositiveButton(getString(R.string.base_go_set), (dialog, which) -> {
                        PermissionHelper.openNotificationSetting(getLifecycleActivity());
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    /**
     * Logout, step one: a worker thread reads the polling and attachment tables. Any stored row
     * chooses the warning text setting_tips_8 over the normal prompt. The text goes to mHandler as
     * message 66, so the dialog is built on the handler's thread.
     */
    public void onExitClicked() {
        new Thread(() -> {
            List<PollingInfo> pollingData = DaoUtils.getPollingInstance().queryAll();
            List<PollingAttachInfo> attachData = DaoUtils.getAttachInstance().queryAll();
            Message msg = mHandler.obtainMessage();
            Bundle b = new Bundle();// 存放数据
            if (pollingData.size() > 0 || attachData.size() > 0) {
                b.putString("Message", getString(R.string.setting_tips_8));
            } else {
                b.putString("Message", getResources().getString(R.string.setting_dialog_toast));
            }
            msg.setData(b);
            msg.what = 66;
            mHandler.sendMessage(msg);
        }).start();

    }

    /**
     * Computes the cache-size text off the main thread, then, in onSuccess, writes it into the row
     * tagged 清除缓存 if the list has one.
     */
    public void refreshCacheSize() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                return SDFileHelper.getAppCache(getMyActivity());
            }

            @Override
            public void onSuccess(String result) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if ("清除缓存".equals(adapter.getData().get(i).getTag())) {
                        data.get(i).setValue(result);
                        adapter.getData().get(i).setValue(result);
                        adapter.notifyItemChanged(i, "");
                        break;
                    }
                }
            }
        });
    }

    /**
     * After clearing, a toast reports success or failure from the returned Boolean, and the size
     * is recomputed so the row shows the new value.
     */
    public void clearCache() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                return SDFileHelper.clearAppCache();
            }

            @Override
            public void onSuccess(Boolean result) {
                ToastUtils.showShort(getString(result ? R.string.setting_tips_9 : R.string.setting_tips_10));
                refreshCacheSize();
            }
        });
    }

    /**
     * Fetches the review count for the 人员管理 badge. The row changes only when status is true; a
     * failed request leaves the last badge in place.
     */
    private void getNumberOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetReviewUserNum", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<Integer>>() {
                    }.getType();
                    Result<Integer> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        Integer res = result.getResData();
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if ("人员管理".equals(adapter.getData().get(i).getTag())) {
                                String num;
                                // Badge text: null or 0 gives an empty string, 1 to 99 is shown as
                                // is, and for example 150 becomes "99+".
                                if (res != null && res != 0) {
                                    if (res > 99) {
                                        num = "99+";
                                    } else {
                                        num = res + "";
                                    }
                                } else {
                                    num = "";
                                }
                                data.get(i).setValue(num);
                                adapter.getData().get(i).setValue(num);
                                adapter.notifyItemChanged(i, "");
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the fragment only through a WeakReference, so a queued message doesn't keep a
     * destroyed fragment in memory. Messages are dropped once the fragment has been collected.
     */
    private static class MyHandler extends Handler {
        WeakReference<SettingFragment> mActivityReference;

        MyHandler(Fragment fragment) {
            mActivityReference = new WeakReference<>((SettingFragment) fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingFragment fragment = mActivityReference.get();
            if (fragment != null) {
                fragment.handleMessage(msg);
            }
        }
    }

    /**
     * Built with no explicit Looper, so it uses the looper of the thread that constructs the
     * fragment, and handleMessage runs there.
     */
    MyHandler mHandler = new MyHandler(this);

    private void handleMessage(Message msg) {
        // Only what == 66, the logout prompt from onExitClicked, is handled. Confirming runs
        // exitDoing; cancel just closes the dialog.
        if (msg.what == 66) {
            new AlertDialog.Builder(getMyActivity())
                    .setTitle(R.string.com_tips)
                    .setMessage(msg.getData().getString("Message"))
                    .setNegativeButton(R.string.com_cancel, null)
                    .setPositiveButton(R.string.com_ok, (dialog, which) -> exitDoing())
                    .show();
        }
    }

    /**
     * 退出登录，清除数据
     */
    private void exitDoing() {
        // The six tables are emptied on a separate thread that isn't waited for, so the login
        // screen can open before the deletes finish.
        new Thread(() -> {
            DaoUtils.getPlanInstance().deleteAll();
            DaoUtils.getEQSI04Instance().deleteAll();
            DaoUtils.getDeviceInstance().deleteAll();
            DaoUtils.getDetailInstance().deleteAll();
            DaoUtils.getPollingInstance().deleteAll();
            DaoUtils.getAttachInstance().deleteAll();
        }).start();
        exitOkhttp();
        MySharedImport.clearUserData();//销毁当前用户的信息
        startActivity(new Intent(getLifecycleActivity(), LoginActivity.class));
        // Only the host activity is finished here, unlike experienceTipsDialog, which finishes all
        // activities.
        getMyActivity().finish();
    }

    private void exitOkhttp() {
        // Both callbacks are empty, so the logout result, success or failure, is ignored.
        OkhttpManager.postAsyn(MyApplication.URL + "LoginOut", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the badge updates after returning from another screen, for
        // example after reviewing people.
        getNumberOkHttp();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onActivityCreated, while the adapter is still
        // null, so isCreate gates the request.
        if (isCreate && isVisibleToUser) {
            getNumberOkHttp();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreate = false;
        // Removes a pending message 66 so no logout dialog is built after the view is gone;
        // isCreate is reset for the same reason.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
