/*
 * Pairs an int id with its display text.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 仓库(及同形的 id/text 选项)
 */
public class CangKuInfo implements Serializable {
    private int id;
    private String text;

    /**
     * Leaves id 0 and text null until the setters fill them in.
     */
    public CangKuInfo() {
    }

    public CangKuInfo(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
