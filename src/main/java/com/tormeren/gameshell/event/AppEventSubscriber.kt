/*
 * Logs the state of each AdStateEvent posted on EventBus, shown only when logging is on.
 */
package com.tormeren.gameshell.event

import com.tormeren.gameshell.utils.AppLogger
import org.greenrobot.eventbus.Subscribe

/** The app's EventBus subscriber. */
class AppEventSubscriber {

    @Subscribe
    fun onAdStateEvent(event: AdStateEvent) {
        AppLogger.log("ad state ${event.state}")
    }
}
