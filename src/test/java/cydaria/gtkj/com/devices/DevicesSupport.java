package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.fragment.DeviceFragment;
import cydaria.gtkj.com.start.StartSupport;

/** The ways into the device ledger that this part's tests share: from the start, logged in, through Main. */
final class DevicesSupport {
    /**
     * Only static helpers, so no instances.
     */
    private DevicesSupport() {
    }

    /** Main's Devices tab, its menu list. */
    static RecyclerView devicesTab(MainActivity main) {
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Selecting the dashboard item is what shows DeviceFragment and its menu.
        tap(navigation.findViewById(R.id.navigation_dashboard));
        RecyclerView menu = StartSupport.fragment(main, DeviceFragment.class).getView().findViewById(R.id.recyclerView);
        // The menu is laid out so that tapRow finds its rows.
        layout(menu);
        return menu;
    }

    /** Logs in, opens the Devices tab and its device list, and waits for the first page. */
    static DeviceListActivity openDeviceList(StartSupport s) {
        MainActivity main = s.logInFromStart();
        tapRow(devicesTab(main), "f_sblb_1");
        DeviceListActivity list = follow(DeviceListActivity.class);
        s.awaitRequest("GetEquipmentList");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter is set only when the first answer arrives, so it may still be null while
        // polling.
        s.waitFor("the device rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        // The rows are laid out so that callers can tap them straight away.
        layout(rows);
        return list;
    }
}
