/*
 * Mutable holder of a name, two EQPS04 strings and a visibility flag, all filled through setters
 * after default construction.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 自定义设置项
 */
public class SetCustomizeInfo implements Serializable {
    private String name;
    private String EQPS0403;
    private String EQPS0404;
    /**
     * Starts true, so an item counts as shown unless setShow(false) is called; the accessors use
     * the isShow and setShow names.
     */
    private boolean isShow = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEQPS0403() {
        return EQPS0403;
    }

    public void setEQPS0403(String EQPS0403) {
        this.EQPS0403 = EQPS0403;
    }

    public String getEQPS0404() {
        return EQPS0404;
    }

    public void setEQPS0404(String EQPS0404) {
        this.EQPS0404 = EQPS0404;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
