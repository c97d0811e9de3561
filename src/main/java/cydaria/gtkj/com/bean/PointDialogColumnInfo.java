/*
 * Holds one column shown for input: its name, the typed value, the chosen text, a tag, and two
 * flags saying whether the column is filled by choosing and whether it must be filled. Both flags
 * start false. Their accessors are isChoose/setChoose and isMust/setMust, not names built from the
 * field names.
 */
package cydaria.gtkj.com.bean;

/**
 * 可视化列信息
 */
public class PointDialogColumnInfo {
    /**
     * 列名
     */
    private String name;
    /**
     * 输入的值
     */
    private String value;
    /**
     * 选择的值
     */
    private String chooseStr;
    /**
     * 该列的标识
     */
    private String tag;
    /**
     * 是否选择的列
     */
    private boolean isChoose;
    /**
     * 是否必填
     */
    private boolean isMust;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getChooseStr() {
        return chooseStr;
    }

    public void setChooseStr(String chooseStr) {
        this.chooseStr = chooseStr;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
    }
}
