/*
 * Message settings screen: it opens the auto-start settings, requests a battery-optimization
 * exemption on API 23 and later, opens the notification settings or a help page, and turns a push
 * subscription on or off through a WeChat mini program. The selected state of ivSwitch always
 * reflects whether the saved GZH_EQPS0123 value is non-empty. onCreate reads that value from
 * preferences, and onResume re-reads it from the server's GetGZHPush. A MINI_APP_MSG event with
 * isAuth 2 sets it, and a successful CloseGZHPush clears it. The EventBus registration in onCreate
 * is matched by the unregistration in onDestroy.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.AutoStartSetUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSettingActivity extends BaseActivity {
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy, so the mini-program result still arrives while
        // another app is in front.
        EventBus.getDefault().register(this);
        setBaseTitle(getString(R.string.str_1634));
        llGroup.setVisibility(View.VISIBLE);
        //6.0才用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ll2.setVisibility(View.VISIBLE);
        } else {
            ll2.setVisibility(View.GONE);
        }

        // Gives the cached state before the server refresh in onResume: any non-empty string, such
        // as the "2" written by onMessageEvent, counts as on, and "" counts as off.
        ivSwitch.setSelected(!TextUtils.isEmpty(MySPUtils.getString("GZH_EQPS0123")));
    }

    /**
     * All five ids arrive here through the binding, and the switch below picks the action by id.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_more_1, R.id.iv_switch})
    public void onBindClick (View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                AutoStartSetUtils.startToAutoStartSetting(this);
                break;
            case R.id.ll_2:
                // This repeats the API check from onCreate so the battery calls run only on API 23
                // or later, even though ll2 is hidden there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the app is already exempt, a toast is shown. Otherwise the exemption
                    // request is started.
                    if (AutoStartSetUtils.isIgnoringBatteryOptimizations(this)) {
                        ToastUtils.showShort(R.string.str_1644);
                    } else {
                        AutoStartSetUtils.ignoreBatteryOptimization(this);
                    }
                }
                break;
            case R.id.ll_3:
                startActivity(new Intent(this, NotifySettingActivity.class));
                break;
            case R.id.ll_more_1:
                Intent intent = new Intent(this, X5WebActivity.class);
                intent.putExtra("TITLE", getString(R.string.home_help));
                intent.putExtra("HTTP_URL", "https://help.example/d3aa/6f48/c1e4");
                startActivity(intent);
                break;
            case R.id.iv_switch:
                // When the switch is selected, the subscription is on, so a click turns it off.
                // The close request is sent only after the user confirms, and the switch changes
                // only after the server reports success.
                if (ivSwitch.isSelected()) {
                    TipsDialog.Builder(this)
                            .setTitle(getString(R.string.com_tips))
                            .setMessage(getString(R.string.str_1648))
                            .setOnCancelClickListener(getString(R.string.com_cancel), (dialog, view) -> dialog.dismiss())
                            .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, view) -> {
                                closeOkHttp();
                                dialog.dismiss();
                            })
                            .build()
                            .showDialog();
                } else {
                    // Turning on changes no local state here. The switch turns on only through a
                    // later MINI_APP_MSG event with isAuth 2, or a server refresh in onResume.
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.showLong(getString(R.string.setting_tips_4));
                    } else {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
                        // The stored company and user names are appended to the query as they are.
                        req.path = "pages/authorize/authorize?CompanyName=" + MySharedImport.getCompanyName() + "&UserName=" + MySharedImport.getUserName();//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        // 可选打开 开发版，体验版和正式版
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        api.sendReq(req);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume picks up changes made while the user was in the mini program
        // or the settings pages.
        getGZHPushOkHttp();
    }

    /**
     * Posts to MyApplication.URL plus "GetGZHPush". If Status is true, ResData.GZHPush is copied
     * into the preference and the switch. If Status is false, ErrorMsg is shown. Any parsing
     * exception shows data_exception. On a network failure nothing happens, and the switch keeps
     * its earlier state.
     */
    private void getGZHPushOkHttp() {
        StringBuilder url = new StringBuilder();
        url.append(MyApplication.URL);
        url.append("GetGZHPush");

        OkhttpManager.postAsyn(url.toString(), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject0 = new JSONObject(json);
                    if (jsonObject0.getBoolean("Status")) {
                        JSONObject jsonObject = jsonObject0.getJSONObject("ResData");
                        // isNull is true both for a missing key and for a JSON null. For example,
                        // {"GZHPush":null} becomes "", and the switch turns off.
                        String data = jsonObject.isNull("GZHPush") ? "" : jsonObject.getString("GZHPush");
                        MySPUtils.put("GZH_EQPS0123", data);
                        ivSwitch.setSelected(!TextUtils.isEmpty(data));
                    } else {
                        ToastUtils.showLong(jsonObject0.getString("ErrorMsg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }
            }
        });
    }

    /**
     * MAIN thread mode lets the handler change ivSwitch directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String key = messageEvent.getKey();
        if ("MINI_APP_MSG".equals(key)) {
            try {
                JSONObject jsonObject = new JSONObject(messageEvent.getValue());
                // Only an isAuth of exactly 2 turns the switch on. For example, {"isAuth":1} shows
                // str_1645. A missing isAuth key makes getInt throw, which is caught below.
                if (jsonObject.getInt("isAuth") == 2) {
                    ivSwitch.setSelected(true);
                    // Any non-empty string works here, because only emptiness is checked in
                    // onCreate and in the server refresh.
                    MySPUtils.put("GZH_EQPS0123", "2");
                } else {
                    ToastUtils.showShort(R.string.str_1645);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the loading indicator and posts to "CloseGZHPush". Both callbacks hide the indicator
     * before they handle the outcome.
     */
    private void closeOkHttp() {
        isShowLoading(true);
        String url = MyApplication.URL + "CloseGZHPush";
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String json) {
                try {
                    isShowLoading(false);
                    // Only the status and the error message of the result are read, so the payload
                    // is typed as Object.
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    Result<Object> result = new Gson().fromJson(json, type);
                    if (result.isStatus()) {
                        ivSwitch.setSelected(false);
                        // An empty string is the off state that onCreate checks.
                        MySPUtils.put("GZH_EQPS0123", "");
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
