/*
 * ImageSpan that draws the given drawable on the text baseline and keeps the url, an optional
 * listener and its paired LinkTagSpan. The two span types each take the other through a setter, so
 * linking a pair needs both setters called.
 */
package com.dratetia.libraries.clui.text.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.dratetia.libraries.clui.text.span.listener.OnLinkClickListener;

/**
 * Draws a sized icon in place of a web link's text; its LinkTagSpan carries the click.
 */
public class SizedLinkSpan extends ImageSpan {
    private final String url;
    private OnLinkClickListener listener;
    private LinkTagSpan tagSpan;

    public SizedLinkSpan(@NonNull Drawable drawable, String url) {
        super(drawable, ALIGN_BASELINE);
        this.url = url;
    }

    public void setListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public void setTagSpan(LinkTagSpan tagSpan) {
        this.tagSpan = tagSpan;
    }
}
