/*
 * Checks the app's web screens under Robolectric: the page each one loads, and the script the
 * statistics boards get once a page finishes. It also covers the copy, share, privacy and scan
 * actions around them. Pages are inspected through Robolectric's ShadowWebView, reached with page
 * from the X5WebView whose id is webView. As nothing is really loaded, the tests call
 * onPageFinished themselves and read back the last URL, the evaluated script and the registered
 * JavaScript interface. Each test starts with the settings/web answers and keeps its StartSupport
 * in s for tearDown.
 */
package cydaria.gtkj.com.settings;

import static cydaria.gtkj.com.start.StartSupport.app;
import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.fragment;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AboutUsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.DevicePointListActivity;
import cydaria.gtkj.com.eqorm2020.IntroduceActivity;
import cydaria.gtkj.com.fragment.DeviceFragment;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.ManageBackstageActivity;
import cydaria.gtkj.com.eqorm2017.MessageActivity;
import cydaria.gtkj.com.eqorm2017.MessageSettingActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeHomeActivity;
import cydaria.gtkj.com.eqorm2017.StatisticsH5Activity;
import cydaria.gtkj.com.eqorm2017.StudyWebActivity;
import cydaria.gtkj.com.eqorm2017.WebActivity;
import cydaria.gtkj.com.eqorm2017.X5GtWebActivity;
import cydaria.gtkj.com.eqorm2017.X5WebActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.start.StartSupport;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.JsInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Web pages, the study page, the statistics boards, the backstage address. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Shadow of the platform WebView that the activity's X5WebView returns from getView. The last
     * loaded URL, evaluated script and JavaScript interfaces are read from it.
     */
    private static ShadowWebView page(android.app.Activity activity) {
        return shadowOf(((X5WebView) activity.findViewById(R.id.webView)).getView());
    }

    @Test
    public void statisticsBoardsLoadTheirPagesAndHandTheLoginOn() throws Exception {
        s = StartSupport.start("settings/web");
        MainActivity main = s.logInFromStart();
        RecyclerView grid = fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        // Each row holds the grid item to tap, a text the opened board must show and the URL it
        // must load.
        String[][] boards = {
                {"f_gztj", "str_1221", "file:///android_asset/h5_fault/index.html#/pages/index/index"},
                {"f_sjkb", "str_1222", "file:///android_asset/h5_fault/index.html#/pages/deviceKanban/deviceKanban"},
                {"f_xjkb", "f_xjkb", "file:///android_asset/h5_inspect/index.html#/inspection"},
                {"f_phkb", "str_1223", "file:///android_asset/h5_fault/index.html#/pages/rank/rank"},
                {"f_zb", "f_zb", "file:///android_asset/h5_fault/index.html#/pages/weeklyReport/weeklyReport"}};
        for (String[] board : boards) {
            tapRow(grid, board[0]);
            StatisticsH5Activity h5 = follow(StatisticsH5Activity.class);
            assertTrue(board[0], StartSupport.texts(h5.getWindow().getDecorView()).contains(board[1]));
            ShadowWebView web = page(h5);
            assertEquals(board[2], web.getLastLoadedUrl());
            // the page has loaded: it is handed the login and the configured server
            web.getWebViewClient().onPageFinished(((X5WebView) h5.findViewById(R.id.webView)).getView(), board[2]);
            StartSupport.advance(600);
            String script = web.getLastEvaluatedJavascript();
            // The script calls userInfo with JSON holding the user name lilei, the server address
            // s.url and 010101.
            assertTrue(script, script.startsWith("javascript:userInfo(") && script.contains("\"UserName\":\"lilei\"")
                    && script.contains(s.url) && script.contains("010101"));
            // Only the f_zb board is checked for the bridge. Its chooseDevice has to start
            // DeviceListActivity with Repair set to true.
            if (board[0].equals("f_zb")) {
                // the page's bridge reaches the app: choosing a device opens the device list
                ((JsInterface) web.getJavascriptInterface("android")).chooseDevice();
                // idle runs the pending main-looper work so the start made from the bridge is
                // recorded before awaitStarted looks for it.
                StartSupport.idle();
                assertTrue(awaitStarted(DeviceListActivity.class).getBooleanExtra("Repair", false));
            }
            // Each board is finished so the next tap opens a fresh StatisticsH5Activity for
            // follow.
            h5.finish();
        }
    }

    /** The board page the opened activity loads, read through the app's own AssetManager. */
    private static void pageInAssets(String url) throws Exception {
        StatisticsH5Activity h5 = follow(StatisticsH5Activity.class);
        assertEquals(url, page(h5).getLastLoadedUrl());
        // The asset path is the URL between the android_asset prefix and the #. For the inspection
        // board that gives h5_inspect/index.html.
        String path = url.substring("file:///android_asset/".length(), url.indexOf('#'));
        try (java.io.InputStream in = h5.getAssets().open(path)) {
            // The page has to define userInfo(json), the function the boards' hand-over script
            // calls.
            assertTrue(path, new String(in.readAllBytes(), "UTF-8").contains("function userInfo(json)"));
        }
        h5.finish();
    }

    // The boards' pages (stand-ins) are packaged in the app's assets
    @Test
    public void boardPagesAreInTheAppsAssets() throws Exception {
        s = StartSupport.start("settings/web");
        MainActivity main = s.logInFromStart();
        tapRow(fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView), "f_xjkb");
        pageInAssets("file:///android_asset/h5_inspect/index.html#/inspection");
        // navigation_dashboard switches to the device tab, whose list holds the map and production
        // boards.
        tap(main.findViewById(R.id.navigation_dashboard));
        RecyclerView devices = fragment(main, DeviceFragment.class).getView().findViewById(R.id.recyclerView);
        tapRow(devices, "str_1667"); // the map board
        pageInAssets("file:///android_asset/h5_fault/index.html#/pages/gtShebeiMapWatch/gtShebeiMapWatch");
        tapRow(devices, "str_1678"); // the production board (ULT edition, right 023001)
        pageInAssets("file:///android_asset/h5_product/index.html#/pages/flowList/flowList");
    }

    @Test
    public void studyPageBackstageAndAboutPrivacy() throws Exception {
        s = StartSupport.start("settings/web");
        RecyclerView me = SettingsSupport.meTab(s);

        SettingsSupport.inRow(me, 0, R.id.image); // the help picture at the top
        // The top row's own item view is tapped to open the study page.
        tap(me.findViewHolderForAdapterPosition(0).itemView);
        StudyWebActivity study = follow(StudyWebActivity.class);
        assertEquals("https://help.example/d3aa", page(study).getLastLoadedUrl());
        tap(study, R.id.btn_share);
        assertEquals("setting_tips_4", lastToast()); // no WeChat on the phone
        study.finish();

        tapRow(me, "f_dlglht");
        ManageBackstageActivity backstage = follow(ManageBackstageActivity.class);
        String site = ((TextView) backstage.findViewById(R.id.tv_website)).getText().toString();
        // The backstage address shown is the server URL with apis/AppInterface/ removed.
        assertEquals(s.url.replace("apis/AppInterface/", ""), site);
        tap(backstage, R.id.btn_copy);
        assertEquals("str_727", lastToast());
        // btn_copy puts that same address on the clipboard as the first item of the primary clip.
        assertEquals(site, app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        backstage.finish();

        tapRow(me, "f_gywm");
        AboutUsActivity about = follow(AboutUsActivity.class);
        TextView privacy = about.findViewById(R.id.tv_private);
        ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class)[0].onClick(privacy);
        WebActivity web = follow(WebActivity.class);
        assertTrue(StartSupport.texts(web.getWindow().getDecorView()).contains("str_683"));
        // WebActivity uses the platform WebView, so it is shadowed directly rather than through
        // page.
        assertEquals("https://docs.example/privacy/policy.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void messageHelpAndAScannedPage() throws Exception {
        s = StartSupport.start("settings/web");
        MainActivity main = s.logInFromStart();
        View home = fragment(main, HomeFragment.class).getView();
        // The home view is laid out before iv_message is found and tapped.
        layout(home);
        tap(home.findViewById(R.id.iv_message));
        tap(follow(MessageActivity.class), R.id.tv_setting);
        MessageSettingActivity settings = follow(MessageSettingActivity.class);
        tap(settings, R.id.ll_more_1);
        X5WebActivity help = follow(X5WebActivity.class);
        awaitText("home_help");
        assertEquals("https://help.example/d3aa/6f48/c1e4", page(help).getLastLoadedUrl());
        // The help page opened from ll_more_1 registers a JsInterface under the name android.
        assertTrue(page(help).getJavascriptInterface("android") instanceof JsInterface);

        // a scanned code that carries a uuid opens its page
        tap(main.findViewById(R.id.iv_centre));
        QRCodeHomeActivity scan = follow(QRCodeHomeActivity.class);
        // onScanSuccess gets the scanned text as the intent's data. A URL carrying a uuid opens
        // X5GtWebActivity on that same URL.
        scan.onScanSuccess(new Intent().setData(Uri.parse("https://scan.example/page?uuid=4f2a")));
        X5GtWebActivity scanned = follow(X5GtWebActivity.class);
        awaitText("str_1359");
        assertEquals("https://scan.example/page?uuid=4f2a", page(scanned).getLastLoadedUrl());

        // the introduction page: key devices with no types yet point to it
        tap(main.findViewById(R.id.navigation_dashboard));
        tapRow(fragment(main, DeviceFragment.class).getView().findViewById(R.id.recyclerView), "f_zdsb");
        follow(DevicePointListActivity.class);
        // The point list's GetSpeDeviceType request is awaited before str_1213 is tapped to reach
        // the introduction.
        s.awaitRequest("GetSpeDeviceType");
        tapText("str_1213");
        IntroduceActivity introduce = follow(IntroduceActivity.class);
        // The introduction screen shows the f_zdsb text of the list it was opened from.
        assertTrue(StartSupport.texts(introduce.getWindow().getDecorView()).contains("f_zdsb"));
    }
}
