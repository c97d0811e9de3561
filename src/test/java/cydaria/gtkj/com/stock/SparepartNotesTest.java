package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.SparepartNotesActivity;
import cydaria.gtkj.com.eqorm2017.SparepartNotesListActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 10, job 1: a device's part change notes and one note. The app opens the notes from a
 * device's details (the devices part's screen); the test starts them, logged in, with the intent
 * that screen sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // a note shares a layout that leaves its list little room on the small default
public class SparepartNotesTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void aDevicesPartNotesSearchAndOpenOne() throws Exception {
        s = StartSupport.start("stock/main");
        MainActivity main = s.logInFromStart();
        SparepartNotesListActivity notes = launch(new Intent(main, SparepartNotesListActivity.class).putExtra("EQEQ0101", 88));
        Map<String, String> form = s.awaitRequest("GetPChangeRecordByDeviceID").form;
        assertEquals("88", form.get("EQEQ0101"));
        assertEquals("desc", form.get("order"));
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        s.waitFor("the notes", () -> rows(list).contains("V-belt A42(BJ-0002)"));

        ((EditText) notes.findViewById(R.id.ed_search)).setText("belt");
        tap(notes, R.id.btn_search);
        s.waitFor("the search", () -> s.count("GetPChangeRecordByDeviceID") == 2);
        assertEquals("belt", s.awaitRequest("GetPChangeRecordByDeviceID").form.get("PartInfo"));
        s.waitFor("the notes", () -> rows(list).contains("Bearing 6204(BJ-0001)"));

        SparepartNotesActivity note = StockSupport.openRow(list, "Bearing 6204(BJ-0001)", SparepartNotesActivity.class);
        assertEquals("501", s.awaitRequest("GetPartPic").form.get("EQSP0101"));
        List<String> shown = rows(note.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("WX-2026-007", "Drive end", "BJ-0001", "2026-12-12 10:00:00", "Li Lei")));
    }
}
