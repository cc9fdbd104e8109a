/*
 * Checks two things: setting a scroll controller binds the list under the position set beforehand,
 * and lastHeaderY survives a save through a Parcel.
 */
package com.dratetia.libraries.clui.ParallaxHeaderViewPager.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.dratetia.libraries.clui.anchor.BadgeAnchor;
import com.dratetia.libraries.clui.anchor.ParallaxScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObservableRecyclerViewTest {

    @Test
    public void registersUnderItsPositionAndKeepsStateAcrossAParcel() {
        ObservableRecyclerView list = new ObservableRecyclerView(RuntimeEnvironment.getApplication());
        Object[] bound = new Object[2];
        // The position is set first because the binding happens inside setScrollController, which
        // uses it as the anchor.
        list.setPosition(3);
        list.setScrollController(new BadgeAnchor() {
            @Override
            public float getOffset() {
                // The offset is not checked by this test.
                return 40f;
            }

            @Override
            public void bindBadge(Object anchor, ParallaxScrollListener listener) {
                bound[0] = anchor;
                bound[1] = listener;
            }
        });
        // The anchor is the boxed Integer 3, and the listener is the list itself.
        assertEquals(3, bound[0]);
        assertSame(list, bound[1]);

        list.setLastHeaderY(12f);
        Parcel parcel = Parcel.obtain();
        list.onSaveInstanceState().writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from its start.
        parcel.setDataPosition(0);
        ObservableRecyclerView.RecyclerSavedState state = ObservableRecyclerView.RecyclerSavedState.CREATOR.createFromParcel(parcel);
        // Compared with a delta of 0, so the value must come back exactly.
        assertEquals(12f, state.lastHeaderY, 0f);
        ObservableRecyclerView restored = new ObservableRecyclerView(RuntimeEnvironment.getApplication());
        restored.onRestoreInstanceState(state);
        // A fresh view restored from the state still reports a scroll position of 0.
        assertEquals(0, restored.getCurrentScrollY());
    }
}
