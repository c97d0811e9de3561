/*
 * Checks the plan screen's web page from the app side: the address it loads, the user data the
 * page reads through the script bridge, and that the bridge opens a plan's order in the app's
 * order screen, which then loads that order.
 */
package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.KeepPlanActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.start.StartSupport;
import cydaria.gtkj.com.view.X5WebView;
import cydaria.gtkj.com.webservice.JsInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Maintenance plans are the company's web page in the app's web view; the page reads the
 * user through the app's script bridge and opens a plan's order in the app's own screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class KeepPlanTest {
    /**
     * The session of the running test, shut down in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void thePlanPageGetsTheUserAndOpensAPlansOrder() throws Exception {
        s = StartSupport.start("inspect");
        KeepPlanActivity plans = InspectSupport.openTile(s, "f_byjh", KeepPlanActivity.class);
        // X5WebView wraps a platform WebView, and the shadow of that inner view records its loads
        // and bridges.
        android.webkit.WebView page = ((X5WebView) plans.findViewById(R.id.webView)).getView();
        String url = shadowOf(page).getLastLoadedUrl();
        // The address carries the tile's title and the plan page path.
        assertTrue(url, url.contains("title=f_byjh") && url.contains("maintainPlanNew"));
        assertTrue(StartSupport.visibleTexts().contains("f_byjh"));

        // The page reaches the bridge under the name android.
        JsInterface bridge = (JsInterface) shadowOf(page).getJavascriptInterface("android");
        JSONObject user = new JSONObject(bridge.GetUserInfo());
        assertEquals("lilei", user.getString("UserName"));
        // The url handed to the page equals the session's server address, so the page talks to the
        // same server as the app.
        assertEquals(s.url, user.getString("url"));

        bridge.toMainTainDetail("701");
        Intent opened = awaitStarted(KeepWorkOrderActivity.class);
        // The plan id arrives as a string and reaches the order screen as an int extra; the
        // default 0 would mean it was missing.
        assertEquals(701, opened.getIntExtra("PlanId", 0));
        launch(opened);
        assertEquals("701", s.awaitRequest("GetMaintainOrderById").form.get("EQUP0101"));
        // The order loaded by that id shows its device code.
        StartSupport.awaitText("DEV-9101");
    }
}
