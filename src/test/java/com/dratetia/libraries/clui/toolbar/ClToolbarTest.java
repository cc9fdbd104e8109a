/*
 * Tests ClToolbar: a middle title, a left view added as a direct child, and menu items whose
 * action providers build a ViewGroup around a TextView or an ImageView. Clicks on those views
 * reach the toolbar's menu item listener with the item's id, and setMenuVisible hides an item by
 * id.
 */
package com.dratetia.libraries.clui.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClToolbarTest {

    @Test
    public void showsTitleLeftViewAndActionViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClToolbar toolbar = new ClToolbar(activity);
        activity.setContentView(toolbar);
        toolbar.setMiddleTitle("Title");
        View close = new View(activity);
        toolbar.addLeftView(close, android.view.Gravity.START);
        // The left view is added straight to the toolbar, with no wrapper in between.
        assertSame(toolbar, close.getParent());

        MenuItem text = toolbar.getMenu().add(0, 1, 0, "Done");
        // The provider is attached after the item exists, so getActionView returns the view the
        // provider built.
        MenuItemCompat.setActionProvider(text, new CLTextMenuActionProvider(activity));
        MenuItem icon = toolbar.getMenu().add(0, 2, 0, "Icon").setIcon(android.R.drawable.ic_menu_add);
        MenuItemCompat.setActionProvider(icon, new CLIconMenuActionProvider(activity));
        // The text provider shows the item title "Done" in its first child.
        assertEquals("Done", ((TextView) ((ViewGroup) text.getActionView()).getChildAt(0)).getText().toString());
        assertTrue(((ViewGroup) icon.getActionView()).getChildAt(0) instanceof ImageView);

        // a tap on a provider's view is its item's click
        List<Integer> clicked = new ArrayList<>();
        // Ids 1 and 2 are the ones given as the second argument to Menu.add.
        toolbar.setOnMenuItemClickListener(item -> clicked.add(item.getItemId()));
        text.getActionView().performClick();
        icon.getActionView().performClick();
        assertEquals(Arrays.asList(1, 2), clicked);

        // Takes the item id; 1 is "Done".
        toolbar.setMenuVisible(1, false);
        assertFalse(text.isVisible());
    }
}
