/*
 * Holds one selectable person row for a list adapter: the EQPS, EQRP and EQUP string columns, an
 * ID and Num, five integer counters, and a choose flag. All state is plain fields behind getters
 * and setters, and nothing is derived or validated. As a MultiItemEntity it reports a fixed item
 * type, so a multi-type adapter puts every instance in the same view type.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//选择人员
public class ChoosePeopleInfo implements MultiItemEntity {

    private String EQPS0102;
    private int ID;
    private int Num;
    private String EQPS0112;
    private String EQPS2602;
    /**
     * wait, doing, maintainWait, maintainDoing and polling are primitive ints, so any count that
     * is never set reads as 0 rather than null.
     */
    private int wait;
    private int doing;
    private int maintainWait;
    private int maintainDoing;
    private int polling;
    private String EQRP01_EQEQ0102;
    private String EQRP0146;
    private String EQUP01_EQEQ0102;
    private String EQUP0126;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getEQPS0112() {
        return EQPS0112;
    }

    public void setEQPS0112(String EQPS0112) {
        this.EQPS0112 = EQPS0112;
    }

    public String getEQPS2602() {
        return EQPS2602;
    }

    public void setEQPS2602(String EQPS2602) {
        this.EQPS2602 = EQPS2602;
    }

    public String getEQPS0102() {
        return EQPS0102;
    }

    public void setEQPS0102(String EQPS0102) {
        this.EQPS0102 = EQPS0102;
    }

    /**
     * Selection state is kept on the row object itself and starts false for each new instance.
     */
    private boolean choose;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }


    /**
     * Always returns 1 whatever the fields hold, so the view type cannot tell selected rows from
     * unselected ones; isChoose carries that.
     */
    @Override
    public int getItemType() {

        return 1;
    }

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }

    public int getDoing() {
        return doing;
    }

    public void setDoing(int doing) {
        this.doing = doing;
    }

    public int getMaintainWait() {
        return maintainWait;
    }

    public void setMaintainWait(int maintainWait) {
        this.maintainWait = maintainWait;
    }

    public int getMaintainDoing() {
        return maintainDoing;
    }

    public void setMaintainDoing(int maintainDoing) {
        this.maintainDoing = maintainDoing;
    }

    public int getPolling() {
        return polling;
    }

    public void setPolling(int polling) {
        this.polling = polling;
    }

    public String getEQRP01_EQEQ0102() {
        return EQRP01_EQEQ0102;
    }

    public void setEQRP01_EQEQ0102(String EQRP01_EQEQ0102) {
        this.EQRP01_EQEQ0102 = EQRP01_EQEQ0102;
    }

    public String getEQRP0146() {
        return EQRP0146;
    }

    public void setEQRP0146(String EQRP0146) {
        this.EQRP0146 = EQRP0146;
    }

    public String getEQUP01_EQEQ0102() {
        return EQUP01_EQEQ0102;
    }

    public void setEQUP01_EQEQ0102(String EQUP01_EQEQ0102) {
        this.EQUP01_EQEQ0102 = EQUP01_EQEQ0102;
    }

    public String getEQUP0126() {
        return EQUP0126;
    }

    public void setEQUP0126(String EQUP0126) {
        this.EQUP0126 = EQUP0126;
    }
}
