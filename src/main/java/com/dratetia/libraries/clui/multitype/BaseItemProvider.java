/*
 * Per-type row handler whose methods mirror RecyclerView.Adapter's hooks for a single item type.
 * Subclasses must implement view holder creation and the plain bind. The payload bind falls back
 * to a full bind, and the recycle and attach hooks default to doing nothing.
 */
package com.dratetia.libraries.clui.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Creates and binds the views of one item type; registered with a MultiTypeAdapter under the
 * item's class.
 */
public abstract class BaseItemProvider<T, H extends RecyclerView.ViewHolder> {

    /**
     * The adapter this provider was last registered with.
     */
    protected MultiTypeAdapter adapter;

    @NonNull
    public abstract H onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull H holder, @NonNull T item);

    public void onBindViewHolder(@NonNull H holder, @NonNull T item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, item);
    }

    /**
     * False matches RecyclerView.Adapter's default, so a holder that failed to recycle is dropped
     * rather than reused.
     */
    public boolean onFailedToRecycleView(@NonNull H holder) {
        return false;
    }

    public void onViewAttachedToWindow(@NonNull H holder) {
    }

    public void onViewDetachedFromWindow(@NonNull H holder) {
    }

    public void onViewRecycled(@NonNull H holder) {
    }
}
