/*
 * Covers the screen for adding a part to a repair order by hand. One test fills the form, checks
 * each refusal in turn, and reads the AddOrderNewPart request. The other test reopens a part held
 * locally and checks what the screen hands back. Both log in first and launch the screen directly
 * with the extras its callers send: FormType 2 with FormId 301 for a saved order, or FormInfo with
 * IS_LOCAL and LOCAL_POSITION for an unsaved one.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQWSP01;
import cydaria.gtkj.com.eqorm2017.AddAccessPartActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A part that is not in stock, added by hand to a repair order. The app opens this
 * from the repair and maintenance screens' part-change pages; the test starts it, logged in, with
 * the intent those pages send for a saved repair order.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccessPartTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void addAPartByHandToARepairOrder() throws Exception {
        s = StartSupport.start("stock/main");
        MainActivity main = s.logInFromStart();
        // FormId 301 is the order the part joins; it comes back in the request as linkedId.
        AddAccessPartActivity add = launch(new Intent(main, AddAccessPartActivity.class)
                .putExtra("FormType", 2).putExtra("FormId", 301));
        RecyclerView form = add.findViewById(R.id.recyclerView);

        // An empty form is refused first for the name (str_1407), then for the quantity once the
        // name is typed. The two toasts show the checks run in that order.
        tap(add, R.id.btn_submit);
        assertEquals("str_1407", lastToast());
        StockSupport.typeInRow(form, "f_bjmc", R.id.editText, "Gasket DN50");
        tap(add, R.id.btn_submit);
        assertEquals("com_write_hint", lastToast());
        // After two taps on the quantity row's add icon, the request carries the quantity as the
        // text 2.0.
        tap(StockSupport.row(form, "str_730").findViewById(R.id.iv_add));
        tap(StockSupport.row(form, "str_730").findViewById(R.id.iv_add));

        tap(add, R.id.btn_submit);
        Map<String, String> sent = s.awaitRequest("AddOrderNewPart").form;
        assertEquals("Gasket DN50", sent.get("EQWSP0102"));
        assertEquals("2.0", sent.get("EQWSP0105"));
        assertEquals("301", sent.get("linkedId"));
        // On success the screen finishes with ResultCode, and the toast confirms the part was
        // added.
        s.waitFor("the screen to close", add::isFinishing);
        assertEquals(AddAccessPartActivity.ResultCode, shadowOf(add).getResultCode());
        assertEquals("part added to the order", lastToast());
    }

    /** A part added by hand to an order not yet saved, opened again and confirmed: its picture is kept once. */
    @Test
    public void aPartNotYetSavedKeepsItsPictureOnceWhenOpenedAgain() throws Exception {
        s = StartSupport.start("stock/main");
        MainActivity main = s.logInFromStart();
        // The part is built the way an unsaved order holds it: a name, a quantity of 2, and one
        // picture under the app's files folder.
        EQWSP01 part = new EQWSP01();
        part.setEQWSP0102("Gasket DN50");
        part.setEQWSP0105(2);
        EQWSP01.PicBean picture = new EQWSP01.PicBean();
        picture.setPicUrl(main.getFilesDir() + "/gasket.jpg");
        // The picture list is wrapped in an ArrayList so it can be modified, which the immutable
        // List.of result alone cannot.
        part.setPIC(new ArrayList<>(List.of(picture)));
        AddAccessPartActivity edit = launch(new Intent(main, AddAccessPartActivity.class)
                .putExtra("FormInfo", part).putExtra("FormType", 2).putExtra("IS_LOCAL", true).putExtra("LOCAL_POSITION", 0));

        // Confirming without changes must return the part with exactly one picture, not the
        // original plus a copy.
        tap(edit, R.id.btn_submit);
        assertEquals(AddAccessPartActivity.ResultCode, shadowOf(edit).getResultCode());
        EQWSP01 back = (EQWSP01) shadowOf(edit).getResultIntent().getSerializableExtra("FormInfo");
        assertEquals(1, back.getPIC().size());
    }
}
