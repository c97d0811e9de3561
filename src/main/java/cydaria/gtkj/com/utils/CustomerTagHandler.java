/*
 * Extends Html.fromHtml parsing with a custom cusspan tag that colors and resizes the text it
 * encloses. For every tag the parser reports, handleTag first copies the current element's
 * attributes into a shared map by reflection. An opening cusspan records where the span starts,
 * and the closing one applies spans from the style attribute and then from the color and size
 * attributes. Colors that cannot be parsed fall back to the colors passed to the constructor or to
 * a fixed default.
 */
package cydaria.gtkj.com.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class CustomerTagHandler implements Html.TagHandler {
    private final String TAG = "CustomTagHandler";
    /**
     * Colors restored when a color value cannot be parsed; may be null.
     */
    private ColorStateList mOriginColors;
    /**
     * Holds one start offset at a time, set on each opening cusspan and read at the next closing
     * one.
     */
    private int startIndex = 0;
    private int stopIndex = 0;
    /**
     * Attribute name to value; filled on every tag but cleared only after a closing cusspan.
     */
    final HashMap<String, String> attributes = new HashMap<>();

    public CustomerTagHandler(ColorStateList colors) {
        this.mOriginColors = colors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Runs before the tag check, so attributes from any tag are merged into the map, with a
        // later value replacing an earlier one of the same name.
        processAttributes(xmlReader);
        if (tag.equalsIgnoreCase("cusspan")) {// color
            if (opening) {
                startSpan(tag, output, xmlReader);
            } else {
                endSpan(tag, output, xmlReader);
                attributes.clear();
            }
        }
    }

    public void startSpan(String tag, Editable output, XMLReader xmlReader) {
        startIndex = output.length();
    }

    public void endSpan(String tag, Editable output, XMLReader xmlReader) {
        // The span covers the text appended between the opening and closing tags.
        stopIndex = output.length();
        String color = attributes.get("color");
        String fontSize = attributes.get("size");
        String style = attributes.get("style");
        if (!TextUtils.isEmpty(style)) {
            analysisStyle(startIndex, stopIndex, output, style);
        }

        if (!TextUtils.isEmpty(fontSize)) {
            // A size such as 14px is cut to 14 before conversion; a bare number passes through
            // unchanged.
            String[] str = fontSize.split("px");
            fontSize = str[0];
        }
        if (!TextUtils.isEmpty(color)) {
            // A value starting with @ names a color in the platform's android package, such as
            // @holo_red_dark; an unknown name resolves to id 0 and no color span is added.
            if (color.startsWith("@")) {
                Resources res = Resources.getSystem();
                String name = color.substring(1);
                int colorRes = res.getIdentifier(name, "color", "android");
                if (colorRes != 0) {
                    output.setSpan(new ForegroundColorSpan(res.getColor(colorRes)), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                try {
                    // Color.parseColor accepts #RRGGBB, #AARRGGBB and some color names and throws
                    // on anything else, which is caught and replaced by the fallback color.
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                    reductionFontColor(startIndex, stopIndex, output);
                }
            }
        }
        if (!TextUtils.isEmpty(fontSize)) {
            // The value is taken as sp and converted to pixels; a result of zero is replaced with
            // 16 pixels.
            int size = ConvertUtils.sp2px(MathUtils.getInt(fontSize));
            if (size == 0) size = 16;
            output.setSpan(new AbsoluteSizeSpan(size), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // 通过反射读取当前标签的属性
    private void processAttributes(final XMLReader xmlReader) {
        // Reads the parser's private fields for the element being opened and its attribute list;
        // the data array holds five strings per attribute in the SAX AttributesImpl order (uri,
        // local name, qualified name, type, value), so index i*5+1 is the local name and i*5+4 the
        // value. Any reflection failure is ignored and leaves the map as it was.
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            for (int i = 0; i < len; i++)
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
        } catch (Exception e) {
        }
    }

    private void reductionFontColor(int startIndex, int endIndex, Editable output) {
        // With original colors, a TextAppearanceSpan applies them again over the range; without
        // them, a fixed opaque color is used.
        if (mOriginColors != null) {
            output.setSpan(new TextAppearanceSpan(null, 0, 0, mOriginColors, null), startIndex, endIndex,//处理span覆盖
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //默认值
            output.setSpan(new ForegroundColorSpan(0xff2b2b2b), startIndex, endIndex,//处理span覆盖
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void analysisStyle(int startIndex, int stopIndex, Editable output, String style) {
        Log.e(TAG, "style：" + style);
        // Splits CSS-like text such as color: #ff0000; font-size: 14px into trimmed key-value
        // pairs; a piece that does not split into exactly two parts on a colon is skipped, and
        // keys are case-sensitive.
        String[] items = style.split(";");
        Map<String, String> attrMap = new HashMap<>();
        if (items != null) {
            for (String item : items) {
                String[] keyValues = item.split(":");
                if (keyValues != null && keyValues.length == 2) {
                    attrMap.put(keyValues[0].trim(), keyValues[1].trim());
                }
            }
        }
        Log.e(TAG, "attrMap：" + attrMap.toString());
        // Same color and size handling as endSpan, but read from the style keys color and
        // font-size.
        String colors = attrMap.get("color");
        String fontSizes = attrMap.get("font-size");
        if (!TextUtils.isEmpty(fontSizes)) {
            String[] str = fontSizes.split("px");
            fontSizes = str[0];
        }
        if (!TextUtils.isEmpty(colors)) {
            if (colors.startsWith("@")) {
                Resources res = Resources.getSystem();
                String name = colors.substring(1);
                int colorRes = res.getIdentifier(name, "color", "android");
                if (colorRes != 0) {
                    output.setSpan(new ForegroundColorSpan(res.getColor(colorRes)), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                try {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(colors)), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                    reductionFontColor(startIndex, stopIndex, output);
                }
            }
        }
        if (!TextUtils.isEmpty(fontSizes)) {
            int size = ConvertUtils.sp2px(MathUtils.getInt(fontSizes));
            if (size == 0) size = 16;
            output.setSpan(new AbsoluteSizeSpan(size), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }
}
