/*
 * Serializable holder for one file entry; name, fileUrl, size and time are all strings, set
 * together by the only constructor and changed afterwards through the setters.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class ServiceFileInfo implements Serializable {
    private String name;
    private String fileUrl;
    /**
     * Size is kept as text, so it is shown as given and is never summed or compared as a number
     * here.
     */
    private String size;
    private String time;

    public ServiceFileInfo(String name, String fileUrl, String size, String time) {
        this.name = name;
        this.fileUrl = fileUrl;
        this.size = size;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
