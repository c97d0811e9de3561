/*
 * Covers the settings tab and the screens it opens, each test starting logged in with the tab
 * showing. The tests tap rows of the settings list or of the parameter screen's tiles, follow the
 * activity that opens, and check both the requests sent and what the screen shows after the
 * answer. updateCheckAsksFirstWhenNotificationsAreOff sets a JVM-wide system property, which
 * tearDown clears so it cannot reach later tests.
 */
package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.app;
import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.fragment;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.scrollTo;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static cydaria.gtkj.com.start.StartSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AboutUsActivity;
import cydaria.gtkj.com.eqorm2017.CloseAccountActivity;
import cydaria.gtkj.com.eqorm2017.LanguageSetActivity;
import cydaria.gtkj.com.eqorm2017.LoginActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.MessageActivity;
import cydaria.gtkj.com.eqorm2017.MessageSettingActivity;
import cydaria.gtkj.com.eqorm2017.NotifySettingActivity;
import cydaria.gtkj.com.eqorm2017.ParameterSetActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings tab: language, about, log out, update check, notification and message settings, closing an account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // a phone's height: on Robolectric's small default the parameter screen's shared layout leaves its list no room
public class SettingsTest {
    /**
     * Created in setUp and shut down in tearDown, once per test.
     */
    private StartSupport s;
    /**
     * The main screen after login; messageSettingsLoadAndSave uses it to switch back to the home
     * tab.
     */
    private MainActivity main;
    /**
     * The settings fragment's list, read after the tab is tapped so the fragment holds a view.
     */
    private RecyclerView settings;

    @Before
    public void setUp() throws Exception {
        s = StartSupport.start("start");
        // Every test starts at the main screen, past the welcome, guide and login screens.
        main = s.logInFromStart();
        tap(main.findViewById(R.id.navigation_setting));
        // The fragment is looked up only after the tap, because the settings fragment is shown
        // only then.
        settings = fragment(main, SettingFragment.class).getView().findViewById(R.id.recyclerView);
    }

    @After
    public void tearDown() throws Exception {
        s.shutdown();
        // Only updateCheckAsksFirstWhenNotificationsAreOff sets this property; clearing it here
        // stops it from sending a later test's update checks to a stopped server.
        System.clearProperty("versionchecklib.server");
    }

