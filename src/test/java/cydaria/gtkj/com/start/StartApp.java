package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.advance;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.launcherIntent;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start command: runs the app in Robolectric from the manifest's launcher intent against the server
 * stand-in serving the JSON answers of the folder named by -Dserver.data (default
 * src/test/resources/server/start), and prints each screen that shows and its visible texts.
 *
 *     mvn -B -ntp test -Dtest=StartApp -Dserver.data=src/test/resources/server/start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Maven can hand over an unset property as its literal ${...} text, so that counts as
        // unset too.
        String folder = System.getProperty("server.data", "");
        if (folder.isEmpty() || folder.startsWith("${")) {
            folder = StartSupport.DEFAULT_FOLDER;
        }
        StartSupport server = StartSupport.start(folder);
        try {
            System.out.println("== server stand-in: " + server.url + " answering from " + folder);
            Intent launcher = launcherIntent();
            System.out.println("== launcher intent: " + launcher.getComponent().getClassName());
            Activity screen = launch(launcher);
            print(screen);

            // the welcome count-down, then whatever the app opens next
            for (int step = 0; step < 5; step++) {
                // 2500 ms covers the welcome count-down; at most five hops keep a screen that
                // keeps starting others from running forever.
                advance(2500);
                settle();
                List<Intent> started = new ArrayList<>();
                Intent next;
                // Drains every intent started meanwhile; only the newest one is launched, the
                // earlier ones are skipped.
                while ((next = Shadows.shadowOf(StartSupport.app()).getNextStartedActivity()) != null) {
                    started.add(next);
                }
                // Nothing new started: the app has stayed on this screen.
                if (started.isEmpty()) {
                    break;
                }
                Intent last = started.get(started.size() - 1);
                screen = launch(last);
                settle();
                print(screen);
            }
            assertNotNull(screen);
            System.out.println("== requests the server received: " + server.dispatcher.getRequests());
        } finally {
            server.shutdown();
        }
    }

    /** Gives the network answers a moment to arrive. */
    private static void settle() throws InterruptedException {
        // 25 rounds of 20 ms real time, about half a second, running the main thread between them.
        for (int i = 0; i < 25; i++) {
            StartSupport.idle();
            Thread.sleep(20);
        }
    }

    /**
     * Roots already printed, so a dialog that stays over several screens is printed once; views
     * compare by identity.
     */
    private final List<View> screens = new ArrayList<>();

    /** The screen's own texts, then those of the dialogs and pop-ups it shows over it. */
    private void print(Activity screen) {
        View root = screen.getWindow().getDecorView();
        screens.add(root);
        System.out.println("== screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        List<String> texts = StartSupport.texts(root);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        if (texts.isEmpty()) {
            System.out.println("   (no visible texts)");
        }
        for (View window : StartSupport.windows()) {
            if (!screens.contains(window)) {
                screens.add(window);
                System.out.println("   -- over it: " + window.getClass().getSimpleName());
                for (String text : StartSupport.texts(window)) {
                    System.out.println("      " + text);
                }
            }
        }
    }
}
