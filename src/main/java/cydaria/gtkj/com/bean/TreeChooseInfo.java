/*
 * One node of a tree picker holding an int id, a name and isShowNext; the empty constructor leaves
 * them 0, null and false.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 树形选择中的一层
 */
public class TreeChooseInfo implements Serializable {
    private int id;
    private String name;
    /**
     * Defaults to false, so a node built with the empty constructor reports false until
     * setShowNext is called.
     */
    private boolean isShowNext;

    public TreeChooseInfo() {
    }

    public TreeChooseInfo(int id, String name, boolean isShowNext) {
        this.id = id;
        this.name = name;
        this.isShowNext = isShowNext;
    }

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

    public boolean isShowNext() {
        return isShowNext;
    }

    public void setShowNext(boolean isShowNext) {
        this.isShowNext = isShowNext;
    }
}
