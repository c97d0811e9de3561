/*
 * Wraps a CommonInfo record with a view-type number for a multi-type list. The constructor fixes
 * the type once and getItemType reports it, so the same kind of data can be shown as a text, edit,
 * numeric, remark or choose row. CommonInfo holds a name, the current text, an optional extra and
 * an isShow flag.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonMultiple implements MultiItemEntity {

    /**
     * The seven type codes run from 1 to 7 with no gaps; a value outside them passed to the
     * constructor is stored as is and reported unchanged.
     */
    public static final int TEXT_SHOW = 1;

    public static final int EDIT_TEXT = 2;

    public static final int EDIT_TEXT_BORDER = 3;

    public static final int EDIT_INT = 4;

    public static final int EDIT_DOUBLE = 5;

    public static final int EDIT_REMARK = 6;

    public static final int CHOOSE = 7;

    private int itemType;
    private CommonInfo data;

    public CommonMultiple(int itemType, CommonInfo data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {

        return itemType;
    }


    public CommonInfo getData() {
        return data;
    }

    public void setData(CommonInfo data) {
        this.data = data;
    }

    /**
     * Every constructor takes name and text; extra stays null and isShow false unless one of the
     * longer constructors sets them.
     */
    public static class CommonInfo {
        private String name;
        private String text;
        private String extra;
        private boolean isShow;

        public CommonInfo(String name, String text) {
            this.name = name;
            this.text = text;
        }

        public CommonInfo(String name, String text, boolean isShow) {
            this.name = name;
            this.text = text;
            this.isShow = isShow;
        }

        public CommonInfo(String name, String text, String extra, boolean isShow) {
            this.name = name;
            this.text = text;
            this.extra = extra;
            this.isShow = isShow;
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

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }
}
