/*
 * Detects the soft keyboard by comparing the root view's height with the window's visible frame on
 * every global layout pass. It reports only changes of state to one listener. attachToView or
 * observe registers the check, and setListener can be called before or after that. Changes that
 * happen while no listener is set still update the state but are not reported.
 */
package com.dratetia.support.ad.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.dratetia.support.clutils.utils.DensityUtils;

/**
 * 软键盘可见性监听器。
 */
public final class SoftKeyboardObserver {
    private KeyboardListener listener;
    private boolean keyboardVisible;
    /**
     * 100dp converted to pixels once, at construction; smaller gaps such as system bars count as
     * no keyboard.
     */
    private final int keyboardHeightThreshold = DensityUtils.dp2px(100f);

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void observe(Activity a) {
        attachToView(a.getWindow().getDecorView());
    }

    public SoftKeyboardObserver attachToView(View v) {
        // Each call adds a new layout listener, so attaching twice runs the check twice per layout
        // pass.
        v.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeyboardVisibility(v));
        return this;
    }


    private void checkKeyboardVisibility(View v) {
        Rect r = new Rect();
        v.getWindowVisibleDisplayFrame(r);

        // For example, a root 2000px tall with a 1200px visible frame gives 800, above 300px
        // (100dp at 3x density), so the keyboard counts as shown.
        int heightDiff = v.getRootView().getHeight() - (r.bottom - r.top);
        if (heightDiff > keyboardHeightThreshold) { // 键盘弹出
            if (!isKeyboardVisible()) {
                setKeyboardVisible(true);
                if (listener != null) {
                    listener.onKeyboardVisibilityChanged(true);
                }
            }
        } else if (isKeyboardVisible()) { // 键盘收起
            setKeyboardVisible(false);
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(false);
            }
        }
    }

    /**
     * Changes only the stored state with no callback, which alters what the next layout pass
     * treats as a change.
     */
    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    public SoftKeyboardObserver setListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }
}
