package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.PointInspectTwoActivity;
import cydaria.gtkj.com.eqorm2017.QRHomeResultActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8, job 3: point inspection of a scanned device, one item a page, submitted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointInspectTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void pageModeInspectsAScannedDeviceAndSubmits() throws Exception {
        s = StartSupport.start("inspect/point");
        QRHomeResultActivity result = Inspect2Support.scanDevice(s.logInFromStart(), "EQ-0101");
        tap(result, R.id.ll_point_polling);
        assertEquals("101", s.awaitRequest("GetPointPolling").form.get("EQEQ0101"));
        PointInspectTwoActivity point = follow(PointInspectTwoActivity.class);
        s.waitFor("the items", () -> StartSupport.visibleTexts().contains("Oil level"));
        assertTrue(StartSupport.visibleTexts().toString(), StartSupport.visibleTexts().contains("1/2"));

        // an item left unanswered: the code asks first
        tap(point, R.id.btn_submit);
        assertTrue(StartSupport.visibleTexts().toString(), StartSupport.visibleTexts().contains("str_935"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, s.count("ExecutePointPolling"));

        StartSupport.tapText("Low");
        StartSupport.advance(300);
        tap(point, R.id.btn_after);
        s.waitFor("the second page", () -> StartSupport.visibleTexts().contains("2/2"));
        assertTrue(StartSupport.visibleTexts().contains("Pressure ( 2 ~ 8 )"));
        tap(point, R.id.btn_submit);

        java.util.Map<String, String> sent = s.awaitRequest("ExecutePointPolling").form;
        assertEquals("101", sent.get("EQSCK01_EQEQ0101"));
        JsonArray items = JsonParser.parseString(sent.get("DetailList")).getAsJsonArray();
        assertEquals("Low", items.get(0).getAsJsonObject().get("EQSCK0202").getAsString());
        assertEquals("AbNormal", items.get(0).getAsJsonObject().get("EQSCK0203").getAsString());
        assertEquals("5.5", items.get(1).getAsJsonObject().get("EQSCK0202").getAsString());
        assertEquals("Normal", items.get(1).getAsJsonObject().get("EQSCK0203").getAsString());
        s.waitFor("the screen to close", point::isFinishing);
        assertEquals("Point inspection saved", lastToast());
    }
}
