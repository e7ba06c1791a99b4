/*
 * Does the same as ObserveForeverAddObserverTask but registers ObserveForeverRemoveObserver2, so
 * the given LiveData observer is detached when the chosen lifecycle event fires. Each run adds one
 * more.
 */
package com.elletor.aidance.ui.fm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal class ObserveForeverAddObserverTask2(
    private val lifecycleOwner: LifecycleOwner,
    private val lifeEvent: Lifecycle.Event,
    private val liveData: LiveData<Any?>,
    private val observer: Observer<Any?>
) : () -> Unit {

    override fun invoke() {
        lifecycleOwner.lifecycle.addObserver(
            ObserveForeverRemoveObserver2(lifeEvent, liveData, observer)
        )
    }
}
