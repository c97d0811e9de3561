/*
 * Pairs an image record's integer ID with its SavePath string; they start as 0 and null, and
 * nothing here checks the path.
 */
package cydaria.gtkj.com.YckDocking.bean;

/**
 * Description: <对应表YCK12>
 */
public class PartPicBean {

    /**
     * ID : 3580
     */

    private int ID;
    private String SavePath;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getSavePath() {
        return SavePath;
    }

    public void setSavePath(String SavePath) {
        this.SavePath = SavePath;
    }

}
