/*
 * Robolectric tests for a device's map page. The details of EQ-0101 open X5WebMapActivity, whose
 * web page reaches the app through a JavaScript interface named android. The tests call that
 * interface directly with the JSON a page would pass. mapData saves the position through
 * ModifyDevicelLanLat, and mapToPosition offers navigation in a map app found on the phone.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.app;
import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.X5WebMapActivity;
import cydaria.gtkj.com.start.StartSupport;
import cydaria.gtkj.com.utils.AMapUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A device on the map page: its position saved from the page, and navigation handed to a map app. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Waits for the place row to show before tapping it. Location and phone-state permissions are
     * granted just before the map opens.
     */
    private X5WebMapActivity.MyJsInterface openMap() {
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        tapRow(list.findViewById(R.id.recyclerView), "EQ-0101");
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        s.waitFor("the place", () -> details.findViewById(R.id.ll_place).isShown());
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        tap(details, R.id.ll_place);
        X5WebMapActivity map = follow(X5WebMapActivity.class);
        // The WebView is the first child of the webView container, not the container itself.
        WebView page = (WebView) ((ViewGroup) map.findViewById(R.id.webView)).getChildAt(0);
        // the page calls the app through the interface it is given
        return (X5WebMapActivity.MyJsInterface) shadowOf(page).getJavascriptInterface("android");
    }

    @Test
    public void positionChosenOnThePageIsSaved() throws Exception {
        s = StartSupport.start("devices/ledger");
        openMap().mapData("{\"lat\":\"31.2304\",\"lng\":\"121.4737\",\"Address\":\"Hall 3, Pudong\"}");
        Map<String, String> form = s.awaitRequest("ModifyDevicelLanLat").form;
        assertEquals("101", form.get("EQEQ0101"));
        // Coordinates go out with six decimals, so "31.2304" becomes "31.230400". The address goes
        // as Location and the device id 101 as EQEQ0101.
        assertEquals("31.230400", form.get("Lat"));
        assertEquals("121.473700", form.get("Lon"));
        assertEquals("Hall 3, Pudong", form.get("Location"));
    }

    @Test
    public void navigationGoesToAnInstalledMapApp() throws Exception {
        s = StartSupport.start("devices/ledger");
        X5WebMapActivity.MyJsInterface page = openMap();
        page.mapToPosition("{\"lat\":\"31.2304\",\"lng\":\"121.4737\",\"Address\":\"Hall 3\"}");
        // With no map app installed, asking for navigation only shows the str_1443 text.
        awaitText("str_1443");

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = AMapUtils.PN_GAODE_MAP;
        // Once PN_GAODE_MAP is installed, the same call offers it. Tapping ll_gaode starts an
        // intent aimed at that package with an amapuri route plan whose dname is the URL-encoded
        // address, so "Hall 3" becomes "Hall%203".
        shadowOf(app().getPackageManager()).installPackage(gaode);
        page.mapToPosition("{\"lat\":\"31.2304\",\"lng\":\"121.4737\",\"Address\":\"Hall 3\"}");
        tap(awaitView(R.id.ll_gaode));
        Intent navi = shadowOf(app()).getNextStartedActivity();
        assertEquals(AMapUtils.PN_GAODE_MAP, navi.getPackage());
        String uri = navi.getDataString();
        assertTrue(uri, uri.startsWith("amapuri://route/plan/?") && uri.contains("&dname=Hall%203"));
    }
}
