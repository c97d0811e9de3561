/*
 * Holds one row of a multi-type list. The row has an item type, which a
 * BaseRecyclerViewAdapterHelper multi-type adapter reads through getItemType to pick the row's
 * layout. It also has an AddFormInfo with the row's label and value. AddFormInfo is itself
 * Serializable, so the whole row can go through Java serialization together with its data.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 领用/出入库表单中的一行
 */
public class FormMultiple implements MultiItemEntity, Serializable {
    private int itemType;
    private AddFormInfo data;

    public FormMultiple(int itemType, AddFormInfo data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AddFormInfo getData() {
        return data;
    }

    public void setData(AddFormInfo data) {
        this.data = data;
    }

    /**
     * Each constructor sets name and text and at most one of id or check. id stays 0 when its
     * constructor is not used. check stays null when its constructor is not used, so check has
     * three states: null, true and false.
     */
    public static class AddFormInfo implements Serializable {
        private String name;
        private String text;
        private int id;
        private Boolean check;

        public AddFormInfo(String name, String text) {
            this.name = name;
            this.text = text;
        }

        public AddFormInfo(String name, String text, int id) {
            this.name = name;
            this.text = text;
            this.id = id;
        }

        public AddFormInfo(String name, String text, Boolean check) {
            this.name = name;
            this.text = text;
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Boolean getCheck() {
            return check;
        }

        public void setCheck(Boolean check) {
            this.check = check;
        }
    }
}
