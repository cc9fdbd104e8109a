/*
 * A TextView that acts as a check box by drawing its own button drawable beside, above or below
 * the text. buttonGravity picks the side; the getCompoundPadding overrides reserve room for the
 * button plus buttonPadding so the text lays out clear of it, and onDraw computes matching bounds
 * before drawing the button over the text. The checked flag is merged into the drawable state so a
 * state-list button changes look, and a click toggles it and notifies OnCheckedChangeListener.
 * Callback, hotspot, state and jump calls are forwarded to the button so it behaves like the
 * view's own drawable.
 */
package com.dratetia.libraries.clui.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Px;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Objects;

/**
 * 该自定义View实现了Checkable接口，简单模拟了原生的CheckBox属性、方法以及监听事件
 */
public final class CLCheckBox extends AppCompatTextView implements Checkable {
    /**
     * Merged into the drawable state while checked.
     */
    private int[] checkedState;

    private Drawable buttonDrawable;
    private OnCheckedChangeListener onCheckedChangeListener;
    private boolean checked;
    /**
     * Cleared while the listener runs, so a setChecked call from inside the listener changes state
     * without calling the listener again.
     */
    private boolean notifyingListener;
    private @Px
    int buttonPadding;
    private int buttonGravity;
    private int buttonWidthOverride;
    private int buttonHeightOverride;

