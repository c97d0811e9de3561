/*
 * Exercises Main after a login in three ways. It checks that bottom navigation moves the pager
 * between four fragments, each shown under its title. It checks that a common-user answer leads to
 * MainCommonActivity instead. It checks that the update dialog at start-up holds back the next
 * request until it is closed. The update test points the versionchecklib.server property at
 * StartSupport's url, and tearDown clears it after shutdown.
 */
package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.logIn;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.MainCommonActivity;
import cydaria.gtkj.com.fragment.DeviceFragment;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.fragment.SparepartFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Main and its four tabs; the common users' home; Main's start-up update dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
        System.clearProperty("versionchecklib.server");
    }

    @Test
    public void mainShowsItsFourTabs() throws Exception {
        s = StartSupport.start("start");
        MainActivity main = s.logInFromStart();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        ViewPager pager = main.findViewById(R.id.viewpager);
        TextView title = main.findViewById(R.id.title);

        int[] items = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_sparepart, R.id.navigation_setting};
        String[] titles = {"title_home", "title_dashboard", "title_sparepart", "title_setting"};
        Class<?>[] tabs = {HomeFragment.class, DeviceFragment.class, SparepartFragment.class, SettingFragment.class};
        // Tabs are tapped from last to first, so every tap changes the page, including the final
        // home tap back to the page a ViewPager starts on.
        for (int i = items.length - 1; i >= 0; i--) {
            tap(navigation.findViewById(items[i]));
            assertEquals(titles[i], title.getText().toString());
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            assertEquals(tabs[i], shown.getClass());
            // Beyond its class, the fragment must be added and have a view, so the page was really
            // shown.
            assertTrue(tabs[i].getSimpleName() + " has its view", shown.getView() != null && shown.isAdded());
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void commonUsersGetTheirOwnHome() throws Exception {
        s = StartSupport.start("common-user");
        logIn(s.openLoginScreen(), "Demo Works", "lilei", "Secret123");
        MainCommonActivity home = follow(MainCommonActivity.class);
        // Both ll_1 and btn_exit must be visible on this home.
        assertTrue(home.findViewById(R.id.ll_1).isShown());
        assertTrue(home.findViewById(R.id.btn_exit).isShown());
    }

    @Test
    public void startUpdateDialogShowsAndClosingItGoesOn() throws Exception {
        s = StartSupport.start("start-update"); // Status "1" with the installed version code (1)
        shadowOf(StartSupport.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        System.setProperty("versionchecklib.server", s.url); // the update service's address: the server stand-in
        s.logInFromStart();
        // ApkUpdate_1_0 is sent after login; the version and message checked below come from its
        // answer.
        assertEquals("1", s.awaitRequest("ApkUpdate_1_0").form.get("version"));
        assertEquals("V1.0.1", ((TextView) awaitView(R.id.tv_version)).getText().toString());
        assertEquals("Label printing fixed", ((TextView) awaitView(R.id.tv_msg)).getText().toString());
        // GetPersonShiftSetting is held back while the dialog is open; closing it with iv_close
        // lets that request go out, and awaitRequest waits for it.
        assertEquals("the next step waits for the dialog", 0, s.count("GetPersonShiftSetting"));
        tap(awaitView(R.id.iv_close));
        s.awaitRequest("GetPersonShiftSetting");
    }
}
