/*
 * A clickable span that paints its text in a fixed color with no underline, tints its background
 * while the inherited highlighted flag is set, and passes its stored url to an optional listener
 * on click.
 */
package com.dratetia.libraries.clui.text.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratetia.libraries.clui.text.span.listener.OnLinkClickListener;

/**
 * 渲染为指定颜色的可点击块
 */
public class ColorLinkSpan extends BaseLinkSpan {
    private String url;
    private int color;

    private OnLinkClickListener listener;

    /**
     * This is the default link color; the color is fixed at construction and has no setter.
     */
    public ColorLinkSpan() {
        this(0xff59c3f3);
    }

    public void setListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener gets the url from setUrl, which may be null.
     */
    @Override
    public void onSpanClick(@NonNull View widget) {
        if (listener != null) {
            listener.onLinkClick(widget, url);
        }
    }

    public void setText(String text) {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Color, background and underline are set on every draw, so a change to highlighted shows
        // on the next redraw.
        ds.setColor(color);
        ds.bgColor = highlighted ? 0x7e3babde : Color.TRANSPARENT;
        ds.setUnderlineText(false);
    }

    public ColorLinkSpan(int color) {
        this.color = color;
    }
}
