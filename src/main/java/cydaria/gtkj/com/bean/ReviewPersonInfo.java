/*
 * Pairs an int id with text.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

/**
 * 审核人
 */
public class ReviewPersonInfo implements Serializable {
    private int id;
    private String text;

    /**
     * Kept alongside the two-argument constructor, which would otherwise remove the implicit
     * no-arg one. id starts at 0 and text at null.
     */
    public ReviewPersonInfo() {
    }

    public ReviewPersonInfo(int id, String text) {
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
