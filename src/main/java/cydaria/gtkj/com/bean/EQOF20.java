/*
 * Flat Serializable record of int, String and boolean fields with Lombok-generated getters and
 * setters.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EQOF20 implements Serializable {
    private int EQOF2001;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    private int EQOF2002;
    private int EQOF2003;
    private int EQOF2004;
    private String EQOF2005;
    private String EQOF2006;
    /**
     * For this primitive boolean Lombok generates isEQOF2007 and setEQOF2007; it defaults to false
     * when never set.
     */
    private boolean EQOF2007;
    private String EQOF2008;
    private String EQOF2009;
    private String EQOF2010;
    private String EQOF2011;
    private String EQOF2012;
    private String EQEQ01120;
    private String EQEQ01121;
    private String EQEQ01122;
}
