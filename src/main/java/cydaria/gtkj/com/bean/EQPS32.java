/*
 * Holds four values and can only be created through its three-argument constructor, since
 * declaring that constructor removes the default no-argument one.
 */
package cydaria.gtkj.com.bean;

public class EQPS32 {

    private int EQPS3201;
    private int EQPS32_EQEQ0101;
    private String EQPS3202;
    private String EQPS3203;


    /**
     * Fills three fields but not EQPS3201, so new EQPS32(7, "a", "b") returns 0 from getEQPS3201
     * until setEQPS3201 is called.
     */
    public EQPS32(int EQPS32_EQEQ0101, String EQPS3202, String EQPS3203) {
        this.EQPS32_EQEQ0101 = EQPS32_EQEQ0101;
        this.EQPS3202 = EQPS3202;
        this.EQPS3203 = EQPS3203;
    }


    public int getEQPS3201() {
        return EQPS3201;
    }

    public void setEQPS3201(int EQPS3201) {
        this.EQPS3201 = EQPS3201;
    }

    public int getEQPS32_EQEQ0101() {
        return EQPS32_EQEQ0101;
    }

    public void setEQPS32_EQEQ0101(int EQPS32_EQEQ0101) {
        this.EQPS32_EQEQ0101 = EQPS32_EQEQ0101;
    }

    public String getEQPS3202() {
        return EQPS3202;
    }

    public void setEQPS3202(String EQPS3202) {
        this.EQPS3202 = EQPS3202;
    }

    public String getEQPS3203() {
        return EQPS3203;
    }

    public void setEQPS3203(String EQPS3203) {
        this.EQPS3203 = EQPS3203;
    }
}
