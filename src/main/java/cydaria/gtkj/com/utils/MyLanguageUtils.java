/*
 * Keeps the chosen language key in preferences under CurLanguage, defaulting to FOLLOW_SYSTEM, and
 * turns it into a Locale through getLanguageLocale. changeApplicationLanguage saves the key, then
 * applyApplicationLanguage passes it to the platform (LocaleManager from API 33, AppCompatDelegate
 * below) and rewrites the application Resources configuration. attachBaseContext and
 * getNewLocalContext instead build a separate context from a copied configuration that carries the
 * locale. switchLanguage saves and applies the language, then relaunches the given screen in a
 * cleared task so every screen is rebuilt in the new language.
 */
package cydaria.gtkj.com.utils;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.blankj.utilcode.util.SPUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * 多语言工具类
 */
public class MyLanguageUtils {
    public static final String CHINESE = "CHINESE";
    public static final String CHINESE_TW = "CHINESE_TW";
    public static final String ENGLISH = "ENGLISH";
    public static final String FRANCE = "FRANCE";
    public static final String KOREAN = "KOREAN";
    public static final String JAPANESE = "JAPANESE";
    public static final String VIETNAMESE = "VIETNAMESE";
    public static final String FOLLOW_SYSTEM = "FOLLOW_SYSTEM";
    /**
     * Preference key that holds one of the language constants above.
     */
    private static final String CurLanguage = "CurLanguage";
    // app内语言缓存
    private static final String UTIL_CODE_SP_NAME = "Utils";
    /**
     * Together with UTIL_CODE_SP_NAME this names a separate preference entry, which
     * applyApplicationLanguage deletes on every apply.
     */
    private static final String UTIL_CODE_LOCALE_KEY = "KEY_LOCALE";
    private static final String TAG = "MyLanguageUtils";

    public static String getLanguage() {
        return MySPUtils.getString(CurLanguage, FOLLOW_SYSTEM);
    }

    public static void setLanguage(String value) {
        MySPUtils.put(CurLanguage, value);
    }

    /**
     * Every key except FOLLOW_SYSTEM maps to a fixed locale; CHINESE and CHINESE_TW share the
     * language "zh" and differ only by country.
     */
    private static final HashMap<String, Locale> supportLanguage = new HashMap<String, Locale>(7) {
        {
            // 中文使用简体中文文件夹
            put(CHINESE, Locale.SIMPLIFIED_CHINESE);
            put(ENGLISH, Locale.ENGLISH);
            put(FRANCE, Locale.FRANCE);
            put(KOREAN, Locale.KOREAN);
            put(JAPANESE, Locale.JAPANESE);
            put(VIETNAMESE, new Locale("vi", "", ""));
            put(CHINESE_TW, Locale.TRADITIONAL_CHINESE);
        }
    };

    /**
     * FOLLOW_SYSTEM returns the device locale even when no supported entry matches it, so a German
     * device stays German. Any other unknown key, null included, returns the device locale only if
     * its language matches a supported one, ignoring country (a device set to en_US yields en_US);
     * otherwise it returns simplified Chinese.
     */
    public static Locale getLanguageLocale(String language) {
        if (FOLLOW_SYSTEM.equals(language)) {
            return getSystemLocal();
        }
        if (supportLanguage.containsKey(language)) {
            return supportLanguage.get(language);
        }

        Locale systemLocal = getSystemLocal();
        Set<String> langs = supportLanguage.keySet();
        Iterator<String> iterator = langs.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (TextUtils.equals(supportLanguage.get(next).getLanguage(), systemLocal.getLanguage())) {
                return systemLocal;
            }
        }
        // 设置默认语言为中文
        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * The context argument is not read; the result is the same as getCurrentLanguageLocale.
     */
    public static Locale getCurrentLocale(Context activity) {
        return getLanguageLocale(getLanguage());
    }

    /**
     * 按缓存的语言初始化应用语言。
     */
    public static void initializeApplicationLanguage(Context app) {
        applyApplicationLanguage(app, getLanguage());
    }
    /**
     * 保存并应用新的语言。
     */
    public static void changeApplicationLanguage(Context app, String targetLanguage) {
        setLanguage(targetLanguage);
        applyApplicationLanguage(app, targetLanguage);
    }

    /**
     * 只重新校正 Application resources，不重新写缓存、不触发重建，也不影响语言持久化。
     */
    public static void ensureApplicationLanguage(Context app) {
        Context applicationContext = app.getApplicationContext();
        Locale targetLocale = getLanguageLocale(getLanguage());
        Locale currentLocale = getConfigurationLocale(applicationContext.getResources().getConfiguration());
        // Only language and country are compared, so when they already match nothing is written;
        // the saved key is never changed here.
        if (!isSameLocale(targetLocale, currentLocale)) {
            updateResourcesLocale(applicationContext.getResources(), targetLocale);
        }
    }

