/*
 * Loads size, color, style, typeface kind and font family from a text-appearance style resource,
 * then builds a Typeface on demand. The constructor reads everything at once and recycles the
 * TypedArray. getFont tries the font resource first and falls back to a family name or typeface
 * kind. It caches the result, so the first call fixes the Typeface for later calls.
 */
package com.dratetia.libraries.clui.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import androidx.annotation.FontRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.dratetia.libraries.clui.R;

/**
 * 文字样式类
 */
public final class TextAppearance {

    // Values of the android:typeface attribute
    private static final int TYPEFACE_SANS = 1;
    private static final int TYPEFACE_SERIF = 2;
    private static final int TYPEFACE_MONOSPACE = 3;

    private final float textSize;
    private final ColorStateList textColor;
    private final int textStyle;
    private final int typefaceType;
    @FontRes
    private final int fontResId;
    private final String fontFamily;

    private Typeface typeface;

    public TextAppearance(Context context,
                          @StyleRes int textAppearanceId) {
        TypedArray a = context.obtainStyledAttributes(textAppearanceId, R.styleable.CLTextAppearance);
        // The size is in pixels, and 0 when the style does not set one.
        textSize = a.getDimension(R.styleable.CLTextAppearance_android_textSize, 0);
        textColor = resolveColorStateList(context, a, R.styleable.CLTextAppearance_android_textColor);
        resolveColorStateList(context, a, R.styleable.CLTextAppearance_android_textColorHint);
        resolveColorStateList(context, a, R.styleable.CLTextAppearance_android_textColorLink);
        textStyle = a.getInt(R.styleable.CLTextAppearance_android_textStyle, Typeface.NORMAL);
        typefaceType = a.getInt(R.styleable.CLTextAppearance_android_typeface, TYPEFACE_SANS);
        // The app-namespace fontFamily wins. android:fontFamily is read only when the app
        // attribute is absent.
        int fontFamilyId = R.styleable.CLTextAppearance_fontFamily;
        if (!a.hasValue(fontFamilyId)) {
            fontFamilyId = R.styleable.CLTextAppearance_android_fontFamily;
        }
        // Both are read from the same index. A plain family-name string gives resource id 0, and
        // the name then lives in fontFamily.
        fontResId = a.getResourceId(fontFamilyId, 0);
        fontFamily = a.getString(fontFamilyId);
        a.getBoolean(R.styleable.CLTextAppearance_textAllCaps, false);
        resolveColorStateList(context, a, R.styleable.CLTextAppearance_android_shadowColor);
        a.getFloat(R.styleable.CLTextAppearance_android_shadowDx, 0);
        a.getFloat(R.styleable.CLTextAppearance_android_shadowDy, 0);
        a.getFloat(R.styleable.CLTextAppearance_android_shadowRadius, 0);
        a.recycle();
    }

    /**
     * A non-null fontFamily wins over typefaceType. For example, with fontFamily null and
     * typefaceType 2, this returns SERIF in textStyle. Any value outside 1 to 3 falls to DEFAULT.
     */
    private Typeface createDefaultTypeface() {
        final Typeface typeface;
        if (fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        } else {
            switch (typefaceType) {
                case TYPEFACE_SANS:
                    typeface = Typeface.create(Typeface.SANS_SERIF, textStyle);
                    break;
                case TYPEFACE_SERIF:
                    typeface = Typeface.create(Typeface.SERIF, textStyle);
                    break;
                case TYPEFACE_MONOSPACE:
                    typeface = Typeface.create(Typeface.MONOSPACE, textStyle);
                    break;
                default:
                    typeface = Typeface.create(Typeface.DEFAULT, textStyle);
                    break;
            }
        }
        return typeface;
    }

    /**
     * A resource reference is first loaded through AppCompatResources, which also resolves
     * selector files. Literal colors, or a lookup that yields null, fall back to
     * TypedArray.getColorStateList. That can return null when the attribute is unset.
     */
    private ColorStateList resolveColorStateList(Context context, TypedArray a, @StyleableRes int index) {
        ColorStateList textColor = null;
        if (a.hasValue(index)) {
            final int colorId = a.getResourceId(index, 0);
            if (colorId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, colorId);
                if (colorStateList != null) {
                    textColor = colorStateList;
                }
            }
        }
        if (textColor == null) {
            textColor = a.getColorStateList(index);
        }
        return textColor;
    }

    public Typeface getFont(Context context) {
        // The first call builds the Typeface and caches it, so later calls return it unchanged
        // even with another Context.
        if (typeface == null) {
            Typeface tf = null;
            // A restricted Context skips font-resource loading and goes straight to the default
            // Typeface.
            if (!context.isRestricted()) {
                try {
                    // With no font resource the id is 0, which makes ResourcesCompat.getFont
                    // throw. The catch below absorbs this, so every failure ends in
                    // createDefaultTypeface.
                    Typeface typeface = ResourcesCompat.getFont(context, fontResId);
                    if (typeface != null) {
                        tf = Typeface.create(typeface, textStyle);
                    }
                } catch (Throwable e) {
                    //ignore
                }
            }
            typeface = tf != null ? tf : createDefaultTypeface();
        }
        return typeface;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
