/*
 * Starts the mPaaS framework straight from an Application in two phases that share a static
 * singleton and two flags. setup, called from Application startup, creates the instance and runs
 * startFramework: it records the start time, stores the context and init params, applies the
 * privacy switch, and initializes logging. In the main process it also handles the DexPatch crash
 * reports and the startup checkpoints. init must come after setup and runs initAfterSetup once: it
 * sets up hot patching, the launcher agent and the locale, then waits for privacy consent, carried
 * by a "privacy_agreed" broadcast, and sometimes for a lazy-init broadcast as well. Only then does
 * initLauncherAgent run the agent lifecycle and set initSucceeded.
 */
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alipay.dexpatch.m.DexPatchBridge;
import com.alipay.dexpatch.m.DexPatchExceptionHandler;
import com.alipay.dexpatch.m.DexPatchLogger;
import com.alipay.dexpatch.m.HotPatch;
import com.alipay.dexpatch.m.ProcessInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityHelper;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.quinox.ExceptionHandler;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.alipay.mobile.quinox.startup.UpgradeHelper;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.MonitorLogger;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.mpaas.core.MPInitParam;
import com.mpaas.core.impl.MPInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-framework",
                ExportJarName = "unknown", Level = "framework",
                Product = ":android-phone-mobilesdk-framework")
@Deprecated
public class QuinoxlessFramework {

  /**
   * Set by setup or setQuinoxlessMode. A non-null value is what isQuinoxlessMode reports and what
   * init requires before it will run.
   */
  private static volatile QuinoxlessFramework instance;
  private Application                         application;
  private final IInitCallback                 initCallback;
  private final MPInitParam                   initParam;
  
  /**
   * Makes initAfterSetup run only once per process. init checks and sets it while holding the
   * class lock.
   */
  private static AtomicBoolean                  initStarted           = new AtomicBoolean(false);
  /**
   * Becomes true only at the very end of initLauncherAgent. It stays false while privacy consent
   * or the lazy-init broadcast is pending, and also if any earlier step throws.
   */
  private static AtomicBoolean                  initSucceeded         = new AtomicBoolean(false);

  private QuinoxlessFramework(Application application) {
    this(application, null, null);
  }

  private QuinoxlessFramework(Application application, IInitCallback callback, MPInitParam mpInitParam) {
    this.application = application;
    this.initCallback = callback;
    this.initParam = mpInitParam;
  }

  public static boolean isQuinoxlessMode() {
    return instance != null;
  }

