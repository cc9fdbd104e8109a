/*
 * Row handler for FootItem on AbstractLayoutProvider: creation makes a plain wrapper holder, and
 * each bind hands the item's own view to showInWrapper. The footer shown is therefore the view the
 * item was built with, not one inflated here.
 */
package com.dratetia.libraries.clui.multitype.list.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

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
        return newWrapperHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull FootItem item) {
        showInWrapper(holder, item.getView());
    }
}
