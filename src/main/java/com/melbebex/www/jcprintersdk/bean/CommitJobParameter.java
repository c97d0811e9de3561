/*
 * Bundles the inputs for committing one print job: image bytes, their width and height, copy
 * count, RFID EPC, cut type and a template id.
 */
package com.melbebex.www.jcprintersdk.bean;

public class CommitJobParameter {

    public CommitJobParameter() {
    }

    public CommitJobParameter(byte[] images, int width, int height, int quantity, String rfidEpc, int cutType) {
        this.images = images;
        this.width = width;
        this.height = height;
        this.quantity = quantity;
        this.rfidEpc = rfidEpc;
        this.cutType = cutType;
    }

    public byte[] images;
    public int width;
    public int height;
    public int quantity;
    /**
     * Neither constructor sets templateId, so it keeps this initial value unless a caller assigns
     * it.
     */
    public String templateId = "";
    public String rfidEpc;
    public int cutType;
}
