/*
 * Follows an emergency from the home screen's message icon through the message list into its
 * screens, checking the requests sent to confirm it, to add and edit treatment records, and the
 * intent fired to show a downloaded attachment. Each test starts the stub on its own answer
 * folder; the third copies a folder and rewrites one answer so it lists an attachment served by
 * the stub itself. Screens are reached with follow, which hands back the started activity of the
 * given class.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.EmergencyConfirmActivity;
import cydaria.gtkj.com.eqorm2017.EmergencyDoingActivity;
import cydaria.gtkj.com.eqorm2017.EmergencyDoingAddActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.MessageActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An emergency, where the app opens it (its message): confirm, handle, add and edit a treatment record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class EmergencyTest {
    /**
     * Assigned at the start of each test and shut down in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void anEmergencyIsConfirmedAndATreatmentRecorded() throws Exception {
        s = StartSupport.start("repair-emergency");
        MainActivity main = s.logInFromStart();
        View home = StartSupport.fragment(main, HomeFragment.class).getView();
        // The home view is laid out so its views are placed before iv_message is tapped.
        StartSupport.layout(home);
        tap(home.findViewById(R.id.iv_message));
        StartSupport.follow(MessageActivity.class);
        // The message list fills after a request, so the text is awaited before its row is tapped.
        StartSupport.awaitText("Emergency: boiler B-2 pressure alarm");
        StartSupport.tapText("Emergency: boiler B-2 pressure alarm");

        EmergencyConfirmActivity confirm = StartSupport.follow(EmergencyConfirmActivity.class);
        // The confirm screen loads emergency 61 with GetEmergencyResponse, and confirming posts
        // the same id.
        assertEquals("61", s.awaitRequest("GetEmergencyResponse").form.get("id"));
        tap(confirm, R.id.btn_submit);
        assertEquals("61", s.awaitRequest("ConfirmGetEmergencyResponse").form.get("id"));
        // The clock is moved on 1600 ms so the delayed move from the confirm screen to the
        // handling screen happens; the confirm screen is finishing by then.
        StartSupport.advance(1600);
        EmergencyDoingActivity doing = StartSupport.follow(EmergencyDoingActivity.class);
        assertTrue(confirm.isFinishing());

        tap(doing, R.id.btn_submit);
        EmergencyDoingAddActivity add = StartSupport.follow(EmergencyDoingAddActivity.class);
        tap(add, R.id.btn_submit);
        // An empty treatment is refused with str_1351 before any text is entered.
        assertEquals("str_1351", lastToast());
        ((EditText) add.findViewById(R.id.editText)).setText("Relief valve opened, pressure back to normal");
        tap(add, R.id.btn_submit);

        // The record goes out as a JSON string in the data field, tied to emergency 61 by
        // EMERGENCY02_EMERGENCY0101, with the text in EMERGENCY0203.
        JSONObject sent = new JSONObject(s.awaitRequest("AddTreatmentMeasures").form.get("data"));
        assertEquals("61", sent.getString("EMERGENCY02_EMERGENCY0101"));
        assertEquals("Relief valve opened, pressure back to normal", sent.getString("EMERGENCY0203"));
    }

    @Test
    public void theUsersOwnTreatmentRecordIsEdited() throws Exception {
        // This folder's emergency opens straight on the handling screen, with treatment records
        // already listed.
        s = StartSupport.start("repair-emergency-handled");
        View home = StartSupport.fragment(s.logInFromStart(), HomeFragment.class).getView();
        StartSupport.layout(home);
        tap(home.findViewById(R.id.iv_message));
        StartSupport.follow(MessageActivity.class);
        StartSupport.awaitText("Emergency: boiler B-2 pressure alarm");
        StartSupport.tapText("Emergency: boiler B-2 pressure alarm");
        EmergencyDoingActivity doing = StartSupport.follow(EmergencyDoingActivity.class);
        RecyclerView list = doing.findViewById(R.id.recyclerView);
        // A record that is not the user's opens nothing; the check is by class name because other
        // screens may start meanwhile.
        StartSupport.tapRow(list, "Feed pump switched over");
        // the home screen's notification prompt may come at any time: only the edit screen counts
        assertFalse("another's record does not open", StartSupport.startedSinceLastLook().contains(EmergencyDoingAddActivity.class.getName()));
        // The user's own record opens the add screen as an editor, which posts
        // ModifyTreatmentMeasures with record id 81 instead of adding.
        StartSupport.tapRow(list, "Relief valve opened");

        EmergencyDoingAddActivity edit = StartSupport.follow(EmergencyDoingAddActivity.class);
        ((EditText) edit.findViewById(R.id.editText)).setText("Relief valve opened, then reset at 07:20");
        tap(edit, R.id.btn_submit);
        JSONObject sent = new JSONObject(s.awaitRequest("ModifyTreatmentMeasures").form.get("data"));
        assertEquals(81, sent.getInt("EMERGENCY0201"));
        assertEquals("Relief valve opened, then reset at 07:20", sent.getString("EMERGENCY0203"));
    }

    @Test
    public void anAttachedDocumentWithAnUpperCaseExtensionIsDownloadedAndOpened() throws Exception {
        // A copy is used so rewriting GetEmergencyResponse here leaves the shared answer folder
        // untouched.
        File answers = StartSupport.copyOf("repair-emergency");
        s = StartSupport.start(answers.getPath());
        String emergency = new String(Files.readAllBytes(new File(answers, "GetEmergencyResponse.json").toPath()), StandardCharsets.UTF_8);
        // Replaces the empty fileInfo list with one entry whose saved name ends in upper-case .PDF
        // and whose path is on the stub's own url; the replace only works if the answer holds that
        // exact text.
        StartSupport.answer(answers, "GetEmergencyResponse", emergency.replace("\"fileInfo\": []", "\"fileInfo\": [{\"FileNameShow\": \"Boiler manual\", "
                + "\"FileNameSave\": \"BoilerManual.PDF\", \"FileSavePath\": \"" + s.url + "BoilerManual.PDF\"}]"));
        View home = StartSupport.fragment(s.logInFromStart(), HomeFragment.class).getView();
        StartSupport.layout(home);
        tap(home.findViewById(R.id.iv_message));
        StartSupport.follow(MessageActivity.class);
        StartSupport.awaitText("Emergency: boiler B-2 pressure alarm");
        StartSupport.tapText("Emergency: boiler B-2 pressure alarm");
        EmergencyConfirmActivity confirm = StartSupport.follow(EmergencyConfirmActivity.class);

        StartSupport.tapRow(confirm.findViewById(R.id.recyclerView), "Boiler manual");
        // The download shows up as a request named by the file.
        s.awaitRequest("BoilerManual.PDF");
        Intent[] chooser = new Intent[1];
        // Drains every started activity on each poll and keeps the ACTION_CHOOSER one, so
        // unrelated starts queued before it do not end the wait early.
        StartSupport.waitFor("the downloaded document to be offered to a viewer", () -> {
            Intent next;
            while ((next = shadowOf(StartSupport.app()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) chooser[0] = next;
            }
            return chooser[0] != null;
        });
        // The chooser wraps the real intent in EXTRA_INTENT; it must be ACTION_VIEW on a uri
        // ending with the upper-case name as saved.
        Intent view = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(String.valueOf(view.getData()), view.getData().toString().endsWith("BoilerManual.PDF"));
    }
}