  /**
   * Decides the build style only by whether a marker class can be loaded; setLogMpaasMode maps
   * true to "aar" and false to "inside".
   */
  public static boolean isAarMode() {
    try {
      Class.forName("com.mpaas.project.aar.convert.converter.FinalRInit");
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  private void startFramework() {
    // elapsedRealtime counts from device boot, so the value stored below is a boot-relative
    // timestamp, not a wall-clock time.
    long startTime = SystemClock.elapsedRealtime();
    // save framework start time in the default preferences
    PreferenceManager.getDefaultSharedPreferences(application).edit().putLong("performance_startup", startTime).apply();
    
    ContextHolder.setContext(application);
    MPInfo.initParams(initParam, application);
    
    // 在任何日志上报之前设置隐私开关
    initPrivacySwitcher(application);
    // Logging is set up before the crash reporting below because those reports go through
    // MonitorLogger, which initLogger initializes.
    initLogger();
    ProcessInfo pInfo = new ProcessInfo(application);
    UpgradeHelper.getInstance(application).init();
    // Only the main process loads SPI, installs the exception handler, reports DexPatch crashes
    // and sets the startup safeguard; other processes stop after logger and upgrade init.
    if (pInfo.isMainProcess()) {
      long spiStart = SystemClock.elapsedRealtime();
      MPInfo.initSpi(application);
      TraceLogger.d("QuinoxlessFramework", "init spi cost: " + (SystemClock.elapsedRealtime() - spiStart));
      ExceptionHandler.getInstance().setUp(application);
      
      DexPatchExceptionHandler dexPatchExceptionHandler = DexPatchExceptionHandler.createInstance(application);
      // A non-empty stored crash trace is reported with code 1000, then flushed and uploaded at
      // once rather than left for a later batch.
      String stackTraceInfo = dexPatchExceptionHandler.getLastCrashInfo();
      if (!TextUtils.isEmpty(stackTraceInfo)) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("stackFrame", stackTraceInfo);
        MonitorLogger.mtBizReport("BIZ_FRAME", "FRAME_DEXPATCH", "1000", params);
        DexPatchLogger.warn("QuinoxlessFramework", "report FRAME_DEXPATCH 1000" + stackTraceInfo);
        MonitorLogger.flush(false);
        MonitorLogger.upload("keybiztrace");
      }
      // Code 1001 is reported separately when the handler asks for a fuse report, so one launch
      // can send both 1000 and 1001.
      if (dexPatchExceptionHandler.shouldReportFuse()) {
        MonitorLogger.mtBizReport("BIZ_FRAME", "FRAME_DEXPATCH", "1001");
        DexPatchLogger.warn("QuinoxlessFramework", "report FRAME_DEXPATCH 1001");
        MonitorLogger.flush(false);
        MonitorLogger.upload("keybiztrace");
      }
      // Runs after both checks, so the last-crash info and the fuse flag are read before this
      // call.
      dexPatchExceptionHandler.takeDown();

      // 启动自救检查点1
      StartupSafeguard.getInstance().init(application);

      // pInfo.isMainProcess() is already true inside this block, so only the UI-launch check
      // decides whether the startup-crash flag is set.
      if (pInfo.isMainProcess() && SystemUtil.isUILaunch()) {
        // 启动自救检查点2，主进程的框架启动
        StartupSafeguard.getInstance().setStartupCrash(true);
      }

      // Stops the exception handler that was set up at the start of this block, so it covers only
      // these main-process startup steps.
      ExceptionHandler.getInstance().stop();
    }
  }
  
  /**
   * Copies the stored privacy switch into a static field found by reflection, before any log is
   * reported. If the class or field is missing, the exception is only traced and startup goes on.
   */
  private static void initPrivacySwitcher(Context context) {
	  boolean privacySwitcher  = QuinoxlessPrivacyUtil.getPrivacySwitcher(context);
	  
	  try {
        Class<?> privacyController = Class.forName("com.alipay.mobile.common.logging.api.utils.PrivacyUtil");
        ReflectUtil.setFieldValue(privacyController, "NEW_PRIVACY", privacySwitcher);
	  } catch (Exception e) {
		 TraceLogger.d("QuinoxlessFramework", "QuinoxlessFramework.initPrivacySwitcher e:" + e.toString());
	  }
  }

  /**
   * Creates and starts the singleton, and a second call throws. The instance is assigned before
   * startFramework runs, so isQuinoxlessMode is already true during startup and stays true even if
   * startup throws.
   */
  public static void setup(Application application, IInitCallback callback, MPInitParam mpInitParam) {
    if (instance != null) {
      throw new IllegalStateException("It is forbidden to set up framework twice.");
    }
    instance = new QuinoxlessFramework(application, callback, mpInitParam);
    instance.startFramework();
  }
  
  /**
   * These shorter overloads pass null for the missing callback and params, so notifyPostInit falls
   * back to calling the application by reflection.
   */
  public static void setup(Application application, IInitCallback callback) {
    setup(application, callback, null);
  }

  public static void setup(Application application) {
    setup(application, null);
  }
  
  /**
   * Assigns an instance without running startFramework and without the check against setting up
   * twice, so it can replace an instance made by setup; init can then run on it.
   */
  public static void setQuinoxlessMode(Application application) {
    instance = new QuinoxlessFramework(application);
  }

  /**
   * Later calls return at the first check. Main and lite processes install the hot patch, the
   * launcher agent and the locale at once, then wait for consent before
   * initComponentsForMainProcess. Other processes wait for consent before initAfterPrivacyAgreed.
   */
  private void initAfterSetup() {
    if (initStarted.get()) {
      return;
    }
    initStarted.set(true);
    long startTime = System.currentTimeMillis();
    long startThreadTime = SystemClock.currentThreadTimeMillis();
    // Reads the FLAG_DEBUGGABLE bit from the manifest flags and passes it to HotPatch.
    boolean isDebuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    HotPatch hotPatch = new HotPatch(application, isDebuggable);
    ProcessInfo pInfo = new ProcessInfo(application);
    if (pInfo.isMainProcess()) {
      // DexPatch需要通知开源框架已经初始化
      long setOuterStart = System.currentTimeMillis();
      DexPatchBridge.setOuterFrameworkInited(application);
      TraceLogger.d("QuinoxlessFramework", "DexPatchBridge.setOuterFrameworkInited(application) cost:" + (System.currentTimeMillis() - setOuterStart));
    }

    // A lite process falls into the else branch and is handled like the main process.
    if (!pInfo.isMainProcess() && !pInfo.isLiteProcess()) {//other process need listen agree privacy state changed.
    	// If consent is already recorded, init runs now; otherwise a receiver for the
    	// "privacy_agreed" action puts it off until the broadcast arrives.
    	if(QuinoxlessPrivacyUtil.isUserAgreed(application)) {
    		TraceLogger.d("QuinoxlessFramework", "privacy user agreed initAfterPrivacyAgreed in other process");
    		initAfterPrivacyAgreed();
    	}else {
    		IntentFilter filter = new IntentFilter();
    		filter.addAction("privacy_agreed");
    		BroadcastReceiver innerReceiver = new BroadcastReceiver() {

    			@Override
    			public void onReceive(Context context, Intent intent) {
    				// The filter already limits delivery to this action; the check also drops an
    				// intent that has no action.
    				if (!"privacy_agreed".equals(intent.getAction())) {
    					return;
    				}
    				TraceLogger.d("QuinoxlessFramework", "received user agreed action then call initAfterPrivacyAgreed in other process");
    				initAfterPrivacyAgreed();
    			}
    		};
    		// RECEIVER_NOT_EXPORTED exists from API 33 and limits delivery to broadcasts sent from
    		// this app; older versions use the two-argument call.
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    			application.registerReceiver(innerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    		} else {
    			application.registerReceiver(innerReceiver, filter);
    		}
    		
    	}
    } else {
      // Hot patch setup and the LauncherApplicationAgent construction happen before consent is
      // checked, so they run even if consent never arrives. initLauncherAgent later reaches the
      // agent through LauncherApplicationAgent.getInstance().
      hotPatch.setupHotPatch(true, false);
      hotPatch.monitorSuccess();
      new LauncherApplicationAgent(application, new QuinoxlessBundleContext(application));
      initLocale(application);
      
      //只要订阅隐私接受动作广播
      if (QuinoxlessPrivacyUtil.isUserAgreed(application)) {
          TraceLogger.d("QuinoxlessFramework", "privacy user agreed initAfterPrivacyAgreed");
          initComponentsForMainProcess();
          TraceLogger.d("QuinoxlessFramework", 
                  "init finish, clock cost:" + (System.currentTimeMillis() - startTime) 
                  + " ms, thread cost:" + (SystemClock.currentThreadTimeMillis() - startThreadTime) + " ms");
      } else {
          
          TraceLogger.d("QuinoxlessFramework", "received user agreed action then call initAfterPrivacyAgreed 2:");
          
          IntentFilter filter = new IntentFilter();
          filter.addAction("privacy_agreed");
          BroadcastReceiver innerReceiver = new BroadcastReceiver() {

              @Override
              public void onReceive(Context context, Intent intent) {
                  String iAction = intent.getAction();
                  TraceLogger.d("QuinoxlessFramework", "received user agreed action then call initAfterPrivacyAgreed 1:" + iAction);
                  if (!"privacy_agreed".equals(iAction)) {
                      return;
                  }
                  TraceLogger.d("QuinoxlessFramework", "received user agreed action then call initAfterPrivacyAgreed");
                  // Receivers registered without a handler are called on the main thread, so
                  // main-process init runs there after consent.
                  initComponentsForMainProcess();
              }
          };
          
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              application.registerReceiver(innerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
      		application.registerReceiver(innerReceiver, filter);
    	}
      }
    }
  }

  /**
   * Calls a static no-argument method by reflection. Any Throwable, including a missing class, is
   * logged and ignored so that startup goes on.
   */
  private static void initSmoothHandler() {
      try {
          Class<?> smoothhandler = Class.forName("com.alipay.android.phone.mobilesdk.apm.APMSetupHandler");
          Method startLogicForUIProcess = smoothhandler.getDeclaredMethod("startLogicForUIProcess");
          startLogicForUIProcess.invoke(null);
      } catch (Throwable e) {
          Log.e("Quinox", "init smooth handler failed");
      }
  }
  
  /**
   * Gets the handler singleton through its static getInstance and then calls setup on it. A
   * failure at any step is logged and swallowed.
   */
  private static void initNativeCrashReporter() {
      try {
          Class<?> crashHandlerClass = Class.forName("com.alipay.mobile.common.logging.impl.StatisticalExceptionHandler");
          Method handlerInstanceMethod = crashHandlerClass.getDeclaredMethod("getInstance");
          Method handlerSetupMethod = crashHandlerClass.getDeclaredMethod("setup");
          Object handlerInstance = handlerInstanceMethod.invoke(null);
          handlerSetupMethod.invoke(handlerInstance);
      } catch (Throwable e) {
          Log.e("Quinox", "init native crash reporter failed");
      }
  }
  
  /**
   * Used only by processes that are neither main nor lite. They get crash reporting, device info,
   * monitoring and the log mode, but not the launcher agent lifecycle.
   */
  private void initAfterPrivacyAgreed() {
      initBasicComponents();
  }
  
  private void initBasicComponents() {
      initNativeCrashReporter();
      preloadDeviceInfo();
      // init monitor
      setupClientMonitor();
      setupTianyan();
      // export log mode
      setLogMpaasMode();
  }

  /**
   * Reads the app's manifest meta-data. If "com.mpaas.android.lazy_init" is true,
   * initLauncherAgent waits until the app sends the start_init broadcast; otherwise it runs at
   * once. A lookup failure or missing meta-data also leads to running it at once.
   */
  private void initComponentsForMainProcess(){
      Context context = application;
      try {
          ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                  context.getPackageName(), PackageManager.GET_META_DATA);
          if (info.metaData != null) {
              boolean shouldLazyLoad = info.metaData.getBoolean("com.mpaas.android.lazy_init", false);
              TraceLogger.i("QuinoxlessFramework", "initComponentsForMainProcess should lazyload = " + shouldLazyLoad);
              if (shouldLazyLoad) {
                  IntentFilter filter = new IntentFilter();
                  filter.addAction("com.mpaas.android.framework.start_init");
                  BroadcastReceiver innerReceiver = new BroadcastReceiver() {

                      @Override
                      public void onReceive(Context context, Intent intent) {
                          String iAction = intent.getAction();
                          TraceLogger.i("QuinoxlessFramework", "lazyload receive broadcast, action = " + iAction);
                          if ("com.mpaas.android.framework.start_init".equals(iAction)) {
                              initLauncherAgent();
                          }
                      }
                  };
                  
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                	  application.registerReceiver(innerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                  } else {
                	  application.registerReceiver(innerReceiver, filter);
                  }
                  
                  TraceLogger.i("QuinoxlessFramework", "initComponentsForMainProcess has registered broadcastReceiver");
                  return;
              }
          }
      } catch (PackageManager.NameNotFoundException e) {
          // fall back to initializing right away
      }

      initLauncherAgent();
  }
  
