/*
 * Covers what the welcome screen does on an app start. With no saved login it counts down and
 * opens the guide. With one it resends the saved login and opens Main. Without the server, the
 * saved login still leads to Main until its stored time is more than 30 days old. Time is moved
 * with advance, so the count-down runs without real waiting.
 */
package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.advance;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.launcherIntent;
import static cydaria.gtkj.com.start.StartSupport.startedSinceLastLook;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.GuideActivity;
import cydaria.gtkj.com.eqorm2017.LoginActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.WelcomeActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first start, without and with a saved login. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    private StartSupport s;

    @Before
    public void setUp() throws Exception {
        s = StartSupport.start("start");
    }

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void withoutSavedPasswordWelcomeCountsDownToTheLoginChoice() {
        WelcomeActivity welcome = launch(launcherIntent());
        TextView countdown = welcome.findViewById(R.id.tv_jump);
        advance(1200);
        // At 1.2 s the count-down shows one digit followed by " S", and no activity has been
        // started yet.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("\\d S"));
        assertTrue(startedSinceLastLook().isEmpty());

        // 1200 + 1100 = 2300 ms in total, past the end of the count-down.
        advance(1100);
        GuideActivity guide = follow(GuideActivity.class);
        assertTrue(welcome.isFinishing());
        // The guide opens only because nothing is saved, so no Login request is sent.
        assertEquals("no saved password, so no login request", 0, s.count("Login"));

        tap(guide, R.id.bt_login);
        LoginActivity login = follow(LoginActivity.class);
        assertFalse(login.isFinishing());
    }

    @Test
    public void savedLoginLogsInAgainAndOpensMain() {
        // Logs in once through the screens and finishes Main, so the next launch starts with a
        // saved login and one Login counted.
        s.logInFromStart().finish();
        assertEquals(1, s.count("Login"));

        // the next start of the app: the saved login is sent again and the count-down leads to Main
        WelcomeActivity welcome = launch(launcherIntent());
        s.waitFor("the saved login to be sent", () -> s.count("Login") == 2);
        // Index 1 is the Login sent by this new start; index 0 came from logInFromStart.
        Map<String, String> form = s.dispatcher.getRequests("Login").get(1).form;
        assertEquals("Demo Works", form.get("companyName"));
        assertEquals("lilei", form.get("userName"));
        assertEquals("Secret123", form.get("password"));

        advance(2300);
        follow(MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withoutTheServerASavedLoginHoldsFor30Days() throws Exception {
        s.logInFromStart().finish();
        // After shutdown no Login can be answered, so reaching Main rests on the saved login
        // alone.
        s.shutdown(); // the server cannot be reached at the next starts

        WelcomeActivity welcome = launch(launcherIntent());
        advance(2300);
        follow(MainActivity.class);
        assertTrue(welcome.isFinishing());

        // Moves the saved login time back 31 days, one past the 30-day limit, so the next start
        // falls back to the guide.
        MySPUtils.put("ywb_login_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31));
        launch(launcherIntent());
        advance(2300);
        follow(GuideActivity.class);
    }
}
