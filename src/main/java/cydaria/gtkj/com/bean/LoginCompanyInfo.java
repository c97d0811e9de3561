/*
 * Carries a company name with the UP and UN strings; as a Serializable class with no declared
 * serialVersionUID, changing its fields changes the computed id and older serialized copies no
 * longer load.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class LoginCompanyInfo implements Serializable {

    private String CompanyName;
    private String UP;
    private String UN;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getUP() {
        return UP;
    }

    public void setUP(String UP) {
        this.UP = UP;
    }

    public String getUN() {
        return UN;
    }

    public void setUN(String UN) {
        this.UN = UN;
    }
}
