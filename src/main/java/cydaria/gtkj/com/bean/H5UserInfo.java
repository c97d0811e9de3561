/*
 * Holds user and connection details (user name, password, company name, mac, url, a rights list,
 * language) as a Gson-mapped object. By default, fields use their Java names, capitals included,
 * as JSON keys, and one annotation renames a field whose key cannot be a Java identifier. Getters
 * and setters pass values straight through with no checks, so any field absent from the input
 * stays null, false or 0.
 */
package cydaria.gtkj.com.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class H5UserInfo {

    private String DataType;
    private String UserName;
    private String Password;
    private String CompanyName;
    private String mac;
    private boolean SecretWay;
    private String Name;
    private int Id;
    private String url;
    /*访问权限*/
    private List<String> Rights;
    /**
     * Gson reads and writes this field under the key Accept-Language. A hyphen cannot appear in a
     * Java identifier, so without the annotation that key would not match the field name
     * AcceptLanguage.
     */
    @SerializedName("Accept-Language")
    private String AcceptLanguage;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isSecretWay() {
        return SecretWay;
    }

    public void setSecretWay(boolean secretWay) {
        SecretWay = secretWay;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's Rights; it is null if never set.
     */
    public List<String> getRights() {
        return Rights;
    }

    public void setRights(List<String> rights) {
        Rights = rights;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAcceptLanguage() {
        return AcceptLanguage;
    }

    public void setAcceptLanguage(String acceptLanguage) {
        AcceptLanguage = acceptLanguage;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }
}
