/*
 * Drives the fault-report form end to end under Robolectric against the server answers kept in the
 * "repair" folder, or in a copy of it that a test edits first. Each test starts the app, logs in,
 * opens the report form from its home tile and fills rows that it finds by their label. Then it
 * checks what the form posts: AddTroubleService carries the report as one JSON string under
 * EQOF01, and the other requests are read the same way. Choosers such as fault types, the
 * experience library and the scanner are launched by hand from the intent the form started. Their
 * results come back through returnResult, so each screen's result must be returned before the
 * screen that opened it continues.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddTroubleActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.ExperienceBaseActivity;
import cydaria.gtkj.com.eqorm2017.ExperienceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.FaultTypeChooseActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.QRCodeActivity;
import cydaria.gtkj.com.eqorm2017.RepairFormActivity;
import cydaria.gtkj.com.start.StartSupport;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.PermissionHelper;


import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import stubserver.JsonFolderDispatcher;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Report a fault on a device; the experience library it takes descriptions from. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class ReportFaultTest {
    /**
     * Every test assigns this first, because tearDown shuts it down; it holds the started app and
     * the log of the requests it received.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Covers the whole report: a save is refused while no device is picked, the device and fault
     * type are filled in through their screens, and the saved report both reaches the server and
     * leads on to the repair list.
     */
    @Test
    public void faultOnAPickedDeviceReachesTheServerAndShowsInTheRepairList() throws Exception {
        s = StartSupport.start("repair");
        MainActivity main = s.logInFromStart();
        AddTroubleActivity add = StartSupport.openTile(main, "f_sbbx", AddTroubleActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StartSupport.layout(form);

        // The first save comes before any device is picked, so the form's own check stops it and
        // shows the tips toast instead of sending anything.
        tap(add, R.id.btn_save);
        assertEquals("no device yet", "add_trouble_tips_5", lastToast());

        // Picking DEV-0012 is what later fills the device name, the location and the type id that
        // the chooser receives.
        RepairSupport.pickDevice(add, form, "DEV-0012");
        StartSupport.layout(form);
        assertTrue(StartSupport.texts(form).contains("Lathe L2"));

        ((EditText) StartSupport.inRow(form, "f_gzms", R.id.editText)).setText("Spindle noise at high speed");
        // The fault-category row opens the type chooser, and it passes the picked device's type in
        // EQPS0701. For DEV-0012 that is "6", the same value the experience library later sends as
        // EQRP05_EQPS0701.
        StartSupport.tapRow(form, "f_gzlb");
        Intent toTypes = awaitStarted(FaultTypeChooseActivity.class);
        assertEquals("6", toTypes.getStringExtra("EQPS0701"));
        FaultTypeChooseActivity types = launch(toTypes);
        RecyclerView typeList = types.findViewById(R.id.recyclerView);
        // The type list loads asynchronously, so the wait polls until the adapter holds more than
        // one item before a row is tapped.
        s.waitFor("the fault types", () -> typeList.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(typeList, "Bearing");
        tap(types, R.id.btn_ok);
        // The chooser's result is handed back to the form against the very intent that started it,
        // as onActivityResult would receive it.
        StartSupport.returnResult(add, toTypes, types);
        tap(add, R.id.btn_save);

        // The report travels as a JSON string in the single form field EQOF01, so it is parsed
        // here before its keys are checked.
        JSONObject sent = new JSONObject(s.awaitRequest("AddTroubleService").form.get("EQOF01"));
        assertEquals("DEV-0012", sent.getString("EQOF0124"));
        assertEquals(12, sent.getInt("EQOF01_EQEQ0101"));
        assertEquals("Spindle noise at high speed", sent.getString("EQOF0112"));
        // "Hall B" and 92 are never typed by the test; they come from the server's answers for the
        // picked device and for the chosen "Bearing" type.
        assertEquals("Hall B", sent.getString("EQOF0102"));
        assertEquals(92, sent.getInt("EQOF01_EQPS1301"));
        RepairFormActivity repairs = StartSupport.follow(RepairFormActivity.class);
        // "Oil leaks at the ram" is not the report just typed, so finding it shows that the repair
        // list was loaded from its own answer after the save.
        s.waitFor("the repair list", () -> StartSupport.rows(repairs.findViewById(R.id.recyclerView)).contains("Oil leaks at the ram"));
    }

    /**
     * A failed GetTroubleCondition must not be remembered: tapping the urgency row again has to
     * send a fresh request, and the new answer fills the choice.
     */
    @Test
    public void urgencyIsAskedForAgainAfterARefusal() throws Exception {
        File answers = StartSupport.copyOf("repair");
        // HideTrouble names the fields the form shows, and this answer replaces the folder's so
        // that only these two are listed.
        StartSupport.answer(answers, "GetOrderStyles", "{\"Status\": true, \"ResData\": {\"HideTrouble\": [\"EQOF01_EQPS1301\", \"EQOF0135\"]}}");
        // The first conditions answer fails, and the form is expected to show its ErrorMsg as the
        // toast checked below.
        StartSupport.answer(answers, "GetTroubleCondition", "{\"Status\": false, \"ErrorMsg\": \"Try again later\"}");
        s = StartSupport.start(answers.getPath());
        AddTroubleActivity add = StartSupport.openTile(s.logInFromStart(), "f_sbbx", AddTroubleActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StartSupport.layout(form);
        StartSupport.tapRow(form, "f_jjcd");
        s.awaitRequest("GetTroubleCondition");
        assertEquals("Try again later", lastToast());

        // Replacing the answer between the two taps only works because each request is answered
        // from the folder when it arrives.
        StartSupport.answer(answers, "GetTroubleCondition", "{\"Status\": true, \"ResData\": {\"UrgencyList\": [\"Urgent\", \"Normal\"], \"TRankList\": [], \"GroupList\": [], \"StatusList\": []}}");
        StartSupport.tapRow(form, "f_jjcd");
        // The count must reach 2, which proves that the second tap asked the server again rather
        // than reusing the failed answer.
        s.waitFor("the conditions asked again", () -> s.count("GetTroubleCondition") == 2);
        // "Urgent" is the first entry of UrgencyList; once the picker shows it, tapping it writes
        // that value into the form's row.
        StartSupport.awaitText("Urgent");
        StartSupport.tapText("Urgent");
        assertTrue(StartSupport.texts(form).contains("Urgent"));
    }

    /**
     * The description and the experience number come from a library entry chosen through two
     * nested screens.
     */
    @Test
    public void theDescriptionIsTakenFromTheExperienceLibrary() throws Exception {
        s = StartSupport.start("repair");
        AddTroubleActivity add = StartSupport.openTile(s.logInFromStart(), "f_sbbx", AddTroubleActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StartSupport.layout(form);
        RepairSupport.pickDevice(add, form, "DEV-0012");

        // The "more" control inside the description row is what opens the experience library.
        tap(StartSupport.inRow(form, "f_gzms", R.id.ll_more));
        Intent toLibrary = awaitStarted(ExperienceBaseActivity.class);
        ExperienceBaseActivity library = launch(toLibrary);
        RecyclerView entries = library.findViewById(R.id.recyclerView);
        s.waitFor("the experience", () -> entries.getAdapter().getItemCount() > 1);
        // The library's first query is filtered by the picked device's type, "6". awaitRequest
        // yields the latest request of a name, as the count checks elsewhere show.
        assertEquals("6", s.awaitRequest("GetExperience").form.get("EQRP05_EQPS0701"));
        tap(library, R.id.checkbox);
        // Ticking the checkbox reloads the list with the device code as EQRP0507, so the wait
        // re-reads the latest GetExperience on every poll until that filter appears.
        s.waitFor("the same-device filter", () -> "DEV-0012".equals(s.awaitRequest("GetExperience").form.get("EQRP0507")));
        StartSupport.tapRow(entries, "Belt slips under load");
        Intent toDetails = awaitStarted(ExperienceDetailsActivity.class);
        ExperienceDetailsActivity details = launch(toDetails);
        assertTrue(StartSupport.visibleTexts().contains("Tension the belt"));
        // Submitting in the details screen returns to the library, and the library then returns to
        // the form. The two returnResult calls must go innermost first so the entry reaches the
        // form.
        tap(details, R.id.btn_submit);
        StartSupport.returnResult(library, toDetails, details);
        StartSupport.returnResult(add, toLibrary, library);
        tap(add, R.id.btn_save);

        JSONObject sent = new JSONObject(s.awaitRequest("AddTroubleService").form.get("EQOF01"));
        // Both the description and the experience number JY-72 come from the chosen entry, not
        // from anything the test typed.
        assertEquals("Belt slips under load", sent.getString("EQOF0112"));
        assertEquals("JY-72", sent.getString("EQOF0154"));
    }

    /**
     * The device row is filled from a decoded code, whether it arrives from the QR scanner or from
     * an NFC tag.
     */
    @Test
    public void theDeviceIsFoundByItsQrCodeOrItsNfcTag() throws Exception {
        s = StartSupport.start("repair");
        AddTroubleActivity add = StartSupport.openTile(s.logInFromStart(), "f_sbbx", AddTroubleActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StartSupport.layout(form);
        // The first ll_more in the form's view tree belongs to the device row, and tapping it
        // opens the QR scanner.
        tap(form.findViewById(R.id.ll_more));
        Intent toScan = awaitStarted(QRCodeActivity.class);
        QRCodeActivity scan = launch(toScan);
        // the camera is a device: the scanner hands over what it decoded
        scan.onScanSuccess(new Intent().setData(Uri.parse("DEV-0011\r\n")));
        StartSupport.returnResult(add, toScan, scan);
        // The decoded text ends in a line break, yet the lookup sends the bare "DEV-0011", so the
        // form trims what the scanner gives it.
        assertEquals("DEV-0011", s.awaitRequest("GetDeviceByCode").form.get("EQEQ0103"));
        StartSupport.layout(form);
        // "Press P1" is the name from the GetDeviceByCode answer, and it shows once the form is
        // laid out again.
        assertTrue(StartSupport.texts(form).contains("Press P1"));

        // the NFC reader is a device too: the tag's text arrives as the screen's broadcast result
        add.getBroadcastResult(true, "http://plant.example/d?Dcode=DEV-0012");
        // The wait needs a second GetDeviceByCode, because the first one came from the scan.
        s.waitFor("the tag's device", () -> s.count("GetDeviceByCode") > 1);
        assertEquals("DEV-0012", s.awaitRequest("GetDeviceByCode").form.get("EQEQ0103"));
    }

    @Test
    public void aPhotoFromTheAlbumGoesWithTheReport() throws Exception {
        s = StartSupport.start("repair");
        MainActivity main = s.logInFromStart();
        // The login stores the order-style settings under HIDE_REQUIRE_INFO. Waiting for that
        // request lets the edit below land after the store, and before the form that reads the
        // settings is opened.
        s.awaitRequest("GetOrderStyles");
        // the plant's form settings (GetOrderStyles' HideTrouble) list the fields the report shows: photos too
        JSONObject settings = new JSONObject(MySPUtils.getString("HIDE_REQUIRE_INFO"));
        // Adding EQPIC0103 to HideTrouble makes the photo row appear on the form.
        settings.getJSONArray("HideTrouble").put("EQPIC0103");
        MySPUtils.put("HIDE_REQUIRE_INFO", settings.toString());
        AddTroubleActivity add = StartSupport.openTile(main, "f_sbbx", AddTroubleActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StartSupport.layout(form);
        RepairSupport.pickDevice(add, form, "DEV-0012");
        ((EditText) StartSupport.inRow(form, "f_gzms", R.id.editText)).setText("Spindle noise at high speed");
        // The image permissions and camera/audio are granted up front so that the picker opens
        // without a permission prompt.
        shadowOf(StartSupport.app()).grantPermissions(PermissionHelper.getPermissionImage(),
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // a photo picked from the album through the app's own picker
        RecyclerView images = (RecyclerView) StartSupport.inRow(form, "f_gztp", R.id.recyclerView);
        StartSupport.layout(images);
        // The grid's first cell opens the media choice, and tv_photo picks the album.
        tap(images.getChildAt(0));
        tap(StartSupport.awaitView(R.id.tv_photo));
        // The started intents are drained, and the last GET_CONTENT one is kept, because
        // receiveResult must be given the very intent the picker was started with.
        Intent picker = null;
        for (Intent next; (next = shadowOf(StartSupport.app()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(next.getAction())) picker = next;
        }
        // A real 40x30 PNG is written into the cache so that the picked Uri points at an image the
        // form can read and compress.
        File photo = new File(StartSupport.app().getCacheDir(), "spindle.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The grid already holds its add cell, so a count above 1 means the photo was added.
        s.waitFor("the photo in the grid", () -> images.getAdapter().getItemCount() > 1);

        tap(add, R.id.btn_save);
        JsonFolderDispatcher.ReceivedRequest sent = s.awaitRequest("AddTroubleService");
        // No voice note was recorded, so PresenceVoice is "0", and the one picture is sent as a
        // file part named "picture".
        assertEquals("0", sent.form.get("PresenceVoice"));
        assertEquals(1, sent.files.get("picture").size());
        StartSupport.follow(RepairFormActivity.class);
    }

    /** Real image decoding: the form tells pictures (sent as compressed copies) from videos by their content. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideoFromTheAlbumIsStillOnTheDeviceAfterTheReport() throws Exception {
        // Follows the photo test's setup, with the picked file being one that the form takes for a
        // video by its content; NATIVE graphics mode makes that content check real.
        s = StartSupport.start("repair");
        MainActivity main = s.logInFromStart();
        s.awaitRequest("GetOrderStyles");
        JSONObject settings = new JSONObject(MySPUtils.getString("HIDE_REQUIRE_INFO"));
        settings.getJSONArray("HideTrouble").put("EQPIC0103");
        MySPUtils.put("HIDE_REQUIRE_INFO", settings.toString());
        AddTroubleActivity add = StartSupport.openTile(main, "f_sbbx", AddTroubleActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StartSupport.layout(form);
        RepairSupport.pickDevice(add, form, "DEV-0012");
        ((EditText) StartSupport.inRow(form, "f_gzms", R.id.editText)).setText("Spindle noise at high speed");
        shadowOf(StartSupport.app()).grantPermissions(PermissionHelper.getPermissionImage(),
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // a video the user keeps in the album, sent with the report as it is
        RecyclerView images = (RecyclerView) StartSupport.inRow(form, "f_gztp", R.id.recyclerView);
        StartSupport.layout(images);
        tap(images.getChildAt(0));
        tap(StartSupport.awaitView(R.id.tv_photo));
        Intent picker = null;
        for (Intent next; (next = shadowOf(StartSupport.app()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(next.getAction())) picker = next;
        }
        // The file is written with an .mp4 name and a short header, not with image data, so it
        // cannot be decoded as a picture.
        File video = new File(StartSupport.app().getCacheDir(), "spindle.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0});
        }
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        s.waitFor("the video in the grid", () -> images.getAdapter().getItemCount() > 1);

        tap(add, R.id.btn_save);
        // The video is still sent as a single part under "picture", the same part name that photos
        // use.
        assertEquals(1, s.awaitRequest("AddTroubleService").files.get("picture").size());
        StartSupport.follow(RepairFormActivity.class);
        // After the report is sent, the album file must still exist, so the form must not delete
        // the original it sent.
        assertTrue("the album's video is kept", video.exists());
    }

    /**
     * The AI voice order turns free text into a device and a description through ParseFault, and
     * saving then sends what the answer filled in.
     */
    @Test
    public void aSpokenOrTypedFaultFillsTheFormThroughTheAiVoiceOrder() throws Exception {
        s = StartSupport.start("repair");
        AddTroubleActivity add = StartSupport.openTile(s.logInFromStart(), "f_sbbx", AddTroubleActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StartSupport.layout(form);
        // The recorder control needs RECORD_AUDIO, and with it granted the voice panel opens
        // without a prompt.
        shadowOf(StartSupport.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the login's AiFillForm right shows the voice order; the speech service is a cloud service, so the words are typed
        tap(add, R.id.iv_recorder);
        // Sending with nothing typed and no picture is refused with toast str_1744, before any
        // request is made.
        tap(StartSupport.awaitView(R.id.tv_send));
        assertEquals("nothing said, no picture", "str_1744", lastToast());
        ((EditText) StartSupport.awaitView(R.id.ed_ai_content)).setText("Lathe L2: the coolant pump stopped");
        tap(StartSupport.awaitView(R.id.tv_send));

        // The typed text is posted to the ParseFault path as "text", with faultType "0".
        JsonFolderDispatcher.ReceivedRequest asked = s.awaitRequest("ParseFault");
        assertEquals("/api/AIChat/ParseFault", asked.path);
        assertEquals("Lathe L2: the coolant pump stopped", asked.form.get("text"));
        assertEquals("0", asked.form.get("faultType"));
        // Toast str_1753 appears once the parse answer has been applied to the form, so the form
        // is laid out and read only after it.
        StartSupport.waitFor("the parsed fault", () -> "str_1753".equals(lastToast()));
        StartSupport.layout(form);
        // The description "Coolant pump stopped" differs from the typed text, which shows that the
        // fields come from the parse answer and not from the input.
        assertTrue(StartSupport.texts(form).contains("Lathe L2"));
        assertEquals("Coolant pump stopped",
                ((EditText) StartSupport.inRow(form, "f_gzms", R.id.editText)).getText().toString());

        tap(add, R.id.btn_save);
        JSONObject sent = new JSONObject(s.awaitRequest("AddTroubleService").form.get("EQOF01"));
        // The device code DEV-0012 was never picked by hand here, so it too comes from the parsed
        // answer.
        assertEquals("DEV-0012", sent.getString("EQOF0124"));
        assertEquals("Coolant pump stopped", sent.getString("EQOF0112"));
    }
}
