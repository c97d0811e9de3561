/*
 * Checks that refusals from the server reach the user unchanged when listing and adding spare
 * parts, replayed from the "stock/refused" answers. The test opens both screens from the same
 * Spare parts tab view. After each refused request it waits for the server's text as a toast. It
 * then checks what the screen kept: the list stays empty and the add form stays open. tearDown
 * shuts down the StartSupport that the test assigns.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddSparePartActivity;
import cydaria.gtkj.com.eqorm2017.PartTypeChooseActivity;
import cydaria.gtkj.com.eqorm2017.SparepartListActivity;
import cydaria.gtkj.com.start.StartSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the part list and adding a part show when the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class StockRefusalsTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        s = StartSupport.start("stock/refused");
        View tab = StockSupport.sparepartTab(s);
        SparepartListActivity list = StockSupport.openFromTab(tab, "f_bjlb", SparepartListActivity.class);
        s.awaitRequest("GetPartList");
        // The refusal arrives after the request, so the test polls for the toast instead of
        // asserting at once; only then is the empty adapter meaningful.
        s.waitFor("the refusal", () -> "Stock is being counted".equals(lastToast()));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The list is closed before the same tab view is used again to open the add form.
        list.finish();

        AddSparePartActivity add = StockSupport.openFromTab(tab, "f_tjbj", AddSparePartActivity.class);
        s.awaitRequest("GetFields_App");
        RecyclerView form = add.findViewById(R.id.recyclerView);
        StockSupport.typeInRow(form, "f_bjmc", R.id.editText, "Pump seal");
        StockSupport.typeInRow(form, "f_bjbm", R.id.editText, "BJ-0100");
        tap(StockSupport.row(form, "f_bjlx"));
        // The chooser is not run on its own: the test captures the intent the form started,
        // launches the activity from it, and later hands its result back to the form.
        Intent sent = awaitStarted(PartTypeChooseActivity.class);
        PartTypeChooseActivity types = launch(sent);
        RecyclerView tree = types.findViewById(R.id.recyclerView);
        s.waitFor("the type tree", () -> rows(tree).contains("Electrical"));
        tapRow(tree, "Electrical");
        tap(types, R.id.btn_ok);
        StartSupport.returnResult(add, sent, types);
        tap(add, R.id.btn_submit);
        s.awaitRequest("AddPart");
        // The form is filled completely, so the only failure left is the server's refusal of the
        // duplicate code.
        s.waitFor("the refusal", () -> "Part code BJ-0100 exists".equals(lastToast()));
        // A refused AddPart must leave the form open with its entries.
        assertFalse(add.isFinishing());
    }
}
