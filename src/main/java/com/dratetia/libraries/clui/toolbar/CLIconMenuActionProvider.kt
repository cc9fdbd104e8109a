/*
 * Makes the action view of a menu item a centred image of the item's icon, styled through the
 * theme attribute clIconMenuStyle. populateActionView creates the ImageView first, because
 * applyIconStyle writes its size into that view's layout params. The style is applied only when
 * the attribute resolves to a style resource; otherwise the icon keeps its own size and tint. When
 * the style is applied, a tint set on the menu item takes priority over the style's iconTint. Both
 * sides are capped at 32dp, keeping the aspect ratio.
 */
package com.dratetia.libraries.clui.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StyleableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.DrawableUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import com.dratetia.libraries.clui.R
import com.dratetia.support.clutils.utils.DensityUtils

class CLIconMenuActionProvider(context: Context) : CLActionProvider(context) {

    /**
     * Replaced on every populateActionView call; applyIconStyle expects it to be already set.
     */
    private lateinit var iconImageView: ImageView

    override fun populateActionView(forItem: MenuItem, parent: ViewGroup) {
        iconImageView = AppCompatImageView(context)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        iconImageView.layoutParams = lp
        iconImageView.scaleType = ImageView.ScaleType.CENTER_CROP

        forItem.icon?.let { d ->
            val drawable = DrawableCompat.wrap(d)

            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.clIconMenuStyle, typedValue, true)
            // resourceId is 0 when the theme does not define clIconMenuStyle as a style reference,
            // and then styling is skipped.
            val styledResId = typedValue.resourceId

            if (styledResId != 0) {
                val a = context.obtainStyledAttributes(styledResId, R.styleable.CLIconMenu)
                applyIconStyle(forItem, drawable, a)
                // Recycled only after applyIconStyle has read every attribute it needs.
                a.recycle()
            }
            iconImageView.setImageDrawable(drawable)
        }
        // Added even when the item has no icon, which leaves an empty image view.
        parent.addView(iconImageView)
    }

    /**
     * A resource reference is loaded through AppCompatResources first, which can resolve colour
     * state lists that refer to theme attributes. Otherwise the TypedArray's own value is
     * returned, which is null when the attribute is absent.
     */
    private fun resolveIconTint(context: Context, a: TypedArray, @StyleableRes index: Int): ColorStateList? {
        if (a.hasValue(index)) {
            val resId = a.getResourceId(index, 0)
            if (resId != 0) {
                val value = AppCompatResources.getColorStateList(context, resId)
                if (value != null) {
                    return value
                }
            }
        }
        return a.getColorStateList(index)
    }

    @SuppressLint("RestrictedApi")
    private fun applyIconStyle(item: MenuItem, drawable: Drawable, a: TypedArray) {
        // 默认为 32dp
        val defMinSize = DensityUtils.dp2px(32f)
        // Without style values the drawable's intrinsic size is used, which can be -1 for
        // drawables that have no intrinsic size.
        var iconHeight = a.getDimensionPixelOffset(R.styleable.CLIconMenu_iconHeight, drawable.intrinsicHeight)
        var iconWidth = a.getDimensionPixelOffset(R.styleable.CLIconMenu_iconWidth, drawable.intrinsicWidth)

        // A tint set on the menu item itself takes priority over the style's iconTint.
        var iconTint = MenuItemCompat.getIconTintList(item)
        if (iconTint == null) {
            iconTint = resolveIconTint(context, a, R.styleable.CLIconMenu_iconTint)
        }
        DrawableCompat.setTintList(drawable, iconTint)
        DrawableCompat.setTintMode(
            drawable, DrawableUtils.parseTintMode(
                a.getInt(R.styleable.CLIconMenu_iconTintMode, PorterDuff.Mode.SRC_IN.ordinal),
                PorterDuff.Mode.SRC_IN
            )
        )

        /**
         * 如果高或宽 一个大于 [defMinSize] 那么按比例缩放
         */
        if (iconWidth > defMinSize) {
            // At 3x density the cap is 96 px; a 192 x 144 icon gets ratio 0.5 and becomes 96 x 72,
            // so the height check below is skipped.
            val ratio = 1.0f * defMinSize / iconWidth
            iconHeight = (iconHeight * ratio).toInt()
            iconWidth = defMinSize
        }

        // Runs after the width step and sees the already scaled height; a 64 x 192 icon becomes 32
        // x 96.
        if (iconHeight > defMinSize) {
            val ratio = 1.0f * defMinSize / iconHeight
            iconWidth = (iconWidth * ratio).toInt()
            iconHeight = defMinSize
        }

        val lp = iconImageView.layoutParams as FrameLayout.LayoutParams
        lp.height = iconHeight
        lp.width = iconWidth
        // Assigning the params back makes the view pick up the new size.
        iconImageView.layoutParams = lp
    }
}
