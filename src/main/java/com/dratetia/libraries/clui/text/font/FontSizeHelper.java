/*
 * Resolves a text size in pixels by picking a font-size style from an ordinal index and reading
 * one of four theme font attributes out of it. FontSize maps each ordinal to its style resource.
 * getFontSize falls back to the medium style when the index is past the last constant.
 */
package com.dratetia.libraries.clui.text.font;

import android.content.Context;
import android.content.res.TypedArray;

import com.dratetia.libraries.clui.R;

/**
 * 主题配置
 *
 */
public class FontSizeHelper {
    /**
     * This is the attribute set passed to obtainStyledAttributes, and the TypedArray built from it
     * follows this order.
     */
    private static int[] fontAttrs = new int[]{
            R.attr.title_font,
            R.attr.content_font,
            R.attr.tips_font,
            R.attr.best_topic_font,
    };

    public static float getFontSize(Context context, int index, int attrIndex) {
        int curStyle;
        // An index of 5 or more (there are five constants) falls back to ClFontMedium, while a
        // negative index throws from the array access.
        if (index < FontSize.values().length) {
            curStyle = FontSize.values()[index].getStyleRes();
        } else {
            curStyle = R.style.ClFontMedium;
        }
        TypedArray ta = context.obtainStyledAttributes(curStyle, fontAttrs);
        // getIndexCount counts only the attributes the style defines, and getIndex maps a position
        // among them to an attribute index; past that count, index 0 is read. The default of 15 is
        // in pixels.
        float result = ta.getDimension(attrIndex < ta.getIndexCount() ?
                ta.getIndex(attrIndex) : 0, 15);
        // Recycling returns the array to the framework pool, so it is read only before this line.
        ta.recycle();
        return result;
    }

    /**
     * 字号大小
     */
    public enum FontSize {
        MIN(R.style.ClFontMin, "极小"),
        SMALL(R.style.ClFontSmall, "小"),
        MEDIUM(R.style.ClFontMedium, "中"),
        LARGE(R.style.ClFontLarge, "大"),
        MAXIMUM(R.style.ClFontXLarge, "极大");

        private int styleRes;

        FontSize(int styleRes, String textSizeDescription) {
            this.styleRes = styleRes;
        }

        public int getStyleRes() {
            return styleRes;
        }
    }

}
