/*
 * Builds the info-style page for one ad: a card with title, optional content line, image and
 * source label, or an empty View when the ad has no image. The card is inflated, filled, attached
 * to this view and returned. Its click listener reports and then handles the click against the
 * page's ad container.
 */
package com.dratetia.support.ad.business.adapter;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetia.support.image.ImageCache;
import com.dratetia.support.image.ImageRequest;
import com.dratetia.support.ad.business.R;
import com.dratetia.support.ad.data.AdType;
import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.view.AdImageWrapperView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class MixedInfoAdBannerAdapterView extends MixedAdBannerAdapterView {

    public MixedInfoAdBannerAdapterView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public View createBannerView(final AdData ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // An ad whose image is null or has empty text gets a blank View that is not attached to
        // this view.
        if (
                ad.getImage() == null ||
                        ad
                                .getImage()
                                .toString()
                                .length() == 0
        ) {
            return new View(getContext());
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.clad_mixed_info_item, this, false);
        AdImageWrapperView adWrapper = view.findViewById(R.id.cl_msg_wrapper);
        ImageView imageView = view.findViewById(R.id.clmsg_iv);
        TextView titleTextView = view.findViewById(R.id.cl_msg_title);
        TextView contentTextView = view.findViewById(R.id.cl_msg_cotent);
        TextView sourceTextView = view.findViewById(R.id.cl_msg_source);
        // A null or blank name puts the content in the title, and the content line is left at its
        // layout visibility.
        if (ad.getName() == null || StringsKt.isBlank(ad.getName())) {
            titleTextView.setText(ad.getContent());
        } else {
            // length() counts the characters just set, so a 19-character name keeps the content
            // line visible and a 20-character name hides it.
            titleTextView.setText(ad.getName());
            // Short titles leave room for the content line.
            if (titleTextView.length() < 20) {
                Intrinsics.checkNotNullExpressionValue(contentTextView, "contentTextView");
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(ad.getContent());
            } else {
                Intrinsics.checkNotNullExpressionValue(contentTextView, "contentTextView");
                contentTextView.setVisibility(View.GONE);
            }
        }
        Intrinsics.checkNotNullExpressionValue(adWrapper, "adWrapper");
        // Type 2 is what info pages pass to the wrapper, where banner pages pass 3.
        adWrapper.bind(2, ad);

        // Loads the ad image into imageView through ImageCache.
        ImageRequest.ImageRequestBuilder builder = new ImageRequest.ImageRequestBuilder();
        builder.url(ad.getImage());
        builder.into(imageView);
        ImageCache.displayImage(view.getContext(), builder.build());

        String source = ad.getSource();
        // A null or blank source falls back to a fixed label when the ad type is AdType.Ad, and to
        // empty text for other types.
        boolean noSource = source == null || StringsKt.isBlank(source);
        sourceTextView.setText(noSource ?
                (
                        AdType.Ad.INSTANCE.equals(ad.getType()) ?
                                "广告" :
                                ""
                ) : ad.getSource());

        view.setOnClickListener(clickedView -> onInfoClick(ad, MixedInfoAdBannerAdapterView.this, clickedView));
        // The card is attached to this view before it is returned.
        addView(view);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

    @SensorsDataInstrumented
    private static final void onInfoClick(final AdData ad, final MixedInfoAdBannerAdapterView adapterView, View view) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(adapterView, "adapterView");
        ad.reportClick(adapterView.getAdContainer());
        ad.handleClick(adapterView.getAdContainer());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
