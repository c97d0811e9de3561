/*
 * Checks that an uncaught exception on a background thread brings up CrashErrorActivity. That
 * screen must show the exception text and a restart button, and the running activity must finish.
 * setUp repeats the app's crash-screen setup after StartSupport starts. The test swaps in a
 * SecurityManager only around the crash, and puts the previous one back in finally.
 */
package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.app;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.launcherIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.CrashErrorActivity;
import cydaria.gtkj.com.eqorm2017.WelcomeActivity;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A crash shows CrashErrorActivity. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    private StartSupport s;

    @Before
    public void setUp() throws Exception {
        s = StartSupport.start("start");
        // the crash screen as the app's start sets it up (MyApplication.onCreate); the handler an earlier
        // test's app installed in this JVM would report to that app
        CaocConfig.Builder.create().enabled(true).apply();
        // Clearing the default handler first means install finds no handler left over from an
        // earlier test in this JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CustomActivityOnCrash.install(app());
    }

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aCrashShowsTheCrashScreen() throws Exception {
        WelcomeActivity welcome = launch(launcherIntent());

        // After showing its screen the crash handler ends the process; here that would end the test JVM.
        SecurityManager before = System.getSecurityManager();
        // Installed only around the crash, so only the handler's exit attempt is blocked; before
        // is restored in finally even if join is interrupted.
        System.setSecurityManager(new NoExit());
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("sensor feed broke");
            }, "worker");
            worker.start();
            // The handler runs on the worker thread itself, so join returns once the crash has
            // been handled, or after at most 10 seconds.
            worker.join(10000);
        } finally {
            System.setSecurityManager(before);
        }

        CrashErrorActivity crash = follow(CrashErrorActivity.class);
        String details = ((TextView) crash.findViewById(R.id.error_details)).getText().toString();
        assertTrue(details, details.contains("IllegalStateException: sensor feed broke"));
        assertEquals("restart is offered", "str_332", ((TextView) crash.findViewById(R.id.btn_restart)).getText().toString());
        // The activity that was running at the crash is finished in favour of the crash screen.
        assertTrue(welcome.isFinishing());
    }

    /**
     * Allows every permission except exit. checkPermission is empty, so putting the previous
     * manager back in finally is not refused. checkExit throws, so the exit call stops there.
     */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status + " blocked in the test");
        }
    }
}
