/*
 * Draws a badge on an anchor view's overlay: a plain dot, a number, or a text label, shaped by a
 * MaterialShapeDrawable, with centered text painted through TextDrawableHelper. create reads
 * styled attributes into radii, padding, offsets, colors and gravity. attachToView adds the
 * drawable to the view's overlay and registers a layout listener, and each layout change or
 * content setter runs updateBadgeCoordinates, which gets the center and half-sizes from
 * calculateBadgeBounds and reshapes the fill. The context and anchor are held weakly, so updates
 * first check that both still exist and return quietly otherwise. A number of -1 together with
 * null or empty text means dot mode.
 */
package com.dratetia.libraries.clui.badge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import com.dratetia.libraries.clui.R;
import com.dratetia.support.clutils.utils.DensityUtils;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.lang.ref.WeakReference;

/**
 * TextDrawableHelper and TextAppearance come from Material's internal and restricted packages,
 * hence the suppression.
 */
@SuppressLint("RestrictedApi")
public class BadgeDrawable extends Drawable implements TextDrawableHelper.TextDrawableDelegate {

    @StyleRes
    private static final int defaultStyle = R.style.CLBadgeStyle;

    @AttrRes
    private static final int defaultAttr = R.attr.clBadgeStyle;

    /**
     * Held weakly so the badge does not keep the context alive. getBadgeText returns an empty
     * string and the text-appearance setters return early once it has been cleared.
     */
    @NonNull
    private final WeakReference<Context> contextRef;

    @NonNull
    private final MaterialShapeDrawable shapeDrawable;

    @NonNull
    private final TextDrawableHelper textHelper;

    /**
     * Sets the largest number shown before the overflow form. A value of 4 gives a maxBadgeNumber
     * of 999.
     */
    private int maxCharacterCount;

    /**
     * -1 marks that no number is set. setNumber only stores values of 0 or more, and setBadgeText
     * resets this to -1.
     */
    private int number;

    /**
     * When non-empty, text mode takes priority over number mode in hasText, getBadgeText and
     * calculateBadgeBounds. setNumber clears it.
     */
    private String badgeText;

    private int maxBadgeNumber;

    private int gravity;

    /**
     * Four equal radii for the plain dot, from badgeRadius (default 4 dp). They also fix the dot's
     * size, 8x8 px when the radius is 4 px.
     */
    private float[] badgeRadii;

    /**
     * Radii for number and text badges, in the order top-left, top-right, bottom-right,
     * bottom-left, matching the corner setters in updateBadgeCoordinates.
     */
    private float[] cornerRadii;

    /**
     * Added to each side of the measured text width, for text badges and for numbers above 9.
     */
    private float widePadding;

    /**
     * Half-sizes written by calculateBadgeBounds, which setRect turns into badgeBounds around the
     * center.
     */
    private float badgeHalfWidth;

    private float badgeHalfHeight;

    /**
     * Current center position in the anchor view.
     */
    private float badgeCenterX;

    /**
     * Current center position in the anchor view.
     */
    private float badgeCenterY;

    /**
     * Current horizontal offset of the badge without a text or number.
     */
    private int horizontalOffset;

    /**
     * Current vertical offset of the badge with a text or number.
     */
    private int verticalOffset;

    /**
     * Current horizontal offset of the badge with a text or number.
     */
    private int textHorizontalOffset;

    /**
     * Current vertical offset of the badge without a text or number.
     */
    private int dotVerticalOffset;

    /**
     * Null until attachToView, and set back to null by detachFromView for the same view.
     */
    @Nullable
    private WeakReference<View> anchorViewRef;

    /**
     * setAlpha also copies this value onto the text paint. draw skips everything when it is 0.
     */
    private int alpha = 255;

    /**
     * The badge rectangle in the anchor's drawing-rect coordinates. The intrinsic sizes report it,
     * and shapeDrawable receives it as its bounds.
     */
    @NonNull
    private final Rect badgeBounds;

    /**
     * Points at either badgeRadii or cornerRadii. calculateBadgeBounds sets it before
     * updateBadgeCoordinates reads its four entries.
     */
    private float[] activeCornerRadii;

