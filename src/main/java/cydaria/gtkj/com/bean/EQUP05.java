/*
 * Holds one EQUP05 record as a serializable value object that also serves as an item in the
 * adapter library's multi-type lists through MultiItemEntity; its accessors store and return
 * fields as given, and the isCheck flag can be toggled independently of the rest.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class EQUP05 implements Serializable, MultiItemEntity {
    private int EQUP0501;
    private int EQUP05_EQPS0701;
    private String EQUP05_EQPS0702;
    private String EQUP0502;
    private String EQUP0503;
    private String EQUP0504;
    /**
     * Primitive flag, false on every new instance; isCheck and setCheck give it the bean property
     * name check.
     */
    private boolean isCheck;
    /**
     * Boxed Boolean, null until set; a caller unboxing the result of isEQUP0604 into a boolean
     * throws NullPointerException then.
     */
    private Boolean EQUP0604;
    private String EQUP0605;
    public int getEQUP0501() {
        return EQUP0501;
    }

    public void setEQUP0501(int EQUP0501) {
        this.EQUP0501 = EQUP0501;
    }

    public int getEQUP05_EQPS0701() {
        return EQUP05_EQPS0701;
    }

    public void setEQUP05_EQPS0701(int EQUP05_EQPS0701) {
        this.EQUP05_EQPS0701 = EQUP05_EQPS0701;
    }

    public String getEQUP05_EQPS0702() {
        return EQUP05_EQPS0702;
    }

    public void setEQUP05_EQPS0702(String EQUP05_EQPS0702) {
        this.EQUP05_EQPS0702 = EQUP05_EQPS0702;
    }

    public String getEQUP0502() {
        return EQUP0502;
    }

    public void setEQUP0502(String EQUP0502) {
        this.EQUP0502 = EQUP0502;
    }

    public String getEQUP0503() {
        return EQUP0503;
    }

    public void setEQUP0503(String EQUP0503) {
        this.EQUP0503 = EQUP0503;
    }

    public String getEQUP0504() {
        return EQUP0504;
    }

    public void setEQUP0504(String EQUP0504) {
        this.EQUP0504 = EQUP0504;
    }

    @Override
    public int getItemType() {
        // Constant: every instance reports item type 1 whatever its fields hold.
        return 1;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public Boolean isEQUP0604() {
        return EQUP0604;
    }

    public void setEQUP0604(Boolean EQUP0604) {
        this.EQUP0604 = EQUP0604;
    }

    public String getEQUP0605() {
        return EQUP0605;
    }

    public void setEQUP0605(String EQUP0605) {
        this.EQUP0605 = EQUP0605;
    }
}
