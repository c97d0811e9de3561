/*
 * Covers device stocktaking online. Plans are listed from the Devices tab's entry, and a plan's
 * devices are checked by hand or by scan. Surplus devices are added, and the plan's audit steps
 * are read. Each check ends in an ExcuteDeviceCheck_2_0 request whose form carries RecordId,
 * PlanId, CheckStatus and a DeviceInfo text. In these tests CheckStatus is 1 for a listed device
 * and 2 for a surplus one. The last two tests open the checked plans and the surplus form directly
 * after a login, passing the plan and its field list as extras. Tests of refused saves count
 * requests to show that nothing was sent.
 */
package cydaria.gtkj.com.offline;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQOF23;
import cydaria.gtkj.com.bean.EQOF26;
import cydaria.gtkj.com.eqorm2017.DeviceAlreadyCheckPlanActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckAddProfitActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckAuditRecordActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckQRResultActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeDeviceCheckActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckModifyActivity;
import cydaria.gtkj.com.eqorm2017.DeviceCheckPlanActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Device stocktaking online, from the Devices tab's stocktaking entry. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aPlansDeviceIsCheckedByHand() throws Exception {
        s = StartSupport.start("offline/check");
        DeviceCheckPlanActivity plans = OfflineSupport.openStocktaking(s);
        // Status 0 asks for the open plans. The Spring count row shows 7/10.
        assertEquals("0", s.awaitRequest("GetDeviceCheckPlan_2_0").form.get("Status"));
        RecyclerView planList = OfflineSupport.list(plans, R.id.recyclerView);
        List<String> shown = rows(planList);
        assertTrue(shown.toString(), shown.contains("Spring count") && shown.contains("7/10"));

        tapRow(planList, "Spring count");
        DeviceCheckActivity check = follow(DeviceCheckActivity.class);
        // Opening Spring count asks for its devices with PlanId 11.
        assertEquals("11", s.awaitRequest("getCheckDeviceList_2_0").form.get("PlanId"));
        RecyclerView devices = OfflineSupport.list(check, R.id.recyclerView);
        assertTrue(rows(devices).contains("Press P2"));

        tapRow(devices, "Lathe L1");
        DeviceCheckModifyActivity modify = follow(DeviceCheckModifyActivity.class);
        s.awaitRequest("getCheckPlanChangInfo");
        // ll_bottom becomes visible once the change info has been answered, which marks the form
        // as ready.
        s.waitFor("the form", () -> modify.findViewById(R.id.ll_bottom).isShown());
        tap(modify, R.id.btn_ok);
        // Saving Lathe L1 as shown sends record 501 with CheckStatus 1. Its DeviceInfo contains
        // Hall 1.
        Map<String, String> form = s.awaitRequest("ExcuteDeviceCheck_2_0").form;
        assertEquals("501", form.get("RecordId"));
        assertEquals("1", form.get("CheckStatus"));
        assertTrue(form.get("DeviceInfo"), form.get("DeviceInfo").contains("Hall 1"));
        StartSupport.waitFor("the answer's message", () -> "com_msg_success".equals(StartSupport.lastToast()));
        // The form closes after the success toast.
        assertTrue(modify.isFinishing());

        // a device found that was not listed is added as surplus, and needs at least its name
        tap(check, R.id.ll_add);
        DeviceCheckModifyActivity add = follow(DeviceCheckModifyActivity.class);
        // The add button opens the same modify screen, with CheckStatus 2.
        assertEquals("2", add.getIntent().getStringExtra("CheckStatus"));
        s.waitFor("the form", () -> add.findViewById(R.id.ll_bottom).isShown());
        tap(add, R.id.btn_ok);
        assertEquals("com_not_is_null", StartSupport.lastToast());
        // Still only one request: the empty surplus save was refused.
        assertEquals(1, s.count("ExcuteDeviceCheck_2_0"));
    }

    /** The audit record's layout is shared with screens whose views take the first 400 dp of the window. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aScannedDeviceIsConfirmedAndTheAuditRecordShows() throws Exception {
        s = StartSupport.start("offline/check");
        tapRow(OfflineSupport.list(OfflineSupport.openStocktaking(s), R.id.recyclerView), "Spring count");
        DeviceCheckActivity check = follow(DeviceCheckActivity.class);
        // The plan confirmation is awaited before the scan is started.
        s.awaitRequest("getCheckPlanConfirm");

        tap(check, R.id.iv_scan);
        QRCodeDeviceCheckActivity scan = follow(QRCodeDeviceCheckActivity.class);
        // the camera is a device: the scan SDK hands on the code it read
        scan.onScanSuccess(new Intent().setData(Uri.parse("DEV-032")));
        // The scanned code is sent as DeviceCode. The answer names Press P2, whose record 502 is
        // then sent.
        assertEquals("DEV-032", s.awaitRequest("getCheckDeviceByScan_2_0").form.get("DeviceCode"));
        DeviceCheckQRResultActivity result = follow(DeviceCheckQRResultActivity.class);
        assertEquals("Press P2 ( DEV-032 )", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        tap(result, R.id.btn_ok);
        Map<String, String> form = s.awaitRequest("ExcuteDeviceCheck_2_0").form;
        assertEquals("502", form.get("RecordId"));
        assertEquals("1", form.get("CheckStatus"));
        assertEquals("11", form.get("PlanId"));

        // The title bar's right text opens the audit record for the same plan 11.
        check.getBaseRightText().performClick();
        DeviceCheckAuditRecordActivity record = follow(DeviceCheckAuditRecordActivity.class);
        assertEquals("11", s.awaitRequest("GetDeviceCheckReview_2_0").form.get("PlanId"));
        RecyclerView steps = OfflineSupport.list(record, R.id.recyclerView);
        // Waits until at least one audit step is bound.
        s.waitFor("the audit steps", () -> !rows(steps).isEmpty());
        List<String> shown = rows(steps);
        assertTrue(shown.toString(), shown.contains("recount hall 2") && shown.contains("Han Mei"));
    }

    @Test
    public void aPlanThatAsksForPhotosRefusesACheckWithoutOne() throws Exception {
        s = StartSupport.start("offline/check");
        tapRow(OfflineSupport.list(OfflineSupport.openStocktaking(s), R.id.recyclerView), "Photo count");
        DeviceCheckActivity check = follow(DeviceCheckActivity.class);
        s.awaitRequest("getCheckPlanConfirm");

        // the plan asks for a photo (EQOF2310 holds 1): saving a device without one is refused
        tapRow(OfflineSupport.list(check, R.id.recyclerView), "Lathe L1");
        DeviceCheckModifyActivity modify = follow(DeviceCheckModifyActivity.class);
        s.awaitRequest("getCheckPlanChangInfo");
        s.waitFor("the form", () -> modify.findViewById(R.id.ll_bottom).isShown());
        tap(modify, R.id.btn_ok);
        // str_1173 is the refusal, and no request goes out.
        assertEquals("str_1173", StartSupport.lastToast());
        assertEquals(0, s.count("ExcuteDeviceCheck_2_0"));
    }

    /** The checked plans and the surplus form are in the build, but no screen in it opens them: opened after the login. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void theCheckedPlansListAndASurplusDeviceIsAdded() throws Exception {
        s = StartSupport.start("offline/check");
        s.logInFromStart();
        DeviceAlreadyCheckPlanActivity done = StartSupport.launch(new Intent(StartSupport.app(), DeviceAlreadyCheckPlanActivity.class));
        // Status 2 asks for the checked plans.
        assertEquals("2", s.awaitRequest("GetCheckPlan").form.get("Status"));
        RecyclerView plans = OfflineSupport.list(done, R.id.recyclerView);
        s.waitFor("the checked plans", () -> rows(plans).contains("Autumn count"));
        tapRow(plans, "Winter count");
        Intent opened = StartSupport.awaitStarted(DeviceCheckActivity.class);
        // A checked plan opens DeviceCheckActivity with ALREADY_CHECK true and the plan under
        // PLAN_INFO.
        assertTrue(opened.getBooleanExtra("ALREADY_CHECK", false));

        EQOF23 plan = (EQOF23) opened.getSerializableExtra(DeviceCheckActivity.PLAN_INFO);
        // The plan taken from that intent gets EQOF2302 and IsCheckEnd set to 0 before it goes to
        // the surplus form.
        plan.setEQOF2302(0);
        plan.setIsCheckEnd(0);
        // The form gets the plan, an empty field list and IsAdd true. With no plan fields, the
        // first save is refused until a name is entered.
        DeviceCheckAddProfitActivity add = StartSupport.launch(new Intent(StartSupport.app(), DeviceCheckAddProfitActivity.class)
                .putExtra("PLAN_INFO", plan).putExtra("CONFIRM_INFO", new java.util.ArrayList<EQOF26>()).putExtra("IsAdd", true));
        tap(add, R.id.btn_ok);
        assertEquals("com_not_is_null", StartSupport.lastToast());
        RecyclerView form = OfflineSupport.list(add, R.id.recyclerView);
        // The f_sbmc label is found by scrolling to it, and its editText is a sibling under the
        // label's parent.
        View name = StartSupport.scrollTo(form, "f_sbmc");
        ((EditText) ((View) name.getParent()).findViewById(R.id.editText)).setText("Grinder G5");
        tap(add, R.id.btn_ok);
        Map<String, String> sent = s.awaitRequest("ExcuteDeviceCheck_2_0").form;
        // PlanId 9 comes from the Winter count plan, and CheckStatus 2 marks the device as
        // surplus.
        assertEquals("9", sent.get("PlanId"));
        assertEquals("2", sent.get("CheckStatus"));
        assertTrue(sent.get("DeviceInfo"), sent.get("DeviceInfo").contains("Grinder G5"));
    }

    /** A field the plan requires but this user may not see (no right 070105) does not stop a surplus device. */
    @Test
    public void aRequiredFieldHiddenByRightsDoesNotBlockASurplusDevice() throws Exception {
        s = StartSupport.start("offline/check");
        s.logInFromStart();
        // A plan is built by hand: id 9 and one field, Manufacturer on EQEQ0105, with EQOF2604 and
        // EQOF2605 both true.
        EQOF23 plan = new EQOF23();
        plan.setEQOF2301(9);
        EQOF26 maker = new EQOF26();
        maker.setEQOF2602("Manufacturer");
        maker.setEQOF2603("EQEQ0105");
        maker.setEQOF2604(true);
        maker.setEQOF2605(true);
        DeviceCheckAddProfitActivity add = StartSupport.launch(new Intent(StartSupport.app(), DeviceCheckAddProfitActivity.class)
                .putExtra("PLAN_INFO", plan).putExtra("CONFIRM_INFO", new java.util.ArrayList<>(List.of(maker))).putExtra("IsAdd", true));
        RecyclerView form = OfflineSupport.list(add, R.id.recyclerView);
        View name = StartSupport.scrollTo(form, "f_sbmc");
        ((EditText) ((View) name.getParent()).findViewById(R.id.editText)).setText("Grinder G5");
        // Only the name is filled in. Manufacturer stays empty and the save still sends its
        // request.
        tap(add, R.id.btn_ok);
        Map<String, String> sent = s.awaitRequest("ExcuteDeviceCheck_2_0").form;
        assertEquals("9", sent.get("PlanId"));
        assertTrue(sent.get("DeviceInfo"), sent.get("DeviceInfo").contains("Grinder G5"));
    }
}
