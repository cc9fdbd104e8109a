/*
 * Supplies the TabInfo shown for a tab position.
 */
package com.dratetia.libraries.clui.tab;

public interface TabProvider {
    TabInfo getTab(int position);
}
