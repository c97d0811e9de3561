/*
 * Tests the login screens against the server answers chosen by the StartSupport setup name. The
 * cases are an accepted login, a refused one, checks made before sending, login by phone code, a
 * first login that must pick a line, and the email login of the Google build. Each test checks the
 * form posted under a request name, the next activity, and what MySharedImport stores afterwards.
 */
package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.logIn;
import static cydaria.gtkj.com.start.StartSupport.startedSinceLastLook;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.GuideActivity;
import cydaria.gtkj.com.eqorm2017.LoginActivity;
import cydaria.gtkj.com.eqorm2017.LoginEmailActivity;
import cydaria.gtkj.com.eqorm2017.LoginFirstChooseLineActivity;
import cydaria.gtkj.com.eqorm2017.LoginPhoneActivity;
import cydaria.gtkj.com.eqorm2017.LoginUserActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in; the server's answer decides. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void acceptedLoginIsStoredAndOpensMain() throws Exception {
        s = StartSupport.start("start");
        logIn(s.openLoginScreen(), "Demo Works", "lilei", "Secret123");

        Map<String, String> form = s.awaitRequest("Login").form;
        assertEquals("Demo Works", form.get("companyName"));
        assertEquals("lilei", form.get("userName"));
        assertEquals("Secret123", form.get("password"));
        follow(MainActivity.class);
        // The stored name differs from the typed user name, so it comes from the server's answer.
        assertEquals("Li Lei", MySharedImport.getName());
        // The saved password is what the next app start sends again, as FirstStartTest checks.
        assertEquals("Secret123", MySharedImport.getPassWord());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndStays() throws Exception {
        s = StartSupport.start("login-refused");
        LoginUserActivity login = s.openLoginScreen();
        logIn(login, "Demo Works", "lilei", "wrong");

        // The text awaited is the refusal message from the server's answer.
        awaitText("Wrong password for lilei");
        assertFalse(startedSinceLastLook().contains(MainActivity.class.getName()));
        assertFalse(login.isFinishing());
        assertEquals("", MySharedImport.getPassWord());
    }

    @Test
    public void emptyFieldsAndUnagreedTermsAreCheckedBeforeSending() throws Exception {
        s = StartSupport.start("start");
        LoginUserActivity user = s.openLoginScreen();
        tap(user, R.id.bt_login);
        // Without ll_review tapped the terms are not agreed, and bt_login sends no Login at all.
        assertFalse("terms not agreed: nothing is sent", s.count("Login") > 0);

        tap(user, R.id.tv_other_pwd);
        LoginPhoneActivity phone = follow(LoginPhoneActivity.class);
        tap(phone, R.id.ll_review);
        tap(phone, R.id.bt_login);
        // With the terms agreed, an empty phone gives str_182 and then, once the phone is typed,
        // an empty code gives str_183.
        assertEquals("str_182", lastToast());
        type(phone, R.id.ed_phone, "13800000000");
        tap(phone, R.id.bt_login);
        assertEquals("str_183", lastToast());
        assertEquals(0, s.count("VerificationCodeLogin"));
    }

    @Test
    public void phoneCodeLoginTakesTheSamePathToMain() throws Exception {
        s = StartSupport.start("start");
        tap(s.openLoginScreen(), R.id.tv_other_pwd);
        LoginPhoneActivity phone = follow(LoginPhoneActivity.class);
        type(phone, R.id.ed_phone, "13800000000");
        tap(phone, R.id.btn_code);
        type(phone, R.id.ed_code, "4711");
        tap(phone, R.id.ll_review);
        tap(phone, R.id.bt_login);

        Map<String, String> form = s.awaitRequest("VerificationCodeLogin").form;
        assertEquals("13800000000", form.get("Phone"));
        assertEquals("4711", form.get("Code"));
        follow(MainActivity.class);
        // Only a phone and a code were entered, so the stored user name comes from the answer.
        assertEquals("lilei", MySharedImport.getUserName());
    }

    @Test
    public void firstLoginChoosesTheLineBeforeMain() throws Exception {
        s = StartSupport.start("first-login");
        logIn(s.openLoginScreen(), "Demo Works", "lilei", "Secret123");
        LoginFirstChooseLineActivity line = follow(LoginFirstChooseLineActivity.class);

        tap(line, R.id.ll_submit);
        // Submitting before a card is chosen shows str_199 and stays on the screen.
        assertEquals("nothing chosen yet", "str_199", lastToast());
        RecyclerView cards = line.findViewById(R.id.recyclerView);
        StartSupport.tapRow(cards, "str_1339");
        tap(line, R.id.ll_submit);

        // The card labelled str_1339 is sent as Type 3.
        assertEquals("3", s.awaitRequest("ChangeLine").form.get("Type"));
        follow(MainActivity.class);
        assertTrue(line.isFinishing());
    }

    @Test
    public void googleBuildLogsInByEmail() throws Exception {
        s = StartSupport.start("start");
        // the Google-store build: its manifest names the channel in the UMENG_CHANNEL meta-data
        ApplicationInfo info = shadowOf(StartSupport.app().getPackageManager())
                .getInternalMutablePackageInfo(StartSupport.app().getPackageName()).applicationInfo;
        // A new Bundle replaces any meta-data the manifest gave, leaving UMENG_CHANNEL as its only
        // key, and it is set before openApp so the start already sees the channel.
        info.metaData = new Bundle();
        info.metaData.putString("UMENG_CHANNEL", "google");
        s.openApp();
        tap(follow(GuideActivity.class), R.id.bt_login);
        follow(LoginActivity.class);
        // In this build LoginActivity moves on to LoginEmailActivity without a tap.
        LoginEmailActivity email = follow(LoginEmailActivity.class);
        type(email, R.id.ed_dw, "Demo Works");
        type(email, R.id.ed_user, "lilei@demo.example");
        type(email, R.id.ed_pwd, "Secret123");
        tap(email, R.id.ll_review);
        tap(email, R.id.bt_login);

        Map<String, String> form = s.awaitRequest("Login").form;
        // The email address travels in the same userName field that a plain user name uses.
        assertEquals("lilei@demo.example", form.get("userName"));
        assertEquals("Secret123", form.get("password"));
        follow(MainActivity.class);
        assertEquals("Secret123", MySharedImport.getPassWord());
    }
}
