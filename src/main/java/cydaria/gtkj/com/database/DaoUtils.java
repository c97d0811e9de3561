package cydaria.gtkj.com.database;

import android.content.Context;

/**
 * Lazily created, process-wide manager singletons sharing one context.
 */
public class DaoUtils {

    /**
     * Must be set through init() before any getter runs. Otherwise a manager is built with a null
     * context, and because it is cached, it keeps that null context.
     */
    public static Context context;

    private static SearchHistoryManager historyManager;
    private static UserInfoManager userInfoManager;
    private static OffPlanManager planManager;
    private static OffDeviceManager deviceManager;
    private static OffDetailManager detailManager;
    private static PollingManager pollingManager;
    private static PollingAttachManager attachManager;
    private static EQSI04Manager eqsi04Manager;
    private static HomeSetManager homeSetManager;

    public static void init(Context context) {
        // Keeps the application context so the cached managers never hold on to an Activity.
        DaoUtils.context = context.getApplicationContext();
    }

    /**
     * The null check is unsynchronized. Concurrent first calls can each construct a manager, and
     * the last assignment wins.
     */
    public static SearchHistoryManager getSearchHistoryInstance() {
        if (historyManager == null) {
            historyManager = new SearchHistoryManager(context);
        }
        return historyManager;
    }

    public static UserInfoManager getUserInfoInstance() {
        if (userInfoManager == null) {
            userInfoManager = new UserInfoManager(context);
        }
        return userInfoManager;
    }

    public static OffPlanManager getPlanInstance() {
        if (planManager == null) {
            planManager = new OffPlanManager(context);
        }
        return planManager;
    }

    public static OffDeviceManager getDeviceInstance() {
        if (deviceManager == null) {
            deviceManager = new OffDeviceManager(context);
        }
        return deviceManager;
    }

    public static OffDetailManager getDetailInstance() {
        if (detailManager == null) {
            detailManager = new OffDetailManager(context);
        }
        return detailManager;
    }

    public static PollingManager getPollingInstance() {
        if (pollingManager == null) {
            pollingManager = new PollingManager(context);
        }
        return pollingManager;
    }

    public static PollingAttachManager getAttachInstance() {
        if (attachManager == null) {
            attachManager = new PollingAttachManager(context);
        }
        return attachManager;
    }

    public static EQSI04Manager getEQSI04Instance() {
        if (eqsi04Manager == null) {
            eqsi04Manager = new EQSI04Manager(context);
        }
        return eqsi04Manager;
    }

    public static HomeSetManager getHomeSetInstance() {
        if (homeSetManager == null) {
            homeSetManager = new HomeSetManager(context);
        }
        return homeSetManager;
    }

}
