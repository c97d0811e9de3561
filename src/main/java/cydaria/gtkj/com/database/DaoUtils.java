/*
 * Keeps one lazily created manager per data area in static fields, all built from a shared
 * application context. Callers run init first and then fetch managers through the get...Instance
 * methods. Each getter builds its manager on its first call, using the context stored at that
 * moment, and returns the same cached object after that. The fields are static, so each manager
 * lives for the whole process and is never rebuilt or released here.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

public class DaoUtils {

    /**
     * Application context passed to every manager constructor. It is public and static, so code
     * elsewhere can read or replace it directly. A replacement reaches only managers that have not
     * been created yet.
     */
    public static Context context;

    /**
     * Each of these fields caches one manager. A field stays null until its getter first runs, and
     * nothing in this class sets it back to null.
     */
    private static SearchHistoryManager historyManager;
    private static UserInfoManager userInfoManager;
    private static OffPlanManager planManager;
    private static OffDeviceManager deviceManager;
    private static OffDetailManager detailManager;
    private static PollingManager pollingManager;
    private static PollingAttachManager attachManager;
    private static EQSI04Manager eqsi04Manager;
    private static HomeSetManager homeSetManager;
    private static EQPS05Manager eqps05Manager;
    private static OfflineImageManager imageManager;
    private static InspectGroupStatusManager inspectGroupStatusManager;
    private static OffEQEQ07Manager offEQEQ07Manager;
    private static OffEQOF01Manager offEQOF01Manager;
    private static OffEQPS04Manager offEQPS04Manager;
    private static OffEQPS13Manager offEQPS13Manager;
    private static OffEQPS25Manager offEQPS25Manager;
    private static OffEQRP01Manager offEQRP01Manager;
    private static OffEQSP15Manager offEQSP15Manager;
    private static OffEQUP01Manager offEQUP01Manager;
    private static OffEQUP06Manager offEQUP06Manager;
    private static OffSP01Manager offSP01Manager;
    private static OffSP02Manager offSP02Manager;
    private static SL_SET01Manager sl_set01Manager;

    /**
     * Must run before the first getter call. Otherwise that getter passes the context stored at
     * that point, which is null if init never ran, to the manager's constructor.
     */
    public static void init(Context context) {
        // Storing the application context rather than the caller's context keeps a passed-in
        // Activity from being held by this static field after it ends.
        DaoUtils.context = context.getApplicationContext();
    }

    /**
     * The first call builds the manager and every later call returns that same object. This stays
     * true even if init is called again with another context.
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

    /**
     * Same check, create and cache steps as above, tied only to its own field, so creating one
     * manager never creates any other.
     */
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

    /**
     * Like every getter here, this one caches in its own field, so managers built from different
     * contexts can coexist if the context changes between first calls.
     */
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

    public static EQPS05Manager getEQPS05Instance() {
        if (eqps05Manager == null) {
            eqps05Manager = new EQPS05Manager(context);
        }
        return eqps05Manager;
    }

    public static OfflineImageManager getImageInstance() {
        if (imageManager == null) {
            imageManager = new OfflineImageManager(context);
        }
        return imageManager;
    }

    /**
     * Example: if init runs, this getter is called, and then init runs again with a new context,
     * this manager keeps the first context while managers fetched later get the new one.
     */
    public static InspectGroupStatusManager getInspectGroupStatusInstance() {
        if (inspectGroupStatusManager == null) {
            inspectGroupStatusManager = new InspectGroupStatusManager(context);
        }
        return inspectGroupStatusManager;
    }

    /**
     * The getters from here on follow the same lazy pattern, each keyed to one field.
     */
    public static OffEQEQ07Manager getOffEQEQ07Instance() {
        if (offEQEQ07Manager == null) {
            offEQEQ07Manager = new OffEQEQ07Manager(context);
        }
        return offEQEQ07Manager;
    }

    public static OffEQOF01Manager getOffEQOF01Instance() {
        if (offEQOF01Manager == null) {
            offEQOF01Manager = new OffEQOF01Manager(context);
        }
        return offEQOF01Manager;
    }

    public static OffEQPS04Manager getOffEQPS04Instance() {
        if (offEQPS04Manager == null) {
            offEQPS04Manager = new OffEQPS04Manager(context);
        }
        return offEQPS04Manager;
    }

    public static OffEQPS13Manager getOffEQPS13Instance() {
        if (offEQPS13Manager == null) {
            offEQPS13Manager = new OffEQPS13Manager(context);
        }
        return offEQPS13Manager;
    }

    public static OffEQPS25Manager getOffEQPS25Instance() {
        if (offEQPS25Manager == null) {
            offEQPS25Manager = new OffEQPS25Manager(context);
        }
        return offEQPS25Manager;
    }

    public static OffEQRP01Manager getOffEQRP01Instance() {
        if (offEQRP01Manager == null) {
            offEQRP01Manager = new OffEQRP01Manager(context);
        }
        return offEQRP01Manager;
    }

    public static OffEQSP15Manager getOffEQSP15Instance() {
        if (offEQSP15Manager == null) {
            offEQSP15Manager = new OffEQSP15Manager(context);
        }
        return offEQSP15Manager;
    }

    public static OffEQUP01Manager getOffEQUP01Instance() {
        if (offEQUP01Manager == null) {
            offEQUP01Manager = new OffEQUP01Manager(context);
        }
        return offEQUP01Manager;
    }

    public static OffEQUP06Manager getOffEQUP06Instance() {
        if (offEQUP06Manager == null) {
            offEQUP06Manager = new OffEQUP06Manager(context);
        }
        return offEQUP06Manager;
    }

    public static OffSP01Manager getOffSP01Instance() {
        if (offSP01Manager == null) {
            offSP01Manager = new OffSP01Manager(context);
        }
        return offSP01Manager;
    }

    public static OffSP02Manager getOffSP02Instance() {
        if (offSP02Manager == null) {
            offSP02Manager = new OffSP02Manager(context);
        }
        return offSP02Manager;
    }

    /**
     * Last getter in the class. A new manager type needs its own static field and a getter in this
     * same form to share the cached context.
     */
    public static SL_SET01Manager getSL_SET01Instance() {
        if (sl_set01Manager == null) {
            sl_set01Manager = new SL_SET01Manager(context);
        }
        return sl_set01Manager;
    }

}
