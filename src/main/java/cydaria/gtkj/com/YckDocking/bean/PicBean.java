package cydaria.gtkj.com.YckDocking.bean;

import java.io.Serializable;

/**
 * One attachment picked for upload. path is the local file; customData stays empty until the OSS
 * upload stores the object key there; position keeps the place in the picked list.
 */
public class PicBean implements Serializable {

    private String path;
    /**
     * The name to show, kept apart from path, which holds the local file's location.
     */
    private String fileName;
    private String customData;
    /**
     * Set by the caller; nothing here keeps it in step with the list when items are removed.
     */
    private int position;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
