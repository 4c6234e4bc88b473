/*
 * Relays each lifecycle event to a stored function and passes along this observer, the source
 * owner and the event.
 */
package com.renvolia.framework.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards every lifecycle event it receives to the held callback.
 */
private class ReferenceHoldingLifecycleObserver : LifecycleEventObserver {

    /**
     * This must be assigned before the observer is registered with a lifecycle, because reading an
     * unassigned lateinit property throws.
     */
    private lateinit var callback: (observer: LifecycleEventObserver, owner: LifecycleOwner, event: Lifecycle.Event) -> Unit

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        callback.invoke(this, source, event)
    }
}
