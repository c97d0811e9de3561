/*
 * Keeps one department node: id, name and a list of child nodes, each itself a DepartmentBean, so
 * a whole tree nests in one object; childList stays null until set, so a walk must check it on
 * leaves.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the department tree (ManageDepartMentTree); childList holds the sub-departments.
 */
public class DepartmentBean implements Serializable {

    private int id;
    private String name;
    private List<DepartmentBean> childList;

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

    public List<DepartmentBean> getChildList() {
        return childList;
    }

    public void setChildList(List<DepartmentBean> childList) {
        this.childList = childList;
    }
}