    private static void applyApplicationLanguage(Context app, String targetLanguage) {
        Context applicationContext = app.getApplicationContext();
        // For FOLLOW_SYSTEM this is the device locale, and it still goes into the Resources update
        // at the end even though the platform receives an empty list.
        Locale targetLocale = getLanguageLocale(targetLanguage);
        LocaleListCompat applicationLocales;
        if (FOLLOW_SYSTEM.equals(targetLanguage)) {
            // 跟随系统时传空列表，交回平台默认策略
            applicationLocales = LocaleListCompat.getEmptyLocaleList();
        } else {
            applicationLocales = LocaleListCompat.create(targetLocale);
        }
        // 清除旧的语言缓存
        SPUtils.getInstance(UTIL_CODE_SP_NAME).remove(UTIL_CODE_LOCALE_KEY, true);
        // From API 33 the per-app locales go through the framework LocaleManager; older versions
        // go through AppCompatDelegate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setFrameworkApplicationLocales(applicationContext, applicationLocales);
        } else {
            AppCompatDelegate.setApplicationLocales(applicationLocales);
        }
        // Also rewrites the application Resources directly, so strings read through the
        // application context follow targetLocale after this call.
        updateResourcesLocale(applicationContext.getResources(), targetLocale);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static void setFrameworkApplicationLocales(Context app, LocaleListCompat applicationLocales) {
        // An empty list becomes an empty tag string and so an empty LocaleList, which hands the
        // app back to the system setting; if no LocaleManager is returned, the call is skipped.
        LocaleManager localeManager = app.getSystemService(LocaleManager.class);
        if (localeManager != null) {
            localeManager.setApplicationLocales(
                    LocaleList.forLanguageTags(applicationLocales.toLanguageTags()));
        }
    }

    private static Locale getSystemLocal() {
        // Resources.getSystem() carries the device configuration, not the app's overridden one.
        return getConfigurationLocale(Resources.getSystem().getConfiguration());
    }

    /**
     * Returns a new context whose configuration carries the saved language; the context passed in
     * keeps its own configuration.
     */
    public static Context attachBaseContext(Context newBase) {
        return createConfigurationContext(newBase, getLanguage());
    }

    public static Context attachBaseContext(Context newBase, String currentLanguage) {
        return createConfigurationContext(newBase, currentLanguage);
    }

    // 更新Activity的语种
    private static Context updateConfiguration(Context activity, String currentLanguage) {
        // Changes the Configuration object held by these resources in place and returns the same
        // context; only below API 24 is the change also pushed with updateConfiguration.
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale newLocale = getLanguageLocale(currentLanguage);
        Log.e(TAG, "updateLocalApiLow==== " + newLocale.getLanguage());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(newLocale));
        } else {
            configuration.locale = newLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return activity;
    }

    // 不更新Activity配置解决语种
    private static Context createConfigurationContext(Context activity, String language) {
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        Locale locale = getLanguageLocale(language);
        Log.d(TAG, "current Language locale = " + locale);
        // 只修改新 Context 的 Configuration
        setConfigurationLocale(configuration, locale);
        return activity.createConfigurationContext(configuration);
    }

    /**
     * 切换语言并重新打开指定页面
     */
    public static void switchLanguage(String language, Activity activity, Class<?> mainClass) {
        changeApplicationLanguage(activity.getApplicationContext(), language);

        Intent intent = new Intent(activity, mainClass);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so no screen built with the
        // old language remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void switchLanguage(String language, Activity activity, Class<?> mainClass, Bundle bundle) {
        changeApplicationLanguage(activity.getApplicationContext(), language);
        Intent intent = new Intent(activity, mainClass);
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * 生成使用当前应用语言的 Context, 失败时返回原 Context
     */
    public static Context getNewLocalContext(Context context) {
        try {
            // Any failure while building the wrapper falls back to the passed context.
            Context newBase = MyLanguageUtils.attachBaseContext(context);
            final Configuration configuration = newBase.getResources().getConfiguration();
            return new ContextThemeWrapper(newBase, R.style.Theme_AppCompat_Empty) {
                @Override
                public void applyOverrideConfiguration(Configuration overrideConEquipment) {
                    if (overrideConEquipment != null) {
                        overrideConEquipment.setTo(configuration);
                    }
                    super.applyOverrideConfiguration(overrideConEquipment);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * 手动更新 Application resources 的语言
     */
    public static void updateApplicationLocale(Context app, String language) {
        // Only the application Resources change; the saved key and the platform locale list stay
        // as they are.
        Resources resources = app.getApplicationContext().getResources();
        updateResourcesLocale(resources, getLanguageLocale(language));
    }

    /*
     * 获取当前应用的语言, 若应用跟随系统, 那么会返回系统默认当前生效的语言.
     */
    public static Locale getCurrentLanguageLocale() {
        return getLanguageLocale(getLanguage());
    }

    /**
     * 更新传入 resources 的语言
     */
    public static void applyLanguage(Context activityNewBasContext, Resources resources, Locale newLocal) {
        // Only the given Resources change; the context argument is not read.
        updateResourcesLocale(resources, newLocal);
    }

    private static void updateResourcesLocale(Resources resources, Locale newLocal) {
        // Works on a copy, sets the locale and layout direction on it, then pushes it back through
        // updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        setConfigurationLocale(configuration, newLocal);

        // update the configuration for resources
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static void setConfigurationLocale(Configuration configuration, @NonNull Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.setLocale(locale);
        }
        // Layout direction follows the locale, so right-to-left languages mirror the layout.
        configuration.setLayoutDirection(locale);
    }

    private static Locale getConfigurationLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24, the first entry of the locale list counts as the current locale.
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    private static boolean isSameLocale(@Nullable Locale left, @Nullable Locale right) {
        // Script and variant are ignored, and a null on either side counts as different, which
        // makes ensureApplicationLanguage update; zh_CN and zh_TW differ by country and so count
        // as different.
        return left != null
                && right != null
                && TextUtils.equals(left.getLanguage(), right.getLanguage())
                && TextUtils.equals(left.getCountry(), right.getCountry());
    }
}
