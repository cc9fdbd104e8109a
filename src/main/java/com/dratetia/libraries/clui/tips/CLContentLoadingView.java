/*
 * Shows a looping animated loading spinner on a padded background, and show() and hide() toggle
 * it. show() posts showRunnable, which makes the view visible and starts the animation only if no
 * hide() came in between; hide() cancels pending work and hides the view at once. An end callback
 * starts the drawable again each time it finishes, which makes it loop. Below Android N, posts go
 * through a lazily created main-looper Handler instead of the view's own queue. Attaching resumes
 * the loop for a shown view, and detaching stops it.
 */
package com.dratetia.libraries.clui.tips;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.dratetia.libraries.clui.R;
import com.dratetia.support.clutils.utils.DensityUtils;

import java.util.Objects;

/**
 * 加载中动画
 */
public final class CLContentLoadingView extends AppCompatImageView {

    /**
     * Built from the vector animation resource; requireNonNull makes construction throw
     * NullPointerException if the resource cannot be loaded.
     */
    private final AnimatedVectorDrawableCompat animation;

    /**
     * True while the view is hidden or a hide was requested; it starts true so nothing shows
     * before show().
     */
    private boolean hidden;
    private long startTime;
    private boolean hideScheduled;
    /**
     * True between show() and its runnable running; onAttachedToWindow uses it to leave the start
     * to that runnable.
     */
    private boolean showScheduled;

    private final Runnable hideRunnable;
    private final Runnable showRunnable;

    private final Lazy<Runnable> startRunnableLazy;

    /**
     * Computed once: true below API 24 (N).
     */
    private final boolean legacyAnimation;
    private final AnimationCallback animationCallback;
    private final Lazy<Handler> delayedHandlerLazy;

    public CLContentLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public CLContentLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CLContentLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        animation = Objects.requireNonNull(AnimatedVectorDrawableCompat.create(context, R.drawable.clui_svg_anim_loading));
        hidden = true;
        hideRunnable = new Runnable() {
            @Override
            public final void run() {
                hideScheduled = false;
                startTime = -1L;
                setVisibility(GONE);
                stopAnimation();
            }
        };
        showRunnable = new Runnable() {
            @Override
            public final void run() {
                showScheduled = false;
                if (!hidden) {
                    startTime = System.currentTimeMillis();
                    setVisibility(VISIBLE);
                    startAnimation();
                }
            }
        };
        startRunnableLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Runnable>() {
            @Override
            public final Runnable invoke() {
                return new Runnable() {
                    @Override
                    public final void run() {
                        animation.start();
                    }
                };
            }
        });
        animationCallback = new AnimationCallback() {
            @Override
            public void onAnimationEnd(@Nullable Drawable drawable) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    animation.start();
                } else {
                    // Below N, the restart from inside the end callback is deferred by posting it,
                    // and the one runnable is created once and reused.
                    post(getStartRunnable());
                }
            }
        };
        // The handler is only created on first use and is bound to the main looper.
        delayedHandlerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, MainHandlerProvider.INSTANCE);

        legacyAnimation = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;

        setImageDrawable(animation);
        setBackgroundResource(R.drawable.clui_shape_loading_bg);

        int pad = DensityUtils.dp2px(8.0F);
        setPadding(pad, pad, pad, pad);

        // In layout editor previews the view stays visible.
        if (!isInEditMode()) {
            setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载中动画
     */
    public final synchronized void show() {
        // Clearing hidden lets showRunnable proceed when it runs; cancelling first drops any
        // earlier pending show, so only one runs.
        hidden = false;
        cancelPendingCallbacks();
        showScheduled = true;
        if (legacyAnimation) {
            getDelayedHandler().post(showRunnable);
        } else {
            post(showRunnable);
        }
    }

    /**
     * 隐藏加载中动画
     */
    public final synchronized void hide() {
        // Because hidden is set, a showRunnable that still runs does nothing.
        hidden = true;
        cancelPendingCallbacks();
        showScheduled = false;
        stopAnimation();
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view shown before attach, or attached again, resumes the loop, unless a pending
        // showRunnable will start it.
        if (!hidden && !showScheduled) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending runnables are dropped so none runs against a detached view.
        cancelPendingCallbacks();
        stopAnimation();
    }

    private void cancelPendingCallbacks() {
        // Callbacks are removed from the same queue that show() posted to, chosen by
        // legacyAnimation.
        if (legacyAnimation) {
            getDelayedHandler().removeCallbacks(hideRunnable);
            getDelayedHandler().removeCallbacks(showRunnable);
        } else {
            removeCallbacks(hideRunnable);
            removeCallbacks(showRunnable);
        }
    }

    private void startAnimation() {
        // Registering before start makes each end start the drawable again, so it loops.
        animation.registerAnimationCallback(animationCallback);
        animation.start();
    }

    private void stopAnimation() {
        // Unregistering before stop keeps the end callback from starting the drawable again.
        animation.unregisterAnimationCallback(animationCallback);
        animation.stop();
    }

    private Handler getDelayedHandler() {
        return delayedHandlerLazy.getValue();
    }

    private Runnable getStartRunnable() {
        return startRunnableLazy.getValue();
    }
}