  /**
   * Base services start first. The agent steps then run in a fixed order: preInit, init, postLoad,
   * loadServices, restoreState, postInit. initSucceeded is set only after all of them and
   * notifyPostInit have returned.
   */
  private void initLauncherAgent(){
      // native crash reporter
      initNativeCrashReporter();
      
      // export log mode
      setLogMpaasMode();
      // init device info
      preloadDeviceInfo();
      // init monitor
      setupClientMonitor();
      // 前后台监测
      setupFgBgWatcher(application);
      setupTianyan();
      //init smooth handler
      initSmoothHandler();
      
      //main process report last native crash info
      if (isFallbackNativeCrashUpload()) {
          // Scans for leftover native crash logs in the background, but only when the manifest
          // turns the fallback on.
          reportLastNativeCrash(application);
      }
      
      LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
      agent.preInit();
      agent.init();
      agent.postLoad();
      agent.loadServices();
      agent.restoreState();
      agent.postInit();
      
      // set startActivity context
      agent.getMicroApplicationContext().setStartActivityContext(application);

      // do post init steps
      ActivityHelper.startFrameworkSecondPipeLine();
      // The two pipelines are started before the post-init callbacks are notified.
      ActivityHelper.startClientStartedPipeline();
      // May throw when there is neither a callback nor a reflective hook; initSucceeded then stays
      // false.
      notifyPostInit();
      
      initSucceeded.set(true);
  }
  
