/*
 * Describes one stored document as a multi-type row: its id, shown and saved names, save path,
 * size, creator and creation time. There is no constructor beyond the implicit one, so every
 * value, the row type included, comes in through setters.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 设备文档(图片、视频、文件)
 */
public class DeviceDocInfo implements MultiItemEntity, Serializable {
    /**
     * Must be set with setItemType before the row reaches a multi-type adapter; otherwise
     * getItemType returns 0.
     */
    private int itemType;
    private int FileId;
    private String FileNameShow;
    private String FileNameSave;
    private String FileSavePath;
    /**
     * A long, so sizes past the int range are kept whole.
     */
    private long FileSize;
    private String Creator;
    /**
     * Kept as the string it was given; nothing here parses it.
     */
    private String CreateTime;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int FileId) {
        this.FileId = FileId;
    }

    public String getFileNameShow() {
        return FileNameShow;
    }

    public void setFileNameShow(String FileNameShow) {
        this.FileNameShow = FileNameShow;
    }

    public String getFileNameSave() {
        return FileNameSave;
    }

    public void setFileNameSave(String FileNameSave) {
        this.FileNameSave = FileNameSave;
    }

    public String getFileSavePath() {
        return FileSavePath;
    }

    public void setFileSavePath(String FileSavePath) {
        this.FileSavePath = FileSavePath;
    }

    public long getFileSize() {
        return FileSize;
    }

    public void setFileSize(long FileSize) {
        this.FileSize = FileSize;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
