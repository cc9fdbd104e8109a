package com.dratetia.libraries.clui.multitype.list.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.libraries.clui.multitype.model.item.FootItem;

/**
 * Shows the FootItem's view, moved into the row's wrapper when bound.
 */
public class FootProvider extends AbstractLayoutProvider<FootItem, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecyclerView.ViewHolder(wrapInLayout(parent.getContext(), new View(parent.getContext()))) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull FootItem item) {
        RelativeLayout layout = (RelativeLayout) holder.itemView;
        View view = item.getView();
        if (view.getParent() != layout) {
            layout.removeAllViews();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addViewToLayout(layout, view);
        }
    }
}
