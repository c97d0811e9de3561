/*
 * Opens the part change warnings from the home grid of a logged-in main screen, then one warning's
 * details, against the stock/main fixture. The list loads from page 1. A warning's detail asks for
 * the part's pictures by the part id and shows the rows checked at the end.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.SparepartChangeYjDetailActivity;
import cydaria.gtkj.com.eqorm2017.SparepartChangeYjListActivity;
import cydaria.gtkj.com.fragment.HomeFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The part change warnings from the home grid, and one warning's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // the details share a layout that leaves their list little room on the small default
public class SparepartChangeWarningTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    @Test
    public void warningsListAndDetails() throws Exception {
        s = StartSupport.start("stock/main");
        MainActivity main = s.logInFromStart();
        RecyclerView grid = StartSupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerView);
        // Tapping the grid entry starts the warning list, and follow returns the activity that tap
        // started.
        tapRow(grid, "f_bjghyj");
        SparepartChangeYjListActivity list = StartSupport.follow(SparepartChangeYjListActivity.class);
        assertEquals("1", s.awaitRequest("GetPartChangeWarning").form.get("page"));
        RecyclerView warnings = list.findViewById(R.id.recyclerView);
        s.waitFor("the warnings", () -> rows(warnings).contains("V-belt A42(BJ-0002)"));

        // A row's text joins the part's name with its code in parentheses. The detail's picture
        // request carries the part id 501.
        SparepartChangeYjDetailActivity detail = StockSupport.openRow(warnings, "Bearing 6204(BJ-0001)", SparepartChangeYjDetailActivity.class);
        assertEquals("501", s.awaitRequest("GetPartPic").form.get("EQSP0101"));
        // The message prints every shown row if one of the expected values is missing.
        List<String> shown = rows(detail.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("Pump P-101", "Drive end", "BJ-0001", "Bearings")));
    }
}
