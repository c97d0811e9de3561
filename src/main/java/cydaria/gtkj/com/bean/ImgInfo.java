/*
 * Groups a list of image strings under one string id.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class ImgInfo implements Serializable {
    private String id;
    private List<String> imgs;

    /**
     * Stores the caller's list reference without copying it. Later changes to that list, or to the
     * one getImgs returns, therefore show up here.
     */
    public ImgInfo(String id, List<String> imgs) {
        this.id = id;
        this.imgs = imgs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
