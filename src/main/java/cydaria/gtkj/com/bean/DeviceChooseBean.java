/*
 * Pairs an int id with its display text, filled only through setters: id reads 0 and text null
 * until they are called.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class DeviceChooseBean implements Serializable {
    private int id;
    private String text;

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
