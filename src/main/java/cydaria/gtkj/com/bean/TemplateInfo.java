/*
 * Holder for one print template's settings, filled only through setters; every value, width,
 * height and angle included, is a String, so any number must be parsed by the caller.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 打印模板
 */
public class TemplateInfo implements Serializable {
    /**
     * Field names begin with capitals and are used exactly as they stand by getID, getMName and
     * the other accessors.
     */
    private String ID;
    private String MName;
    private String Width;
    private String Height;
    private String Angle;
    /**
     * Stored as a plain string; nothing here computes or checks it.
     */
    private String Print_MD5;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMName() {
        return MName;
    }

    public void setMName(String MName) {
        this.MName = MName;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String Width) {
        this.Width = Width;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String Height) {
        this.Height = Height;
    }

    public String getAngle() {
        return Angle;
    }

    public void setAngle(String Angle) {
        this.Angle = Angle;
    }

    public String getPrint_MD5() {
        return Print_MD5;
    }

    public void setPrint_MD5(String Print_MD5) {
        this.Print_MD5 = Print_MD5;
    }
}
