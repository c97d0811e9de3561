/*
 * Keeps one part-type node with its parent id, sequence and index beside the nested childList, so
 * a node is tied to its parent both by nesting and by parentId. No method sorts or checks these
 * values, and childList stays null until set.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the part type tree (ManagePartTypeTree); childList holds the sub-types.
 */
public class PartTypeYckBean implements Serializable {

    private int id;
    private String name;
    /**
     * An int, so a node whose parent was never set reads 0.
     */
    private int parentId;
    private int sequence;
    private String index;
    private List<PartTypeYckBean> childList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public List<PartTypeYckBean> getChildList() {
        return childList;
    }

    public void setChildList(List<PartTypeYckBean> childList) {
        this.childList = childList;
    }
}
