/*
 * Forms a tree by nesting. Each node lists its children in childList and also records its parent
 * by id, so links run down through childList and up through parentId.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 管理树节点(部门、类别等), with its children
 */
public class ManageTreeInfo implements Serializable {
    private int id;
    /**
     * Holds the parent's id, not a reference to the parent. Being an int, it reads 0 when never
     * set.
     */
    private int parentId;
    private String name;
    private String fullName;
    private String code;
    private String index;
    private int sequence;
    /**
     * Null until set, so code walking the tree should treat null like an empty list. Nothing in
     * this class keeps it consistent with the children's parentId values.
     */
    private List<ManageTreeInfo> childList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public List<ManageTreeInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<ManageTreeInfo> childList) {
        this.childList = childList;
    }
}
