/*
 * Tests CLCheckBox: a click toggles checked state, adds state_checked to the drawable state and
 * fires the listener once per change; the button drawable's width plus setButtonPadding is
 * reserved as compound padding on the side chosen by setButtonGravity.
 */
package com.dratetia.libraries.clui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CLCheckBoxTest {

    @Test
    public void clickTogglesAndNotifies() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CLCheckBox box = new CLCheckBox(activity);
        activity.setContentView(box);
        List<Boolean> changes = new ArrayList<>();
        box.setOnCheckedChangeListener((view, checked) -> changes.add(checked));
        box.performClick();
        assertTrue(box.isChecked());
        boolean checkedState = false;
        // getDrawableState lists the ids of the active states; OR-ing across them tests membership
        // without relying on order.
        for (int state : box.getDrawableState()) {
            checkedState |= state == android.R.attr.state_checked;
        }
        assertTrue(checkedState);
        box.performClick();
        assertFalse(box.isChecked());
        // Two clicks give exactly two callbacks, true and then false.
        assertEquals(List.of(true, false), changes);
    }

    @Test
    public void reservesRoomForTheButtonAtItsSide() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CLCheckBox box = new CLCheckBox(activity);
        ShapeDrawable button = new ShapeDrawable();
        // The drawable's size is set to 24 px so the reserved room is a known number.
        button.setIntrinsicWidth(24);
        button.setIntrinsicHeight(24);
        box.setButtonDrawable(button);
        box.setButtonPadding(4);
        assertEquals(24, box.getButtonWidth());
        // 24 px of button plus 4 px of padding gives 28, reported on top of the view's own left
        // padding, so subtracting that isolates the button's share.
        assertEquals(28, box.getCompoundPaddingLeft() - box.getPaddingLeft());
        box.setButtonGravity(Gravity.TOP);
        // With TOP gravity the same 28 px moves to the top edge.
        assertEquals(28, box.getCompoundPaddingTop() - box.getPaddingTop());
    }
}
