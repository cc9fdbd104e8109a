package com.tormeren.gameshell.event

/** Posted on EventBus when an ad is shown (0) or closed (1). */
class AdStateEvent(val state: Int)
