package com.dratetia.libraries.clui.multitype.model.item;

/**
 * Stands for a null item or one with no provider; it shows as an empty row.
 */
public class EmptyItem {
}
