/*
 * Groups one color byte and a color count with two lists of pixel entries.
 */
package com.melbebex.www.jcprintersdk.bean;

import com.melbebex.www.jcprintersdk.PrintDataBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImagePointBean {
    public byte color;
    //颜色数
    public int colorNumber;

    /**
     * Both lists start empty rather than null, so entries can be added without setup.
     */
    public List<PrintDataBuilder.PixelEntry> blackData = new ArrayList<>();
    public List<PrintDataBuilder.PixelEntry> allData = new ArrayList<>();
}
