/*
 * Holds one node as an id, a parent value and its display text, all through plain getters and
 * setters.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 设备位置树节点
 */
public class DevicePlaceBean implements Serializable {
    private int id;
    /**
     * A primitive int like id, so a node whose parent is never set reads 0.
     */
    private int parent;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
