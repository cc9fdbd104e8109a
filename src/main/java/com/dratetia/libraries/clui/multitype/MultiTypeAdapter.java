/*
 * Drives a RecyclerView by turning each item's class into a provider index, which is used as the
 * view type. View creation, binding and the recycling hooks are then delegated to that provider.
 * It implements TypePool by forwarding to its pool, and adds the debug check for unregistered
 * classes. The EmptyItem provider is registered on construction. Items that are null, or that
 * resolve to that provider, are bound as a fresh EmptyItem.
 */
package com.dratetia.libraries.clui.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.libraries.clui.multitype.list.provider.EmptyProvider;
import com.dratetia.libraries.clui.multitype.model.item.EmptyItem;
import com.dratetia.support.clutils.utils.ExceptionLogger;

import java.util.List;

public abstract class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypePool {

    protected TypePool typePool;
    protected LayoutInflater inflater;

	public MultiTypeAdapter() {
		this(new ArrayTypePool());
	}

	/**
	 * 根据子类指定的 TypePool 构造实例.
	 *
	 * @param typePool 保存item对象类型和provider关系的池.
	 */
	public MultiTypeAdapter(TypePool typePool) {
		this.typePool = typePool;
		// EmptyItem is registered first, so in a fresh ArrayTypePool it gets index 0.
		register(EmptyItem.class, new EmptyProvider());
	}

	public abstract Object getItem(int position);

	@Override
	public int indexOf(@NonNull Class<?> clazz) throws ProviderNotFoundException {
		int index = typePool.indexOf(clazz);
		if (index >= 0) return index;
		// 如果发现没有注册对应provider时，调试环境下抛出异常
		if (ExceptionLogger.isDebug()) {
			throw new ProviderNotFoundException(clazz);
        }
        // 其他情况返回 EmptyItem 对应的类型
        return typePool.indexOf(EmptyItem.class);
    }

    @Override
    public @NonNull BaseItemProvider getProvider(int index) {
        return typePool.getProvider(index);
    }

	@Override
	public @NonNull <T extends BaseItemProvider> T getProviderByClass(@NonNull Class<?> clazz) {
		return typePool.getProviderByClass(clazz);
	}

	@Override
	public void register(@NonNull Class<?> clazz, @NonNull BaseItemProvider provider) {
		// Each provider is tied to this adapter before it enters the pool, including one that
		// replaces an earlier provider.
		provider.adapter = this;
		typePool.register(clazz, provider);
	}

	@NonNull
	public Class getItemClass(@NonNull Object item) {
		return item.getClass();
	}

	@NonNull
	private Object getItemOrEmpty(int position) {
        // getItem is called twice here, so it must return the same object for a position on both
        // calls.
        return this.getItem(position) == null ? new EmptyItem() : this.getItem(position);
    }

	@NonNull
	public Object wrapEmptyItem(@NonNull Object item) {
        // The item is replaced with a new EmptyItem whenever its class resolves to the
        // EmptyProvider, whether through the fallback or directly. That provider therefore always
        // receives an EmptyItem.
        if (getProviderByClass(getItemClass(item)) instanceof EmptyProvider) {
            return new EmptyItem();
        }
        return item;
    }

	/**
	 * item 类型对应的 provider 下标作为 viewType
	 */
	@Override
	public int getItemViewType(int position) {
		Object item = getItemOrEmpty(position);
		// The debug check for an unregistered class runs here through this.indexOf.
		// onBindViewHolder resolves providers through typePool.getProviderByClass, which skips
		// that check.
		return indexOf(getItemClass(item));
	}

	/**
	 * RecyclerView 绑定ViewHolder
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		Object item = getItemOrEmpty(position);
		getProviderByClass(getItemClass(item)).onBindViewHolder(holder, wrapEmptyItem(getItemOrEmpty(position)));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		if (payloads.isEmpty()) {
			onBindViewHolder(holder, position);
		}
		else {
			Object item = getItemOrEmpty(position);
			getProviderByClass(getItemClass(item)).onBindViewHolder(holder, wrapEmptyItem(getItemOrEmpty(position)), payloads);
		}
	}

	/**
	 * RecyclerView 创建ViewHolder
	 */
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (inflater == null) {
			// The inflater is created once from the first parent's context and reused for every
			// later view type.
			inflater = LayoutInflater.from(parent.getContext());
		}
        return getProvider(viewType).onCreateViewHolder(inflater, parent);
	}

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        try {
            // Any exception from the lookup or the provider is swallowed and answered with false.
            // The recycling hooks below swallow errors in the same way.
            return getProvider(holder.getItemViewType()).onFailedToRecycleView(holder);
        } catch (Throwable tr) {
            return false;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        try {
            getProvider(holder.getItemViewType()).onViewAttachedToWindow(holder);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        try {
            getProvider(holder.getItemViewType()).onViewDetachedFromWindow(holder);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        try {
            getProvider(holder.getItemViewType()).onViewRecycled(holder);
        } catch (Throwable ignored) {

        }
    }
}
