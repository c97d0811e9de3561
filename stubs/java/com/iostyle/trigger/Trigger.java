// Stand-in for the trigger-chain library (com.iostyle.trigger): one step of a ContinuousTrigger.
// Its strike is what the step does; in choke mode the chain waits at the step until next() is
// called, otherwise it goes on by itself once the step has struck.
package com.iostyle.trigger;

public class Trigger {

    public interface Strike {
        void strike();
    }

    private String id;
    private boolean chokeMode;
    private Strike strike;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getChokeMode() {
        return chokeMode;
    }

    public void setChokeMode(boolean chokeMode) {
        this.chokeMode = chokeMode;
    }

    public Strike getStrike() {
        return strike;
    }

    public void setStrike(Strike strike) {
        this.strike = strike;
    }
}
