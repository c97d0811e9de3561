/*
 * Configures the auth page in portrait. It installs a click listener that logs or reacts to the
 * SDK's control codes, clears any registered custom layouts, and then hands the shared auth helper
 * a full AuthUIConfig with texts, colours, images and privacy settings. Unlike the landscape
 * config it needs no screen size. On API 26 it requests BEHIND instead of sensor portrait and
 * leaves the Activity's own orientation unchanged.
 */
package cydaria.gtkj.com.PhoneConfig;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import cydaria.gtkj.com.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏竖屏样式
 */

public class FullPortConfig extends BaseUIConfig {

    /**
     * This is the log tag for the click listener's messages. They go straight to Log.e rather than
     * through CurtainDebug, so its debug flag does not gate them.
     */
    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // 第三方默认的点击事件
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            // The SDK calls this with a control code and an optional JSON payload. Codes not
            // listed in the switch fall through and do nothing.
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // jsonObj may be empty, in which case jsonObject stays an empty object. Malformed JSON falls
                // back to an empty object, so optBoolean then returns false.
                JSONObject jsonObject = new JSONObject();
                try{
                    if (!TextUtils.isEmpty(jsonObj)){
                        jsonObject = new JSONObject(jsonObj);
                    }
                }catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // A switch on a String calls equals on it, so a null code would throw
                // NullPointerException here.
                switch (code) {
                    case "700001":
                        Log.e(TAG,"点击了授权页默认切换其他登录方式");
                        break;
                    case "700003":
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    case "700004":
                        Log.e(TAG,"点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url") );
                        break;
                    case "700002":
                        // When isChecked is false or absent, a long toast asks the user to accept
                        // the terms; otherwise this code does nothing.
                        if (!jsonObject.optBoolean("isChecked")) {
                            ToastUtils.showLong("请先阅读并勾选下方服务条款和隐私协议");
                        }
                        break;
                    case "700000":
                        Log.e(TAG,"点击了授权页默认返回按钮");
                        // This is the only branch that closes the page, which it does through the
                        // auth helper.
                        mAuthHelper.quitLoginPage();
                        break;
                }
            }
        });

        // 添加自定义控件前须先移除已有配置
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        int androidVerson = Build.VERSION.SDK_INT;
        // isLand holds the orientation passed to setScreenOrientation below: sensor portrait
        // normally, and BEHIND on API 26.
        int isLand = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        if (androidVerson == 26) {
            isLand = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // 更新SDK 配置
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()

                .setStatusBarColor(Color.parseColor("#F8F8F8"))
                .setWebViewStatusBarColor(Color.parseColor("#F8F8F8"))

                // 授权页系统相关配置
                .setLightColor(true)

                // 设置导航栏相关配置
                .setNavColor(Color.parseColor("#F8F8F8"))
                .setWebNavColor(Color.parseColor("#F8F8F8"))
                .setNavText(StringUtils.getString(R.string.login_bt_login))
                .setNavTextColor(ColorUtils.getColor(R.color.text_home_title))
                .setWebNavTextColor(ColorUtils.getColor(R.color.text_home_title))
                .setNavReturnImgPath("mytel_back")
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setNavReturnImgWidth(20)
                .setNavReturnImgHeight(20)

                .setLogBtnText("本机号码一键登录")
                .setSwitchAccText("其他号码登录")
                .setSwitchAccTextSizeDp(15)
                .setSwitchAccTextColor(ColorUtils.getColor(R.color.text_back6))

                .setAppPrivacyOne("《隐私协议》", "https://privacy.example/privacy-policy.html")
                .setAppPrivacyColor(Color.GRAY, ColorUtils.getColor(R.color.blue1))

                .setCheckedImgDrawable(ImageUtils.bitmap2Drawable(ImageUtils.getBitmap(R.mipmap.check4)))
                .setUncheckedImgDrawable(ImageUtils.bitmap2Drawable(ImageUtils.getBitmap(R.mipmap.check3)))
                .setLogBtnToastHidden(true)  // 未勾选隐私协议时不弹出提示

                // 页面进出动画
                .setAuthPageActIn("dialog_in", "dialog_out")
                .setAuthPageActOut("dialog_in", "dialog_out")

                // 设置页面的相关配置
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("mytel_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("mytel_btn_bg")

                // Android 8.0 特殊适配（兼容横竖屏切换）
                .setScreenOrientation(isLand)
                .create());

    }
}