  /**
   * Uses the setup callback when there is one. Otherwise it calls onPostInit on the application by
   * reflection, which works only if the application is a QuinoxlessApplication, and any failure
   * becomes a RuntimeException. The MPInitParam callback runs afterwards in both cases.
   */
  private void notifyPostInit() {
      if (initCallback != null) {
          initCallback.onPostInit();
      } else {
          try {
              Class<?> clazz = Class.forName("com.alipay.mobile.framework.quinoxless.QuinoxlessApplication");
              Method postInitMethod = clazz.getDeclaredMethod("onPostInit");
              postInitMethod.invoke(application);
          } catch (Exception e) {
              throw new RuntimeException("no postinit", e);
          }
      }
      if (initParam != null && initParam.getCallback() != null) {
          initParam.getCallback().onInit();
      }
  }

  /**
   * Synchronized on the class so that two callers cannot both pass the initStarted check in
   * initAfterSetup.
   */
  public synchronized static void init() {
    if (instance == null) {
      throw new IllegalStateException("QuinoxlessFramework.setup need invoke in Application.onCreate or Application.attachContext");
    }
    instance.initAfterSetup();
  }

  /**
   * True only once the full launcher-agent init has finished in this process.
   */
  public synchronized static boolean initSuccess() {
      return  initSucceeded.get();
  }
  
