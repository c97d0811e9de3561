package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.app;
import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.fragment;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AboutUsActivity;
import cydaria.gtkj.com.eqorm2017.LanguageSetActivity;
import cydaria.gtkj.com.eqorm2017.LoginActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 3, job 6: the settings tab: language, about, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StartSupport s;
    private MainActivity main;
    private RecyclerView settings;

    @Before
    public void setUp() throws Exception {
        s = StartSupport.start("start");
        main = s.logInFromStart();
        tap(main.findViewById(R.id.navigation_setting));
        settings = fragment(main, SettingFragment.class).getView().findViewById(R.id.recyclerView);
    }

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void languageAndAbout() {
        tapRow(settings, "多语言 (Multi-language)");
        LanguageSetActivity language = follow(LanguageSetActivity.class);
        tapRow(language.findViewById(R.id.recyclerView), "English");
        tap(language, R.id.btn_ok);
        assertTrue(language.isFinishing());
        assertEquals("en", app().getResources().getConfiguration().getLocales().get(0).getLanguage());

        tapRow(settings, "f_gywm");
        awaitStarted(AboutUsActivity.class);
    }

    @Test
    public void logOutGoesBackToLogin() {
        tap(StartSupport.scrollTo(settings, "f_tcdl"));
        tap(awaitView(android.R.id.button1));
        s.awaitRequest("LoginOut");
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", MySharedImport.getPassWord());
        assertEquals("the account stays for the next login", "lilei", MySharedImport.getUserName());
    }
}
