// Stand-in for the one-tap phone sign-in SDK (com.mobile.auth.gatewayauth): the look of the sign-in
// page. One-tap sign-in is not rebuilt, so the page is never drawn; the settings are kept (in a
// Bundle, under the setter's name) for whoever reads them.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

public class AuthUIConfig {
    private final Bundle values;
    private final Drawable checkedImgDrawable;
    private final Drawable uncheckedImgDrawable;
    private final ImageView.ScaleType navReturnScaleType;

    private AuthUIConfig(Builder builder) {
        this.values = new Bundle(builder.values);
        this.checkedImgDrawable = builder.checkedImgDrawable;
        this.uncheckedImgDrawable = builder.uncheckedImgDrawable;
        this.navReturnScaleType = builder.navReturnScaleType;
    }

    public Bundle getValues() {
        return values;
    }

    public Drawable getCheckedImgDrawable() {
        return checkedImgDrawable;
    }

    public Drawable getUncheckedImgDrawable() {
        return uncheckedImgDrawable;
    }

    public ImageView.ScaleType getNavReturnScaleType() {
        return navReturnScaleType;
    }

    public static class Builder {
        private final Bundle values = new Bundle();
        private Drawable checkedImgDrawable;
        private Drawable uncheckedImgDrawable;
        private ImageView.ScaleType navReturnScaleType;

        public Builder setStatusBarColor(int value) {
            values.putInt("StatusBarColor", value);
            return this;
        }

        public Builder setWebViewStatusBarColor(int value) {
            values.putInt("WebViewStatusBarColor", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            values.putBoolean("LightColor", value);
            return this;
        }

        public Builder setNavColor(int value) {
            values.putInt("NavColor", value);
            return this;
        }

        public Builder setWebNavColor(int value) {
            values.putInt("WebNavColor", value);
            return this;
        }

        public Builder setNavText(String value) {
            values.putString("NavText", value);
            return this;
        }

        public Builder setNavTextColor(int value) {
            values.putInt("NavTextColor", value);
            return this;
        }

        public Builder setWebNavTextColor(int value) {
            values.putInt("WebNavTextColor", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            values.putString("NavReturnImgPath", value);
            return this;
        }

        public Builder setNavReturnImgWidth(int value) {
            values.putInt("NavReturnImgWidth", value);
            return this;
        }

        public Builder setNavReturnImgHeight(int value) {
            values.putInt("NavReturnImgHeight", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            values.putString("LogBtnText", value);
            return this;
        }

        public Builder setSwitchAccText(String value) {
            values.putString("SwitchAccText", value);
            return this;
        }

        public Builder setSwitchAccTextSizeDp(int value) {
            values.putInt("SwitchAccTextSizeDp", value);
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            values.putInt("SwitchAccTextColor", value);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value) {
            values.putBoolean("LogBtnToastHidden", value);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            values.putString("VendorPrivacyPrefix", value);
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            values.putString("VendorPrivacySuffix", value);
            return this;
        }

        public Builder setPageBackgroundPath(String value) {
            values.putString("PageBackgroundPath", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            values.putString("LogoImgPath", value);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            values.putString("LogBtnBackgroundPath", value);
            return this;
        }

        public Builder setScreenOrientation(int value) {
            values.putInt("ScreenOrientation", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            values.putBoolean("NavHidden", value);
            return this;
        }

        public Builder setStatusBarHidden(boolean value) {
            values.putBoolean("StatusBarHidden", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            values.putInt("LogoOffsetY", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            values.putInt("LogoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            values.putInt("LogoHeight", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            values.putInt("NumFieldOffsetY", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            values.putInt("LogBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            values.putInt("LogBtnHeight", value);
            return this;
        }

        public Builder setSwitchOffsetY(int value) {
            values.putInt("SwitchOffsetY", value);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            values.putInt("LogBtnMarginLeftAndRight", value);
            return this;
        }

        public Builder setPrivacyMargin(int value) {
            values.putInt("PrivacyMargin", value);
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            values.putInt("LogBtnWidth", value);
            return this;
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType scaleType) {
            this.navReturnScaleType = scaleType;
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable drawable) {
            this.checkedImgDrawable = drawable;
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable drawable) {
            this.uncheckedImgDrawable = drawable;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            values.putString("AppPrivacyOneName", name);
            values.putString("AppPrivacyOneUrl", url);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            values.putInt("AppPrivacyBaseColor", baseColor);
            values.putInt("AppPrivacyProtocolColor", protocolColor);
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            values.putString("AuthPageActInEnter", enterAnim);
            values.putString("AuthPageActInExit", exitAnim);
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            values.putString("AuthPageActOutEnter", enterAnim);
            values.putString("AuthPageActOutExit", exitAnim);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
