/*
 * Lists data items with an optional head item first and an optional foot item last, mapping
 * adapter positions onto the items list. The constructor registers the foot and head providers
 * after the parent constructor has registered the EmptyItem one. Null data entries are shown
 * through one shared EmptyItem.
 */
package com.dratetia.libraries.clui.multitype;

import com.dratetia.libraries.clui.multitype.list.provider.FootProvider;
import com.dratetia.libraries.clui.multitype.list.provider.HeadProvider;
import com.dratetia.libraries.clui.multitype.model.item.EmptyItem;
import com.dratetia.libraries.clui.multitype.model.item.FootItem;
import com.dratetia.libraries.clui.multitype.model.item.HeadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter实现
 */
public abstract class BaseMultiAdapter<T> extends MultiTypeAdapter {

    protected List<T> items = new ArrayList<>();

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    private HeadItem headItem;
    private FootItem footItem;
    private EmptyItem emptyItem = new EmptyItem();

    public void setHeadItem(HeadItem headItem) {
        this.headItem = headItem;
    }

    public BaseMultiAdapter() {
        register(FootItem.class, new FootProvider());
        register(HeadItem.class, new HeadProvider());
    }

    /**
     * 获取真正的数据
     */
    @Override
    public final Object getItem(int itemPosition) {
        if (itemPosition == 0 && headItem != null) {
            return headItem;
        }
        if (itemPosition == (getItemCount() - 1) && footItem != null) {
            return footItem;
        }

        // A head shifts data positions down by one. For example, 3 data items plus a head and a
        // foot give 5 positions: position 4 is the foot, and position 2 reads items.get(1).
        T dataItem = getItemAt(headItem != null ? itemPosition - 1 : itemPosition);
        return dataItem == null ? emptyItem : dataItem;
    }

    private T getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public final int getItemCount() {
        int size = getDataCount();
        if (footItem != null) {
            size++;
        }
        if (headItem != null) {
            size++;
        }
        return size;
    }
}
