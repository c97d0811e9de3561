/*
 * Works like OutInDetailMultiple: the constructor used decides which fields hold data, and the
 * rest stay null.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 采购单详情中一行: a name-content row, a header with two extra texts, or one part.
 */
public class PuchaseMultiple implements MultiItemEntity, Serializable {
    /**
     * Set by every constructor; it is the value getItemType hands to the adapter.
     */
    private int itemType;
    private String name;
    private String content;
    private String extra1;
    private String extra2;
    private EQSP19 eqsp19;

    /**
     * Leaves extra1, extra2 and eqsp19 null.
     */
    public PuchaseMultiple(int itemType, String name, String content) {
        this.itemType = itemType;
        this.name = name;
        this.content = content;
    }

    /**
     * Chosen over the three-argument form only by argument count. content stays null here.
     */
    public PuchaseMultiple(int itemType, String name, String extra1, String extra2) {
        this.itemType = itemType;
        this.name = name;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    /**
     * The only constructor that sets eqsp19. Name, content and the extras stay null, so which
     * getters return data follows from how the row was built.
     */
    public PuchaseMultiple(int itemType, EQSP19 eqsp19) {
        this.itemType = itemType;
        this.eqsp19 = eqsp19;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public EQSP19 getEqsp19() {
        return eqsp19;
    }

    public void setEqsp19(EQSP19 eqsp19) {
        this.eqsp19 = eqsp19;
    }
}
