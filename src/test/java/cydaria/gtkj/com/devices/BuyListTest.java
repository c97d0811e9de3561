/*
 * Robolectric tests for two screens that nothing in the app opens. The buy list is started with a
 * plain intent. The map is started with the extras the add-part screen passes for a part that is
 * not saved yet. Each test starts the devices/buy scenario, logs in from the start screen,
 * launches the screen, and then alternates taps with waits on the requests the screen sends.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.app;
import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.DashboardInfo;
import cydaria.gtkj.com.bean.SL_PUR01;
import cydaria.gtkj.com.eqorm2017.DeviceBuyListActivity;
import cydaria.gtkj.com.eqorm2017.DeviceInBoundActivity;
import cydaria.gtkj.com.eqorm2017.DeviceMapBaiduActivity;
import cydaria.gtkj.com.eqorm2017.DeviceOpenCheckActivity;
import cydaria.gtkj.com.start.StartSupport;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens brought into the build. Nothing in the app opens the buy list or the add-part screen,
 * so the buy list is started the way its own code expects, and the map the way the add-part screen starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyListTest {
    private StartSupport s;

    /**
     * Runs after every test, so each test assigns the field as its first step and a fresh one is
     * made per test.
     */
    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void buyListOpensTheOpenCheckOrTheInBoundByStatus() throws Exception {
        s = StartSupport.start("devices/buy");
        s.logInFromStart();
        DeviceBuyListActivity list = launch(new Intent(app(), DeviceBuyListActivity.class));
        // The list asks for its first page as soon as it opens, and the rows field of that form
        // must be "10".
        assertEquals("10", s.awaitRequest("GetSL_PUR").form.get("rows"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The test waits for more than one row so that both rows tapped below are bound before any
        // tap.
        s.waitFor("the purchases", () -> rows.getAdapter().getItemCount() > 1);

        // Which screen a row opens depends on the purchase's status. Laser Cutter leads to the
        // open check and Band Saw to the in-bound screen, and each passes its row's SL_PUR01 as
        // FragmentInfo.
        tapRow(rows, "Laser Cutter");
        Intent open = awaitStarted(DeviceOpenCheckActivity.class);
        assertEquals("AS-301", ((SL_PUR01) open.getSerializableExtra("FragmentInfo")).getSL_PUR0202());
        DeviceOpenCheckActivity check = launch(open);
        // Submitting with no transfer date chosen must stop at that toast, and the OpenCase count
        // of zero shows the check happens before any request.
        tap(check, R.id.submit);
        assertEquals("请选择移交日期", StartSupport.lastToast());
        assertEquals(0, s.count("OpenCase"));

        tapRow(rows, "Band Saw");
        Intent inbound = awaitStarted(DeviceInBoundActivity.class);
        assertEquals("AS-302", ((SL_PUR01) inbound.getSerializableExtra("FragmentInfo")).getSL_PUR0202());
        launch(inbound);
    }

    @Test
    public void mapPlacesTheChosenPointAtThePhonesPosition() throws Exception {
        s = StartSupport.start("devices/buy");
        s.logInFromStart();
        // Location permission plus an enabled GPS provider fed one fix stamped with the current
        // time give the map a position to show.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.230416);
        here.setLongitude(121.473701);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        // as the add-part screen opens it for a part that is not saved yet
        Intent intent = new Intent(app(), DeviceMapBaiduActivity.class)
                .putExtra("DeviceInfo", new DashboardInfo.RowsBean()).putExtra("isCanSubmit", true);
        DeviceMapBaiduActivity map = launch(intent);
        TextView name = map.findViewById(R.id.tv_name);
        // The name label shows the placeholder text only after the phone's position has reached
        // the map.
        s.waitFor("the phone's position", () -> "[位置]".equals(name.getText().toString()));
        // Submitting finishes the map with ResultCode, returning Lat and Lon as strings equal to
        // the simulated fix, for example 31.230416 and 121.473701.
        tap(map, R.id.btn_submit);
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(DeviceMapBaiduActivity.ResultCode, shadowOf(map).getResultCode());
        assertEquals("31.230416", result.getStringExtra("Lat"));
        assertEquals("121.473701", result.getStringExtra("Lon"));
    }
}
