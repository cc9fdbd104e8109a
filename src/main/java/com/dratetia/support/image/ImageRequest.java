/*
 * Holds one immutable image load for ImageCache, filled in step by step by its builder; the fields
 * are package-private so ImageCache can read them directly.
 */
package com.dratetia.support.image;

import android.widget.ImageView;

/** What {@link ImageCache} loads: a URL (or file path), how it is cached and shown, and the view to show it in. */
public final class ImageRequest {

    /**
     * ImageCache rounds corners only when a type is set, and ALL is the only value.
     */
    public enum CornerType {
        ALL
    }

    final String url;
    /**
     * Null, the default, makes the disk cache keep the transformed result instead of the
     * downloaded file.
     */
    final ImageSource source;
    /**
     * True unless disableCache was called; false turns off both disk and memory caching.
     */
    final boolean cache;
    /**
     * Given in dp; ImageCache turns it into pixels and ignores it unless it is above 0 and a
     * corner type is set.
     */
    final int cornerRadius;
    final CornerType cornerType;
    /**
     * Must be set through into() before the request is shown, since ImageCache loads the image
     * into this view.
     */
    final ImageView target;

    private ImageRequest(ImageRequestBuilder builder) {
        url = builder.url;
        source = builder.source;
        cache = builder.cache;
        cornerRadius = builder.cornerRadius;
        cornerType = builder.cornerType;
        target = builder.target;
    }

    public static final class ImageRequestBuilder {
        private String url;
        private ImageSource source;
        private boolean cache = true;
        private int cornerRadius;
        private CornerType cornerType;
        private ImageView target;

        public ImageRequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ImageRequestBuilder source(ImageSource source) {
            this.source = source;
            return this;
        }

        public ImageRequestBuilder disableCache() {
            cache = false;
            return this;
        }

        public ImageRequestBuilder cornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        public ImageRequestBuilder cornerType(CornerType type) {
            cornerType = type;
            return this;
        }

        public ImageRequestBuilder into(ImageView view) {
            target = view;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