  /**
   * Passes application lifecycle events on to the launcher agent singleton.
   */
  public void onTerminate() {
    LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
    agent.onTerminate();
  }
  
  public void onLowMemory() {
    LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
    agent.onLowMemory();
  }
  
  public static void onConfigurationChanged(Configuration newConfig) {
    LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
    agent.onConfigurationChanged(newConfig);
  }
  
  /**
   * Decided again on each call from the classpath check; the result is not cached.
   */
  private static void setLogMpaasMode(){
      if (isAarMode() ) {
          LoggerFactory.getLogContext().setMpaasMode("aar");
      } else {
          LoggerFactory.getLogContext().setMpaasMode("inside");
      }
  }
  
  /**
   * Initializes the logger by reflection on the application's class loader, then MonitorLogger,
   * then DexPatch logging. All steps share one try block, so the first failure skips the rest and
   * is only logged.
   */
  private void initLogger () {
      try {
          ClassLoader cl = application.getClassLoader();
          Class<?> clazz = cl.loadClass("com.alipay.mobile.common.logging.api.LoggerFactory");
          clazz.getDeclaredMethod("initQuinoxless", Context.class).invoke(null, application);
          LoggerFactory.getTraceLogger().debug("QuinoxlessFramework", "mpaas access_mode" + LoggerFactory.getLogContext().getMpaasMode());

          // init monitor logger after logger inited.
          TraceLogger.d("QuinoxlessFramework", "Init MonitorLogger: " + MonitorLogger.class.getName());
          MonitorLogger.init();
          
          final ProcessInfo processInfo = new ProcessInfo(application);
          if (processInfo.isMainProcess()) {
              // startFramework calls this before DexPatchExceptionHandler.createInstance, so
              // getInstance can return null here, and then the call is skipped.
              DexPatchExceptionHandler dexPatchExceptionHandler = DexPatchExceptionHandler.getInstance();
              if (dexPatchExceptionHandler != null) {
                  dexPatchExceptionHandler.setDoRecordCrash(false);
              }
          }
          // Log DexPatch related
          Method m = clazz.getDeclaredMethod("getTraceLogger");
          // Hands the reflected trace logger object to DexPatch, then tells each compat class that
          // logging and the outer environment are ready.
          DexPatchLogger.setLogger(m.invoke(null));
          DexPatchLogger.noteLoggerInited();
          clazz = cl.loadClass("com.alipay.dexpatch.compat.LoggerImpl");
          m = clazz.getDeclaredMethod("noteLoggerInited");
          m.invoke(null);
          Class<?> contextImplClass = cl.loadClass("com.alipay.dexpatch.compat.ContextImpl");
          Method setOuterEnvInitedMethod = contextImplClass.getDeclaredMethod("setOuterEnvInited");
          setOuterEnvInitedMethod.invoke(null);
          // for InnerMonitor
          Class<?> monitorClass = cl.loadClass("com.alipay.dexpatch.compat.MonitorImpl");
          Method m2 = monitorClass.getDeclaredMethod("noteLoggerInited");
          m2.invoke(null);
      } catch (Throwable e) {
          TraceLogger.w("QuinoxlessFramework", e);
      }
  }
  
