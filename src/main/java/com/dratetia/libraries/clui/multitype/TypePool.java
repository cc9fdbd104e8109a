/*
 * Maps item classes to providers by index. MultiTypeAdapter implements it and delegates to an
 * ArrayTypePool by default.
 */
package com.dratetia.libraries.clui.multitype;

import androidx.annotation.NonNull;

/**
 * 保存 Item对象类型 和 Provider 关系的池
 */
public interface TypePool {

	int indexOf(@NonNull Class<?> clazz);

	BaseItemProvider getProvider(int index);

	<T extends BaseItemProvider> T getProviderByClass(@NonNull Class<?> clazz);

	// adapter添加多个ViewProvider
    void register(@NonNull Class<?> clazz, @NonNull BaseItemProvider provider);

}
