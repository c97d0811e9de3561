/*
 * Holds one record as flat fields, with Lombok generating a getter and setter per field at compile
 * time; being Serializable, an instance is written field by field by Java serialization.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EQOF01 implements Serializable {
    private int EQOF0101;
    private String Creator;
    private String CreateTime;
    /**
     * Getters of Object fields return Object, so callers cast; serialization fails with
     * NotSerializableException if one of them holds a non-Serializable value.
     */
    private Object Revisor;
    private Object ReviseTime;
    private int EQOF01_EQEQ0101;
    private String EQOF0102;
    private int EQOF01_EQPS0501;
    private String EQOF01_EQPS0502;
    private String EQOF01_EQPS0506;
    private String EQOF0103;
    private String EQOF0104;
    private Object EQOF0105;
    private int EQOF0106;
    private String EQOF0107;
    private int EQOF01_EQPS1301;
    private String EQOF01_EQPS1302;
    private String EQOF01_EQPS1307;
    private String EQOF0108;
    private String EQOF0109;
    private String EQOF0110;
    private String EQOF0111;
    private String EQOF0112;
    private Object EQOF0113;
    private Object EQOF0114;
    private String EQOF0115;
    /**
     * Lombok names this primitive boolean's getter isEQOF0116, while the boxed EQOF0155 gets
     * getEQOF0155 and may return null.
     */
    private boolean EQOF0116;
    private String EQOF0117;
    private Object EQOF0118;
    private Object EQOF0119;
    private String EQOF0120;
    private Object EQOF0121;
    private String EQOF0122;
    private String EQOF0123;
    private String EQOF0124;
    private String EQOF0125;
    private int EQOF01_EQPS0701;
    private String EQOF01_EQPS0702;
    private String EQOF01_EQPS0706;
    private String EQOF0126;
    private String EQOF0127;
    private String EQOF0128;
    private String EQOF0129;
    private int EQOF0131;
    private String EQOF0132;
    /**
     * Boxed, so the getter returns null until a value is set, whereas the int fields start at 0.
     */
    private Integer EQOF0130;
    private int EQOF0133;
    private String EQOF0134;
    private String EQOF0135;
    private String EQOF0136;
    private Object EQOF0137;
    private int EQOF0138;
    private int EQOF0139;
    private String EQOF0150;
    private String EQOF0151;
    private String EQOF0152;
    private String EQOF0154;
    private Boolean EQOF0155;
    private int EQOF0156;
    private int EQOF0157;
    private Integer EQOF0158;
    private int EQOF01DocType;
    private int EQOF01_EQPS3301;
    private String EQOF01_EQPS3302;
    private String EQOF01_EQPS3306;
    private Object EQOF01_EQRP0116;
    private String EQEQ01101;
    private String EQEQ01102;
    private String EQEQ01103;
    private String EQOF01101;
    private String EQOF01102;

    // The setter takes a primitive although the field is boxed
    public void setEQOF0130(int i) {
        EQOF0130 = i;
    }
}
