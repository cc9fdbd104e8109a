/*
 * Selects ImageCache's disk cache mode; when no value is given, the transformed result is cached
 * instead.
 */
package com.dratetia.support.image;

/** Which form of an image the disk cache keeps: SOURCE, the file as downloaded. */
public enum ImageSource {
    SOURCE
}
