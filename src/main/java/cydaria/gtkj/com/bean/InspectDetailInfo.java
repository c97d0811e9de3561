/*
 * Describes one entry for a multi-type list built with the BaseRecyclerViewAdapterHelper library.
 * Implementing MultiItemEntity lets the library's multi-item adapter call getItemType to pick a
 * layout for each entry. Beyond that, the class is a plain holder of EQSI06-style columns, Creator
 * and Revisor strings, three picture lists and SL_ limit fields, each with a getter and setter
 * that store values unchanged. Nothing here derives one field from another or checks ranges, so
 * consistency between a value and its limits is left to callers.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class InspectDetailInfo implements MultiItemEntity {
    /**
     * These four constants are int values a caller can pass to setItemType. The class never
     * assigns them itself, and nothing here ties a given constant to a layout.
     */
    public static final int SINGLE = 1;
    public static final int MANY = 2;
    public static final int NUMBER = 3;
    public static final int TEXT = 4;

    /**
     * Times are held as Strings in whatever form they are supplied, and no parsing or ordering
     * check between CreateTime and ReviseTime happens here.
     */
    private String CreateTime;
    private String ReviseTime;
    private String EQSI0607;
    private String EQSI0606;
    /**
     * EQSI0605 and EQSI0604 are boxed Doubles. They stay null when unset, and unboxing them into a
     * double, for instance when comparing with a primitive, throws NullPointerException.
     */
    private Double EQSI0605;
    private Double EQSI0604;
    private String EQSI0603;
    private String EQSI0602;
    private int EQOF0101;
    private String Creator;
    private String Revisor;
    private String EQSI0608;
    private int EQSI0601;
    private int EQSI06_EQSI0101;
    private int EQSI06GT01;
    private String EQSI0609;
    private int EQSI06_EQSI0401;
    private int EQSI06GT03;
    private String EQSI0610;
    private int EQSI06GT02;
    private int EQSI06_EQSI0201;
    private String EQSI0611;
    private int EQSI0613;
    private int EQSI06_EQSI0501;
    private int EQSI06_EQSI0801;
    private String EQSI0614;
    /**
     * showImgs, imgs and pictures are three separate lists, and no code converts between them.
     * Each getter returns the stored list itself, so edits through it change this object. pictures
     * is protected, so subclasses can also reach it directly, and any of the three is null until
     * set.
     */
    private List<String> showImgs;

    //自定义项
    protected List<IdBean> pictures;

    /**
     * itemType is declared below this setter, which Java allows. It starts at 0, which matches
     * none of SINGLE to TEXT, so an entry whose type was never set reports 0 to the adapter.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    /**
     * Returns the stored itemType without checking it against the four constants, so any int set
     * earlier, such as 7, is passed on unchanged.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getEQSI0601() {
        return EQSI0601;
    }

    public void setEQSI0601(int EQSI0601) {
        this.EQSI0601 = EQSI0601;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRevisor() {
        return Revisor;
    }

    public void setRevisor(String revisor) {
        Revisor = revisor;
    }

    public String getReviseTime() {
        return ReviseTime;
    }

    public void setReviseTime(String reviseTime) {
        ReviseTime = reviseTime;
    }

    public int getEQSI06_EQSI0701() {
        return EQSI06_EQSI0701;
    }

    public void setEQSI06_EQSI0701(int EQSI06_EQSI0701) {
        this.EQSI06_EQSI0701 = EQSI06_EQSI0701;
    }

    /**
     * Declared after its accessors. Field order has no effect here because no field has an
     * initializer.
     */
    private int EQSI06_EQSI0701;

    public String getEQSI0602() {
        return EQSI0602;
    }

    public void setEQSI0602(String EQSI0602) {
        this.EQSI0602 = EQSI0602;
    }

    public String getEQSI0603() {
        return EQSI0603;
    }

    public void setEQSI0603(String EQSI0603) {
        this.EQSI0603 = EQSI0603;
    }

    public Double getEQSI0604() {
        return EQSI0604;
    }

    public void setEQSI0604(Double EQSI0604) {
        this.EQSI0604 = EQSI0604;
    }

    public Double getEQSI0605() {
        return EQSI0605;
    }

    public void setEQSI0605(Double EQSI0605) {
        this.EQSI0605 = EQSI0605;
    }

    public String getEQSI0606() {
        return EQSI0606;
    }

    public void setEQSI0606(String EQSI0606) {
        this.EQSI0606 = EQSI0606;
    }

    public String getEQSI0607() {
        return EQSI0607;
    }

    public void setEQSI0607(String EQSI0607) {
        this.EQSI0607 = EQSI0607;
    }

    public String getEQSI0608() {
        return EQSI0608;
    }

    public void setEQSI0608(String EQSI0608) {
        this.EQSI0608 = EQSI0608;
    }

    public int getEQSI06_EQSI0101() {
        return EQSI06_EQSI0101;
    }

    public void setEQSI06_EQSI0101(int EQSI06_EQSI0101) {
        this.EQSI06_EQSI0101 = EQSI06_EQSI0101;
    }

    public int getEQSI06_EQSI0401() {
        return EQSI06_EQSI0401;
    }

    public void setEQSI06_EQSI0401(int EQSI06_EQSI0401) {
        this.EQSI06_EQSI0401 = EQSI06_EQSI0401;
    }

    public String getEQSI0609() {
        return EQSI0609;
    }

    public void setEQSI0609(String EQSI0609) {
        this.EQSI0609 = EQSI0609;
    }

    public int getEQSI06_EQSI0201() {
        return EQSI06_EQSI0201;
    }

    public void setEQSI06_EQSI0201(int EQSI06_EQSI0201) {
        this.EQSI06_EQSI0201 = EQSI06_EQSI0201;
    }

    public int getEQSI06_EQSI0501() {
        return EQSI06_EQSI0501;
    }

    public void setEQSI06_EQSI0501(int EQSI06_EQSI0501) {
        this.EQSI06_EQSI0501 = EQSI06_EQSI0501;
    }

    public String getEQSI0610() {
        return EQSI0610;
    }

    public void setEQSI0610(String EQSI0610) {
        this.EQSI0610 = EQSI0610;
    }

    public String getEQSI0611() {
        return EQSI0611;
    }

    public void setEQSI0611(String EQSI0611) {
        this.EQSI0611 = EQSI0611;
    }

    public int getEQSI0613() {
        return EQSI0613;
    }

    public void setEQSI0613(int EQSI0613) {
        this.EQSI0613 = EQSI0613;
    }

    public String getEQSI0614() {
        return EQSI0614;
    }

    public void setEQSI0614(String EQSI0614) {
        this.EQSI0614 = EQSI0614;
    }


    public int getEQOF0101() {
        return EQOF0101;
    }

    public void setEQOF0101(int EQOF0101) {
        this.EQOF0101 = EQOF0101;
    }

    public List<String> getShowImgs() {
        return showImgs;
    }

    public void setShowImgs(List<String> showImgs) {
        this.showImgs = showImgs;
    }

    public int getEQSI06GT01() {
        return EQSI06GT01;
    }

    public void setEQSI06GT01(int EQSI06GT01) {
        this.EQSI06GT01 = EQSI06GT01;
    }

    public int getEQSI06GT02() {
        return EQSI06GT02;
    }

    public void setEQSI06GT02(int EQSI06GT02) {
        this.EQSI06GT02 = EQSI06GT02;
    }

    public int getEQSI06GT03() {
        return EQSI06GT03;
    }

    public void setEQSI06GT03(int EQSI06GT03) {
        this.EQSI06GT03 = EQSI06GT03;
    }

    public int getEQSI06_EQSI0801() {
        return EQSI06_EQSI0801;
    }

    public void setEQSI06_EQSI0801(int EQSI06_EQSI0801) {
        this.EQSI06_EQSI0801 = EQSI06_EQSI0801;
    }

    public List<IdBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<IdBean> pictures) {
        this.pictures = pictures;
    }

    /**
     * The item's pictures, and its warning limits (SL_EQSI0801 upper, SL_EQSI0802 lower), the
     * state it belongs to (SL_EQSI0803) and the result of its value (SL_EQSI0603).
     */
    private List<String> imgs;
    /**
     * The SL_ values are stored as given. This class never compares a value against them or checks
     * that SL_EQSI0801 is greater than SL_EQSI0802, and as Doubles they are null when unset.
     */
    private Double SL_EQSI0801;
    private Double SL_EQSI0802;
    private String SL_EQSI0803;
    /**
     * SL_EQSI0603 is an int, while EQSI0603 is a String; they are separate fields, and neither
     * setter touches the other.
     */
    private int SL_EQSI0603;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public Double getSL_EQSI0801() {
        return SL_EQSI0801;
    }

    public void setSL_EQSI0801(Double SL_EQSI0801) {
        this.SL_EQSI0801 = SL_EQSI0801;
    }

    public Double getSL_EQSI0802() {
        return SL_EQSI0802;
    }

    public void setSL_EQSI0802(Double SL_EQSI0802) {
        this.SL_EQSI0802 = SL_EQSI0802;
    }

    public String getSL_EQSI0803() {
        return SL_EQSI0803;
    }

    public void setSL_EQSI0803(String SL_EQSI0803) {
        this.SL_EQSI0803 = SL_EQSI0803;
    }

    public int getSL_EQSI0603() {
        return SL_EQSI0603;
    }

    public void setSL_EQSI0603(int SL_EQSI0603) {
        this.SL_EQSI0603 = SL_EQSI0603;
    }
}