    /**
     * Kept in a field so the same listener instance can be removed again in attachToView and
     * detachFromView.
     */
    private View.OnLayoutChangeListener layoutChangeListener = this::onAnchorLayoutChange;

    /**
     * Reused by drawBadgeText so no Rect is allocated on each draw.
     */
    private Rect textBounds = new Rect();

    /**
     * Private, so instances come from create with attributes applied. The badge starts in dot
     * mode, and center alignment makes drawText's x the badge center.
     */
    private BadgeDrawable(@NonNull Context context) {
        number = -1;
        badgeText = null;
        contextRef = new WeakReference<>(context);
        badgeBounds = new Rect();
        shapeDrawable = new MaterialShapeDrawable();
        textHelper = new TextDrawableHelper(this);
        textHelper.getTextPaint().setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Gravities with BOTTOM put the vertical center on the anchor's bottom edge, CENTER puts it on
     * the middle, and every other value puts it on the top edge. The offset used depends on
     * whether the badge is a dot or shows content.
     */
    private void calculateBadgeBounds(@NonNull Context context, @NonNull Rect anchorRect, @NonNull View anchorView) {
        int vOffset =
                !hasText() && !hasNumber()
                        ? dotVerticalOffset
                        : verticalOffset;
        switch (gravity) {
            case Gravity.BOTTOM | Gravity.START:
            case Gravity.BOTTOM | Gravity.END:
                badgeCenterY = anchorRect.bottom + vOffset;
                break;
            case Gravity.CENTER:
                badgeCenterY = anchorRect.centerY() + vOffset;
                break;
            default:
                badgeCenterY = anchorRect.top + vOffset;
                break;
        }

        // In text mode the half-height is the average of the larger top and larger bottom radii.
        // With all radii 10 and "New" measuring 30 px plus padding 8, the badge is 46 px wide and
        // 20 px tall.
        if (hasText()) {
            activeCornerRadii = cornerRadii;
            float maxCornerSize =
                    (Math.max(activeCornerRadii[0], activeCornerRadii[1]) +
                            Math.max(activeCornerRadii[2], activeCornerRadii[3])) / 2f;
            badgeHalfHeight = maxCornerSize;
            String badgeTextString = getBadgeText();
            badgeHalfWidth = (textHelper.getTextWidth(badgeTextString) / 2f) + widePadding;
        } else {
            int number = getNumber();
            // getNumber returns 0 in dot mode, so the dot also takes this branch and is sized
            // purely by radii. With cornerRadii of 10, a single digit gets a 20x20 badge.
            if (number <= 9) {
                activeCornerRadii = !hasNumber() ? badgeRadii : cornerRadii;
                float maxCornerSize =
                        (Math.max(activeCornerRadii[0], activeCornerRadii[1]) +
                                Math.max(activeCornerRadii[2], activeCornerRadii[3])) / 2f;
                badgeHalfHeight = maxCornerSize;
                float r1 = Math.max(activeCornerRadii[0], activeCornerRadii[3]);
                float r2 = Math.max(activeCornerRadii[1], activeCornerRadii[2]);
                badgeHalfWidth = (r1 + r2) / 2f;
            } else {
                // Numbers of two or more digits are sized like text, from the formatted string,
                // which may be the overflow form.
                activeCornerRadii = cornerRadii;
                float maxCornerSize =
                        (Math.max(activeCornerRadii[0], activeCornerRadii[1]) +
                                Math.max(activeCornerRadii[2], activeCornerRadii[3])) / 2f;
                badgeHalfHeight = maxCornerSize;
                String badgeTextString = getBadgeText();
                badgeHalfWidth = (textHelper.getTextWidth(badgeTextString) / 2f) + widePadding;
            }
        }

        final int hOffset =
                !hasText() && !hasNumber()
                        ? horizontalOffset
                        : textHorizontalOffset;
        // START gravities put the center half a badge outside the anchor's left edge in LTR,
        // mirrored to the right edge in RTL. CENTER uses the middle, and any other gravity,
        // including the default TOP|END, centers on the right edge in LTR. For example, a right
        // edge of 100 with an hOffset of 6 gives a centerX of 94.
        switch (gravity) {
            case Gravity.BOTTOM | Gravity.START:
            case Gravity.TOP | Gravity.START:
                badgeCenterX = ViewCompat.getLayoutDirection(anchorView) == ViewCompat.LAYOUT_DIRECTION_LTR
                        ? anchorRect.left - badgeHalfWidth + hOffset : anchorRect.right +
                        badgeHalfWidth - hOffset;
                break;
            case Gravity.CENTER:
                badgeCenterX = ViewCompat.getLayoutDirection(anchorView) == ViewCompat.LAYOUT_DIRECTION_LTR
                        ? anchorRect.centerX() + hOffset : anchorRect.centerX() - hOffset;
                break;
            default:
                badgeCenterX = ViewCompat.getLayoutDirection(anchorView) == ViewCompat.LAYOUT_DIRECTION_LTR
                        ? anchorRect.right - hOffset
                        : anchorRect.left + hOffset;
                break;
        }
    }

    @NonNull
    public static BadgeDrawable create(@NonNull Context context) {
        // No XML attributes are passed, so values come from the clBadgeStyle theme attribute or,
        // failing that, the CLBadgeStyle style.
        return createFromAttributes(context, null, defaultAttr, defaultStyle);
    }

    @NonNull
    private static BadgeDrawable createFromAttributes(
            @NonNull Context context, AttributeSet attrs, @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        BadgeDrawable badge = new BadgeDrawable(context);
        badge.applyAttributes(context, attrs, defStyleAttr, defStyleRes);
        return badge;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The bounds come from the anchor's drawing rect, so nothing is drawn before attachment,
        // at zero alpha, or while the badge is hidden.
        if (getBounds().isEmpty() || getAlpha() == 0 || !isVisible()) {
            return;
        }
        // The shape paints inside its own bounds, badgeBounds, and text is added only in number or
        // text mode.
        shapeDrawable.draw(canvas);
        if (hasText() || hasNumber()) {
            drawBadgeText(canvas);
        }
    }

    @IntRange(from = 0, to = 255)
    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        this.alpha = alpha;
        textHelper.getTextPaint().setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Do nothing.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Reports the badge rectangle, not the anchor-sized bounds set through setBounds.
     */
    @Override
    public int getIntrinsicHeight() {
        return badgeBounds.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return badgeBounds.width();
    }

    @Override
    public boolean isStateful() {
        return false;
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    /**
     * Returns 0 in dot and text modes, which calculateBadgeBounds treats like a single digit.
     */
    public int getNumber() {
        if (!hasNumber()) {
            return 0;
        }
        return number;
    }

    private void drawBadgeText(Canvas canvas) {
        Rect badgeTextBounds = textBounds;
        badgeTextBounds.setEmpty();
        String badgeText = getBadgeText();
        textHelper.getTextPaint()
                .getTextBounds(badgeText, 0, badgeText.length(), badgeTextBounds);
        Paint.FontMetrics fm = textHelper.getTextPaint().getFontMetrics();
        // 计算baseline
        float top = badgeCenterY;
        // Centers the glyph box on badgeCenterY. With an ascent of -20 and a descent of 6, the
        // half-height is 13 and the offset is 13 - 6 = 7, so the baseline sits 7 px below the
        // center.
        float b = (fm.descent - fm.ascent) / 2;
        float bl = b - fm.descent;
        float baseline = top + bl;
        float x = badgeCenterX;
        canvas.drawText(
                badgeText,
                x,
                baseline,
                textHelper.getTextPaint());
    }

    /**
     * Text comes first, then the number as plain digits while it is within maxBadgeNumber.
     * Otherwise the string resource is formatted with maxBadgeNumber and "+", so with a maximum of
     * 999 a number of 1500 does not show its digits.
     */
    @NonNull
    private String getBadgeText() {
        if (hasText()) {
            return badgeText;
        }

        if (getNumber() <= maxBadgeNumber) {
            return Integer.toString(getNumber());
        }

        Context context = contextRef.get();
        if (context == null) {
            return "";
        }

        return context.getString(
                R.string.mtrl_exceed_max_badge_number_suffix, maxBadgeNumber, "+");
    }

    /**
     * Only a visible anchor re-syncs, so an invisible or gone anchor keeps its previous bounds.
     */
    private void onAnchorLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        if (view.getVisibility() == View.VISIBLE) {
            updateBadgeBoundsFromAnchor();
        }
    }

    /**
     * When both are present, badgeText takes priority over number. Text color and border color
     * apply only when set, while radii, padding and horizontal offsets always fall back to
     * defaults.
     */
    private void applyAttributes(
            Context context,
            AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TypedArray attributes =
                context.obtainStyledAttributes(
                        attrs, R.styleable.CLBadge, defStyleAttr, defStyleRes);
        // The default of 4 allows numbers up to 999 before the overflow form.
        setMaxCharacterCount(attributes.getInt(R.styleable.CLBadge_maxCharacterCount, 4));
        if (attributes.hasValue(R.styleable.CLBadge_badgeText)) {
            setBadgeText(attributes.getString(R.styleable.CLBadge_badgeText));
        } else if (attributes.hasValue(R.styleable.CLBadge_number)) {
            setNumber(attributes.getInt(R.styleable.CLBadge_number, 0));
        }
        setBackgroundColor(
                resolveColor(context, attributes, R.styleable.CLBadge_backgroundColor));
        if (attributes.hasValue(R.styleable.CLBadge_badgeTextColor)) {
            setBadgeTextColor(
                    resolveColor(context, attributes, R.styleable.CLBadge_badgeTextColor));
        }
        // getDimensionPixelSize rounds to whole pixels, while the corner radii below use
        // getDimension and can be fractional.
        float r = attributes.getDimensionPixelSize(R.styleable.CLBadge_badgeRadius, DensityUtils.dp2px(4.0f));

        this.badgeRadii = new float[]{r, r, r, r};

        this.widePadding = attributes.getDimensionPixelSize(R.styleable.CLBadge_badgeWidePadding, DensityUtils.dp2px(4.0f));

        // A single badgeCornerRadius overrides the four per-corner attributes, each of which
        // defaults to 0.
        if (attributes.hasValue(R.styleable.CLBadge_badgeCornerRadius)) {
            float d = attributes.getDimension(R.styleable.CLBadge_badgeCornerRadius, 0);
            this.cornerRadii = new float[]{d, d, d, d};
        } else {
            float[] cornerRadii = new float[]
                    {
                            attributes.getDimension(R.styleable.CLBadge_badgeTopLeftCornerRadius, 0),
                            attributes.getDimension(R.styleable.CLBadge_badgeTopRightCornerRadius, 0),
                            attributes.getDimension(R.styleable.CLBadge_badgeBottomRightCornerRadius, 0),
                            attributes.getDimension(R.styleable.CLBadge_badgeBottomLeftCornerRadius, 0),
                    };
            this.cornerRadii = cornerRadii;
        }
        float borderWidth = attributes.getDimension(R.styleable.CLBadge_borderWidth, 0f);
        // A stroke width is applied only when it is positive.
        if (borderWidth > 0) {
            shapeDrawable.setStrokeWidth(borderWidth);
        }
        if (attributes.hasValue(R.styleable.CLBadge_borderColor)) {
            shapeDrawable.setStrokeColor(ColorStateList.valueOf(resolveColor(context, attributes, R.styleable.CLBadge_borderColor)));
        }
        horizontalOffset =
                attributes.getDimensionPixelSize(R.styleable.CLBadge_badgeHorizontalOffset, 0);
        textHorizontalOffset =
                attributes.getDimensionPixelSize(R.styleable.CLBadge_badgeTextHorizontalOffset, 0);
        setTextAppearanceResource(
                attributes.hasValue(R.styleable.CLBadge_textAppearance)
                        ? attributes.getResourceId(R.styleable.CLBadge_textAppearance, R.style.TextAppearance_MaterialComponents_Badge)
                        : R.style.TextAppearance_MaterialComponents_Badge);
        setGravity(attributes.getInt(R.styleable.CLBadge_clBadgeGravity, Gravity.TOP | Gravity.END));
        attributes.recycle();
    }

    /**
     * A color resource is resolved through AppCompatResources and its default color used.
     * Otherwise the attribute's own color state list supplies the default color.
     */
    private static int resolveColor(
            Context context, @NonNull TypedArray attributes, @StyleableRes int styleableId) {
        if (attributes.hasValue(styleableId)) {
            int colorResId = attributes.getResourceId(styleableId, 0);
            if (colorResId != 0) {
                ColorStateList colorStateList =
                        AppCompatResources.getColorStateList(context, colorResId);
                if (colorStateList != null) {
                    return colorStateList.getDefaultColor();
                }
            }
        }
        return attributes.getColorStateList(styleableId).getDefaultColor();
    }

    /**
     * The anchor's drawing rect, which is in its own coordinates and includes scroll, becomes the
     * drawable bounds before the badge is recomputed inside it.
     */
    private void updateBadgeBoundsFromAnchor() {
        View anchor = null;
        if (anchorViewRef != null) {
            anchor = anchorViewRef.get();
        }
        if (anchor != null) {
            Rect frame = new Rect();
            anchor.getDrawingRect(frame);
            setBounds(frame);
            updateAndInvalidate();
        }
    }

    /**
     * An identity check skips reapplying the same appearance object.
     */
    private void setTextAppearance(@Nullable TextAppearance textAppearance) {
        TextAppearance currentTextAppearance = textHelper.getTextAppearance();
        if (currentTextAppearance == textAppearance) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        textHelper.setTextAppearance(textAppearance, context);
        updateBadgeCoordinates();
    }

    private void setRect(@NonNull Rect rect, final float centerX, final float centerY, final float halfWidth,
                         final float halfHeight) {
        rect.set(
                (int) (centerX - halfWidth),
                (int) (centerY - halfHeight),
                (int) (centerX + halfWidth),
                (int) (centerY + halfHeight));
    }

    private void setTextAppearanceResource(@StyleRes int id) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        setTextAppearance(new TextAppearance(context, id));
    }

