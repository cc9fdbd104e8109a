/*
 * Fixed set of ad kinds held as singleton instances whose toString is their name. Private
 * constructors keep the set closed, so kinds compare by reference.
 */
package com.dratetia.support.ad.data;

/**
 * What an ad is to the user: an ad ({@link Ad#INSTANCE}, or one of its kinds {@link Ad#CLOSABLE} and
 * {@link Ad#FEED}), or content that is not marked as an ad ({@link NonAd#INSTANCE}).
 */
public abstract class AdType {

    private final String name;

    /**
     * Package-private, so subclasses can only come from this package.
     */
    AdType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Ad extends AdType {
        /**
         * ad, closable and feed are all instances of Ad, so instanceof Ad is true for each; tell
         * them apart by reference.
         */
        public static final Ad INSTANCE = new Ad("ad");
        /** An ad the user may close. */
        public static final Ad CLOSABLE = new Ad("closable");
        /** An ad in a feed, hidden where the config filters feed ads. */
        public static final Ad FEED = new Ad("feed");

        private Ad(String name) {
            super(name);
        }
    }

    public static final class NonAd extends AdType {
        public static final NonAd INSTANCE = new NonAd();

        private NonAd() {
            super("non_ad");
        }
    }
}
