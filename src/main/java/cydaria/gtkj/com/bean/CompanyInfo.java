/*
 * Holds a single string field, Final, with a plain getter and setter.
 */
package cydaria.gtkj.com.bean;

public class CompanyInfo {
    /**
     * Final : 通过
     */

    private String Final;

    public String getFinal() {
        return Final;
    }

    public void setFinal(String Final) {
        this.Final = Final;
    }
}
