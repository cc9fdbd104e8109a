/*
 * Turns an ImageRequest into a Glide load. The load either goes into the request's view with its
 * caching and rounded-corner choices, or runs as a blocking download of the original file into
 * Glide's disk cache. A nested transformation redraws the bitmap with corners rounded by a radius
 * in pixels.
 */
package com.dratetia.support.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/** Loads images into views and the disk cache, through Glide. */
public final class ImageCache {

    private ImageCache() {
    }

    /** Shows the request's image in its view. */
    public static void displayImage(Context context, ImageRequest request) {
        // With caching off, nothing is kept on disk or in memory; otherwise SOURCE keeps the
        // downloaded file, and any other source, null included, keeps the transformed result.
        DrawableRequestBuilder<String> builder = Glide.with(context).load(request.url)
                .diskCacheStrategy(!request.cache ? DiskCacheStrategy.NONE
                        : request.source == ImageSource.SOURCE ? DiskCacheStrategy.SOURCE : DiskCacheStrategy.RESULT)
                .skipMemoryCache(!request.cache);
        // Any non-null corner type rounds all four corners; a radius of 0 or less leaves the image
        // square.
        if (request.cornerType != null && request.cornerRadius > 0) {
            builder = builder.bitmapTransform(new RoundCorners(context, request.cornerRadius));
        }
        builder.into(request.target);
    }

    /** The cached file of the request's image, downloaded into the cache when missing; null when it fails. */
    public static File getFile(Context context, ImageRequest request) {
        try {
            // get() blocks until the download ends, so this must not run on the main thread; any
            // failure, interruption included, turns into null.
            return Glide.with(context).load(request.url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            return null;
        }
    }

    private static final class RoundCorners extends BitmapTransformation {
        private final float radius;

        RoundCorners(Context context, int radiusDp) {
            super(context);
            // Converts the radius from dp to pixels, e.g. 8 dp at density 2.0 gives 16 px.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Draws the source through a clamped shader into a bitmap of the same size, so only
            // the corners are cut away; outWidth and outHeight are not used.
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys transformed results by this id, so each radius gets its own cache entry.
            return "round" + radius;
        }
    }
}
