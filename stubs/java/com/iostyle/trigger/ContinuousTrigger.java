// Stand-in for the trigger-chain library (com.iostyle.trigger): runs its triggers one after the
// other in the order they were registered. A step in choke mode holds the chain until next() is
// called; a step without a strike waits until one is attached. A chain that has run out of steps
// starts the next one as soon as it is registered. attach() gives a step its strike (or a new one):
// if the chain has already reached that step the strike runs at once, otherwise when it is reached.
package com.iostyle.trigger;

import java.util.ArrayList;
import java.util.List;

public class ContinuousTrigger {

    private final String name;
    private final List<Trigger> triggers = new ArrayList<>();
    /**
     * Index of the step the chain is at; equal to the number of steps when it has run out.
     */
    private int cursor = 0;
    /**
     * Whether the step at the cursor has struck.
     */
    private boolean struck = false;
    private final List<String> attachedOnce = new ArrayList<>();

    ContinuousTrigger(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void register(Trigger trigger) {
        if (trigger == null) {
            return;
        }
        triggers.add(trigger);
        if (cursor == triggers.size() - 1 && !struck) {
            run();
        }
    }

    /**
     * Leaves the current step and runs the following one.
     */
    public synchronized void next() {
        if (cursor >= triggers.size()) {
            return;
        }
        cursor++;
        struck = false;
        if (cursor < triggers.size()) {
            run();
        }
    }

    public void attach(String id, Trigger.Strike strike) {
        attach(id, strike, false);
    }

    /**
     * @param once when true, later attaches to the same step are ignored once one has been made.
     */
    public synchronized void attach(String id, Trigger.Strike strike, boolean once) {
        int index = indexOf(id);
        if (index < 0) {
            return;
        }
        if (once) {
            if (attachedOnce.contains(id)) {
                return;
            }
            attachedOnce.add(id);
        }
        Trigger trigger = triggers.get(index);
        trigger.setStrike(strike);
        if (index < cursor) {
            // the chain has gone past this step: the strike runs on its own
            if (strike != null) {
                strike.strike();
            }
        } else if (index == cursor) {
            struck = false;
            run();
        }
    }

    public synchronized void clear() {
        triggers.clear();
        attachedOnce.clear();
        cursor = 0;
        struck = false;
    }

    private int indexOf(String id) {
        for (int i = 0; i < triggers.size(); i++) {
            if (id != null && id.equals(triggers.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void run() {
        Trigger trigger = triggers.get(cursor);
        Trigger.Strike strike = trigger.getStrike();
        if (strike == null) {
            if (!trigger.getChokeMode()) {
                next();
            }
            return;
        }
        struck = true;
        int at = cursor;
        strike.strike();
        if (!trigger.getChokeMode() && cursor == at && struck) {
            next();
        }
    }

    public static class Builder {
        private final String name;

        public Builder(String name) {
            this.name = name;
        }

        public ContinuousTrigger create() {
            ContinuousTrigger trigger = new ContinuousTrigger(name);
            UtilKt.putTriggerInstance(name, trigger);
            return trigger;
        }
    }
}
