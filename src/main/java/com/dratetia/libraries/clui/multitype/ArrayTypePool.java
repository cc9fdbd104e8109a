/*
 * Maps item classes to providers with two parallel lists, where a class and its provider share one
 * index that serves as the view type. A lookup first tries an exact class match, then the first
 * registered supertype. getProviderByClass falls back to the EmptyItem provider when neither
 * matches.
 */
package com.dratetia.libraries.clui.multitype;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dratetia.libraries.clui.multitype.model.item.EmptyItem;

import java.util.ArrayList;

// TypePool的实现类，通过ArrayList的方式对两者进行保存
public final class ArrayTypePool implements TypePool {
    private final String TAG = ArrayTypePool.class.getSimpleName();
    @SuppressWarnings("rawtypes")
    private ArrayList<Class<?>> itemClasses = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private ArrayList<BaseItemProvider> providers = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    @Override
    public int indexOf(@NonNull Class<?> clazz) {
        int index = itemClasses.indexOf(clazz);
        // 如果在列表中找到了，直接返回index
        if (index >= 0) return index;
        // 在列表中找不到，需要找 父类-子类 的关系
        for (int i = 0; i < itemClasses.size(); i++) {
            // The scan goes in registration order, so a broad supertype registered early beats a
            // narrower one added later. For example, with [HeadItem, Object] registered, a String
            // maps to index 1.
            if (itemClasses.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        // Here -1 means there was neither an exact match nor a supertype match.
        return index;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public BaseItemProvider getProvider(int index) {
        if (index < providers.size()) {
            return providers.get(index);
        }
        return null;
    }

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public @NonNull <T extends BaseItemProvider> T getProviderByClass(@NonNull Class<?> clazz) {
		int index = indexOf(clazz);
        if (index < 0) {
            index = indexOf(EmptyItem.class);
        }
        return (T) getProvider(index);
	}

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void register(@NonNull Class<?> clazz, @NonNull BaseItemProvider provider) {
        if (!itemClasses.contains(clazz)) {
            itemClasses.add(clazz);
            providers.add(provider);
        } else {
            // Re-registering keeps the class's original index, so view types already handed out
            // still point at the right slot.
            int index = itemClasses.indexOf(clazz);
            providers.set(index, provider);
            Log.w(TAG, "You have registered the " + clazz.getSimpleName() + " type. It will override the original provider.");
        }
    }
}