    private void updateAndInvalidate() {
        updateBadgeCoordinates();
        invalidateSelf();
    }

    private void updateMaxBadgeNumber() {
        // For example, 4 characters give 10^3 - 1 = 999 and 2 give 9.
        maxBadgeNumber = (int) Math.pow(10, getMaxCharacterCount() - 1) - 1;
    }

    public int getMaxCharacterCount() {
        return maxCharacterCount;
    }

    public boolean hasNumber() {
        return number != -1;
    }

    /**
     * Rebuilds the badge rectangle and corner shape from the current anchor. It does nothing
     * before attachment or after the context or anchor has been collected.
     */
    private void updateBadgeCoordinates() {
        Context context = contextRef.get();
        View anchorViewLocal = null;
        if (anchorViewRef != null) {
            anchorViewLocal = anchorViewRef.get();
        }
        if (context == null || anchorViewLocal == null) {
            return;
        }
        // The old bounds are copied so that shapeDrawable's bounds are reset only when the
        // rectangle actually moved or resized.
        Rect preComputedBadgeBounds = new Rect();
        preComputedBadgeBounds.set(badgeBounds);
        Rect anchorRect = new Rect();
        anchorViewLocal.getDrawingRect(anchorRect);

        calculateBadgeBounds(context, anchorRect, anchorViewLocal);
        setRect(
                badgeBounds,
                badgeCenterX,
                badgeCenterY,
                badgeHalfWidth,
                badgeHalfHeight);
        // Corners are rebuilt on each update because activeCornerRadii can switch between the dot
        // radii and the content radii.
        ShapeAppearanceModel.Builder updatedShapeModelBuilder = this.shapeDrawable.getShapeAppearanceModel().toBuilder();

        updatedShapeModelBuilder.setTopLeftCornerSize(activeCornerRadii[0]);
        updatedShapeModelBuilder.setTopRightCornerSize(activeCornerRadii[1]);
        updatedShapeModelBuilder.setBottomRightCornerSize(activeCornerRadii[2]);
        updatedShapeModelBuilder.setBottomLeftCornerSize(activeCornerRadii[3]);
        shapeDrawable.setShapeAppearanceModel(updatedShapeModelBuilder.build());

        if (!preComputedBadgeBounds.equals(badgeBounds)) {
            shapeDrawable.setBounds(badgeBounds);
        }
    }

