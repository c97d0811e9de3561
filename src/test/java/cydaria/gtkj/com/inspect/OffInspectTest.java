/*
 * Covers offline inspection. Tasks are downloaded into the local database from the parameter
 * screen, and a plan's device is inspected against that database without any request. The saved
 * results are uploaded later from the same screen. The parameters helper is the shared path to
 * that screen through the settings tab. The first test runs the whole round trip and checks the
 * upload's JSON. The other two check a device whose detail list is empty, and an upload with
 * nothing saved. Results pass from the inspection to the upload only through the local database,
 * which is why nothing is sent until the upload.
 */
package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.OffInspectDetailActivity;
import cydaria.gtkj.com.eqorm2017.OffInspectDeviceListActivity;
import cydaria.gtkj.com.eqorm2017.ParameterSetActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Offline inspection kept in the local database, downloaded and sent from the parameter screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class OffInspectTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Taps the settings tab, opens the f_cssz row of the settings fragment's list and returns the
     * ParameterSetActivity it starts. The first test calls it twice, because it finishes the first
     * instance after the download.
     */
    private static ParameterSetActivity parameters(MainActivity main) {
        tap(main.findViewById(R.id.navigation_setting));
        RecyclerView settings = StartSupport.fragment(main, SettingFragment.class).getView().findViewById(R.id.recyclerView);
        StartSupport.tapRow(settings, "f_cssz");
        return follow(ParameterSetActivity.class);
    }

    @Test
    public void downloadedTasksAreInspectedLocallyAndSent() throws Exception {
        s = StartSupport.start("inspect/offline");
        MainActivity main = s.logInFromStart();
        ParameterSetActivity params = parameters(main);
        // str_1081 starts the download. After its request, 500 ms are let pass before the screen
        // is finished.
        StartSupport.tapRow(params.findViewById(R.id.recyclerView), "str_1081");
        s.awaitRequest("GetOffLinePollingS");
        StartSupport.advance(500);
        params.finish();
        StartSupport.idle();

        // The f_lxxj tile opens OffInspectDeviceListActivity as the plan list. Tapping a plan
        // opens the same class again as that plan's device list.
        OffInspectDeviceListActivity plans = StartSupport.openTile(main, "f_lxxj", OffInspectDeviceListActivity.class);
        RecyclerView planList = plans.findViewById(R.id.recyclerView);
        s.waitFor("the local tasks", () -> StartSupport.rows(planList).toString().contains("Pump round"));
        // Each plan row also carries the status_dzx label.
        assertTrue(StartSupport.rows(planList).toString(), StartSupport.rows(planList).toString().contains("status_dzx"));
        // the plans list the logged-in user (7) alone: the login keeps the user for offline work
        StartSupport.tapRow(planList, "Boiler round");
        OffInspectDeviceListActivity devices = follow(OffInspectDeviceListActivity.class);
        s.waitFor("the tab counts", () -> StartSupport.visibleTexts().contains("str_898"));
        // the first tab counts what is done (none), the second the plan's devices still to inspect
        assertTrue(StartSupport.visibleTexts().contains("str_899"));

        // The scan icon sits inside the device screen's own search bar and starts QRCodeActivity
        // for a result.
        tap(InspectSupport.own(devices, R.id.cusSearchbar).findViewById(R.id.iv_search_scan));
        Intent scan = StartSupport.awaitStarted(QRCodeActivity.class);
        QRCodeActivity qr = StartSupport.launch(scan);
        // The scan screen's success callback gets the code as the intent data, as the scanner
        // hands it on. Its result opens the detail for EQ-0101.
        qr.onScanSuccess(new Intent().setData(android.net.Uri.parse("EQ-0101")));
        StartSupport.returnResult(devices, scan, qr);
        OffInspectDetailActivity detail = follow(OffInspectDetailActivity.class);
        s.waitFor("the items", () -> StartSupport.visibleTexts().contains("Water level"));

        // nothing answered: the code asks first; cancelled, the items are answered and kept on the phone
        tap(detail, R.id.btn_submit);
        // str_1206 is the question shown while items are unanswered. Cancelling it keeps the form
        // open for answers.
        assertTrue(StartSupport.visibleTexts().toString(), StartSupport.visibleTexts().contains("str_1206"));
        StartSupport.tapText("com_cancel");
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        ((android.widget.EditText) StartSupport.inRow(items, "Water level", R.id.editText)).setText("72%");
        StartSupport.scrollTo(items, "Burner");
        StartSupport.tapText("Low");
        // 300 ms pass so the choice is taken before the second submit.
        StartSupport.advance(300);
        tap(detail, R.id.btn_submit);
        s.waitFor("the saved record", detail::isFinishing);
        assertEquals("com_msg_success", StartSupport.lastToast());
        // No upload request yet: at this point the record is only saved on the phone.
        assertEquals(0, s.count("ExecuteOffLinePolling_20220709"));
        // The device list started the detail for a result, and that result is returned to it here.
        StartSupport.returnResult(devices, shadowOf(devices).getNextStartedActivityForResult().intent, detail);

        params = parameters(main);
        // str_1082 uploads the records kept on the phone.
        StartSupport.tapRow(params.findViewById(R.id.recyclerView), "str_1082");
        java.util.Map<String, String> sent = s.awaitRequest("ExecuteOffLinePolling_20220709").form;
        com.google.gson.JsonArray sentItems = com.google.gson.JsonParser.parseString(sent.get("DetailList")).getAsJsonArray();
        // Two items come in the device's item order. 9001 carries the typed 72% judged Normal, and
        // 9003 carries the chosen Low judged AbNormal. Both carry the logged-in user as Revisor,
        // and EQSI0501Reason carries plan 501.
        assertEquals(2, sentItems.size());
        assertEquals(9001, sentItems.get(0).getAsJsonObject().get("EQSI0601").getAsInt());
        assertEquals("72%", sentItems.get(0).getAsJsonObject().get("EQSI0606").getAsString());
        assertEquals("Normal", sentItems.get(0).getAsJsonObject().get("EQSI0607").getAsString());
        assertEquals("Li Lei", sentItems.get(0).getAsJsonObject().get("Revisor").getAsString());
        assertEquals(9003, sentItems.get(1).getAsJsonObject().get("EQSI0601").getAsInt());
        assertEquals("Low", sentItems.get(1).getAsJsonObject().get("EQSI0606").getAsString());
        assertEquals("AbNormal", sentItems.get(1).getAsJsonObject().get("EQSI0607").getAsString());
        assertEquals(501, com.google.gson.JsonParser.parseString(sent.get("EQSI0501Reason")).getAsJsonArray()
                .get(0).getAsJsonObject().get("EQSI0501").getAsInt());
        // The toast counts the two items sent.
        StartSupport.waitFor("the upload's message", () -> "Uploaded 2".equals(StartSupport.lastToast()));
    }

    @Test
    public void aDeviceWithNoItemsIsDownloadedWithTheOthers() throws Exception {
        // the round's second device has no items yet: the server sends its detail with an empty list
        s = StartSupport.start("inspect/offline-no-items");
        ParameterSetActivity params = parameters(s.logInFromStart());
        StartSupport.tapRow(params.findViewById(R.id.recyclerView), "str_1081");
        s.awaitRequest("GetOffLinePollingS");
        // str_1086 and str_1087 are the two ways the download can end. Waiting for either and then
        // asserting str_1086 shows which one came, instead of timing out.
        StartSupport.waitFor("the download's message",
                () -> "str_1086".equals(StartSupport.lastToast()) || "str_1087".equals(StartSupport.lastToast()));
        assertEquals("str_1086", StartSupport.lastToast());
        // Detail 501 keeps its one item and 502 keeps an empty list, so the device without items
        // is stored rather than skipped.
        assertEquals(1, DaoUtils.getDetailInstance().queryDetailInfoByID(501).getDetailData().size());
        assertEquals(0, DaoUtils.getDetailInstance().queryDetailInfoByID(502).getDetailData().size());
    }

    @Test
    public void uploadWithNothingKeptSaysSoAndSendsNothing() throws Exception {
        s = StartSupport.start("inspect/offline");
        ParameterSetActivity params = parameters(s.logInFromStart());
        StartSupport.tapRow(params.findViewById(R.id.recyclerView), "str_1082");
        // str_1090 is the message for an empty upload. The zero request count shows nothing was
        // sent.
        StartSupport.waitFor("the message", () -> "str_1090".equals(StartSupport.lastToast()));
        assertEquals(0, s.count("ExecuteOffLinePolling_20220709"));
    }
}
