package cydaria.gtkj.com.repair;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.MyRepairActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.eqorm2017.TroubleFromInfoActivity;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.start.StartSupport;

/** The ways into this part's screens that its tests share, on top of StartSupport. */
final class RepairSupport {
    /** A phone's screen: tall enough that list screens' many bars leave their lists room to show rows. */
    static final String SCREEN = "w360dp-h1600dp";

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private RepairSupport() {
    }

    /** Picks the device with this code for a form: its device row's chooser opens the device list, a row goes back. */
    static void pickDevice(Activity caller, RecyclerView form, String code) {
        StartSupport.tap(form.findViewById(R.id.tv_choose));
        // The chooser's intent is caught before the list is launched, because returnResult needs
        // that same intent to route the picked row back to the form.
        Intent toList = StartSupport.awaitStarted(DeviceListActivity.class);
        DeviceListActivity devices = StartSupport.launch(toList);
        StartSupport.tapRow(devices.findViewById(R.id.recyclerView), code);
        // The row tap sets the device list's result; returning it to the caller is what fills the
        // form's device row.
        StartSupport.returnResult(caller, toList, devices);
    }

    /** Logs in from the start and opens the report with this title from my repairs (the Me tab). */
    static TroubleFromInfoActivity openMyReport(StartSupport s, String title) {
        MainActivity main = s.logInFromStart();
        StartSupport.tap(main.findViewById(R.id.navigation_setting));
        StartSupport.tap(StartSupport.fragment(main, SettingFragment.class).getView().findViewById(R.id.ll_me1));
        RecyclerView list = StartSupport.follow(MyRepairActivity.class).findViewById(R.id.recyclerView);
        // The list fills in later than the screen opens; tapping before it holds more than one row
        // could find no match.
        s.waitFor("my repairs", () -> list.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(list, title);
        return StartSupport.follow(TroubleFromInfoActivity.class);
    }

    /** Logs in from the start and opens the repair "Clutch slips" from the repairs in progress (tile f_wxz). */
    static ServiceFromInfoActivity openRepair(StartSupport s) {
        PendingOrderActivity pending = StartSupport.openTile(s.logInFromStart(), "f_wxz", PendingOrderActivity.class);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        s.waitFor("the orders", () -> list.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(list, "Clutch slips");
        ServiceFromInfoActivity repair = StartSupport.follow(ServiceFromInfoActivity.class);
        // The screen's GetRepairPerson request is let through first, so the views laid out next
        // already show what it brought.
        s.awaitRequest("GetRepairPerson");
        // Lays out the whole window, so callers can read or tap any view in it at once.
        StartSupport.layout(repair.getWindow().getDecorView());
        return repair;
    }
}
