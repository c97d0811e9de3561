/*
 * Holds one file's numeric id, display URL and file name. Nothing here builds fileShowUrl from
 * fileName, so each must be set on its own.
 */
package cydaria.gtkj.com.YckDocking.bean;

public class PurchasePicBean {


    /**
     * fileId : 1344
     * fileName : 202002031417380388703.png
     */

    private int fileId;
    private String fileShowUrl;
    private String fileName;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileShowUrl() {
        return fileShowUrl;
    }

    public void setFileShowUrl(String fileShowUrl) {
        this.fileShowUrl = fileShowUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
