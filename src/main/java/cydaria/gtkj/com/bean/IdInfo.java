/*
 * Pairs a string id with text and offers both an empty and a filling constructor.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class IdInfo implements Serializable {
    private String id;
    private String text;

    /**
     * Declared explicitly because the two-argument constructor would otherwise remove the no-arg
     * one. It leaves both fields null.
     */
    public IdInfo() {
    }

    public IdInfo(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
