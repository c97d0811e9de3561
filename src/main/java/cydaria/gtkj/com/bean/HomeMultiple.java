/*
 * Describes one cell of a multi-type grid. getItemType tells the adapter which layout to use.
 * Every constructor sets title and itemType, while content and imgRes are filled only by the
 * longer constructors.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 首页(及统计、参数设置)网格中的一项; imgRes is an icon, or a colour for line rows.
 */
public class HomeMultiple implements MultiItemEntity, Serializable {
    private int itemType;
    private String title;
    /**
     * Null unless the four-argument constructor or setContent supplied it.
     */
    private String content;
    /**
     * Stays 0 when the two-argument constructor is used, since only the three- and four-argument
     * forms assign it.
     */
    private int imgRes;
    /**
     * No constructor sets number through number3, so they stay 0 until their setters run. For
     * example, a cell built as new HomeMultiple(title, type) reports 0 in all four.
     */
    private int number;
    private int number1;
    private int number2;
    private int number3;

    public HomeMultiple(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public HomeMultiple(String title, int imgRes, int itemType) {
        this.title = title;
        this.imgRes = imgRes;
        this.itemType = itemType;
    }

    public HomeMultiple(String title, String content, int imgRes, int itemType) {
        this.title = title;
        this.content = content;
        this.imgRes = imgRes;
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber1() {
        return number1;
    }

    public void setNumber1(int number1) {
        this.number1 = number1;
    }

    public int getNumber2() {
        return number2;
    }

    public void setNumber2(int number2) {
        this.number2 = number2;
    }

    public int getNumber3() {
        return number3;
    }

    public void setNumber3(int number3) {
        this.number3 = number3;
    }
}
