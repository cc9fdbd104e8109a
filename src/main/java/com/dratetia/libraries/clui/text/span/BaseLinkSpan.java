/*
 * Subclasses implement only onSpanClick; updateDrawState sets the text colour from the paint's
 * linkColor, so the TextView's link colour decides how every link looks.
 */
package com.dratetia.libraries.clui.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable link drawn in the link colour without underline; a click goes to onSpanClick.
 */
public abstract class BaseLinkSpan extends ClickableSpan {

    /**
     * True while the link is pressed.
     */
    protected boolean highlighted;

    public abstract void onSpanClick(@NonNull View widget);

    @Override
    public void onClick(@NonNull View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
