/*
 * Carries one choosable option: an ID, a name, optional extra text and a selected flag. It is
 * Serializable, so the whole object can be passed as one value. Each constructor sets only a
 * subset of the fields, and anything not passed keeps its default (ID 0, extra null, isChoose
 * false).
 */
package cydaria.gtkj.com.bean;

import cydaria.gtkj.com.utils.MyTextUtils;

import java.io.Serializable;

public class ComChooseInfo implements Serializable {
    /**
     * ID  : 0
     * extra:额外信息
     * isChoose:是否选中
     */
    private int ID;
    private String Name;
    private String extra;
    private boolean isChoose;

    public ComChooseInfo() {
    }

    public ComChooseInfo(String name) {
        Name = name;
    }

    public ComChooseInfo(int ID, String name) {
        this.ID = ID;
        Name = name;
    }

    public ComChooseInfo(int ID, String name, String extra) {
        this.ID = ID;
        Name = name;
        this.extra = extra;
    }

    public ComChooseInfo(String name, String extra, boolean isChoose) {
        Name = name;
        this.extra = extra;
        this.isChoose = isChoose;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Only the name goes through MyTextUtils.getValue; extra is returned exactly as stored.
     */
    public String getName() {
        return MyTextUtils.getValue(Name);
    }

    public void setName(String name) {
        Name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
