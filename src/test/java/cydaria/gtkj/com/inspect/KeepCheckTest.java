/*
 * Drives the maintenance verification flow end to end on a phone layout. Each test starts an app
 * session from a folder of canned server answers, opens the verification list from its home tile,
 * opens a record and works its form. Requests the screens send are read back from the session by
 * endpoint name: either awaited with their form fields or counted, so a count of zero proves an
 * action was refused. Screens started by another screen are only recorded, so each is taken from
 * awaitStarted and created with launch before it can be driven.
 */
package cydaria.gtkj.com.inspect;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.willy.ratingbar.BaseRatingBar;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.KeepCheckDetailActivity;
import cydaria.gtkj.com.eqorm2017.KeepCheckFromListActivity;
import cydaria.gtkj.com.eqorm2017.KeepCheckTroubleInfoActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Verify maintenance, a record's check details, pass or send back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = InspectSupport.PHONE)
public class KeepCheckTest {
    /**
     * The session of the running test. tearDown shuts it down after every test, so each test must
     * assign it.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aRecordIsOpenedItsDetailsSeenAndSentBack() throws Exception {
        s = StartSupport.start("inspect");
        KeepCheckFromListActivity list = InspectSupport.openTile(s, "f_byyz", KeepCheckFromListActivity.class);
        s.awaitRequest("GetCheckMaintain");
        // The list loads asynchronously, so this polls until a known row is drawn before a
        // different row is tapped.
        StartSupport.waitFor("the records", () -> StartSupport.rows(list.findViewById(R.id.recyclerView)).contains("Cooling tower"));
        tapRow(list.findViewById(R.id.recyclerView), "Air compressor");
        Intent opened = awaitStarted(KeepCheckTroubleInfoActivity.class);
        // Opened from this list, the record must show its submit button. The extra defaults to
        // false when absent, so a missing extra fails here.
        assertTrue(opened.getBooleanExtra("isShowSubmit", false));
        KeepCheckTroubleInfoActivity check = launch(opened);
        // The record screen loads the record by the id of the tapped row.
        assertEquals("801", s.awaitRequest("GetCheckMaintainById").form.get("id"));
        RecyclerView form = InspectSupport.shownList(check, R.id.recyclerView);
        s.awaitRequest("GetMaintainPart");

        // the items with a result open in their own list
        StartSupport.scrollTo(form, "str_242");
        // ll_have sits in the row scrolled to just above, and is only laid out and found after
        // that scroll.
        tap(form.findViewById(R.id.ll_have));
        KeepCheckDetailActivity details = launch(awaitStarted(KeepCheckDetailActivity.class));
        List<String> items = StartSupport.rows(InspectSupport.shownList(details, R.id.recyclerView));
        assertTrue(items.toString(), items.contains("Change oil filter") && items.contains("Check belt tension"));
        // Only items with a result are listed, so an item without one must be absent.
        assertFalse(items.toString(), items.contains("Clean intake"));

        // a low mark without a reason is refused
        StartSupport.scrollTo(form, "str_1259");
        BaseRatingBar stars = form.findViewById(R.id.ratingbar);
        // Tapping the third star, child index 2, gives a mark of 3, which the sent form later
        // carries under EQUP0138.
        tap(stars.getChildAt(2));
        StartSupport.advance(200);
        tap(check, R.id.submit);
        assertEquals("str_1262", StartSupport.lastToast());
        // No CheckMaintain request at all shows that the refusal happens on the device before
        // anything is sent.
        assertEquals(0, s.count("CheckMaintain"));

        // sent back with the reason
        StartSupport.scrollTo(form, "str_771");
        // Choosing rb2 is what the sent form later shows as false under EQUP0137.
        tap(form.findViewById(R.id.rb2));
        StartSupport.scrollTo(form, "str_1260");
        ((EditText) form.findViewById(R.id.editText)).setText("Intake not cleaned");
        tap(check, R.id.submit);
        // The record travels as one JSON string in the data form field, so it is parsed before its
        // fields are checked.
        JSONObject sent = new JSONObject(s.awaitRequest("CheckMaintain").form.get("data"));
        assertFalse(sent.getBoolean("EQUP0137"));
        assertEquals(3, sent.getInt("EQUP0138"));
        assertEquals("Intake not cleaned", sent.getString("EQUP0139"));
        StartSupport.waitFor("the message", () -> "Verification saved".equals(StartSupport.lastToast()));
        // Only a saved verification closes the record screen; the refused submit above left it
        // open.
        assertTrue(check.isFinishing());
    }

    @Test
    public void theEvaluationChoicesFromAServerAddressThatIsNotAUrlFailWithoutACrash() throws Exception {
        // the company's address for the newer endpoints was set up without its http://
        File answers = StartSupport.copyOf("inspect");
        String login = new String(Files.readAllBytes(new File(answers, "Login.json").toPath()), StandardCharsets.UTF_8);
        // Adds EqUrlNew right after the WebSite entry of the login answer. replace does nothing if
        // the answer file lacks that exact text, so the fixture's spacing must match.
        StartSupport.answer(answers, "Login", login.replace("\"WebSite\": \"\",", "\"WebSite\": \"\", \"EqUrlNew\": \"eq.example.com:8080\","));
        s = StartSupport.start(answers.getPath());
        KeepCheckFromListActivity list = InspectSupport.openTile(s, "f_byyz", KeepCheckFromListActivity.class);
        tapRow(list.findViewById(R.id.recyclerView), "Air compressor");
        KeepCheckTroubleInfoActivity check = launch(awaitStarted(KeepCheckTroubleInfoActivity.class));
        RecyclerView form = InspectSupport.shownList(check, R.id.recyclerView);
        s.awaitRequest("GetMaintainPart");

        // Choosing an evaluation value asks for the choices from the newer address, which has no
        // scheme, so the request cannot be built.
        tap(StartSupport.inRow(form, "str_1260", R.id.tv_choose));
        StartSupport.waitFor("the failure", () -> "okhttp_fail".equals(StartSupport.lastToast()));
        assertFalse(check.isFinishing());
        // The failure only shows a toast: the screen stays open and the choices endpoint is never
        // hit.
        assertEquals(0, s.count("ListDropDownObjByDropdownType"));
    }
}
