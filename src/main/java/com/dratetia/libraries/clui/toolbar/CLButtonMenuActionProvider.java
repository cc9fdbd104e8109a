/*
 * Fills a menu action view with one centered text button that shows the item's title, styled from
 * the style the theme names in clButtonMenuStyle. From that style it takes a text appearance for
 * color, size and typeface, a background drawable, and padding. If no style resolves, the button
 * keeps its defaults.
 */
package com.dratetia.libraries.clui.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratetia.libraries.clui.R;
import com.dratetia.libraries.clui.textappearance.TextAppearance;

public final class CLButtonMenuActionProvider extends CLActionProvider {
    private TextView button;

    public CLButtonMenuActionProvider(Context context) {
        super(context);
    }

    @Override
    public void populateActionView(@NonNull MenuItem forItem, @NonNull ViewGroup parent) {
        // Clears the action-button background set up in CLActionProvider, so only the button's own
        // background shows.
        parent.setBackground(null);

        button = new AppCompatTextView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        button.setLayoutParams(params);

        button.setText(forItem.getTitle());

        TypedValue outValue = new TypedValue();
        // resourceId stays 0 when the theme lacks the attribute or the attribute does not point to
        // a resource, and then nothing is styled.
        getContext().getTheme().resolveAttribute(R.attr.clButtonMenuStyle, outValue, true);
        if(outValue.resourceId != 0) {
            TypedArray array = getContext().obtainStyledAttributes(outValue.resourceId,
                    R.styleable.CLButtonMenu);

            int textAppResId = array.getResourceId(
                    R.styleable.CLButtonMenu_clMenuTextAppearance, 0);
            if(textAppResId != 0) {
                TextAppearance appearance = new TextAppearance(getContext(), textAppResId);
                ColorStateList textColor = appearance.getTextColor();
                // Color is applied only when set and size only when positive, so unset values keep
                // the TextView defaults; the size is already in pixels.
                if(textColor != null) {
                    button.setTextColor(textColor);
                }

                if(appearance.getTextSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, appearance.getTextSize());
                }

                button.setTypeface(appearance.getFont(getContext()));
            }

            // The background is replaced only when the style defines one.
            Drawable background = array.getDrawable(R.styleable.CLButtonMenu_android_background);
            if(background != null) {
                button.setBackground(background);
            }

            // When android:padding is present it sets all four sides and the relative sides are
            // ignored: padding 12px gives 12 on each side, while paddingStart 8px alone gives 8,
            // 0, 0, 0. getDimensionPixelSize rounds, and getDimensionPixelOffset truncates.
            if(array.hasValue(R.styleable.CLButtonMenu_android_padding)) {
                int padding = array.getDimensionPixelSize(R.styleable.CLButtonMenu_android_padding, 0);
                button.setPadding(padding, padding, padding, padding);
            } else {
                int paddingStart = array.getDimensionPixelOffset(R.styleable.CLButtonMenu_android_paddingStart, 0);
                int paddingTop = array.getDimensionPixelOffset(R.styleable.CLButtonMenu_android_paddingTop, 0);
                int paddingEnd = array.getDimensionPixelOffset(R.styleable.CLButtonMenu_android_paddingEnd, 0);
                int paddingBottom = array.getDimensionPixelOffset(R.styleable.CLButtonMenu_android_paddingBottom, 0);

                button.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
            }

            // Recycling returns the array for reuse, so it is not read after this.
            array.recycle();
        }

        // A new button is created and added on every call.
        parent.addView(button);
    }
}
