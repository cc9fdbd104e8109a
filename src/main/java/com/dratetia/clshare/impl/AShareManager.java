/*
 * Holds only the callback a share reports through: start, success, failure and cancel, each naming
 * the channel.
 */
package com.dratetia.clshare.impl;

/** A share to a channel, with its outcome told to an {@link OnShareListener}. */
public abstract class AShareManager {

    public interface OnShareListener {
        void shareSuccess(EnumShareChannel channel);

        void shareFail(EnumShareChannel channel);

        void shareCancel(EnumShareChannel channel);

        void shareStart(EnumShareChannel channel);
    }
}