    /**
     * Delegate callback from TextDrawableHelper. It only redraws and does not recompute bounds.
     */
    @Override
    public void onTextSizeChange() {
        invalidateSelf();
    }

    /**
     * Does nothing when already attached to the same view. The overlay plus the layout listener
     * keep the badge following the anchor.
     */
    public void attachToView(View view) {
        View current = this.anchorViewRef != null ? this.anchorViewRef.get() : null;
        if (current != view) {
            if (current != null) {
                // Switching anchors takes the badge and the layout listener off the previous view.
                current.getOverlay().remove(this);
                current.removeOnLayoutChangeListener(this.layoutChangeListener);
            }
            this.anchorViewRef = new WeakReference<>(view);
            view.addOnLayoutChangeListener(this.layoutChangeListener);
            view.getOverlay().add(this);
            // Initial sync, since the listener fires only on later layouts.
            updateBadgeBoundsFromAnchor();
        }
    }

    /**
     * Only detaches when the given view is the current anchor.
     */
    public void detachFromView(View view) {
        View current = this.anchorViewRef != null ? this.anchorViewRef.get() : null;
        if (current == view) {
            view.getOverlay().remove(this);
            view.removeOnLayoutChangeListener(this.layoutChangeListener);
            this.anchorViewRef = null;
        }
    }

