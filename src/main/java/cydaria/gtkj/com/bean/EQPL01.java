/*
 * Holds one int and three String values behind plain getters and setters that only store and
 * return, with no checks.
 */
package cydaria.gtkj.com.bean;

public class EQPL01 {

    /**
     * As a primitive int it reads 0 until set, so an unset value cannot be told apart from a
     * stored zero.
     */
    private int EQPL0101;
    private String EQPL0102;
    private String EQPL0103;
    private String EQPL0104;

    public int getEQPL0101() {
        return EQPL0101;
    }

    public void setEQPL0101(int EQPL0101) {
        this.EQPL0101 = EQPL0101;
    }

    public String getEQPL0102() {
        return EQPL0102;
    }

    public void setEQPL0102(String EQPL0102) {
        this.EQPL0102 = EQPL0102;
    }

    public String getEQPL0103() {
        return EQPL0103;
    }

    public void setEQPL0103(String EQPL0103) {
        this.EQPL0103 = EQPL0103;
    }

    public String getEQPL0104() {
        return EQPL0104;
    }

    public void setEQPL0104(String EQPL0104) {
        this.EQPL0104 = EQPL0104;
    }
}
