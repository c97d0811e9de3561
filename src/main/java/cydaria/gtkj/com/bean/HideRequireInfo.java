/*
 * Groups eight string lists as Hide/Require pairs for four categories: Trouble, Repair,
 * CompreTrouble and CompreRepair. Each list has a plain getter and setter, and the class only
 * stores the lists, leaving their contents to whoever fills them. Because it implements
 * Serializable, an instance can go through Java serialization as a whole, as long as each list is
 * serializable too.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and previously serialized instances then fail
 * to deserialize with InvalidClassException.
 */
public class HideRequireInfo implements Serializable {

    /**
     * List itself is not Serializable. Serializing succeeds only when each non-null list is a
     * serializable implementation such as ArrayList; otherwise NotSerializableException is thrown.
     */
    private List<String> HideTrouble;
    private List<String> RequireTrouble;
    private List<String> HideRepair;
    private List<String> RequireRepair;
    private List<String> HideCompreTrouble;
    private List<String> RequireCompreTrouble;
    private List<String> HideCompreRepair;
    private List<String> RequireCompreRepair;

    /**
     * Getters return the stored list, not a copy, so edits made through the result change this
     * object.
     */
    public List<String> getHideTrouble() {
        return HideTrouble;
    }

    public void setHideTrouble(List<String> HideTrouble) {
        this.HideTrouble = HideTrouble;
    }

    public List<String> getRequireTrouble() {
        return RequireTrouble;
    }

    public void setRequireTrouble(List<String> RequireTrouble) {
        this.RequireTrouble = RequireTrouble;
    }

    public List<String> getHideRepair() {
        return HideRepair;
    }

    public void setHideRepair(List<String> HideRepair) {
        this.HideRepair = HideRepair;
    }

    public List<String> getRequireRepair() {
        return RequireRepair;
    }

    public void setRequireRepair(List<String> RequireRepair) {
        this.RequireRepair = RequireRepair;
    }

    public List<String> getHideCompreTrouble() {
        return HideCompreTrouble;
    }

    public void setHideCompreTrouble(List<String> HideCompreTrouble) {
        this.HideCompreTrouble = HideCompreTrouble;
    }

    public List<String> getRequireCompreTrouble() {
        return RequireCompreTrouble;
    }

    public void setRequireCompreTrouble(List<String> RequireCompreTrouble) {
        this.RequireCompreTrouble = RequireCompreTrouble;
    }

    public List<String> getHideCompreRepair() {
        return HideCompreRepair;
    }

    public void setHideCompreRepair(List<String> HideCompreRepair) {
        this.HideCompreRepair = HideCompreRepair;
    }

    public List<String> getRequireCompreRepair() {
        return RequireCompreRepair;
    }

    public void setRequireCompreRepair(List<String> RequireCompreRepair) {
        this.RequireCompreRepair = RequireCompreRepair;
    }
}
