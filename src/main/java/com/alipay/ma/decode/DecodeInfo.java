/*
 * Carries per-frame decode metrics such as gray, ISO, focus, exposure and the detected codes.
 * codeRect and codeType start as empty lists, so toString can walk them without a null check.
 * toString joins each list with commas through the two private helpers.
 */
package com.alipay.ma.decode;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;

public class DecodeInfo {
    /**
     * 平均灰度值
     */
    public int avgGray;

    /**
     * ISO值
     */
    public int iso;

    /**
     * 对焦状态
     */
    public int focusState;

    /**
     * 对焦位置
     */
    public Point focusPoint;

    /**
     * 对焦区域
     */
    public Rect focusArea;

    /**
     * 是否有码
     */
    public boolean hasCode;

    /**
     * 码位置数组
     */
    public ArrayList<Rect> codeRect = new ArrayList<Rect>();

    /**
     * 码类型数组
     */
    public ArrayList<Integer> codeType = new ArrayList<Integer>();

    /**
     * 曝光补偿
     */
    public int expCompensationStep;

    /**
     * 曝光时间
     */
    public long exposureTime;

    @Override
    public String toString() {
        // focusArea gets an explicit null check, while focusPoint relies on string concatenation
        // printing "null"; iso and codeRect are appended without a space after the comma.
        return "DecodeInfo{" +
            "avgGray=" + avgGray +
            ", focusState=" + focusState +
            ", focusPoint=" + focusPoint +
            ", focusArea=" + (focusArea == null ? "null" : focusArea.toString()) +
            ", hasCode=" + hasCode +
            ", expCompensationStep=" + expCompensationStep +
            ", exposureTime=" + exposureTime +
            ",iso=" + iso +
            ",codeRect=[" + this.getCodePoint() + "], codeType=[" + this.getCodeType() + "]" +
            '}';
    }

    /**
     * For codeType [1, 3] this yields "1,3"; an empty list yields "".
     */
    private String getCodeType() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeType.size(); ++i) {
            sb.append(codeType.get(i));
            // A comma goes only between elements, so none trails the last one.
            if (i != codeType.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Each Rect is appended through its own toString; an empty list yields an empty string inside
     * the brackets.
     */
    private String getCodePoint() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeRect.size(); ++i) {
            sb.append(codeRect.get(i));
            if (i != codeRect.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
