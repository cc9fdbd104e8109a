/*
 * Click half of a link pair: it keeps the url given at construction and hands it, with the clicked
 * view, to the listener, doing nothing when none is set. It can also hold its paired
 * SizedLinkSpan.
 */
package com.dratetia.libraries.clui.text.span;

import android.view.View;

import androidx.annotation.NonNull;

import com.dratetia.libraries.clui.text.span.listener.OnLinkClickListener;

/**
 * The clickable "网页链接" label put after a web link's icon.
 */
public class LinkTagSpan extends BaseLinkSpan {
    private final String url;
    private OnLinkClickListener listener;
    private SizedLinkSpan sizedSpan;

    public LinkTagSpan(String url) {
        this.url = url;
    }

    public void setListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public void setSizedSpan(SizedLinkSpan sizedSpan) {
        this.sizedSpan = sizedSpan;
    }

    @Override
    public void onSpanClick(@NonNull View widget) {
        if (listener != null) {
            listener.onLinkClick(widget, url);
        }
    }
}
