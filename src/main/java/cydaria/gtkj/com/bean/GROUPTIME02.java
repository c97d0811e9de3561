/*
 * Holds a reduced GROUPTIME record of five fields whose names and types match fields in
 * GROUPTIME01, including GROUPTIME0101 rather than a GROUPTIME0201 column, so values can be copied
 * between the two name for name. Each getter and setter reads or overwrites its field directly,
 * and unset ints read 0 while unset Strings read null.
 */
package cydaria.gtkj.com.bean;

public class GROUPTIME02 {
    private int GROUPTIME0101;
    private String GROUPTIME0202;
    private String GROUPTIME0203;
    private int GROUPTIME0204;
    private int GROUPTIME0205;

    public int getGROUPTIME0101() {
        return GROUPTIME0101;
    }

    public void setGROUPTIME0101(int GROUPTIME0101) {
        this.GROUPTIME0101 = GROUPTIME0101;
    }

    public String getGROUPTIME0202() {
        return GROUPTIME0202;
    }

    public void setGROUPTIME0202(String GROUPTIME0202) {
        this.GROUPTIME0202 = GROUPTIME0202;
    }

    public String getGROUPTIME0203() {
        return GROUPTIME0203;
    }

    public void setGROUPTIME0203(String GROUPTIME0203) {
        this.GROUPTIME0203 = GROUPTIME0203;
    }

    public int getGROUPTIME0204() {
        return GROUPTIME0204;
    }

    public void setGROUPTIME0204(int GROUPTIME0204) {
        this.GROUPTIME0204 = GROUPTIME0204;
    }

    public int getGROUPTIME0205() {
        return GROUPTIME0205;
    }

    public void setGROUPTIME0205(int GROUPTIME0205) {
        this.GROUPTIME0205 = GROUPTIME0205;
    }
}