  /**
   * Logs how long it took even when creation fails.
   */
  private void setupClientMonitor(){
	long start = System.currentTimeMillis();  
    try {
        Class<?> clientMonitorClass = getClass().getClassLoader().loadClass("com.alipay.mobile.monitor.api.ClientMonitor");
        Method m = clientMonitorClass.getDeclaredMethod("createInstance", Context.class);
        m.setAccessible(true);
        m.invoke(null, application);
    } catch (Throwable e) {
        TraceLogger.w("QuinoxlessFramework", e);
    }
    TraceLogger.i("QuinoxlessFramework",  "setupMonitor cost: " + (System.currentTimeMillis() - start));
  }
  
  private void preloadDeviceInfo(){
      try {
          Class<?> clazz = Class.forName("com.alipay.mobile.common.info.DeviceInfo");
          Method method  = clazz.getDeclaredMethod("createInstance", Context.class);
          // Passes the application's base context rather than the application object.
          method.invoke(null, application.getBaseContext());
      } catch (Throwable e) {
          TraceLogger.w("QuinoxlessFramework", "preload device info failed.", e);
      }
  }
  

  private static void initLocale(Application application) {
    try {
      LocaleHelper localeHelper = LocaleHelper.getInstance();
      localeHelper.initSavedLocale(application);
    } catch (Exception e) {
      TraceLogger.w("QuinoxlessFramework", e);
    }
  }

  /**
   * Its only effect is to run the class's no-argument constructor. A failure is logged without the
   * exception.
   */
  private static void setupTianyan() {
      try {
          Class<?> tianyanMetaInfo = Class.forName("com.alipay.android.phone.mobilesdk.tianyanadapter.MetaInfo");
          tianyanMetaInfo.newInstance();
      } catch (Throwable e) {
          TraceLogger.w("QuinoxlessFramework", "setup tianyan failed.");
      }
  }

  /**
   * setAccessible allows the static init method to be called even if it is not public.
   */
  private static void setupFgBgWatcher(Application application) {
      try {
          Class<?> processFgBgWatcherClazz = Class.forName("com.alipay.mobile.common.fgbg.ProcessFgBgWatcher");
          Method initMethod  = processFgBgWatcherClazz.getDeclaredMethod("init", Application.class);
          initMethod.setAccessible(true);
          initMethod.invoke(null, application);
      } catch (Throwable e) {
          TraceLogger.w("QuinoxlessFramework", "setup FgBgWatcher failed.");
      }
  }
  
  /**
   * On the async executor, lists the private "crash" directory and hands each file named like
   * "CrashSDK…jni.log" to MonitorLogger. For example, "CrashSDK_a_jni.log" is reported and
   * "other.log" is skipped. Errors are logged, not rethrown.
   */
  public void reportLastNativeCrash(final Context context) {
      AsyncTaskExecutor.getInstance().execute(new Runnable() {
          @Override
          public void run() {
              try {
                  File crashDir = context.getDir("crash", Context.MODE_PRIVATE);
                  if (crashDir.exists() && crashDir.isDirectory()) {
                      File[] crashSDKJniFiles = crashDir.listFiles();
                      if (crashSDKJniFiles != null && crashSDKJniFiles.length > 0) {
                          for(File file : crashSDKJniFiles) {
                              if (file != null && file.exists() && file.getName().startsWith("CrashSDK") && file.getName().endsWith("jni.log")) {
                                  MonitorLogger.traceNativeCrash(file.getAbsolutePath(), "IgnoreOnEmpty", false);
                              }
                          }
                      }
                  }
              } catch (Throwable e) {
                  TraceLogger.w("QuinoxlessFramework", "reportLastNativeCrash error", e);
              }
          }
      }, "reportLastNativeCrash");
  }
  
  /**
   * Reads a manifest boolean that defaults to false. If the app has no meta-data, the
   * NullPointerException is caught and false is returned.
   */
  private boolean isFallbackNativeCrashUpload() {
      try {
          Context context = application.getApplicationContext();
          ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          Boolean result = info.metaData.getBoolean("fallback_native_crash_upload", false);
          return result;
      } catch (Throwable e) {
          TraceLogger.w("QuinoxlessFramework", "isFallbackNativeCrashUpload error", e);
      }
      return false;
  }
}
