/*
 * Adds two ItemImgBean lists to the inherited EQUP06 fields. Both lists stay null until their
 * setters run.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养工单明细: the EQUP06 row with its before/after images
 */
public class KeepOrderDetailInfo extends EQUP06 {
    private List<ItemImgBean> imagesBefore;
    private List<ItemImgBean> imagesAfter;

    /**
     * Exposes the inherited isEQUP0604() result under a get-prefixed name, typed as Boolean.
     */
    public Boolean getEQUP0604() {
        return isEQUP0604();
    }

    public List<ItemImgBean> getImagesBefore() {
        return imagesBefore;
    }

    public void setImagesBefore(List<ItemImgBean> imagesBefore) {
        this.imagesBefore = imagesBefore;
    }

    public List<ItemImgBean> getImagesAfter() {
        return imagesAfter;
    }

    public void setImagesAfter(List<ItemImgBean> imagesAfter) {
        this.imagesAfter = imagesAfter;
    }
}
