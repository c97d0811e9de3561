/*
 * Header row for an expandable list whose children are EQSP15 items. It is built from an id, a
 * name and a number string. getItemType and getLevel both return 0, so every header is the same
 * row kind at the top level. isEdit starts false and changes only through setEdit.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ServiceChangeHeader extends AbstractExpandableItem<EQSP15>  implements  MultiItemEntity {

    /**
     * Stores id, name and num exactly as given; none of them is checked, so null strings pass
     * through.
     */
    public ServiceChangeHeader(int id,String name,String num){
        EQPS1401 = id;
        EQPS1402=name;
        EQPS1702 = num;
    }

    /**
     * eqps1401 :ParamID
     */
    private int EQPS1401;
    /**
     * eqps1402 :ParamName
     */
    private String EQPS1402;
    /**
     * eqps1702 :Num
     */
    private String EQPS1702;

    public int getEQPS1401() {
        return EQPS1401;
    }

    public void setEQPS1401(int EQPS1401) {
        this.EQPS1401 = EQPS1401;
    }

    public String getEQPS1402() {
        return EQPS1402;
    }

    public void setEQPS1402(String EQPS1402) {
        this.EQPS1402 = EQPS1402;
    }

    public String getEQPS1702() {
        return EQPS1702;
    }

    public void setEQPS1702(String EQPS1702) {
        this.EQPS1702 = EQPS1702;
    }

    private boolean isEdit = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
