/*
 * Shared by both link span types; url is the one the span was built with.
 */
package com.dratetia.libraries.clui.text.span.listener;

import android.view.View;

/**
 * Told which url a clicked link span stands for.
 */
public interface OnLinkClickListener {
    void onLinkClick(View widget, String url);
}
