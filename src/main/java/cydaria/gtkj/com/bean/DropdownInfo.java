/*
 * Holds a dropdown option's id and text; both getters pass the stored value through
 * MyTextUtils.getValue, while the setters store it raw.
 */
package cydaria.gtkj.com.bean;

import cydaria.gtkj.com.utils.MyTextUtils;

public class DropdownInfo {
    private String id;
    private String text;

    public String getId() {
        return MyTextUtils.getValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return MyTextUtils.getValue(text);
    }

    public void setText(String text) {
        this.text = text;
    }
}
