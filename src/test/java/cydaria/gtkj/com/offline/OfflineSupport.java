package cydaria.gtkj.com.offline;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceCheckPlanActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.DeviceFragment;
import cydaria.gtkj.com.start.StartSupport;

/** The ways into this part's screens, as the user takes them from the app's start. */
final class OfflineSupport {
    private OfflineSupport() {
    }

    /** Logs in, opens the Devices tab and taps its stocktaking entry. */
    static DeviceCheckPlanActivity openStocktaking(StartSupport s) {
        MainActivity main = s.logInFromStart();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        tap(navigation.findViewById(R.id.navigation_dashboard));
        RecyclerView list = StartSupport.fragment(main, DeviceFragment.class).getView().findViewById(R.id.recyclerView);
        // Laid out so its rows are bound and can be found by text.
        layout(list);
        tapRow(list, "f_sbpd");
        return follow(DeviceCheckPlanActivity.class);
    }

    /** The list (RecyclerView) with the given id on the activity, laid out. */
    static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Without layout the RecyclerView binds no rows, and nothing could be read or tapped.
        layout(list);
        return list;
    }

    /** The intent the app sent to start the given service (skipping others it started meanwhile). */
    static android.content.Intent awaitService(Class<?> type) {
        // A one-element array, as the lambda cannot assign a local variable.
        android.content.Intent[] found = new android.content.Intent[1];
        StartSupport.waitFor("the app to start " + type.getSimpleName(), () -> {
            android.content.Intent next;
            // Each poll drains every queued service intent; the last match wins, and the other
            // intents are consumed and lost to later calls.
            while ((next = org.robolectric.Shadows.shadowOf(StartSupport.app()).getNextStartedService()) != null) {
                // Assumes explicit intents: an intent with no component would throw
                // NullPointerException here.
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The intent the app sent to start an activity for the given action (a system screen: picker, camera). */
    static android.content.Intent awaitStartedAction(String action) {
        android.content.Intent[] found = new android.content.Intent[1];
        StartSupport.waitFor("the app to ask for " + action, () -> {
            android.content.Intent next;
            // Unlike awaitService, this stops at the first match, so intents started after it stay
            // queued; those before it are consumed.
            while (found[0] == null && (next = org.robolectric.Shadows.shadowOf(StartSupport.app()).getNextStartedActivity()) != null) {
                if (action.equals(next.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