    /**
     * An empty string counts as no text, which leaves the badge in dot or number mode.
     */
    public boolean hasText() {
        return !TextUtils.isEmpty(badgeText);
    }

    public void setBackgroundColor(@ColorInt int color) {
        ColorStateList backgroundColor = ColorStateList.valueOf(color);
        if (this.shapeDrawable.getFillColor() != backgroundColor) {
            this.shapeDrawable.setFillColor(backgroundColor);
            invalidateSelf();
        }
    }

    /**
     * Without an anchor the new gravity is only stored and takes effect on the next update.
     */
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            View anchor = this.anchorViewRef != null ? this.anchorViewRef.get() : null;
            if (anchor != null) {
                updateAndInvalidate();
            }
        }
    }

    /**
     * The text width is marked dirty because the overflow string depends on this limit.
     */
    public void setMaxCharacterCount(int maxCharacterCount) {
        if (this.maxCharacterCount != maxCharacterCount) {
            this.maxCharacterCount = maxCharacterCount;
            updateMaxBadgeNumber();
            this.textHelper.setTextWidthDirty(true);
            updateBadgeCoordinates();
            invalidateSelf();
        }
    }

    public void setBadgeTextColor(@ColorInt int color) {
        if (this.textHelper.getTextPaint().getColor() != color) {
            this.textHelper.getTextPaint().setColor(color);
            invalidateSelf();
        }
    }

    /**
     * Clears any text and clamps negatives to 0, so -5 shows "0", and passing -1 also gives 0
     * rather than returning to dot mode.
     */
    public void setNumber(int number) {
        this.badgeText = null;
        int clampedNumber = Math.max(0, number);

        if (this.number != clampedNumber) {
            this.number = clampedNumber;
            this.textHelper.setTextWidthDirty(true);
            updateBadgeCoordinates();
            invalidateSelf();
        }
    }

    /**
     * Drops the number to enter text mode. An empty string therefore leaves a plain dot.
     */
    public void setBadgeText(@NonNull String badgeText) {
        this.number = -1;
        if (!TextUtils.equals(this.badgeText, badgeText)) {
            this.badgeText = badgeText;
            this.textHelper.setTextWidthDirty(true);
            updateBadgeCoordinates();
            invalidateSelf();
        }
    }
}