    @Override
    public void drawableHotspotChanged(float x, float y) {
        // Forwards the touch point so a ripple in the button starts where the user touched.
        super.drawableHotspotChanged(x, y);
        Drawable drawable = buttonDrawable;
        if (drawable != null) {
            DrawableCompat.setHotspot(drawable, x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = buttonDrawable;
        if (drawable != null && drawable.isStateful()) {
            // setState returns true only when the drawable's look changed, so redraws happen only
            // then.
            if (drawable.setState(getDrawableState())) {
                invalidateDrawable(drawable);
            }
        }
    }

    public final Drawable getButtonDrawable() {
        return buttonDrawable;
    }

    public final int getButtonGravity() {
        return buttonGravity;
    }

    public final int getButtonHeight() {
        Drawable drawable = buttonDrawable;
        // -1 without a drawable; otherwise an override of 0 or more wins over the intrinsic
        // height.
        return drawable != null ? (buttonHeightOverride >= 0 ? buttonHeightOverride : drawable.getIntrinsicHeight()) : -1;
    }

    @Px
    public final int getButtonPadding() {
        return buttonPadding;
    }

    public final int getButtonWidth() {
        Drawable drawable = buttonDrawable;
        return drawable != null ? (buttonWidthOverride >= 0 ? buttonWidthOverride : drawable.getIntrinsicWidth()) : -1;
    }

    @Override
    public int getCompoundPaddingBottom() {
        int defaultValue = super.getCompoundPaddingBottom();
        // Example: super padding 8, button height 24 and buttonPadding 4 give 36 when the button
        // is at the bottom.
        return buttonGravity == Gravity.BOTTOM && buttonDrawable != null ? (defaultValue + getButtonHeight() + buttonPadding) : defaultValue;
    }

    @Override
    public int getCompoundPaddingEnd() {
        int defaultValue = super.getCompoundPaddingEnd();
        // Horizontal sides add the button's width only in LTR layouts and only for exact START or
        // END gravity; in RTL the text gets no extra room.
        return buttonGravity == Gravity.END && isLtr() && buttonDrawable != null ? (defaultValue + getButtonWidth() + buttonPadding) : defaultValue;
    }

    @Override
    public int getCompoundPaddingLeft() {
        int defaultValue = super.getCompoundPaddingLeft();
        return buttonGravity == Gravity.START && isLtr() && buttonDrawable != null ? (defaultValue + getButtonWidth() + buttonPadding) : defaultValue;
    }

    @Override
    public int getCompoundPaddingRight() {
        int defaultValue = super.getCompoundPaddingRight();
        return buttonGravity == Gravity.END && isLtr() && buttonDrawable != null ? (defaultValue + getButtonWidth() + buttonPadding) : defaultValue;
    }

    @Override
    public int getCompoundPaddingStart() {
        int defaultValue = super.getCompoundPaddingStart();
        return buttonGravity == Gravity.START && isLtr() && buttonDrawable != null ? (defaultValue + getButtonWidth() + buttonPadding) : defaultValue;
    }

    @Override
    public int getCompoundPaddingTop() {
        int defaultValue = super.getCompoundPaddingTop();
        return buttonGravity == Gravity.TOP && buttonDrawable != null ? (defaultValue + getButtonHeight() + buttonPadding) : defaultValue;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = buttonDrawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    private boolean isLtr() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked has a free entry to be merged into.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeCheckedState(drawableState, checkedState);
        }
        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable buttonDrawable = this.buttonDrawable;
        if (buttonDrawable != null) {
            buttonDrawable.setVisible(true, false);

            int buttonHeight = getButtonHeight();
            int buttonWidth = getButtonWidth();

            int drawableTop = 0;
            int drawableBottom = 0;
            int drawableLeft = 0;
            int drawableRight = 0;

            switch (buttonGravity) {

                // Vertical placement follows the padding on the button's side; horizontal
                // placement follows the text gravity.
                case Gravity.TOP:
                case Gravity.BOTTOM:
                    if (buttonGravity == Gravity.TOP) {
                        drawableTop = getPaddingTop();
                        drawableBottom = drawableTop + buttonHeight;
                    } else {
                        drawableBottom = getHeight() - getPaddingBottom();
                        drawableTop = drawableBottom - buttonHeight;
                    }
                    if ((getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END && isLtr()) {
                        drawableLeft = getWidth() - getPaddingEnd() - buttonWidth;
                        drawableRight = drawableLeft + buttonWidth;
                    } else if ((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                        // Example in LTR: width 200, button 40, paddingStart 20, paddingEnd 10
                        // gives 80 + (10 - 5) = 85, so the button spans 85 to 125, centred in the
                        // padded area 20 to 190.
                        drawableLeft = (getWidth() - buttonWidth) / 2 +
                                ((isLtr() ? getPaddingStart() / 2 : getPaddingEnd() / 2)
                                        - (isLtr() ? getPaddingEnd() / 2 : getPaddingStart() / 2));
                        drawableRight = drawableLeft + buttonWidth;
                    } else {
                        drawableRight = buttonHeight;
                    }
                    break;

                // START and END place the button against the padding on the side given by the
                // layout direction; its vertical position is set below.
                case Gravity.START:
                    if (isLtr()) {
                        drawableLeft = getPaddingStart();
                        drawableRight = drawableLeft + buttonWidth;
                    } else {
                        drawableRight = getWidth() - getPaddingEnd();
                        drawableLeft = drawableRight - buttonWidth;
                    }
                    break;

                case Gravity.END:
                    if (isLtr()) {
                        drawableRight = getWidth() - getPaddingEnd();
                        drawableLeft = drawableRight - buttonWidth;
                    } else {
                        drawableLeft = getPaddingStart();
                        drawableRight = drawableLeft + buttonWidth;
                    }
                    break;

                // Any other gravity, including combined values such as START|CENTER_VERTICAL,
                // leaves the bounds empty, so the button draws nothing.
                default:
                    break;
            }

            // 按钮位于文字两侧时，按文字的垂直对齐方式放置
            if (buttonGravity == Gravity.START || buttonGravity == Gravity.END) {
                switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {

                    case Gravity.CENTER_VERTICAL:
                        // Example: height 100, button 24, top padding 10, bottom 6 gives 5 + 38 -
                        // 3 = 40, so the button spans 40 to 64, centred on 52 like the padded area
                        // 10 to 94.
                        drawableTop = getPaddingTop() / 2 + (getHeight() - buttonHeight) / 2 - getPaddingBottom() / 2;
                        drawableBottom = drawableTop + buttonHeight;
                        break;

                    case Gravity.BOTTOM:
                        drawableBottom = getHeight() - getPaddingBottom();
                        drawableTop = drawableBottom - buttonHeight;
                        break;

                    default:
                        drawableTop = getPaddingTop();
                        drawableBottom = drawableTop + buttonHeight;
                        break;

                }
            }

            buttonDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            if (getBackground() != null) {
                // Limits the background ripple's hotspot to the button's area.
                DrawableCompat.setHotspotBounds(getBackground(), drawableLeft, drawableTop, drawableRight, drawableBottom);
            }
        }

        // The text is drawn first, so the button is painted over it.
        super.onDraw(canvas);

        if (buttonDrawable != null) {
            // 有滚动偏移时，先平移画布再绘制按钮
            if (getScrollX() == 0 && getScrollY() == 0) {
                buttonDrawable.draw(canvas);
            } else {
                canvas.translate(getScrollX(), getScrollY());
                buttonDrawable.draw(canvas);
                canvas.translate(-getScrollX(), -getScrollY());
            }
        }

    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick lets an OnClickListener see the new state; the click
        // sound is played here only when no listener handled the click.
        toggle();
        boolean handled = super.performClick();
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    public final void setButtonDrawable(Drawable value) {
        if (!Objects.equals(buttonDrawable, value)) {
            Drawable previousDrawable = buttonDrawable;
            if (previousDrawable != null) {
                // The old drawable is detached and its scheduled animation frames cancelled so it
                // no longer invalidates this view.
                previousDrawable.setCallback(null);
                unscheduleDrawable(previousDrawable);
            }
            buttonDrawable = value;
            if (value != null) {
                value.setCallback(this);
                DrawableCompat.setLayoutDirection(value, getLayoutDirection());
                if (value.isStateful()) {
                    value.setState(getDrawableState());
                }
                value.setVisible(getVisibility() == View.VISIBLE, false);
                // Keeps the view at least as tall as the button.
                setMinHeight(getButtonHeight());
            }
        }
    }

    /**
     * @see Gravity
     */
    public final void setButtonGravity(int value) {
        // Compared exactly against Gravity.TOP, BOTTOM, START and END by onDraw and the padding
        // getters.
        if (buttonGravity != value) {
            buttonGravity = value;
            invalidate();
        }
    }

    public final void setButtonPadding(@Px int value) {
        if (buttonPadding != value) {
            buttonPadding = value;
            invalidate();
        }
    }

    @Override
    public void setChecked(boolean value) {
        // Nothing happens when the value is unchanged, so the listener fires only on a real
        // change; refreshDrawableState re-runs onCreateDrawableState to add or drop the checked
        // state.
        if (checked != value) {
            checked = value;
            refreshDrawableState();
            if (notifyingListener) {
                notifyingListener = false;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(this, checked);
                }
                notifyingListener = true;
            }
        }
    }

    public final void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the button lets its invalidation and animation callbacks reach this view.
        return super.verifyDrawable(who) || Objects.equals(who, buttonDrawable);
    }

    public final void setButtonDrawable(@DrawableRes int buttonDrawableResId) {
        // A resource id of 0 clears the button.
        setButtonDrawable(buttonDrawableResId != 0 ? AppCompatResources.getDrawable(getContext(), buttonDrawableResId) : null);
    }

    public CLCheckBox(Context context) {
        this(context, null);
    }

    public CLCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CLCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkedState = new int[]{android.R.attr.state_checked};
        notifyingListener = true;
        // -1: no override, the button keeps its intrinsic size
        buttonWidthOverride = -1;
        buttonHeightOverride = -1;
        buttonGravity = Gravity.START;
        // Clickable so taps reach performClick and toggle the state.
        setClickable(true);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CLCheckBox buttonView, boolean isChecked);
    }


    /**
     * The base array needs a free trailing slot for each merged state, as onCreateDrawableState
     * reserves.
     */
    public static final int[] mergeCheckedState(int[] baseState, int[] additionalState) {
        return View.mergeDrawableStates(baseState, additionalState);
    }
}
