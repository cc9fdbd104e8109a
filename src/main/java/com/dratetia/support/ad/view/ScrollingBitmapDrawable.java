/*
 * Drawable that draws a bitmap scaled to the view's width over a black fill, shifted up by a
 * scroll position, so the image scrolls as the position changes. The constructor fixes
 * targetHeight as the bitmap's height at full width, capped at the view height, and derives the
 * scale factors from it. Each draw recomputes the clip rect and matrix. An animating flag, stored
 * in a Kotlin observable delegate, switches the matrix to an offset based on the position at the
 * moment animation was turned on.
 */
package com.dratetia.support.ad.view;

import kotlin.reflect.KProperty;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class ScrollingBitmapDrawable extends Drawable {

    // 视图高度
    private final int viewHeight;
    // 使用的图像
    private Bitmap bitmap;
    // 绘制图片的画笔
    private final Paint paint;
    // 图片变化矩阵
    private final Matrix matrix;
    // 广告显示的高度
    private final int targetHeight;
    /**
     * Horizontal scale that maps the bitmap's width to the view width.
     */
    private float scaleX;
    // 位置的转换比例
    private float ratio;
    // 可裁剪的区域
    private final Rect clipRect;
    /**
     * Scroll position given by callers. setPosition redraws; setPositionSilently stores the value
     * only.
     */
    private int position;

    // 图像的纵向缩放比例
    private float heightRatio;

    private float animOffset;
    private float animScale;
    private boolean animationStarted;

    private final ReadWriteProperty animatingDelegate = new ObservableProperty<Boolean>(Boolean.FALSE) {
        @Override
        protected void afterChange(@NonNull KProperty<?> property, Boolean oldValue, Boolean newValue) {
            if (newValue) {
                if (position != 0) {
                    animationStarted = false;
                    animOffset = position;
                    // Example: viewHeight 1000, targetHeight 600, ratio 0.6, position 200. Then
                    // realOffset = 120 + 200 = 320 and animScale = 1.6. Position 0 cannot be
                    // divided by, so the else branch marks the animation as already started.
                    float realOffset = position * ratio + (viewHeight - targetHeight) / 2f;
                    animScale = realOffset / position;
                } else {
                    animationStarted = true;
                }
            } else {
                animationStarted = false;
                animOffset = 0f;
                animScale = 1f;
            }

        }
    };

    public boolean isAnimating() {
        return ((Boolean) animatingDelegate.getValue(this, properties[0]));
    }

    public void setAnimating(boolean animating) {
        animatingDelegate.setValue(this, properties[0], animating);
    }

    public void setPosition(int position) {
        if (this.position != position) {
            this.position = position;
            invalidateSelf();
        }
    }

    public void setPositionSilently(int position) {
        if (this.position != position) {
            this.position = position;
        }
    }

    public ScrollingBitmapDrawable(int viewHeight, int viewWidth, @NonNull Bitmap bitmap) {
        this.viewHeight = viewHeight;
        this.bitmap = bitmap;

        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        matrix = new Matrix();

        float width = viewWidth;
        // Example: view 1080 wide and 1000 high. A 540×800 bitmap scales to 1600 and is capped at
        // 1000, giving heightRatio 1.25 and ratio 1. A 540×300 bitmap gives targetHeight 600,
        // heightRatio 2 and ratio 0.6.
        this.targetHeight = (int) Math.min(width / bitmap.getWidth() * bitmap.getHeight(), viewHeight);
        this.scaleX = width / bitmap.getWidth();

        clipRect = new Rect();
        ratio = 1f;
        animScale = 1f;
        heightRatio = (float) this.targetHeight / (float) bitmap.getHeight();
        // Overwrites the 1f assigned above.
        ratio = this.targetHeight / (float) viewHeight;
    }

    private void updateClipRect() {
        Rect viewRect = getBounds();
        // If the bounds are no taller than targetHeight, the whole bounds are used. Otherwise a
        // centred band is used; for example, bounds 1000 tall with target 600 give an offset of
        // 200 at the top and at the bottom.
        if (viewRect.height() <= targetHeight) {
            clipRect.set(viewRect);
        } else {
            int offset = (int) ((viewRect.height() - targetHeight) / 2f);
            offset = Math.max(offset, 0);

            clipRect.set(viewRect.left, viewRect.top + offset,
                    viewRect.right, viewRect.bottom - offset);
        }
    }

    private void updateMatrix() {
        matrix.setScale(scaleX, heightRatio);
        // Using the 671 numbers with bounds 1000 tall: at position 200 the shift is -120, at 100
        // it is 40, and at 0 it is 200, which matches the non-animated shift at position 0.
        if (isAnimating() && !animationStarted) {
            matrix.postTranslate(0,
                    -animOffset * ratio + animScale * (animOffset - position));
        } else {
            matrix.postTranslate(0,
                    -position * ratio + (getBounds().height() - clipRect.height()) / 2f );
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        updateClipRect();
        updateMatrix();
        // Black fills whatever part of the bounds the bitmap does not cover.
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public int getOpacity() {
        // The drawable is opaque only when the bitmap has no alpha channel and the paint is fully
        // opaque.
        return !bitmap.hasAlpha() && paint.getAlpha() >= 0xff ?
                PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Unlike setColorFilter, this does not call invalidateSelf; the new alpha appears on the
        // next draw.
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
        }
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Holds the KProperty for animating, passed as properties[0] to the delegate's getValue and
     * setValue.
     */
    static final KProperty<Object>[] properties;

    static {
        MutablePropertyReference1Impl animating = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScrollingBitmapDrawable.class), "animating", "getAnimating()Z");
        Reflection.mutableProperty1(animating);
        properties = new KProperty[]{animating};
    }
}
