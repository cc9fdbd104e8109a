/*
 * Last step of the photo chain: holds the size limit and starts the camera or picker through
 * CLPhotoMaster.
 */
package com.dratetia.support.photomaster;

/**
 * 压缩选项：每张图片压到maxSize KB以内；start()打开相机或相册
 */
public class CLPMCompressOptions {

    final int maxSize;

    CLPMCompressOptions(int maxSize) {
        this.maxSize = maxSize;
    }

    public static class Builder {
        private final CLPhotoMaster master;
        /**
         * The camera or pick options this builder came from; CLPhotoMaster tells the two apart by
         * their type.
         */
        private final Object source;
        /**
         * Stays 0 unless setMaxSize is called, and 0 drives every photo down to the lowest JPEG
         * quality.
         */
        private int maxSize;

        Builder(CLPhotoMaster master, Object source) {
            this.master = master;
            this.source = source;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public void start() {
            master.start(source, new CLPMCompressOptions(maxSize));
        }
    }
}