    @Test
    public void languageAndAbout() {
        tapRow(settings, "多语言 (Multi-language)");
        LanguageSetActivity language = follow(LanguageSetActivity.class);
        tapRow(language.findViewById(R.id.recyclerView), "English");
        // Confirming finishes the language screen, and the app's locale becomes the chosen one.
        tap(language, R.id.btn_ok);
        assertTrue(language.isFinishing());
        // Reads the locale from the application's configuration, not from the finished activity,
        // so the change is known to hold for the whole app.
        assertEquals("en", app().getResources().getConfiguration().getLocales().get(0).getLanguage());

        tapRow(settings, "f_gywm");
        AboutUsActivity about = follow(AboutUsActivity.class);
        // The version line is built from the app's version name.
        assertEquals("( APP  1.0 )", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void logOutGoesBackToLogin() {
        // The row can lie below the first screenful, so the list is scrolled until the row shows
        // before it is tapped.
        tap(scrollTo(settings, "f_tcdl"));
        // The confirm dialog's positive button; awaitView searches every window, including the
        // dialog's.
        tap(awaitView(android.R.id.button1));
        s.awaitRequest("LoginOut");
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        // Logging out clears the stored password.
        assertEquals("", MySharedImport.getPassWord());
        assertEquals("the account stays for the next login", "lilei", MySharedImport.getUserName());
    }

    @Test
    public void updateCheckAsksFirstWhenNotificationsAreOff() {
        // With notifications off, the update check must ask the user first, which is the path this
        // test takes.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Points the update library at the local server for this test; tearDown clears the
        // property again.
        System.setProperty("versionchecklib.server", s.url); // the update service's address: the server stand-in
        tapRow(settings, "f_bbgx");
        tapText("setting_jxgx");
        // The update check names its app type, EQ003, in Apktype.
        assertEquals("EQ003", s.awaitRequest("ApkUpdate_1_0").form.get("Apktype"));
        // The dialog shows the version from the server's answer.
        assertEquals("V2.1.0", ((TextView) awaitView(R.id.tv_version)).getText().toString());
        // scrollTo fails if no row shows this text within the wait, so this call checks that the
        // row now shows the new version.
        scrollTo(settings, "main_new_version2.1.0"); // the row shows the new version
        tap(awaitView(R.id.versionchecklib_version_dialog_commit));
        // Committing in the dialog starts an activity whose data is the download address from the
        // answer.
        assertEquals("https://download.example/apk/eq-2.1.0.apk", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationSettingsLoadAndSave() {
        tapRow(settings, "f_cssz");
        ParameterSetActivity parameters = follow(ParameterSetActivity.class);
        // Opens the notification setting screen from the parameter tiles.
        tapRow(parameters.findViewById(R.id.recyclerView), "str_1080");
        NotifySettingActivity notify = follow(NotifySettingActivity.class);
        // The answer to the first GetPersonShiftSetting names a day shift, and the screen shows
        // it.
        awaitText("Day shift  (08:00-17:00)");

        tap(notify, R.id.btn_update);
        tap(notify, R.id.ll_class);
        awaitText("Night shift  (20:00-05:00)");
        tapText("Night shift  (20:00-05:00)");
        // Turns the Sunday switch on before the settings are sent.
        tap(notify, R.id.ll_sun);
        tap(notify, R.id.btn_submit);
        String data = s.awaitRequest("ModifyPersonShiftSetting").form.get("data");
        // The saved setting is sent as JSON text in the data field, so the check looks for each
        // key with its value inside that text.
        assertTrue(data, data.contains("\"GROUPTIME0101\":4") && data.contains("\"GROUPTIME0201\":41")
                && data.contains("\"GROUPTIME0202\":\"2026-12-01\"") && data.contains("\"GROUPTIME0205\":1"));
        // One load when the screen opened and one after the save, so exactly two requests.
        s.waitFor("the setting to load again", () -> s.count("GetPersonShiftSetting") == 2);

        tap(notify, R.id.btn_cancel);
        // Cancelling deletes by the id that the save sent as GROUPTIME0201, 41.
        assertEquals("41", s.awaitRequest("DeletePersonShiftSetting").form.get("id"));
        // Once the setting is deleted, the screen shows its not-set panel.
        s.waitFor("the not-set panel", () -> notify.findViewById(R.id.ll_no_open).isShown());
    }

    @Test
    public void closeAccount() {
        // Both kinds of account closing open the same activity, from two tiles of the parameter
        // screen.
        tapRow(settings, "f_cssz");
        RecyclerView tiles = follow(ParameterSetActivity.class).findViewById(R.id.recyclerView);
        tapRow(tiles, "str_1037");
        CloseAccountActivity personal = follow(CloseAccountActivity.class);
        // The personal form is filled with the logged-in user's name.
        assertEquals("Li Lei", ((TextView) personal.findViewById(R.id.tv_name)).getText().toString());
        tap(personal, R.id.btn_submit);
        // The first confirm asks before the request is sent.
        tapText("str_74");
        s.awaitRequest("AddCancelUser");
        // The second dialog appears once the answer is handled, and its confirm finishes the
        // screen.
        awaitText("str_1043");
        tapText("str_74");
        assertTrue(personal.isFinishing());

        // The tiles belong to the parameter screen, which stays open while the close screens come
        // and go, so the list can be used again.
        tapRow(tiles, "str_1038");
        CloseAccountActivity company = follow(CloseAccountActivity.class);
        // type sets the text directly; the company form sends these values as Name and Tel.
        type(company, R.id.ed_people, "Han Meimei");
        type(company, R.id.ed_phone, "13800000000");
        tap(company, R.id.btn_submit);
        tapText("str_74");
        Map<String, String> form = s.awaitRequest("AddCancelCompany").form;
        assertEquals("Han Meimei", form.get("Name"));
        assertEquals("13800000000", form.get("Tel"));
        awaitText("str_1043");
        tapText("str_74");
        assertTrue(company.isFinishing());
    }

    @Test
    public void messageSettingsLoadAndSave() {
        // setUp left the settings tab showing, so the home tab is tapped before its fragment view
        // is read.
        tap(main.findViewById(R.id.navigation_home));
        View home = fragment(main, HomeFragment.class).getView();
        // The home view must be laid out, or tap fails because the icon is not shown.
        layout(home);
        tap(home.findViewById(R.id.iv_message));
        tap(follow(MessageActivity.class), R.id.tv_setting);
        MessageSettingActivity messageSettings = follow(MessageSettingActivity.class);
        s.awaitRequest("GetGZHPush");
        // The switch is drawn selected once the GetGZHPush answer says push is on.
        s.waitFor("the push switch to show on", () -> messageSettings.findViewById(R.id.iv_switch).isSelected());

        tap(messageSettings, R.id.iv_switch);
        // Turning push off is confirmed in a dialog before CloseGZHPush is sent.
        tapText("com_ok");
        s.awaitRequest("CloseGZHPush");
        s.waitFor("the push switch to show off", () -> !messageSettings.findViewById(R.id.iv_switch).isSelected());
    }
}
