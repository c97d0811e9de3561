/*
 * Drives a repair order screen end to end under Robolectric, against canned answers from a test
 * folder, and checks the form fields the app posts back. Each test calls openRepair, which stores
 * the support object in s for tearDown, then taps through the screens and reads captured requests
 * by their method name. Screens the app starts are not run for the test: it awaits the started
 * intent, launches it itself and hands its result back with returnResult, and that order of calls
 * is what moves control between screens.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromEndConfirmActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.eqorm2017.TroubleDeviceChangeActivity;
import cydaria.gtkj.com.eqorm2017.WorkDetailsActivity;
import cydaria.gtkj.com.fragment.ServiceWorkFragment;
import cydaria.gtkj.com.fragment.ServiceSuggessFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Carry out a repair: the order's pages, its work records, save and end; changing its device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class CarryOutRepairTest {
    /**
     * Support object for the current test, assigned by openRepair and shut down in tearDown after
     * every test.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Starts the support on the given answer folder and opens the repair screen; checking that
     * GetDeviceRepairS went out with Status 2 confirms the screen asked for its data before any
     * tapping begins.
     */
    private ServiceFromInfoActivity openRepair(String folder) throws Exception {
        s = StartSupport.start(folder);
        ServiceFromInfoActivity repair = RepairSupport.openRepair(s);
        assertEquals("2", s.awaitRequest("GetDeviceRepairS").form.get("Status"));
        return repair;
    }

    @Test
    public void savingSendsTheFormWithItsWorkRecords() throws Exception {
        ServiceFromInfoActivity repair = openRepair("repair");
        // Tapping ll_cancel is the save path here: it posts ExcuteRepairIV, and the screen then
        // finishes with the toast checked below.
        tap(repair, R.id.ll_cancel);

        Map<String, String> form = s.awaitRequest("ExcuteRepairIV").form;
        assertEquals("921", form.get("RepairId"));
        // EQRP01 travels as a JSON string inside the form, so it is parsed before EQRP0107 is
        // read; a plain save sends 2, while ending in the next test sends 4.
        assertEquals("2", new JSONObject(form.get("EQRP01")).getString("EQRP0107"));
        // PersonList is a JSON array of work records; the count checks both records are sent, and
        // the text check that a record's content is carried and not only its presence.
        JSONArray people = new JSONArray(form.get("PersonList"));
        assertEquals(2, people.length());
        assertTrue(form.get("PersonList").contains("Bled the hydraulics"));
        // The save answer comes back asynchronously, so the screen is polled until it finishes
        // before the toast is read.
        s.waitFor("the screen to close", repair::isFinishing);
        assertEquals("Repair saved", lastToast());
    }

    @Test
    public void endingStopsTheClockAndClosesThroughTheConfirmation() throws Exception {
        ServiceFromInfoActivity repair = openRepair("repair");
        tap(repair, R.id.ll_ok);
        // The first ll_ok is refused with com_choose_hint because nothing is picked yet in the
        // suggestions page.
        assertEquals("parts used or not is not chosen yet", "com_choose_hint", lastToast());
        RecyclerView suggestions = StartSupport.fragment(repair, ServiceSuggessFragment.class).getView().findViewById(R.id.recyclerView);
        // Picks rb2 in the row labelled str_751; the last test picks rb1 in the same row and takes
        // a different path.
        tap(StartSupport.inRow(suggestions, "str_751", R.id.rb2));
        tap(repair, R.id.ll_ok);

        // The second tap passes that check, posts RepairEndTime with the order id and starts the
        // confirmation screen.
        assertEquals("921", s.awaitRequest("RepairEndTime").form.get("id"));
        Intent toConfirm = awaitStarted(ServiceFromEndConfirmActivity.class);
        // The confirmation is its own activity: its ll_ok opens a dialog, and only com_ok there
        // sends the final ExcuteRepairIV.
        ServiceFromEndConfirmActivity confirm = launch(toConfirm);
        tap(confirm, R.id.ll_ok);
        tapText("com_ok");

        Map<String, String> form = s.awaitRequest("ExcuteRepairIV").form;
        assertEquals("921", form.get("RepairId"));
        // EQRP0107 is 4 here against 2 for a plain save, which is what tells an ended order apart.
        assertEquals("4", new JSONObject(form.get("EQRP01")).getString("EQRP0107"));
        assertEquals(2, new JSONArray(form.get("PersonList")).length());
        s.waitFor("the confirmation to close", confirm::isFinishing);
        // The repair screen only closes once the confirmation's result is handed back to it.
        StartSupport.returnResult(repair, toConfirm, confirm);
        assertTrue(repair.isFinishing());
    }

    @Test
    public void theDeviceOfTheOrderIsChangedFromItsMoreMenu() throws Exception {
        ServiceFromInfoActivity repair = openRepair("repair");
        // the screen's own "more" (its pages' rows have links of that id too)
        ViewGroup screen = (ViewGroup) repair.findViewById(R.id.viewpager).getParent();
        // Scans only the direct children of the view pager's parent, so ll_more links inside page
        // rows are never reached; every matching child is tapped.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.ll_more) {
                tap(screen.getChildAt(i));
            }
        }
        // The str_1415 entry of that menu starts the device change screen.
        tapText("str_1415");
        Intent toChange = awaitStarted(TroubleDeviceChangeActivity.class);
        TroubleDeviceChangeActivity change = launch(toChange);
        RecyclerView form = change.findViewById(R.id.recyclerView);
        // The form list is laid out first so its rows exist as views before pickDevice searches
        // them.
        StartSupport.layout(form);
        RepairSupport.pickDevice(change, form, "DEV-0012");
        tap(change, R.id.btn_ok);

        // ModifyTroubleInfo carries the order id in EQRP0101 and the picked device code in
        // EQRP01_EQEQ0103.
        Map<String, String> form1 = s.awaitRequest("ModifyTroubleInfo").form;
        assertEquals("921", form1.get("EQRP0101"));
        assertEquals("DEV-0012", form1.get("EQRP01_EQEQ0103"));
        s.waitFor("the change to close", change::isFinishing);
        StartSupport.returnResult(repair, toChange, change);
        // After the result, a new ServiceFromInfoActivity is started whose FormInfo extra is an
        // EQRP01 with device id 12, the id behind DEV-0012.
        assertEquals("the order reopens on the new device", 12,
                ((EQRP01) StartSupport.awaitStarted(ServiceFromInfoActivity.class).getSerializableExtra("FormInfo")).getEQRP01_EQEQ0101());
    }

    @Test
    public void aWorkRecordIsEditedWithinItsTimesAndSaved() throws Exception {
        ServiceFromInfoActivity repair = openRepair("repair");
        ((ViewPager) repair.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView people = StartSupport.fragment(repair, ServiceWorkFragment.class).getView().findViewById(R.id.recyclerView);
        tap(StartSupport.inRow(people, "Replaced the seal", R.id.ll_edit));
        Intent toWork = awaitStarted(WorkDetailsActivity.class);
        WorkDetailsActivity work = launch(toWork);
        ((EditText) work.findViewById(R.id.ed_hour)).setText("3");
        tap(work, R.id.ll_submit);
        // Three hours is refused with str_1513 and the edit screen stays open for corrected
        // values.
        assertEquals("longer than the record's own span", "str_1513", lastToast());
        ((EditText) work.findViewById(R.id.ed_hour)).setText("1");
        ((EditText) work.findViewById(R.id.ed_min)).setText("20");
        ((EditText) work.findViewById(R.id.editText)).setText("Replaced the seal and the wiper");
        // One hour twenty is accepted; the record goes back to the repair screen, and ll_cancel
        // then saves the whole order.
        tap(work, R.id.ll_submit);
        StartSupport.returnResult(repair, toWork, work);
        tap(repair, R.id.ll_cancel);

        JSONArray sent = new JSONArray(s.awaitRequest("ExcuteRepairIV").form.get("PersonList"));
        JSONObject first = sent.getJSONObject(0);
        assertEquals("Replaced the seal and the wiper", first.getString("EQPS2504"));
        // EQPS2503 is in minutes: 1 hour and 20 minutes gives 1 × 60 + 20 = 80.
        assertEquals(80, first.getInt("EQPS2503"));
    }

    @Test
    public void endingWithPartsUsedAsksForThePartsFirst() throws Exception {
        ServiceFromInfoActivity repair = openRepair("repair");
        RecyclerView suggestions = StartSupport.fragment(repair, ServiceSuggessFragment.class).getView().findViewById(R.id.recyclerView);
        // Choosing rb1 instead of rb2 makes ll_ok ask for parts first: str_1058 appears and
        // RepairEndTime is never sent.
        tap(StartSupport.inRow(suggestions, "str_751", R.id.rb1));
        tap(repair, R.id.ll_ok);
        StartSupport.awaitText("str_1058");
        assertEquals(0, s.count("RepairEndTime"));
    }
}
