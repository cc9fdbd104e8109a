package com.dratetia.support.ad.business.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.view.AdViewContainer;

public class MixedInfoAdBannerAdapter extends MixedAdBannerAdapter {

    private AdViewContainer infoContainer;

    public MixedInfoAdBannerAdapter(AdViewContainer infoContainer) {
        super(infoContainer, 0, 2, null);
        this.infoContainer = infoContainer;
    }

    /**
     * Builds info-style pages bound to infoContainer rather than the base adapter's container,
     * keeping the inherited layout type (the screen width in dp).
     */
    @Override
    public MixedAdBannerAdapterView createItemView(AdData ad, final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MixedAdBannerAdapterView itemView = new MixedInfoAdBannerAdapterView(context);
        itemView.bindAd(ad, infoContainer, getLayoutType());
        return itemView;
    }
}
