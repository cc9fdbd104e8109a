/*
 * Row handler for EmptyItem: creation makes the plain wrapper holder of AbstractLayoutProvider and
 * bind puts nothing into it, so the row stays an unfilled wrapper.
 */
package com.dratetia.libraries.clui.multitype.list.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.libraries.clui.multitype.model.item.EmptyItem;

/**
 * Shows an EmptyItem as a row with no height.
 */
public class EmptyProvider extends AbstractLayoutProvider<EmptyItem, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return newWrapperHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull EmptyItem item) {
    }
}
