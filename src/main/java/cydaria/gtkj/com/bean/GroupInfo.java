/*
 * Pairs an id and a value, both strings. No constructor is declared, so only the implicit no-arg
 * one exists and both fields start null.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
