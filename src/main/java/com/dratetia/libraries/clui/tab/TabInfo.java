package com.dratetia.libraries.clui.tab;

/**
 * 标签信息
 */
public class TabInfo {
    /**
     * 标题
     */
    public final String getTitle() {
        throw null;
    }

    /**
     * 副标题
     */
    public final String getSubtitle() {
        throw null;
    }

    public final String getIconUrl() {
        throw null;
    }

    /**
     * 角标
     */
    public final String getBadge() {
        throw null;
    }

}
