/*
 * Toolbar that adds a lazily created centred title view and remembers menu item visibility by id.
 * setMenuVisible records a choice and applies it to the current menu at once. inflateMenu replays
 * every recorded choice once the new items exist, so a call made before or after inflation has the
 * same effect.
 */
package com.dratetia.libraries.clui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar with a centred title, extra views at the start, and menu items that can be hidden
 * before or after the menu is inflated.
 */
public class ClToolbar extends Toolbar {

    /**
     * Created on the first setMiddleTitle call and reused afterwards, so only one centred title is
     * ever added.
     */
    private TextView middleTitle;
    /**
     * Maps item id to wanted visibility; entries are never removed, so every later inflation of a
     * menu with those ids gets them too.
     */
    private final SparseBooleanArray menuVisibility = new SparseBooleanArray();

    public ClToolbar(@NonNull Context context) {
        this(context, null);
    }

    public ClToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing the toolbarStyle attribute keeps the theme's toolbar styling for instances
        // inflated from XML.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public ClToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMiddleTitle(CharSequence title) {
        if (middleTitle == null) {
            middleTitle = new AppCompatTextView(getContext());
            middleTitle.setSingleLine();
            middleTitle.setTextAppearance(getContext(), androidx.appcompat.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
            addView(middleTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        middleTitle.setText(title);
    }

    /**
     * Remembered for the item id, so it also holds for a menu inflated later.
     */
    public void setMenuVisible(int itemId, boolean visible) {
        menuVisibility.put(itemId, visible);
        // findItem gives null for an id not in the current menu, which is why the choice is stored
        // before the lookup.
        MenuItem item = getMenu().findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    @Override
    public void inflateMenu(int resId) {
        super.inflateMenu(resId);
        // Replayed after super.inflateMenu so the items exist; ids absent from this menu are
        // skipped.
        for (int i = 0; i < menuVisibility.size(); i++) {
            MenuItem item = getMenu().findItem(menuVisibility.keyAt(i));
            if (item != null) {
                item.setVisible(menuVisibility.valueAt(i));
            }
        }
    }

    /**
     * The view is added as a wrap-content Toolbar child at the caller's gravity, after any
     * children already present.
     */
    public void addLeftView(View view, int gravity) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
    }
}
