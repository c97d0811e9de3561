/*
 * Pairs an int id with text, plus an optional index string.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class IdBean implements Serializable {
    private int id;
    private String text;
    /**
     * Not set by either constructor, so it is null until setIndex is called.
     */
    private String index;

    /**
     * Kept because declaring the two-argument constructor removes the implicit no-arg one.
     */
    public IdBean() {
    }

    public IdBean(int id, String text) {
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

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
