/*
 * Builds a centered text label from the menu item's title, colored and sized from the text
 * appearance under the theme's clTextMenuStyle. When useCallback is set, the label goes to a
 * ViewConverter instead of being added to the action layout.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratetia.libraries.clui.R;
import com.dratetia.libraries.clui.textappearance.TextAppearance;

public final class CLTextMenuActionProvider extends CLActionProvider {
    private TextView textView;

    /**
     * Defaults to false, so by default the label is added to parent; when true, callback must be
     * non-null or populateActionView throws NullPointerException.
     */
    private boolean useCallback;
    private ViewConverter callback;

    public CLTextMenuActionProvider(Context context) {
        super(context);
    }

    @Override
    public void populateActionView(@NonNull MenuItem forItem, @NonNull ViewGroup parent) {
        parent.setBackground(null);

        textView = new AppCompatTextView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.clTextMenuStyle, outValue, true);
        // A resourceId of 0 means no style is found and no styling is read.
        if(outValue.resourceId != 0) {
            TypedArray array = getContext().obtainStyledAttributes(outValue.resourceId,
                    R.styleable.CLTextMenu);

            int textAppResId = array.getResourceId(
                    R.styleable.CLTextMenu_clMenuTextAppearance, 0);
            if(textAppResId != 0) {
                TextAppearance appearance = new TextAppearance(getContext(), textAppResId);
                ColorStateList textColor = appearance.getTextColor();
                if(textColor != null) {
                    textView.setTextColor(textColor);
                }

                // The size is in pixels and applied unscaled; a non-positive size keeps the
                // default.
                if(appearance.getTextSize() > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appearance.getTextSize());
                }
            }

            array.recycle();
        }

        textView.setText(forItem.getTitle());

        if(useCallback) {
            // Here the label is not added to parent, and the converter receives the styled view
            // with its title already set.
            callback.convert(textView);
        } else {
            parent.addView(textView);
        }
    }
}
