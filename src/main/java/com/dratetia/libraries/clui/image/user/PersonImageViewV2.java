/*
 * Shows a Fresco avatar with a badge image, both inflated from one layout into this
 * ConstraintLayout by the constructor. Once attached, it turns off child clipping on its direct
 * parent so it can draw past its own bounds.
 */
package com.dratetia.libraries.clui.image.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratetia.libraries.clui.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用户头像，支持用户认证，制定半径
 */
public final class PersonImageViewV2 extends ConstraintLayout {
    private SimpleDraweeView avatarView;
    private ImageView vipImageView;

    /**
     * Only the immediate parent is changed, and nothing happens if that parent is not a ViewGroup.
     */
    private void disableParentClipChildren(){
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // This runs here and not in the constructor because getParent() returns null until the
        // view has a parent.
        super.onAttachedToWindow();
        disableParentClipChildren();
    }

    public final void setCorner(float radius) {
        // setCornersRadius below overwrites this 5.0f, so only radius takes effect. For example,
        // setCorner(12f) rounds all four corners by 12 and drops any circle rounding.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5.0f);
        roundingParams.setRoundAsCircle(false);
        roundingParams.setCornersRadius(radius);
        GenericDraweeHierarchy hierarchy = this.avatarView.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
    }

    public final void setVipImgVisible(boolean visible) {
        if (visible) {
            // A hidden badge is GONE, so it takes no layout space.
            this.vipImageView.setVisibility(VISIBLE);
        } else {
            this.vipImageView.setVisibility(GONE);
        }
    }

    public PersonImageViewV2(Context context) {
        this(context, null);
    }

    public PersonImageViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonImageViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must contain both ids below, or the fields stay null.
        inflate(context, R.layout.clui_person_image_view, this);
        avatarView = findViewById(R.id.clui_person_avatar);
        vipImageView = findViewById(R.id.clui_person_vip);
    }
}
