/*
 * Covers inspection work from the inspection tasks tile: the plan list with its two time tabs and
 * search, a task's device list, finding a task device by QR code or NFC tag, filling in and
 * submitting its items, photos, and opening a past record from a device's history. Each test
 * starts the app on a named scenario, follows the activities the app starts, and checks both the
 * form fields of the requests it sends and what it shows. For-result screens such as the code
 * scan, the tag scan and the camera are launched from their recorded intents, and their results
 * are returned by hand to the screen that asked. Tag reads reach a screen as new intents through
 * its ActivityController, which is why openTask returns the controller.
 */
package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.CameraActivity;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceInfoNotesActivity;
import cydaria.gtkj.com.eqorm2017.InspectRecordActivity;
import cydaria.gtkj.com.eqorm2017.InspectDetailActivity;
import cydaria.gtkj.com.eqorm2017.InspectDeviceListActivity;
import cydaria.gtkj.com.eqorm2017.InspectPlanActivity;
import cydaria.gtkj.com.eqorm2017.NfcScanActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.start.StartSupport;
import cydaria.gtkj.com.utils.PermissionHelper;
import cydaria.gtkj.com.view.MyTabLayout;

import stubserver.JsonFolderDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Inspection tasks, and working one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class InspectTaskTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void plansShowWithSearchAndTheRunningOneOpensItsTask() throws Exception {
        s = StartSupport.start("inspect");
        InspectPlanActivity plans = InspectSupport.openTile(s, "f_xjrw", InspectPlanActivity.class);
        // Each tab loads its own plans, so at least two plan requests are expected: TimeStaus 1
        // for the first tab, 2 for the second.
        s.waitFor("both tabs' plans", () -> s.count("GetPollingPlanT") >= 2);
        // The first tab's request sorts desc and carries an empty search Condition.
        assertTrue(s.dispatcher.getRequests("GetPollingPlanT").stream().anyMatch(r -> "1".equals(r.form.get("TimeStaus"))
                && "desc".equals(r.form.get("OrderType")) && "".equals(r.form.get("Condition"))));
        assertTrue(s.dispatcher.getRequests("GetPollingPlanT").stream().anyMatch(r -> "2".equals(r.form.get("TimeStaus"))));
        awaitText("str_883");
        RecyclerView list = InspectSupport.shownList(plans, R.id.recyclerView);
        List<String> rows = StartSupport.rows(list);
        // Both plans must show among the rows of the tab on screen.
        assertTrue(rows.toString(), rows.contains("Morning round") && rows.contains("Night round"));

        // the shown tab searches with the text, the other keeps its own (empty) one
        ((EditText) InspectSupport.own(plans, R.id.cusSearchbar).findViewById(R.id.ed_search)).setText("Boiler");
        // The wait needs a request pairing Boiler with TimeStaus 1; the assertion after it rules
        // out any request pairing Boiler with TimeStaus 2.
        tap(InspectSupport.own(plans, R.id.cusSearchbar).findViewById(R.id.btn_search));
        s.waitFor("the search", () -> s.dispatcher.getRequests("GetPollingPlanT").stream()
                .anyMatch(r -> "Boiler".equals(r.form.get("Condition")) && "1".equals(r.form.get("TimeStaus"))));
        assertTrue(s.dispatcher.getRequests("GetPollingPlanT").stream()
                .noneMatch(r -> "Boiler".equals(r.form.get("Condition")) && "2".equals(r.form.get("TimeStaus"))));

        // a plan whose time has not come does not open
        tapRow(list, "Night round");
        // The refusal dialog str_881 must be dismissed with com_ok before the next tap can reach
        // the list.
        awaitText("str_881");
        tapText("com_ok");
        tapRow(list, "Morning round");
        // The due plan opens its device list with the plan's id 41 under EQSI0401 and its name as
        // Title.
        Intent task = awaitStarted(InspectDeviceListActivity.class);
        assertEquals("41", task.getStringExtra("EQSI0401"));
        assertEquals("Morning round", task.getStringExtra("Title"));
    }

    @Test
    public void aTaskDeviceIsScannedItsItemsFilledAndSubmitted() throws Exception {
        s = StartSupport.start("inspect");
        InspectPlanActivity plans = InspectSupport.openTile(s, "f_xjrw", InspectPlanActivity.class);
        awaitText("str_883");
        tapRow(InspectSupport.shownList(plans, R.id.recyclerView), "Morning round");
        InspectDeviceListActivity devices = launch(awaitStarted(InspectDeviceListActivity.class));
        // The device list asks for the devices of record 41, the id the plan passed on.
        assertEquals("41", s.awaitRequest("GetPollingDeviceS").form.get("RecordId"));
        // The stand-in answers before the tabs' lists exist (a network never does); the search button
        // asks again, as the user would.
        InspectSupport.shownList(devices, R.id.recyclerView);
        tap(InspectSupport.own(devices, R.id.cusSearchbar).findViewById(R.id.btn_search));
        // Exactly two loads: the first on opening and the second from the search tap.
        StartSupport.waitFor("the second load", () -> s.count("GetPollingDeviceS") == 2);
        // the first tab counts what is done, the second what is still to inspect
        awaitText("str_900");
        awaitText("str_898");
        // the screen's scan matches the code against the task's devices
        tap(InspectSupport.own(devices, R.id.cusSearchbar).findViewById(R.id.iv_search_scan));
        // The code scan is a for-result screen; onScanSuccess gives it DEV-9001 as the intent's
        // data, and returnResult delivers whatever it set back to the device list.
        Intent scan = awaitStarted(QRCodeActivity.class);
        QRCodeActivity qr = launch(scan);
        qr.onScanSuccess(new Intent().setData(Uri.parse("DEV-9001")));
        StartSupport.returnResult(devices, scan, qr);

        Intent opened = awaitStarted(InspectDetailActivity.class);
        // The list matches DEV-9001 to its task entry and opens that entry's detail, 501.
        assertEquals("501", opened.getStringExtra(InspectDetailActivity.DETAILID));
        InspectDetailActivity detail = launch(opened);
        assertEquals("501", s.awaitRequest("GetPollingStandardS").form.get("DetailId"));
        // Bearing noise is one of the standard items loaded for detail 501.
        awaitText("Bearing noise");

        // required items left empty: the first one is named
        tap(detail, R.id.btn_submit);
        // The str_964 dialog is shown, and the zero count of update requests proves nothing was
        // sent.
        awaitText("str_964");
        tapText("com_ok");
        assertEquals(0, s.count("UpdatePolling_20220709"));

        // values entered on the items
        tapText("Quiet");
        // After tapping the Quiet option, idle lets the list rebind before the pressure field is
        // looked up.
        StartSupport.idle();
        // The pressure item is found by its label, range included, and its input is the editText
        // in the label's parent row.
        EditText pressure = ((View) StartSupport.findText(detail.getWindow().getDecorView(),
                "Outlet pressure ( 0.4 ~ 1.6 )").getParent()).findViewById(R.id.editText);
        pressure.setText("0.9");
        // The typed value must be visible on screen, not only held by the field object.
        assertTrue(StartSupport.visibleTexts().contains("0.9"));
        tap(detail, R.id.btn_submit);
        // the optional remark is empty: asked once more
        awaitText("str_1206");
        // com_submit goes ahead with the remark left empty.
        tapText("com_submit");
        java.util.Map<String, String> sent = s.awaitRequest("UpdatePolling_20220709").form;
        assertEquals("501", sent.get("DetailId"));
        // DetailList is JSON text, and each item's value sits under EQSI0606, so both the chosen
        // option and the typed number appear under that key.
        assertTrue(sent.get("DetailList"), sent.get("DetailList").contains("\"EQSI0606\":\"Quiet\""));
        assertTrue(sent.get("DetailList"), sent.get("DetailList").contains("\"EQSI0606\":\"0.9\""));
        StartSupport.waitFor("the message", () -> "Inspection saved".equals(StartSupport.lastToast()));
    }

    @Test
    public void aTaskDeviceIsMatchedByItsNfcTag() throws Exception {
        s = StartSupport.start("inspect");
        // The controller is kept so tag reads can be sent to the list as new intents.
        ActivityController<InspectDeviceListActivity> task = openTask();
        InspectDeviceListActivity devices = task.get();

        // a tag held to the list: the device checked by tag opens, the one without a tag in use is told so
        task.newIntent(InspectSupport.tag("DEV-9001"));
        // DEV-9001 is a task device, but a tag for it only brings the str_1238 toast and opens
        // nothing.
        assertEquals("str_1238", StartSupport.lastToast());
        task.newIntent(InspectSupport.tag("DEV-9002"));
        // DEV-9002 opens detail 502 straight from the list.
        assertEquals("502", awaitStarted(InspectDetailActivity.class).getStringExtra(InspectDetailActivity.DETAILID));

        // the row of a device checked by tag asks for its tag; another device's tag is refused
        tap(((MyTabLayout) InspectSupport.own(devices, R.id.tabLayout)).getTabAt(1).view);
        // The second tab's fragment is found by the tag FragmentPagerAdapter gives its pages,
        // android:switcher:<pager id>:<position>, here position 1.
        RecyclerView toDo = devices.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1")
                .getView().findViewById(R.id.recyclerView);
        // Only rows of device names are kept: texts with a space that are not resource names
        // beginning str_.
        assertEquals(Arrays.asList("Feed pump", "Boiler fan"), StartSupport.rows(toDo).stream()
                .filter(t -> t.contains(" ") && !t.startsWith("str_")).collect(Collectors.toList()));
        tapRow(toDo, "Boiler fan");
        Intent scan = awaitStarted(NfcScanActivity.class);
        // The tag screen is told which code to expect, DEV-9002, under EQEQ0103.
        assertEquals("DEV-9002", scan.getStringExtra("EQEQ0103"));
        // Built with a controller rather than launched, so tag intents can be delivered to it.
        ActivityController<NfcScanActivity> nfc = Robolectric.buildActivity(NfcScanActivity.class, scan).setup();
        nfc.newIntent(InspectSupport.tag("DEV-9001"));
        // A tag for another device is refused with str_897, and the screen stays open.
        assertEquals("str_897", StartSupport.lastToast());
        nfc.newIntent(InspectSupport.tag("DEV-9002"));
        // The matching tag's result goes back to the list, which opens that device's detail with
        // its id and name.
        StartSupport.returnResult(devices, scan, nfc.get());
        Intent opened = awaitStarted(InspectDetailActivity.class);
        assertEquals("502", opened.getStringExtra(InspectDetailActivity.DETAILID));
        assertEquals("Boiler fan", opened.getStringExtra(InspectDetailActivity.DEVICE_NAME));
    }

    @Test
    public void aTagThatCannotBeReadIsSkippedWithReasonsThatGoWithTheRecord() throws Exception {
        s = StartSupport.start("inspect");
        InspectDeviceListActivity devices = openTask().get();
        tap(((MyTabLayout) InspectSupport.own(devices, R.id.tabLayout)).getTabAt(1).view);
        tapRow(devices.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1")
                .getView().findViewById(R.id.recyclerView), "Boiler fan");
        Intent tagScan = awaitStarted(NfcScanActivity.class);
        NfcScanActivity nfc = launch(tagScan);
        // why the tag is not read, then the code scan skipped too, with a typed reason (none typed is refused)
        tap(nfc, R.id.jump);
        // Skipping the tag read offers reasons; picking str_1470 goes on to a code scan.
        tapText("str_1470");
        Intent codeScan = awaitStarted(QRCodeActivity.class);
        QRCodeActivity qr = launch(codeScan);
        tap(qr.findViewById(R.id.jump));
        tap(StartSupport.awaitView(R.id.btn_ok));
        // Confirming with no reason typed is refused with the str_700 toast.
        assertEquals("str_700", StartSupport.lastToast());
        ((EditText) StartSupport.awaitView(R.id.ed_reason)).setText("Label painted over");
        // With a reason typed, the same confirm is accepted.
        tap(StartSupport.awaitView(R.id.btn_ok));
        // Results go back innermost first: the code scan's to the tag screen, then the tag
        // screen's to the list, so the list receives both reasons.
        StartSupport.returnResult(nfc, codeScan, qr);
        StartSupport.returnResult(devices, tagScan, nfc);

        InspectDetailActivity detail = launch(awaitStarted(InspectDetailActivity.class));
        awaitText("Bearing noise");
        tapText("Quiet");
        ((EditText) ((View) StartSupport.findText(detail.getWindow().getDecorView(), "Outlet pressure ( 0.4 ~ 1.6 )").getParent())
                .findViewById(R.id.editText)).setText("1.1");
        // Both reasons reach the submit: the picked one as NFCReason, the typed one as
        // IngoreReason.
        tap(detail, R.id.btn_submit);
        tapText("com_submit");
        java.util.Map<String, String> sent = s.awaitRequest("UpdatePolling_20220709").form;
        assertEquals("str_1470", sent.get("NFCReason"));
        assertEquals("Label painted over", sent.get("IngoreReason"));
    }

    @Test
    public void photosOfTheRecordAndOfAnItemGoWithTheSubmit() throws Exception {
        s = StartSupport.start("inspect/photos");
        // Tag DEV-9002 opens that device's detail directly from the list.
        openTask().newIntent(InspectSupport.tag("DEV-9002"));
        InspectDetailActivity detail = launch(awaitStarted(InspectDetailActivity.class));
        awaitText("Belt wear");
        // Image and camera permissions are granted before the photo grids are used.
        shadowOf(StartSupport.app()).grantPermissions(PermissionHelper.getPermissionImage(), Manifest.permission.CAMERA);

        // the record's photo is asked for: a submit without it is refused
        tap(detail, R.id.btn_submit);
        assertEquals("str_962", StartSupport.lastToast());
        // The record's own photo grid is the rv_images next to the submit button, not one inside
        // an item row.
        RecyclerView recordPhotos = (RecyclerView) InspectSupport.beside(detail.findViewById(R.id.btn_submit), R.id.rv_images);
        takePhoto(detail, recordPhotos, "fan.png");
        // Two entries in the grid: the add cell and the photo just taken.
        s.waitFor("the record's photo", () -> recordPhotos.getAdapter().getItemCount() == 2);

        // so is the item's: named, then taken and stored with the item at once
        tap(detail, R.id.btn_submit);
        // With the record's photo present, the next refusal is str_963, for the item that needs a
        // photo.
        awaitText("str_963");
        tapText("com_ok");
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        // The item's photo grid is the rv_images inside the Belt wear row.
        takePhoto(detail, (RecyclerView) StartSupport.inRow(items, "Belt wear", R.id.rv_images), "belt.png");
        // The item's photo is uploaded at once: id 6101 for the item, type EQSI06, one file under
        // Files.
        JsonFolderDispatcher.ReceivedRequest stored = s.awaitRequest("InsertPollingPicture");
        assertEquals("6101", stored.form.get("id"));
        assertEquals("EQSI06", stored.form.get("type"));
        assertEquals(1, stored.files.get("Files").size());

        tapText("Normal");
        tap(detail, R.id.btn_submit);
        JsonFolderDispatcher.ReceivedRequest sent = s.awaitRequest("UpdatePolling_20220709");
        // The submit uploads only the record's photo as a file; the item's photo goes by reference
        // inside DetailList, with id 77 and its stored address.
        assertEquals(1, sent.files.get("picture").size());
        assertTrue(sent.form.get("DetailList"), sent.form.get("DetailList")
                .contains("\"pictures\":[{\"id\":77,\"text\":\"http://files.example/polling/6101-belt.jpg\""));
        StartSupport.waitFor("the message", () -> "Inspection saved".equals(StartSupport.lastToast()));
    }

    @Test
    public void anInspectionRecordOpensFromTheDevicesHistory() throws Exception {
        s = StartSupport.start("inspect/point");
        // Scanning EQ-0101 from the main screen and opening its detail reaches the device's
        // details.
        tap(Inspect2Support.scanDevice(s.logInFromStart(), "EQ-0101"), R.id.ll_detail);
        DeviceDetailsActivity details = StartSupport.follow(DeviceDetailsActivity.class);
        RecyclerView info = details.findViewById(R.id.recyclerView);
        // More than ten rows means the details list is filled before a row is searched for by its
        // text.
        s.waitFor("the details", () -> info.getAdapter().getItemCount() > 10);
        tapRow(info, "str_1098");
        DeviceInfoNotesActivity notes = StartSupport.follow(DeviceInfoNotesActivity.class);
        // The history asks for device 101's inspection records, starting from page 1.
        java.util.Map<String, String> asked = s.awaitRequest("GetPollingRecordByDevice").form;
        assertEquals("101", asked.get("EQEQ0101"));
        assertEquals("1", asked.get("page"));
        RecyclerView records = notes.findViewById(R.id.recyclerView);
        s.waitFor("the inspection records", () -> records.getAdapter().getItemCount() >= 2);
        // A record row is opened by the inspector's name shown in it.
        tapRow(records, "Li Lei");

        InspectRecordActivity record = StartSupport.follow(InspectRecordActivity.class);
        // The record screen asks for both the items and the pictures of record 801.
        assertEquals("801", s.awaitRequest("GetPollingStandardS").form.get("DetailId"));
        assertEquals("801", s.awaitRequest("GetPollingPic").form.get("EQSI0501"));
        RecyclerView items = record.findViewById(R.id.recyclerView);
        // The count of three includes the header that holds the record's photos.
        s.waitFor("the record's photos above its items", () -> items.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("str_1361", "Tank pressure ( 0.6 ~ 0.8 )", "0.7", "Oil leak", "str_837Seal at the drain valve",
                "None", "Drops"), StartSupport.rows(items));
        // The photos are a nested list inside the adapter's header; its data are two relative
        // paths, not full addresses.
        RecyclerView photos = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) items.getAdapter()).getHeaderLayout()
                .findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("files/polling/801-main.jpg", "files/polling/801-tank.jpg"),
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) photos.getAdapter()).getData());
        // The device's name with its code in brackets, and its location, must be on screen.
        assertTrue(StartSupport.visibleTexts().containsAll(Arrays.asList("Air Compressor(EQ-0101)", "Compressor room, Plant 2")));
    }

    /** Morning round's devices, from the inspection tasks tile; the search asks again once the tabs exist. */
    private ActivityController<InspectDeviceListActivity> openTask() {
        InspectPlanActivity plans = InspectSupport.openTile(s, "f_xjrw", InspectPlanActivity.class);
        awaitText("str_883");
        tapRow(InspectSupport.shownList(plans, R.id.recyclerView), "Morning round");
        // setup runs the full create, start and resume cycle, and the controller is kept for later
        // newIntent calls.
        ActivityController<InspectDeviceListActivity> task = Robolectric.buildActivity(InspectDeviceListActivity.class,
                awaitStarted(InspectDeviceListActivity.class)).setup();
        InspectSupport.shownList(task.get(), R.id.recyclerView);
        tap(InspectSupport.own(task.get(), R.id.cusSearchbar).findViewById(R.id.btn_search));
        // str_898 showing means the search's second load has filled the tabs.
        awaitText("str_898");
        return task;
    }

    /** The add cell of the photo grid opens the camera, which hands back the picture it took. */
    private static void takePhoto(Activity screen, RecyclerView grid, String name) throws Exception {
        // layout creates the grid's child views; child 0 is the add cell the tap needs.
        StartSupport.layout(grid);
        tap(grid.getChildAt(0));
        Intent camera = awaitStarted(CameraActivity.class);
        // A small 40 by 30 PNG is written to the cache as the photo the camera took.
        File photo = new File(StartSupport.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera's result carries the photo's path in a string list under
        // extra_result_selection_path; idle runs the screen's handling of it, an item photo's
        // upload included.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(photo.getPath()))));
        StartSupport.idle();
    }
}
