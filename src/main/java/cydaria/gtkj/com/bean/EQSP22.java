/*
 * Holds one small record: an int key EQSP2201, the Creator and CreateTime Strings, an int
 * EQSP22_EQSP1401 and two String columns, each with a getter and setter that read or write the
 * field directly. Unlike most of the sibling records it has no Revisor fields, so nothing here
 * records a revision.
 */
package cydaria.gtkj.com.bean;

public class EQSP22 {
    private int EQSP2201;
    private String Creator;
    private String CreateTime;
    /**
     * Reads 0 until set, and no check is made on the value.
     */
    private int EQSP22_EQSP1401;
    private String EQSP2202;
    private String EQSP2203;

    public int getEQSP2201() {
        return this.EQSP2201;
    }

    public void setEQSP2201(int value) {
        this.EQSP2201 = value;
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

    public int getEQSP22_EQSP1401() {
        return this.EQSP22_EQSP1401;
    }

    public void setEQSP22_EQSP1401(int value) {
        this.EQSP22_EQSP1401 = value;
    }

    public String getEQSP2202() {
        return this.EQSP2202;
    }

    public void setEQSP2202(String value) {
        this.EQSP2202 = value;
    }

    public String getEQSP2203() {
        return this.EQSP2203;
    }

    public void setEQSP2203(String value) {
        this.EQSP2203 = value;
    }
}
