/*
 * Holds one record as a mutable bean whose private fields are reached only through plain getter
 * and setter pairs that store and return values with no other logic. It also implements
 * MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-type adapters call
 * getItemType to pick a layout for each row. The same object therefore carries both its record
 * fields and a view type chosen through setItemType. Because it is Serializable, an instance can
 * be written whole through Java serialization. That requires every object referenced from a
 * non-transient field, including the list implementations and their elements, to be serializable
 * as well.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to deserialize with InvalidClassException.
 */
public class EQSCK02 implements Serializable, MultiItemEntity {
    /**
     * No constructor sets this, so it stays 0 until setItemType runs, and 0 is none of the four
     * constants below. Callers must set it before handing the item to an adapter that chooses
     * layouts by these values.
     */
    private int itemType;
    /**
     * SINGLE to TEXT are four distinct ints, 1 to 4, offered as values for itemType. Nothing here
     * checks that setItemType receives one of them, so any int, for example 7, is stored and
     * returned unchanged.
     */
    public static final int SINGLE = 1;
    public static final int MANY = 2;
    public static final int NUMBER = 3;
    public static final int TEXT = 4;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    private int EQSCK0201;
    private String Creator;
    private String CreateTime;
    private String Revisor;
    private String ReviseTime;
    /**
     * Primitive int fields such as this one default to 0 when never set. A 0 read back therefore
     * cannot be told apart from a stored 0.
     */
    private int EQSCK02_EQSCK0101;
    private int EQSCK02_EQEQ0101;
    private int EQSCK02_EQSI0701;
    private int EQSCK02_EQSI0801;
    private String EQSCK02_EQSI0803;
    private String EQSCK02_EQSI0804;
    /**
     * This is a boxed Double, so unlike the int fields it starts as null and can be set back to
     * null. Unboxing a null from getEQSCK02_EQSI0805() into a double throws NullPointerException,
     * and the same applies to EQSCK02_EQSI0806.
     */
    private Double EQSCK02_EQSI0805;
    private Double EQSCK02_EQSI0806;
    private String EQSCK02_EQSI0807;
    private String EQSCK02_EQSI0808;
    private String EQSCK02_EQSI0809;
    private String EQSCK0202;
    private String EQSCK0203;
    private String EQSCK0204;
    private int EQSCK0205;
    private String EQSCK0206;
    private int EQOF0101;
    /**
     * insImage, picIds, picUrl and imgs are independent fields. No setter derives or updates one
     * from another, so code that fills one must fill the others itself if it needs them.
     */
    private List<IdBean> insImage;
    private int EQSCK02GT01;
    private int EQSCK02GT02;
    private int EQSCK02GT03;
    private String picIds;
    private List<String> picUrl;
    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's list reference as it is, without copying. Later changes made to that
     * list show through getImgs, and the reverse also holds. setInsImage and setPicUrl behave the
     * same way.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getEQSCK0201() {
        return EQSCK0201;
    }

    public void setEQSCK0201(int value) {
        this.EQSCK0201 = value;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String value) {
        this.Creator = value;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public String getRevisor() {
        return Revisor;
    }

    public void setRevisor(String value) {
        this.Revisor = value;
    }

    public String getReviseTime() {
        return ReviseTime;
    }

    public void setReviseTime(String value) {
        this.ReviseTime = value;
    }

    public int getEQSCK02_EQSCK0101() {
        return EQSCK02_EQSCK0101;
    }

    public void setEQSCK02_EQSCK0101(int value) {
        this.EQSCK02_EQSCK0101 = value;
    }

    public int getEQSCK02_EQEQ0101() {
        return EQSCK02_EQEQ0101;
    }

    public void setEQSCK02_EQEQ0101(int value) {
        this.EQSCK02_EQEQ0101 = value;
    }

    public int getEQSCK02_EQSI0701() {
        return EQSCK02_EQSI0701;
    }

    public void setEQSCK02_EQSI0701(int value) {
        this.EQSCK02_EQSI0701 = value;
    }

    public int getEQSCK02_EQSI0801() {
        return EQSCK02_EQSI0801;
    }

    public void setEQSCK02_EQSI0801(int value) {
        this.EQSCK02_EQSI0801 = value;
    }

    public String getEQSCK02_EQSI0803() {
        return EQSCK02_EQSI0803;
    }

    public void setEQSCK02_EQSI0803(String value) {
        this.EQSCK02_EQSI0803 = value;
    }

    public String getEQSCK02_EQSI0804() {
        return EQSCK02_EQSI0804;
    }

    public void setEQSCK02_EQSI0804(String value) {
        this.EQSCK02_EQSI0804 = value;
    }

    public Double getEQSCK02_EQSI0805() {
        return EQSCK02_EQSI0805;
    }

    public void setEQSCK02_EQSI0805(Double value) {
        this.EQSCK02_EQSI0805 = value;
    }

    public Double getEQSCK02_EQSI0806() {
        return EQSCK02_EQSI0806;
    }

    public void setEQSCK02_EQSI0806(Double value) {
        this.EQSCK02_EQSI0806 = value;
    }

    public String getEQSCK02_EQSI0807() {
        return EQSCK02_EQSI0807;
    }

    public void setEQSCK02_EQSI0807(String value) {
        this.EQSCK02_EQSI0807 = value;
    }

    public String getEQSCK02_EQSI0808() {
        return EQSCK02_EQSI0808;
    }

    public void setEQSCK02_EQSI0808(String value) {
        this.EQSCK02_EQSI0808 = value;
    }

    public String getEQSCK02_EQSI0809() {
        return EQSCK02_EQSI0809;
    }

    public void setEQSCK02_EQSI0809(String value) {
        this.EQSCK02_EQSI0809 = value;
    }

    public String getEQSCK0202() {
        return EQSCK0202;
    }

    public void setEQSCK0202(String value) {
        this.EQSCK0202 = value;
    }

    public String getEQSCK0203() {
        return EQSCK0203;
    }

    public void setEQSCK0203(String value) {
        this.EQSCK0203 = value;
    }

    public String getEQSCK0204() {
        return EQSCK0204;
    }

    public void setEQSCK0204(String value) {
        this.EQSCK0204 = value;
    }

    public int getEQSCK0205() {
        return EQSCK0205;
    }

    public void setEQSCK0205(int value) {
        this.EQSCK0205 = value;
    }

    public String getEQSCK0206() {
        return EQSCK0206;
    }

    public void setEQSCK0206(String value) {
        this.EQSCK0206 = value;
    }

    public int getEQOF0101() {
        return EQOF0101;
    }

    public void setEQOF0101(int value) {
        this.EQOF0101 = value;
    }

    public List<IdBean> getInsImage() {
        return insImage;
    }

    public void setInsImage(List<IdBean> insImage) {
        this.insImage = insImage;
    }

    public int getEQSCK02GT01() {
        return EQSCK02GT01;
    }

    public void setEQSCK02GT01(int value) {
        this.EQSCK02GT01 = value;
    }

    public int getEQSCK02GT02() {
        return EQSCK02GT02;
    }

    public void setEQSCK02GT02(int value) {
        this.EQSCK02GT02 = value;
    }

    public int getEQSCK02GT03() {
        return EQSCK02GT03;
    }

    public void setEQSCK02GT03(int value) {
        this.EQSCK02GT03 = value;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public List<String> getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }

}
