/*
 * Ad container that never holds an ad: getCurrentAd returns null, and refreshVisibility and
 * onDetach do nothing, so the view keeps whatever visibility it was given. The shorter
 * constructors chain to the three-argument form with null attributes and style 0.
 */
package com.dratetia.support.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratetia.support.ad.data.AdData;

public final class EmptyAdView extends AdViewContainer {

    public EmptyAdView(@NonNull Context context) {
        this(context, null);
    }


    public EmptyAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyAdView(@NonNull Context context, @Nullable AttributeSet attrs,
                       @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    @Override
    public AdData getCurrentAd() {
        return null;
    }

    @Override
    public void refreshVisibility() {
        // ignore
    }

    @Override
    public void onDetach() {

    }
}
