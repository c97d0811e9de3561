/*
 * Drives the account screens through their real activities: registration, the three-step password
 * recovery, and the standalone reset screen. Each step types into views by id and taps buttons. It
 * then checks the form the app posts under a named request and which activity comes next. setUp
 * must create the StartSupport before a test runs, and tearDown closes it afterwards.
 */
package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.advance;
import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.FindPwdStep1Activity;
import cydaria.gtkj.com.eqorm2017.FindPwdStep2Activity;
import cydaria.gtkj.com.eqorm2017.FindPwdStep3Activity;
import cydaria.gtkj.com.eqorm2017.GuideActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.RegisterActivity;
import cydaria.gtkj.com.eqorm2017.ResettingPwd1Activity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register, find the password in three steps, reset it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StartSupport s;

    @Before
    public void setUp() throws Exception {
        // Every test in this class uses the "start" setup.
        s = StartSupport.start("start");
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs @After even when the test fails, so shutdown always follows the start in
        // setUp.
        s.shutdown();
    }

    @Test
    public void registerSendsTheFormThenLogsInWithTheGivenPassword() {
        s.openApp();
        // Registration is reached from the guide screen that opening the app leads to.
        tap(follow(GuideActivity.class), R.id.bt_register);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.ed_name, "NewPlant");
        type(register, R.id.ed_people, "wang");
        type(register, R.id.ed_phone, "13800000000");
        tap(register, R.id.btn_code);
        assertEquals("13800000000", s.awaitRequest("GetAuthCodeS").form.get("phone"));
        // waitFor blocks until the toast reads "Code sent", so the code is typed only after the
        // app has reported the code request as answered.
        s.waitFor("the code-sent toast", () -> "Code sent".equals(lastToast()));

        type(register, R.id.ed_code, "1234");
        // ll_review is tapped before btn_ok, the same step the login screens need before they send
        // anything.
        tap(register, R.id.ll_review);
        tap(register, R.id.btn_ok);
        // Field names differ in case between requests: the code request used phone, while
        // registration uses Phone, CompanyName, Person and AuthCode.
        Map<String, String> form = s.awaitRequest("RegisterSystemNew").form;
        assertEquals("NewPlant", form.get("CompanyName"));
        assertEquals("wang", form.get("Person"));
        assertEquals("13800000000", form.get("Phone"));
        assertEquals("1234", form.get("AuthCode"));

        // After registration a screen showing str_220 appears, and its submit button logs in with
        // the new account.
        awaitText("str_220");
        tap(awaitView(R.id.btn_submit));
        form = s.awaitRequest("Login").form;
        assertEquals("NewPlant", form.get("companyName"));
        assertEquals("wang", form.get("userName"));
        // Init1234 is never typed in this test, so the app supplies that password itself after
        // registration.
        assertEquals("Init1234", form.get("password"));
        follow(MainActivity.class);
    }

    @Test
    public void findPasswordInThreeSteps() {
        // Password recovery starts from the login screen's tv_forget link.
        tap(s.openLoginScreen(), R.id.tv_forget);
        FindPwdStep1Activity step1 = follow(FindPwdStep1Activity.class);
        tap(step1, R.id.btn_submit);
        // Submitting step 1 with both fields empty is refused on the screen with toast str_182.
        assertEquals("str_182", lastToast());
        type(step1, R.id.ed_phone, "13800000000");
        type(step1, R.id.ed_code, "9876");
        tap(step1, R.id.btn_submit);
        Map<String, String> form = s.awaitRequest("VerificationCodeGetP").form;
        assertEquals("13800000000", form.get("Phone"));
        assertEquals("9876", form.get("Code"));

        // two accounts use this phone: step 2 lists them
        advance(600);
        FindPwdStep2Activity step2 = follow(FindPwdStep2Activity.class);
        // The row picked in step 2 decides which company and user name step 3 shows.
        tapRow(step2.findViewById(R.id.recyclerView), "North Plant");
        FindPwdStep3Activity step3 = follow(FindPwdStep3Activity.class);
        assertEquals("North Plant", ((TextView) step3.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("lilei2", ((TextView) step3.findViewById(R.id.tv_name)).getText().toString());

        type(step3, R.id.ed_new_pwd, "Newpass123");
        type(step3, R.id.ed_input_again, "Newpass124");
        tap(step3, R.id.btn_ok);
        // New password and repeat differ (Newpass123 against Newpass124), so str_1201 is shown;
        // retyping only the second field makes them match.
        assertEquals("str_1201", lastToast());
        type(step3, R.id.ed_input_again, "Newpass123");
        tap(step3, R.id.btn_ok);
        form = s.awaitRequest("ModifyUserP").form;
        // guid-42 was never typed, so the Guid identifying the account comes from the account
        // chosen in step 2.
        assertEquals("guid-42", form.get("Guid"));
        assertEquals("North Plant", form.get("CompanyName"));
        assertEquals("Newpass123", form.get("PassWord"));
        awaitText("str_1203");
        // The screen closes on a delay after the success text; advancing 1600 ms lets isFinishing
        // turn true.
        advance(1600);
        assertTrue(step3.isFinishing());
    }

    @Test
    public void resetPasswordSendsTheCodeAndTheNewPassword() {
        // Nothing in this version of the app opens this screen; it is started as its own intent.
        ResettingPwd1Activity reset = launch(new Intent(StartSupport.app(), ResettingPwd1Activity.class));
        type(reset, R.id.ed_dw, "Demo Works");
        type(reset, R.id.ed_name, "lilei");
        tap(reset, R.id.btn_code);
        // The code request names company and user with the short fields cn and un.
        Map<String, String> form = s.awaitRequest("GetPwdCode").form;
        assertEquals("Demo Works", form.get("cn"));
        assertEquals("lilei", form.get("un"));

        type(reset, R.id.ed_code, "5555");
        type(reset, R.id.ed_new_pwd, "Abcd1234");
        type(reset, R.id.ed_input_again, "Abcd1234");
        tap(reset, R.id.btn_submit);
        form = s.awaitRequest("ResetPwd").form;
        assertEquals("5555", form.get("Code"));
        assertEquals("Abcd1234", form.get("nPwd"));
        // The reset screen closes itself after ResetPwd; RESULT_OK and the User extra are what its
        // caller would receive.
        s.waitFor("the reset screen to close", reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals("lilei", shadowOf(reset).getResultIntent().getStringExtra("User"));
        // awaitRequest already proved one ResetPwd was sent, so with this check it was sent
        // exactly once.
        assertFalse(s.count("ResetPwd") > 1);
    }
}
