/*
 * Covers ClTabsView selection: setTitles builds one tab per title and selects the first, clicks
 * and a linked ViewPager move the selection, and every change reaches the listener as index and
 * title. The second test shows TabItem children added before onFinishInflate being turned into
 * tabs. Pages is a public three-page adapter that other tests reuse.
 */
package com.dratetia.libraries.clui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratetia.libraries.clui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClTabsViewTest {

    /**
     * Three blank pages; instantiateItem returns the page view itself as its key, which is why
     * isViewFromObject compares by identity and destroyItem casts the key back to a View.
     */
    public static class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT collects views whose text contains the given
     * text, ignoring case; get(0) throws IndexOutOfBoundsException if none matches.
     */
    private static View title(ClTabsView tabs, String text) {
        ArrayList<View> found = new ArrayList<>();
        tabs.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void selectsFirstTabThenFollowsClicksAndPager() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClTabsView tabs = new ClTabsView(activity);
        List<String> selected = new ArrayList<>();
        tabs.setOnItemSelectListener((index, title) -> selected.add(index + title));
        tabs.setTitles(Arrays.asList("A", "B", "C"));
        // setTitles selects the first tab and reports it, which is the "0A" entry checked at the
        // end.
        assertTrue(title(tabs, "A").isSelected());

        ((View) title(tabs, "C").getParent()).performClick();
        assertTrue(title(tabs, "C").isSelected());
        assertFalse(title(tabs, "A").isSelected());
        // A tab given no badge keeps its badge view GONE.
        assertEquals(View.GONE, ((View) title(tabs, "C").getParent()).findViewById(R.id.clui_tab_badge).getVisibility());

        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new Pages());
        // Linked while tab C is selected and the pager is still on item 0; linking itself adds no
        // listener event, as the final list shows.
        tabs.setupWithViewPager(pager);
        pager.setCurrentItem(1);
        assertTrue(title(tabs, "B").isSelected());
        // In order: "0A" from setTitles, "2C" from the click and "1B" from the pager moving to
        // item 1.
        assertEquals(Arrays.asList("0A", "2C", "1B"), selected);
    }

    @Test
    public void tabItemsDeclaredInsideBecomeTabs() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClTabsView tabs = new ClTabsView(activity);
        for (String text : new String[]{"Hot", "New"}) {
            // Each TabItem gets an attribute set carrying android:text, as layout inflation would
            // supply.
            tabs.addView(new TabItem(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, text).build()));
        }
        // Called directly because the tabs were added in code rather than inflated.
        tabs.onFinishInflate();
        assertTrue(title(tabs, "Hot").isSelected());
        assertFalse(title(tabs, "New").isSelected());
        // A single child remains, so the TabItems were replaced and their tabs now sit inside one
        // container.
        assertEquals(1, tabs.getChildCount());
    }
}
