/*
 * Exercises the part picker used by the repair and maintenance pages. Parts come from two tabs,
 * the device's related parts and the storage's stock; the chosen set is then edited on its own
 * screen and the picker returns it. The launch intent names device 88, storage 11 and Correlation
 * false, and each tab's request must carry its id. Both parts must end with a quantity of two.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.eqorm2017.AddOrCutPartActivity;
import cydaria.gtkj.com.eqorm2017.ChoosePartActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.ChoosePart1Fragment;
import cydaria.gtkj.com.fragment.ChoosePart2Fragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pick parts across the picker's tabs (the device's related parts, the storage's
 * stock), change the chosen ones, hand them back. The app opens the picker from the repair and
 * maintenance screens' part-change pages; the test starts it, logged in, with the intent those
 * pages send for a device's work order without an access document.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosePartTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /**
     * Casting the serializable PartList extra to List<EQSP01> cannot be checked, hence the
     * suppression.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void pickPartsAcrossTabsAndChangeThem() throws Exception {
        s = StartSupport.start("stock/main");
        MainActivity main = s.logInFromStart();
        // Correlation false matches a work order without an access document; DeviceId and
        // StorageId decide what the two tabs load.
        ChoosePartActivity choose = launch(new Intent(main, ChoosePartActivity.class)
                .putExtra("Correlation", false).putExtra("DeviceId", 88).putExtra("StorageId", 11));
        // The first tab loads as the picker opens, asking for the parts related to device 88.
        assertEquals("88", s.awaitRequest("GetContactPartS").form.get("DeviceId"));
        // The list is looked up inside each tab's fragment, because both tabs use the same
        // recyclerView id.
        RecyclerView related = StartSupport.fragment(choose, ChoosePart1Fragment.class).getView().findViewById(R.id.recyclerView);
        s.waitFor("the device's parts", () -> rows(related).contains("V-belt A42"));
        tap(StockSupport.row(related, "V-belt A42").findViewById(R.id.iv_add));

        // Switching to the stock tab by its title makes it ask for storage 11's parts.
        tapText("str_1113");
        assertEquals("11", s.awaitRequest("GetPartList").form.get("StorageId"));
        RecyclerView stock = StartSupport.fragment(choose, ChoosePart2Fragment.class).getView().findViewById(R.id.recyclerView);
        s.waitFor("the storage's parts", () -> rows(stock).contains("Bearing 6204"));
        // Two taps give the bearing two, while the belt has one so far.
        tap(StockSupport.row(stock, "Bearing 6204").findViewById(R.id.iv_add));
        tap(StockSupport.row(stock, "Bearing 6204").findViewById(R.id.iv_add));

        // the chosen ones: one more belt
        tap(choose, R.id.ll_choose_number);
        Intent sent = awaitStarted(AddOrCutPartActivity.class);
        AddOrCutPartActivity chosen = launch(sent);
        RecyclerView list = chosen.findViewById(R.id.recyclerView);
        assertTrue(rows(list).containsAll(List.of("V-belt A42", "Bearing 6204")));
        // One more tap brings the belt to two as well.
        tap(StockSupport.row(list, "V-belt A42").findViewById(R.id.iv_add));
        tap(chosen, R.id.btn_submit);
        StartSupport.returnResult(choose, sent, chosen);

        tap(choose, R.id.btn_submit);
        // The picker ends with result code 12 and hands the chosen parts back in PartList.
        assertEquals(12, shadowOf(choose).getResultCode());
        List<EQSP01> parts = (List<EQSP01>) shadowOf(choose).getResultIntent().getSerializableExtra("PartList");
        assertEquals(2, parts.size());
        for (EQSP01 part : parts) {
            // Both parts must stand at 2.0: the belt from one tap on each screen, the bearing from
            // two taps. A part's name is the failure message.
            assertEquals(part.getEQSP0102(), 2.0, part.getNumber(), 0);
        }
    }
}
