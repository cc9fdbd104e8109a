/*
 * Builds a menu item's action view: a centered text view showing the item's title over a parent
 * whose background is cleared. Color and size come from the theme's clTextTranslucenceMenuStyle
 * and its clMenuTextAppearance; if the theme sets neither, the view keeps its defaults.
 */
package com.dratetia.libraries.clui.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratetia.libraries.clui.R;
import com.dratetia.libraries.clui.textappearance.TextAppearance;

/**
 * 文字透明风格的menu
 */
public final class CLTextTranslucenceMenuActionProvider extends CLActionProvider {

    /**
     * Holds the text view made by the latest populateActionView call; each call replaces it.
     */
    private TextView textView;

    public CLTextTranslucenceMenuActionProvider(Context context) {
        super(context);
    }

    @Override
    public void populateActionView(MenuItem forItem, ViewGroup parent) {
        parent.setBackground(null);

        textView = new AppCompatTextView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);

        TypedValue typedValue = new TypedValue();
        Context context = getContext();
        context.getTheme().resolveAttribute(R.attr.clTextTranslucenceMenuStyle, typedValue, true);
        // resourceId stays 0 when the theme leaves the attribute unset, so the styling step is
        // skipped and the text view keeps its default color and size.
        if (typedValue.resourceId != 0) {
            TypedArray typedArray = getContext().obtainStyledAttributes(typedValue.resourceId, R.styleable.CLTextActionMenu);
            int textAppearanceId = typedArray.getResourceId(R.styleable.CLTextActionMenu_clMenuTextAppearance, 0);
            if (textAppearanceId != 0) {
                TextAppearance textAppearance = new TextAppearance(getContext(), textAppearanceId);
                ColorStateList colorStateList = textAppearance.getTextColor();
                if (colorStateList != null) {
                    textView.setTextColor(colorStateList);
                }
                // Size is applied only when positive, and COMPLEX_UNIT_PX makes the value count as
                // raw pixels with no further scaling.
                if (textAppearance.getTextSize() > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textAppearance.getTextSize());
                }
            }
            typedArray.recycle();
        }

        textView.setText(forItem.getTitle());
        parent.addView(textView);
    }
}
