/*
 * Wraps each list item's view in a RelativeLayout row so it can sit in a RecyclerView, sizing both
 * the row and the item from the bits of layoutFlags. wrapInLayout detaches the view from any old
 * parent, gives the row RecyclerView.LayoutParams and hands the view to addViewToLayout.
 * newWrapperHolder builds such a row around a bare placeholder View, and showInWrapper later swaps
 * the real item view in on bind. addViewToLayout reuses the view's own layout params where it has
 * them, converting them to RelativeLayout params. Because layoutFlags is final and 1, rows fill
 * the width and wrap their content vertically.
 */
package com.dratetia.libraries.clui.multitype.list.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.libraries.clui.multitype.BaseItemProvider;

/**
 * 自定义Provider抽象类，用户Provider相对布局的处理
 */
abstract class AbstractLayoutProvider<T, H extends RecyclerView.ViewHolder> extends BaseItemProvider<T, H> {

    /**
     * Item用RelativeLayout包裹，是否让View充满父控件，这里是分别针对wrap_content和match_parent的
     * flags = 0时两个方向均不充满
     * flags = 1时水平充满
     * flags = 2时垂直充满
     * flags = 3时两个方向均充满
     */
    public final int layoutFlags = 1;

    View wrapInLayout(Context context, View view) {
        // A View can have only one parent, so it is detached first; adding it while still attached
        // elsewhere would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        RelativeLayout result = new RelativeLayout(context);
        // With layoutFlags = 1, bit 1 is set so width is MATCH_PARENT, and bit 2 is clear so
        // height is WRAP_CONTENT.
        int width = (layoutFlags & 1) == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = (layoutFlags & 2) == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The row's own params are RecyclerView.LayoutParams because the RecyclerView is the row's
        // parent.
        RecyclerView.LayoutParams listLayoutParams = new RecyclerView.LayoutParams(width, height);
        result.setLayoutParams(listLayoutParams);
        addViewToLayout(result, view);
        return result;
    }

    /**
     * A row with an empty wrapper, for a provider that puts its item's view in on bind.
     */
    RecyclerView.ViewHolder newWrapperHolder(ViewGroup parent) {
        // The bare View only fills the wrapper until showInWrapper replaces it; the empty
        // anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(wrapInLayout(parent.getContext(), new View(parent.getContext()))) {
        };
    }

    /**
     * Moves the view into the row's wrapper, unless it is there already.
     */
    void showInWrapper(RecyclerView.ViewHolder holder, View view) {
        RelativeLayout layout = (RelativeLayout) holder.itemView;
        // When the view already sits in this row, nothing is removed or re-added, so rebinding the
        // same view costs no layout churn.
        if (view.getParent() != layout) {
            // Clears the placeholder or the previously shown view, then pulls the new view out of
            // whichever other row still holds it.
            layout.removeAllViews();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addViewToLayout(layout, view);
        }
    }

    void addViewToLayout(RelativeLayout layout, View view) {
        RelativeLayout.LayoutParams layoutParams;
        // A view without params gets the same flag-derived size as the row itself.
        if (view.getLayoutParams() == null) {
            int width = (layoutFlags & 1) == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = (layoutFlags & 2) == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams = new RelativeLayout.LayoutParams(width, height);
        } else {
            // Existing params are changed in place: the width is forced to MATCH_PARENT when bit 1
            // is set, and the height stays as the view declared it.
            if ((layoutFlags & 1) == 1) {
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            } else {
                layoutParams = toRelativeLayoutParams(view.getLayoutParams());
            }
        }
        layout.addView(view, layoutParams);
    }

    /**
     * MarginLayoutParams are checked first so margins survive the conversion; plain LayoutParams
     * carry only width and height.
     */
    public static RelativeLayout.LayoutParams toRelativeLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
        } else {
            return new RelativeLayout.LayoutParams(layoutParams);
        }
    }
}
