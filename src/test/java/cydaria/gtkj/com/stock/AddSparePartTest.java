/*
 * Takes the add-spare-part form through its two required checks, a pick from the part type tree,
 * and the submit. The screen opens from the spare-part tab and waits for its field request. Only
 * when name, code and type are all set does it send AddPart, with the part as one JSON object in
 * the EQSP01 field, and then close.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddSparePartActivity;
import cydaria.gtkj.com.eqorm2017.PartTypeChooseActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Add a spare part, its type picked from the part type tree. */
@RunWith(RobolectricTestRunner.class)
public class AddSparePartTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void addAPartWithItsType() throws Exception {
        s = StartSupport.start("stock/main");
        View tab = StockSupport.sparepartTab(s);
        AddSparePartActivity add = StockSupport.openFromTab(tab, "f_tjbj", AddSparePartActivity.class);
        // Waiting for the fields request before any of the form's rows are touched.
        s.awaitRequest("GetFields_App");
        RecyclerView form = add.findViewById(R.id.recyclerView);

        // the name is required: nothing typed, the screen says so and sends nothing
        tap(add, R.id.btn_submit);
        assertEquals("com_input_hint", lastToast());
        // A count of zero shows the refusal happens before any request leaves the screen.
        assertEquals(0, s.count("AddPart"));

        // With the name and code typed, only the type is missing, so the next refusal asks for a
        // choice rather than for input.
        StockSupport.typeInRow(form, "f_bjmc", R.id.editText, "Pump seal");
        StockSupport.typeInRow(form, "f_bjbm", R.id.editText, "BJ-0100");
        // the type is required too
        tap(add, R.id.btn_submit);
        assertEquals("com_choose_hint", lastToast());

        // The type row opens the tree picker; the tap on Electrical takes effect only after the
        // picker's OK, before the result is returned.
        tap(StockSupport.row(form, "f_bjlx"));
        Intent sent = awaitStarted(PartTypeChooseActivity.class);
        PartTypeChooseActivity types = launch(sent);
        RecyclerView tree = types.findViewById(R.id.recyclerView);
        s.waitFor("the type tree", () -> rows(tree).contains("Electrical"));
        tapRow(tree, "Electrical");
        tap(types, R.id.btn_ok);
        StartSupport.returnResult(add, sent, types);
        assertTrue(rows(form).contains("Electrical"));

        tap(add, R.id.btn_submit);
        // Electrical is sent as type id 40, next to the typed name and code.
        JsonObject part = JsonParser.parseString(s.awaitRequest("AddPart").form.get("EQSP01")).getAsJsonObject();
        assertEquals("Pump seal", part.get("EQSP0102").getAsString());
        assertEquals("BJ-0100", part.get("EQSP0103").getAsString());
        assertEquals(40, part.get("EQSP01_EQPS1801").getAsInt());
        // After a successful add the screen closes itself, and the success toast follows.
        s.waitFor("the screen to close", add::isFinishing);
        assertEquals("part added", lastToast());
    }
}
