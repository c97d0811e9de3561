/*
 * Carries the image bytes, size and template id used for a local template, plus an optional color
 * type.
 */
package com.melbebex.www.jcprintersdk.bean;

public class LocalTemplateDataParameter {
    public byte[] data;
    public int width;
    public int height;
    public String templateId;
    public int colorType;

    public LocalTemplateDataParameter(byte[] data, int width, int height, String templateId, int colorType) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.templateId = templateId;
        this.colorType = colorType;
    }

    /**
     * This constructor leaves colorType at the int default of 0.
     */
    public LocalTemplateDataParameter(byte[] data, int width, int height, String templateId) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.templateId = templateId;
    }
}
