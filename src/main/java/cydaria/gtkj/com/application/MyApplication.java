package cydaria.gtkj.com.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.eqorm2017.CrashErrorActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.MyLanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: keeps the server address, the list of open activities, and sets up the
 * local database, the language and the crash screen at start.
 */
public class MyApplication extends Application {
    /**
     * The server's AppInterface address; every endpoint name is appended to it. It is the value
     * MySharedImport keeps (see setUrl), read again at each start.
     */
    public static String URL = "";

    /**
     * Set in onCreate and null before it.
     */
    private static MyApplication instance;

    /**
     * Open activities, oldest first.
     */
    private final List<Activity> activityList = new ArrayList<>();

    /**
     * Returns null if called before onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public static String getUrl() {
        return URL;
    }

    /**
     * Stores the address and makes it the one requests go to. An empty address falls back to the
     * login address (MySharedImport.getURL).
     */
    public static void setUrl(String url) {
        MySharedImport.setURL(url);
        // Read back instead of keeping url, so URL is always what MySharedImport returns,
        // including its fallback for an empty address.
        URL = MySharedImport.getURL();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // Restores the address that setUrl stored in an earlier run.
        URL = MySharedImport.getURL();
        DaoUtils.init(this);
        MyLanguageUtils.initializeApplicationLanguage(this);
        // Only activities created after this registration are tracked.
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());

        // An uncaught crash opens CrashErrorActivity, which offers a restart of the launcher screen.
        CaocConfig.Builder.create()
                .errorActivity(CrashErrorActivity.class)
                .apply();
        // Installed after the config is applied, so the crash screen setting is already in effect.
        CustomActivityOnCrash.install(this);
    }

    /**
     * Called once the user has agreed to the privacy terms. The third-party SDKs it would start
     * (push, analytics, maps, X5 web view) are not part of this build, so there is nothing to
     * start here.
     */
    public void initSDK(Context context) {
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public Activity getTaskTop() {
        // Locked because the lifecycle callbacks change the list.
        synchronized (activityList) {
            return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
        }
    }

    /**
     * Finishes every open activity.
     */
    public void finishAll() {
        List<Activity> activities;
        synchronized (activityList) {
            // Finishing runs on a copy taken under the lock, so callbacks that change activityList
            // cannot disturb the loop.
            activities = new ArrayList<>(activityList);
        }
        for (Activity activity : activities) {
            // Skips activities already finishing, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Keeps activityList ordered: added on create, moved to the end on resume, dropped on destroy.
     */
    private class ActivityStackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activityList) {
                // Added last, so the newest activity is on top until another one is resumed.
                activityList.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // A resumed activity is the top one, also when it was brought forward again.
            synchronized (activityList) {
                // Only moves tracked activities; one resumed without a create entry is never added
                // here.
                if (activityList.remove(activity)) {
                    activityList.add(activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activityList) {
                // Dropped here, so getTaskTop never returns it and the list keeps no reference to
                // it.
                activityList.remove(activity);
            }
        }
    }
}
