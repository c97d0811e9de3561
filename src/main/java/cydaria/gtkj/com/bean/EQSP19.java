/*
 * Holds one record of mostly double values: EQSP1902 to EQSP1905 and EQSP1907, plus an int
 * EQSP1906, the int key EQSP1901 and an int field EQSP19_EQSP1801. It also keeps the Creator and
 * Revisor Strings and the EQSP0102, EQSP0103 and EQSP0105 Strings. Every accessor reads or writes
 * its own field directly, with no derived values or checks, so fields change only through their
 * setters.
 */
package cydaria.gtkj.com.bean;

public class EQSP19 {
    private int EQSP1901;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    /**
     * Reads 0 when unset; any int is stored without checks.
     */
    private int EQSP19_EQSP1801;
    /**
     * The double columns read 0.0 until set, so a stored 0.0 cannot be told from an unset value;
     * NaN and infinities are stored as given.
     */
    private double EQSP1902;
    private double EQSP1903;
    private double EQSP1904;
    private double EQSP1905;
    private int EQSP1906;
    private double EQSP1907;
    /**
     * These three Strings are filled only by their setters and read null until then.
     */
    private String EQSP0102;
    private String EQSP0103;
    private String EQSP0105;

    public String getEQSP0103() {
        return this.EQSP0103;
    }

    public void setEQSP0103(String value) {
        this.EQSP0103 = value;
    }

    public String getEQSP0102() {
        return this.EQSP0102;
    }

    public void setEQSP0102(String value) {
        this.EQSP0102 = value;
    }

    public String getEQSP0105() {
        return this.EQSP0105;
    }

    public void setEQSP0105(String value) {
        this.EQSP0105 = value;
    }

    public int getEQSP1901() {
        return this.EQSP1901;
    }

    public void setEQSP1901(int value) {
        this.EQSP1901 = value;
    }

    public String getCreator() {
        return this.Creator;
    }

    public void setCreator(String value) {
        this.Creator = value;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public String getRevisor() {
        return this.Revisor;
    }

    public void setRevisor(String value) {
        this.Revisor = value;
    }

    public String getReviseTime() {
        return this.ReviseTime;
    }

    public void setReviseTime(String value) {
        this.ReviseTime = value;
    }

    public int getEQSP19_EQSP1801() {
        return this.EQSP19_EQSP1801;
    }

    public void setEQSP19_EQSP1801(int value) {
        this.EQSP19_EQSP1801 = value;
    }

    public double getEQSP1902() {
        return this.EQSP1902;
    }

    public void setEQSP1902(double value) {
        this.EQSP1902 = value;
    }

    public double getEQSP1903() {
        return this.EQSP1903;
    }

    public void setEQSP1903(double value) {
        this.EQSP1903 = value;
    }

    public double getEQSP1904() {
        return this.EQSP1904;
    }

    public void setEQSP1904(double value) {
        this.EQSP1904 = value;
    }

    public double getEQSP1905() {
        return this.EQSP1905;
    }

    public void setEQSP1905(double value) {
        this.EQSP1905 = value;
    }

    public int getEQSP1906() {
        return this.EQSP1906;
    }

    /**
     * Unlike its neighbours this column is an int, so callers must convert any fractional value
     * before storing it.
     */
    public void setEQSP1906(int value) {
        this.EQSP1906 = value;
    }

    public double getEQSP1907() {
        return this.EQSP1907;
    }

    public void setEQSP1907(double value) {
        this.EQSP1907 = value;
    }
}
