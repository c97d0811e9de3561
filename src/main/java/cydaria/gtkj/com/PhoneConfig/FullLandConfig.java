/*
 * Configures the auth page in landscape. It replaces any registered custom XML layout with one
 * whose title is hidden and whose close button quits the login page, sizes the page from the
 * screen height in dp, and hands the result to the auth helper. On API 26 it saves the Activity's
 * requested orientation, forces sensor landscape itself and asks the SDK for BEHIND. onResume
 * later restores the saved value, so configAuthPage must run first for that restore to use a saved
 * orientation.
 */
package cydaria.gtkj.com.PhoneConfig;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import cydaria.gtkj.com.R;

/**
 * 全屏横屏样式
 */
public class FullLandConfig extends BaseUIConfig {

    public FullLandConfig(Activity activity, PhoneNumberAuthHelper authhelper) {
        super(activity, authhelper);
    }

    /**
     * Saved only on API 26; it stays 0 otherwise and is read back only on API 26.
     */
    private int mOldScreenOrientation;

    @Override
    public void configAuthPage() {
        // Existing XML and view registrations are cleared before the new layout is added.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar,new AbstractPnsViewDelegate(){
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.tv_title).setVisibility(View.GONE);
                        // The close button quits the login page through the shared auth helper.
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                            }
                        });
                    }
                }).build());

        // Android 8.0 横竖屏兼容适配
        int currentSdkInt = Build.VERSION.SDK_INT;
        int targetOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

        // Only API level 26 takes this path; every other level passes SENSOR_LANDSCAPE straight to
        // the SDK.
        if (currentSdkInt == 26) {

            // 保存页面方向，在onResume中恢复
            mOldScreenOrientation = mActivity.getRequestedOrientation();
            // 强制横屏
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            // BEHIND makes updateScreenSize read back the orientation just requested, which is
            // sensor landscape, so both paths size the page as landscape.
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // After this call, cusTom is a tenth of (height - 50). With mScreenHeightDp 360 it is 31,
        // which gives logo Y 31, number field 93, login button 155 with height 37, and switch 217.
        // The side margins come out as (360 - 339) / 2 = 10 for the 339 dp button.
        updateScreenSize(targetOrientation);

        // 按屏幕高度计算纵向间距
        int cusTom = (mScreenHeightDp - 50) / 10;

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

                .setAppPrivacyOne("《隐私协议》", "https://privacy.example/privacy-policy.html")
                .setAppPrivacyColor(Color.GRAY, ColorUtils.getColor(R.color.blue1))
                // 隐藏导航栏
                .setNavHidden(true)
                // 隐藏状态栏
                .setStatusBarHidden(true)
                // 设置logo相关配置
                .setLogoOffsetY(cusTom)
                .setLogoImgPath("mytel_app_launcher")
                .setLogoWidth(50)
                .setLogoHeight(50)
                // [必须设置项]设置号码栏的相关配置
                .setNumFieldOffsetY(cusTom * 3)
                // 设置登录按钮的相关配置
                .setLogBtnOffsetY(cusTom * 5)
                .setLogBtnHeight((int) (cusTom * 1.2))
                // 设置切换按钮的相关配置
                .setSwitchOffsetY(cusTom * 7)
                // 授权页按钮左边边距
                .setLogBtnMarginLeftAndRight((mScreenHeightDp - 339) / 2)
                .setPrivacyMargin(115)
                .setLogBtnWidth(339)

                // 页面进出动画
                .setAuthPageActIn("dialog_in", "dialog_out")
                .setAuthPageActOut("dialog_in", "dialog_out")

                // 设置页面的相关配置
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("mytel_background_color")
                .setLogBtnBackgroundPath("mytel_btn_bg")
                .setScreenOrientation(targetOrientation)

                .create());
    }

    @Override
    public void onResume() {

        // The restore runs only on API 26, and only when the current request differs from the
        // saved one, which avoids a redundant orientation change.
        super.onResume();
        // 恢复保存的页面方向
        if (Build.VERSION.SDK_INT == 26 && mOldScreenOrientation != mActivity.getRequestedOrientation()) {
            mActivity.setRequestedOrientation(mOldScreenOrientation);
        }
    }
}
