/*
 * Draws a CLPagerIndicator bound to a three-page ViewPager into a 300x20 bitmap and samples two
 * pixels: the track must be painted in the indicator color and the selected page's third in the
 * selected color.
 */
package com.dratetia.libraries.clui.indicator;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dratetia.libraries.clui.tab.ClTabsViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CLPagerIndicatorTest {

    @Test
    public void marksTheSelectedPagesThirdOfTheTrack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The shared three-page adapter splits the 300 px track into thirds of 100 px.
        pager.setAdapter(new ClTabsViewTest.Pages());
        CLPagerIndicator indicator = new CLPagerIndicator(activity);
        indicator.bind(pager);
        indicator.setIndicatorColor(0xff0000ff);
        indicator.setSelectedIndicatorColor(0xffff0000);
        // Page 2 is the last of three, so its segment covers x 200 to 300.
        pager.setCurrentItem(2);

        indicator.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, 300, 20);
        Bitmap bitmap = Bitmap.createBitmap(300, 20, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        // x 150 sits in the middle third (page 1, unselected) and x 250 in the last third; both
        // are sampled at mid-height, and exact ARGB equality relies on opaque colors.
        assertEquals(0xff0000ff, bitmap.getPixel(150, 10));
        assertEquals(0xffff0000, bitmap.getPixel(250, 10));
    }
}
