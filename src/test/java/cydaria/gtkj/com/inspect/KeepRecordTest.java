/*
 * Starts the maintenance record screen directly with a work order in its extra, after a login, and
 * checks that it opens read-only and loads the order's detail and pictures. The field s is
 * assigned by the test and shut down in tearDown.
 */
package cydaria.gtkj.com.inspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.eqorm2017.KeepRecordActivity;
import cydaria.gtkj.com.fragment.KeepRecordDetailFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The maintenance record screen, now in the build. Nothing in the app opens it, so it is
 * started the way its own extra says, after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepRecordTest {
    /**
     * Assigned by each test from StartSupport.start and released in tearDown, so it must be set
     * before tearDown runs.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void recordShowsItsItemsAndPicturesReadOnly() throws Exception {
        s = StartSupport.start("inspect/record");
        s.logInFromStart();
        // Only the id EQUP0101 and a few text fields are set. The screen sends the id 88 as the
        // string "88" in both requests checked below.
        KeepWorkOrderInfo order = new KeepWorkOrderInfo();
        order.setEQUP0101(88);
        order.setEQUP0126("2026-12-01 08:00");
        order.setEQUP0127("2026-12-01 10:30");
        order.setEQUP0112("Quarterly service");
        KeepRecordActivity record = StartSupport.launch(new Intent(StartSupport.app(), KeepRecordActivity.class)
                .putExtra(KeepRecordActivity.FROMINFO, order));

        // Submit being GONE is how the screen shows it is read-only.
        assertEquals(View.GONE, record.findViewById(R.id.btn_submit).getVisibility());
        assertEquals("88", s.awaitRequest("GetMaintainDetail").form.get("EQUP0101"));
        assertEquals("88", s.awaitRequest("GetPicByDocId").form.get("DocId"));
        // The texts and the recycler are read from the detail fragment's view, not from the
        // activity.
        View page = StartSupport.fragment(record, KeepRecordDetailFragment.class).getView();
        RecyclerView items = page.findViewById(R.id.recyclerView);
        // The items arrive after the detail request, so the test waits for at least two bound
        // rows. Asserting at once could see an empty adapter.
        s.waitFor("the record's items", () -> items.getAdapter().getItemCount() >= 2);
        List<String> shown = StartSupport.texts(page);
        // The shown list is the assertion message, so a failure prints what was on screen.
        assertTrue(shown.toString(), shown.contains("Quarterly service") && shown.contains("2026-12-01 10:30"));
        List<String> rows = StartSupport.rows(items);
        assertTrue(rows.toString(), rows.contains("Clean the filter") && rows.contains("Tension 10 mm"));
    }
}
