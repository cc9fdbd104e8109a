/*
 * Immutable data for one tab, as TabProvider.getTab returns it: title, subtitle, icon URL and
 * badge text, each set once in the constructor and read through final getters.
 */
package com.dratetia.libraries.clui.tab;

/**
 * 标签信息
 */
public class TabInfo {
    private final String title;
    private final String subtitle;
    private final String iconUrl;
    private final String badge;

    public TabInfo(String title, String subtitle, String iconUrl, String badge) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.badge = badge;
    }

    /**
     * 标题
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 副标题
     */
    public final String getSubtitle() {
        return subtitle;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    /**
     * 角标
     */
    public final String getBadge() {
        return badge;
    }

}
