package cydaria.gtkj.com.inspect;


import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.KeepFromListActivity;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.start.StartSupport;

/** The way into this part's screens: logged in from the start, then the home tile; and results handed back. */
final class InspectSupport {
    /** A phone of today's size: the lists share their screens with search bars and tabs. */
    static final String PHONE = "w411dp-h891dp";

    private InspectSupport() {
    }

    /**
     * The intent the system hands the foreground screen when an NFC tag holding this text is held to the phone
     * (the devices tests' tag, a device held in the test).
     */
    static android.content.Intent tag(String text) {
        // The tag holds a single NDEF text record in "en". The returned intent is meant for
        // newIntent on a running screen.
        return new cydaria.gtkj.com.devices.NfcTag(new android.nfc.NdefMessage(
                new android.nfc.NdefRecord[]{android.nfc.NdefRecord.createTextRecord("en", text)})).discovered();
    }

    /** Logs in from the start, taps the home tile with this name and follows it to the screen it opens. */
    static <T extends Activity> T openTile(StartSupport s, String tile, Class<T> screen) {
        return StartSupport.openTile(s.logInFromStart(), tile, screen);
    }

    /** Logs in from the start and opens the maintenance order "Conveyor belt" from the orders (tile f_bygd). */
    static KeepWorkOrderActivity openOrder(StartSupport s) {
        // The orders load after the screen opens. Tapping before the row is bound would find
        // nothing.
        RecyclerView list = openTile(s, "f_bygd", KeepFromListActivity.class).findViewById(R.id.recyclerView);
        StartSupport.waitFor("the orders", () -> StartSupport.rows(list).contains("Conveyor belt"));
        StartSupport.tapRow(list, "Conveyor belt");
        KeepWorkOrderActivity order = StartSupport.follow(KeepWorkOrderActivity.class);
        // Returns only after the order screen has made this request, so callers see its answer
        // applied.
        s.awaitRequest("GetRepairPerson");
        return order;
    }

    /**
     * The screen's own view of this id beside its pager (the pages' shared layout holds views of the same ids,
     * a search bar among them).
     */
    static View own(Activity activity, int id) {
        // Needs a pager on the screen, because the lookup starts from the pager's parent.
        return beside(activity.findViewById(R.id.viewpager), id);
    }

    /** The view of this id beside the given one (not the one of the same id inside a list's rows). */
    static View beside(View view, int id) {
        // Only the direct children of this view's parent are searched. A view of this id nested
        // deeper is not found, and the assertion below is thrown.
        ViewGroup screen = (ViewGroup) view.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == id) {
                return screen.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + id + " beside the pager");
    }

    /** The first shown list of the activity (the visible tab's one when a pager holds several). */
    static RecyclerView shownList(Activity activity, int id) {
        // Laid out first, so isShown and the visible rects match the tab now shown.
        StartSupport.layout(activity.getWindow().getDecorView());
        RecyclerView found = find(activity.getWindow().getDecorView(), id);
        if (found == null) {
            throw new AssertionError("no shown list in " + activity.getClass().getSimpleName());
        }
        // Laid out again so its rows are bound before callers read or tap them.
        StartSupport.layout(found);
        return found;
    }

    /**
     * Depth first, in child order. The first match wins.
     */
    private static RecyclerView find(View view, int id) {
        // A hidden view rules out its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // A pager page that is not shown still has a view, but no visible rect. So only the shown
        // tab's list matches, since both tabs' lists share this id.
        if (view instanceof RecyclerView && view.getId() == id && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
