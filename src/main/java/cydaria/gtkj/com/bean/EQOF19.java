/*
 * Flat Serializable record of String and int fields, each with a Lombok-generated getter and
 * setter.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EQOF19 implements Serializable {
    private int EQOF1901;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private int EQOF1902;
    private String EQOF1903;
    private String EQOF1904;
    private String EQOF1905;
    private String EQOF1906;
    private String EQOF1907;
    private String EQOF1908;
    /**
     * int fields such as this default to 0, so an unset value can't be told apart from a stored 0.
     */
    private int EQOF1909;
    private String EQOF1910;
    private String EQOF1911;
    private int EQOF1912;
    private int EQOF1913;
    private String EQOF1914;
    private String EQOF1915;
    private String EQOF1916;
}
