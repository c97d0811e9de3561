/*
 * Holds two lists side by side, EQUP01 records under AwaitCheck and integer values under CanCheck,
 * with plain accessors and no link enforced between them.
 */
package cydaria.gtkj.com.bean;

import java.util.List;

public class KeepCheckFormInfo {

    private List<EQUP01> AwaitCheck;
    private List<Integer> CanCheck;

    public List<EQUP01> getAwaitCheck() {
        return AwaitCheck;
    }

    public void setAwaitCheck(List<EQUP01> awaitCheck) {
        AwaitCheck = awaitCheck;
    }

    public List<Integer> getCanCheck() {
        return CanCheck;
    }

    public void setCanCheck(List<Integer> canCheck) {
        CanCheck = canCheck;
    }
}
