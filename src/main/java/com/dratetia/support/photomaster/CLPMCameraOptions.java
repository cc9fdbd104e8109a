/*
 * Camera step of the photo chain: CLPhotoMaster.camera() makes its builder, and compress() moves
 * on to the compression builder, whose start hands this object back to CLPhotoMaster.
 */
package com.dratetia.support.photomaster;

/**
 * 拍照选项：连续拍几张
 */
public class CLPMCameraOptions {

    final CLPhotoMaster master;
    /**
     * CLPhotoMaster reopens the camera until this many photos are taken; the count is 1 unless
     * setCount was called.
     */
    final int count;

    CLPMCameraOptions(CLPhotoMaster master, int count) {
        this.master = master;
        this.count = count;
    }

    public CLPMCompressOptions.Builder compress() {
        return new CLPMCompressOptions.Builder(master, this);
    }

    public static class Builder {
        private final CLPhotoMaster master;
        private int count = 1;

        /**
         * Package-private so that only CLPhotoMaster.camera() starts this chain.
         */
        Builder(CLPhotoMaster master) {
            this.master = master;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public CLPMCameraOptions build() {
            return new CLPMCameraOptions(master, count);
        }
    }
}
