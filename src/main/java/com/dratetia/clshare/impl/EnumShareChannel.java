/*
 * Share targets that OnShareListener callbacks name to say which channel an event concerns.
 */
package com.dratetia.clshare.impl;

public enum EnumShareChannel {
    TYPE_WECHAT,
    TYPE_WECHAT_TIMELINE,
    /** The maker's own community, shared to without leaving the app. */
    TYPE_CHEYOU
}
