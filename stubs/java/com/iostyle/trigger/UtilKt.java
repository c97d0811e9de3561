// Stand-in for the trigger-chain library (com.iostyle.trigger): the chains of the process, by name.
package com.iostyle.trigger;

import java.util.HashMap;
import java.util.Map;

public class UtilKt {
    private static final Map<String, ContinuousTrigger> INSTANCES = new HashMap<>();

    static synchronized void putTriggerInstance(String name, ContinuousTrigger trigger) {
        ContinuousTrigger old = INSTANCES.put(name, trigger);
        if (old != null && old != trigger) {
            old.clear();
        }
    }

    public static synchronized ContinuousTrigger getTriggerInstance(String name) {
        return INSTANCES.get(name);
    }

    public static synchronized void removeTriggerInstance(String name) {
        INSTANCES.remove(name);
    }

    public static synchronized void clearTriggers() {
        for (ContinuousTrigger trigger : INSTANCES.values()) {
            trigger.clear();
        }
        INSTANCES.clear();
    }
}
