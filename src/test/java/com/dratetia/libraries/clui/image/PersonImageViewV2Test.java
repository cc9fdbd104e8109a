/*
 * Checks that PersonImageViewV2 forwards setCorner to the rounding params of its SimpleDraweeView
 * and that its VIP mark stays hidden until setVipImgVisible(true).
 */
package com.dratetia.libraries.clui.image.user;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dratetia.libraries.clui.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonImageViewV2Test {

    @Test
    public void roundsTheAvatarAndTogglesTheVipMark() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonImageViewV2 avatar = new PersonImageViewV2(activity);
        activity.setContentView(avatar);
        avatar.setCorner(12f);
        SimpleDraweeView image = avatar.findViewById(R.id.clui_person_avatar);
        // The first of the corner radii must equal 12f exactly, as the zero delta demands.
        assertEquals(12f, image.getHierarchy().getRoundingParams().getCornersRadii()[0], 0f);
        View vip = avatar.findViewById(R.id.clui_person_vip);
        // The mark starts GONE, so while hidden it takes no layout space.
        assertEquals(View.GONE, vip.getVisibility());
        avatar.setVipImgVisible(true);
        assertEquals(View.VISIBLE, vip.getVisibility());
    }
}
