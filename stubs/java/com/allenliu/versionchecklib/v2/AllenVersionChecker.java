// Stand-in for the version-check library (com.allenliu.versionchecklib): entry point; keeps the
// checks that are running so that they can all be stopped.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private final List<DownloadBuilder> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    public synchronized void addMission(DownloadBuilder builder) {
        if (!missions.contains(builder)) {
            missions.add(builder);
        }
    }

    public synchronized void removeMission(DownloadBuilder builder) {
        missions.remove(builder);
    }

    public void cancelAllMission() {
        List<DownloadBuilder> running;
        synchronized (this) {
            running = new ArrayList<>(missions);
            missions.clear();
        }
        for (DownloadBuilder builder : running) {
            builder.cancel();
        }
    }
}
