/*
 * Checks that a BadgeDrawable made by ViewConverter from a laid-out anchor sizes itself from its
 * content and draws only on the view it is currently attached to. Native graphics mode renders
 * into real Bitmaps, so drawn pixels can be compared against a blank one.
 */
package com.dratetia.libraries.clui.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dratetia.libraries.clui.toolbar.ViewConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeDrawableTest {

    @Test
    public void sizesToItsContentAtTheAnchorsTopEnd() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View anchor = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        // The anchor is laid out by hand at 200x100 so it has real bounds before the badge is
        // converted from it; a view that has not been laid out has zero size.
        anchor.layout(0, 0, 200, 100);
        BadgeDrawable badge = new ViewConverter().convert(anchor);

        // a dot, then a single digit: as wide as tall (style radius 8dp)
        assertFalse(badge.hasNumber());
        badge.setNumber(5);
        int height = badge.getIntrinsicHeight();
        assertTrue(height > 0);
        // With one digit the badge is exactly as wide as tall, so any padding is applied equally
        // on both axes.
        assertEquals(height, badge.getIntrinsicWidth());
        // past 999 the label is "999+", wider than tall
        badge.setNumber(1000);
        assertTrue(badge.getIntrinsicWidth() > height);
        // getNumber still returns the full 1000 while the label is capped, so the cap affects only
        // what is drawn.
        assertEquals(1000, badge.getNumber());
        // text clears the number
        badge.setBadgeText("new");
        assertFalse(badge.hasNumber());
        assertTrue(badge.hasText());

        // moved to another anchor, only that one draws it
        View other = new View(activity);
        root.addView(other, new FrameLayout.LayoutParams(200, 100));
        other.layout(0, 100, 200, 200);
        badge.attachToView(other);
        // The all-transparent 200x100 bitmap is the baseline; each anchor draws into its own
        // mutable copy, and sameAs compares pixels, so a copy still equal to the baseline had
        // nothing painted on it.
        Bitmap blank = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Bitmap first = blank.copy(Bitmap.Config.ARGB_8888, true);
        anchor.draw(new Canvas(first));
        Bitmap second = blank.copy(Bitmap.Config.ARGB_8888, true);
        other.draw(new Canvas(second));
        assertFalse(second.sameAs(blank));
        // The old anchor's copy stays blank, so attachToView moved the badge rather than adding a
        // second host.
        assertTrue(first.sameAs(blank));
    }
}
