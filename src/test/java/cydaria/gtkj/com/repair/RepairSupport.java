package cydaria.gtkj.com.repair;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.PendingOrderActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/** The ways into this part's screens that its tests share, on top of StartSupport. */
final class RepairSupport {
    /** A phone's screen: tall enough that list screens' many bars leave their lists room to show rows. */
    static final String SCREEN = "w360dp-h1600dp";

    private RepairSupport() {
    }

    /**
     * Ends the test's app: stops the server and, as a new process would, starts the next test with an empty
     * event bus (the screens of an ended test stay registered on it otherwise, and answer the next one's events).
     */
    static void end(StartSupport s) throws Exception {
        s.shutdown();
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Picks the device with this code for a form: its device row's chooser opens the device list, a row goes back. */
    static void pickDevice(Activity caller, RecyclerView form, String code) {
        StartSupport.tap(form.findViewById(R.id.tv_choose));
        Intent toList = StartSupport.awaitStarted(DeviceListActivity.class);
        DeviceListActivity devices = StartSupport.launch(toList);
        StartSupport.tapRow(devices.findViewById(R.id.recyclerView), code);
        StartSupport.returnResult(caller, toList, devices);
    }

    /** Logs in from the start and opens the repair "Clutch slips" from the repairs in progress (tile f_wxz). */
    static ServiceFromInfoActivity openRepair(StartSupport s) {
        PendingOrderActivity pending = StartSupport.openTile(s.logInFromStart(), "f_wxz", PendingOrderActivity.class);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        s.waitFor("the orders", () -> list.getAdapter().getItemCount() > 1);
        StartSupport.tapRow(list, "Clutch slips");
        ServiceFromInfoActivity repair = StartSupport.follow(ServiceFromInfoActivity.class);
        s.awaitRequest("GetRepairPerson");
        StartSupport.layout(repair.getWindow().getDecorView());
        return repair;
    }
}
