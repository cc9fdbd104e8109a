package com.tormeren.gameshell.event;

/** Posted on EventBus when an interstitial ad is shown (0) or closed (1). */
public class AdStateEvent {
    public static final int SHOWN = 0;
    public static final int CLOSED = 1;

    public final int state;

    public AdStateEvent(int state) {
        this.state = state;
    }
}
