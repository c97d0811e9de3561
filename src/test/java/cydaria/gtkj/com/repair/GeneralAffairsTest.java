/*
 * Checks the general-affairs report, which has no device but needs a class from a tree picker and
 * a reviewer chosen in a dialog. The test shows saving refused without a class, then picks one,
 * writes a description, picks a reviewer and reads the posted EQOF01 JSON and the reviewer lookup
 * request.
 */
package cydaria.gtkj.com.repair;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddTroubleNoActivity;
import cydaria.gtkj.com.eqorm2017.EQPS33ChooseActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A general-affairs report, without a device, to a chosen reviewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = RepairSupport.SCREEN)
public class GeneralAffairsTest {
    /**
     * Assigned when the test starts the stub and shut down in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void reportWithAClassGoesToTheChosenReviewer() throws Exception {
        s = StartSupport.start("repair");
        AddTroubleNoActivity add = StartSupport.openTile(s.logInFromStart(), "f_zhsw", AddTroubleNoActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        tap(add, R.id.btn_save);
        // Saving with no class chosen is refused with com_not_is_null.
        assertEquals("no class chosen yet", "com_not_is_null", lastToast());

        StartSupport.tapRow(form, "f_zhswfl");
        Intent toTypes = awaitStarted(EQPS33ChooseActivity.class);
        EQPS33ChooseActivity types = launch(toTypes);
        RecyclerView tree = types.findViewById(R.id.recyclerView);
        // The class tree fills after a request, so it is polled until it has more than one item.
        s.waitFor("the classes", () -> tree.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(tree, "Doors");
        tap(types, R.id.btn_ok);
        // The picked class reaches the form only through returnResult.
        StartSupport.returnResult(add, toTypes, types);
        ((EditText) StartSupport.inRow(form, "f_gzms", R.id.editText)).setText("Gate sticks in the cold");
        tap(add, R.id.btn_save);

        // The second save opens a dialog whose f_shr row lists the reviewers to pick from.
        StartSupport.tapRow((RecyclerView) awaitView(R.id.recyclerView), "f_shr");
        StartSupport.awaitText("Zhao Lei");
        tapText("Zhao Lei");
        tap(awaitView(R.id.btn_submit));

        JSONObject sent = new JSONObject(s.awaitRequest("AddCompreTroubleService").form.get("EQOF01"));
        // The class arrives as id 42 with its name, and the reviewer as id 22 with a name, in
        // EQOF0131 and EQOF0132.
        assertEquals(42, sent.getInt("EQOF01_EQPS3301"));
        assertEquals("Doors", sent.getString("EQOF01_EQPS3302"));
        assertEquals("Gate sticks in the cold", sent.getString("EQOF0112"));
        assertEquals(22, sent.getInt("EQOF0131"));
        assertEquals("Zhao Lei", sent.getString("EQOF0132"));
        // The reviewer list is asked for with ReviewType 16.
        assertEquals("16", s.awaitRequest("getReviewPerson").form.get("ReviewType"));
    }
}
