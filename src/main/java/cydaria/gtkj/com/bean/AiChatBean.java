/*
 * Holds one chat message as a multi-type row: the constructor sets the row type and displayed
 * text, and the raw text and five display and feedback flags are set afterwards through setters.
 */
package cydaria.gtkj.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * AI 对话中的一条消息; text is what is shown, rawText the answer as received.
 */
public class AiChatBean implements MultiItemEntity, Serializable {
    private int itemType;
    private String text;
    /**
     * Not set by the constructor, so it stays null until setRawText; text and rawText are kept
     * apart and neither setter touches the other.
     */
    private String rawText;
    /**
     * Every flag starts false; nothing here sets one from another.
     */
    private boolean isEnd = false;
    private boolean isShowAbout = false;
    private boolean isShowInput = false;
    /**
     * isZanChecked and isCaiChecked are independent fields, so both can be true at once unless the
     * caller clears one when setting the other.
     */
    private boolean isZanChecked = false;
    private boolean isCaiChecked = false;

    public AiChatBean(int itemType, String text) {
        this.itemType = itemType;
        this.text = text;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRawText() {
        return rawText;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public boolean isShowAbout() {
        return isShowAbout;
    }

    public void setShowAbout(boolean isShowAbout) {
        this.isShowAbout = isShowAbout;
    }

    public boolean isShowInput() {
        return isShowInput;
    }

    public void setShowInput(boolean isShowInput) {
        this.isShowInput = isShowInput;
    }

    public boolean isZanChecked() {
        return isZanChecked;
    }

    public void setZanChecked(boolean isZanChecked) {
        this.isZanChecked = isZanChecked;
    }

    public boolean isCaiChecked() {
        return isCaiChecked;
    }

    public void setCaiChecked(boolean isCaiChecked) {
        this.isCaiChecked = isCaiChecked;
    }
}
