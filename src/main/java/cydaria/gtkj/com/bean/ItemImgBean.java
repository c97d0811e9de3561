/*
 * Holds one picture entry: an id and a path, optionally a type and a detail id, and two positions
 * that are filled in later through setters; every accessor reads or writes its field directly.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class ItemImgBean implements Serializable {
    private int PicId;
    private String PicPath;
    private int Type;
    private int DetailId;
    /**
     * Neither constructor sets itemPosition or picPosition, so both read 0 until their setters
     * run.
     */
    private int itemPosition;
    private int picPosition;

    /**
     * Leaves Type and DetailId at 0, so use the four-argument form when they are known; with no
     * no-argument constructor, every instance needs at least an id and a path.
     */
    public ItemImgBean(int picId, String picPath) {
        PicId = picId;
        PicPath = picPath;
    }

    public ItemImgBean(int picId, String picPath, int type, int detailId) {
        PicId = picId;
        PicPath = picPath;
        Type = type;
        DetailId = detailId;
    }

    public int getPicId() {

        return this.PicId;

    }

    public void setPicId(int rawvalue) {
        this.PicId = rawvalue;

    }

    public String getPicPath() {

        return this.PicPath;

    }

    public void setPicPath(String rawvalue) {

        this.PicPath = rawvalue;

    }

    public int getType() {

        return this.Type;

    }

    public void setType(int rawvalue) {

        this.Type = rawvalue;

    }

    public int getDetailId() {
        return this.DetailId;

    }

    public void setDetailId(int rawvalue) {
        this.DetailId = rawvalue;

    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getPicPosition() {
        return picPosition;
    }

    public void setPicPosition(int picPosition) {
        this.picPosition = picPosition;
    }
}
