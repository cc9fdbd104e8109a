/*
 * Picker step of the photo chain: holds the allowed count range, and compress() moves on to the
 * compression builder.
 */
package com.dratetia.support.photomaster;

/**
 * 相册选图选项：可选张数的范围
 */
public class CLPMPickPhotoOptions {

    final CLPhotoMaster master;
    /**
     * CLPhotoMaster raises a value below 1 to 1, so at least one photo is always needed.
     */
    final int minCount;
    /**
     * A value above 1 lets the picker allow several photos, and picks beyond it are dropped; the
     * default is 1.
     */
    final int maxCount;

    CLPMPickPhotoOptions(CLPhotoMaster master, int minCount, int maxCount) {
        this.master = master;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public CLPMCompressOptions.Builder compress() {
        return new CLPMCompressOptions.Builder(master, this);
    }

    public static class Builder {
        private final CLPhotoMaster master;
        private int minCount;
        private int maxCount = 1;

        Builder(CLPhotoMaster master) {
            this.master = master;
        }

        /**
         * Example: (2, 3) needs at least two photos and keeps only the first three picked.
         */
        public Builder setCountRange(int minCount, int maxCount) {
            this.minCount = minCount;
            this.maxCount = maxCount;
            return this;
        }

        public CLPMPickPhotoOptions build() {
            return new CLPMPickPhotoOptions(master, minCount, maxCount);
        }
    }
}
