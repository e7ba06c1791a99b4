/*
 * Lifecycle callback that removes one observer from one LiveData when the matching event arrives
 * and ignores every other event.
 */
package com.elletor.aidance.ui.fm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal class ObserveForeverRemoveObserver(
    private val lifeEvent: Lifecycle.Event,
    private val liveData: LiveData<Any?>,
    private val observer: Observer<Any?>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The callback stays registered afterwards, so a repeated event calls removeObserver
        // again, which LiveData treats as a no-op.
        if (lifeEvent == event) {
            liveData.removeObserver(observer)
        }
    }
}
