/*
 * Pairs a string id with display text. Both fields start null, as only the implicit no-arg
 * constructor exists.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class Id2Info implements Serializable {
    private String id;
    private String text;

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
