/*
 * Keeps the listener lists shared by BLE implementations and handles adding and removing
 * listeners. Each add skips a listener that is already present, and each remove skips one that is
 * absent. The lifecycle variants also attach an observer that removes the listener when its owner
 * reaches ON_DESTROY. sportRecordDetail passes a record to every sport listener in the order they
 * were registered. Subclasses set isConnected and can override sendData, which does nothing here.
 */
package com.elletor.common.ble

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.elletor.common.bean.SportGameRecordItemBean
import com.elletor.common.ext.runMian

abstract class BleFunctionImpl : BleFunctionListener {

    /**
     * Only this class and its subclasses can change this value, and it starts as false.
     */
    var isConnected = false
        protected set
    protected val connectListeners = mutableListOf<OnBleConnectListener>()
    protected val onSensorDataListener = mutableListOf<onSensorDataListener>()
    protected val  onSportDataListener = mutableListOf<OnSportDataListener>()

    /**
     * This is left empty so a subclass does not have to override it, and any bytes passed here are
     * dropped.
     */
    override fun sendData(byteArray: ByteArray) {
        //当子类没有重写的时候调用这个
    }

    override fun addConnectListener(listener: OnBleConnectListener) {
        // The contains check keeps each listener in the list at most once, so it is notified once
        // per event.
        if (!connectListeners.contains(listener)) {
            connectListeners.add(listener)
        }
    }

    override fun removeConnectListener(listener: OnBleConnectListener) {
        if (connectListeners.contains(listener)) {
            connectListeners.remove(listener)
        }
    }

    override fun addSensorDataListener(listener: onSensorDataListener) {
        if (!onSensorDataListener.contains(listener)) {
            onSensorDataListener.add(listener)
        }
    }

    override fun removeSensorDataListener(listener: onSensorDataListener) {
        if (onSensorDataListener.contains(listener)) {
            onSensorDataListener.remove(listener)
        }
    }

    override fun addConnectListener(
        listener: OnBleConnectListener,
        lifecycleOwner: LifecycleOwner
    ) {
        runMian {
            // The observer keeps a reference to the listener and removes it when the owner is
            // destroyed; no other lifecycle event has any effect.
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        removeConnectListener(listener)
                    }

                    else -> {}
                }
            })
        }
        addConnectListener(listener)
    }

    override fun addSensorDataListener(
        listener: onSensorDataListener,
        lifecycleOwner: LifecycleOwner
    ) {
        runMian {
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        removeSensorDataListener(listener)
                    }

                    else -> {}
                }
            })
        }
        addSensorDataListener(listener)
    }

    override fun addSportDataListener(listener: OnSportDataListener) {
        if (!onSportDataListener.contains(listener)){
            onSportDataListener.add(listener)
        }
    }

    override fun removeSportDataListener(listener: OnSportDataListener){
        if (onSportDataListener.contains(listener)){
            onSportDataListener.remove(listener)
        }
    }

    override fun addSportDataListener(
        listener: OnSportDataListener,
        lifecycleOwner: LifecycleOwner
    ) {
        // Returning early means a listener that is already registered does not get a second
        // lifecycle observer.
        if (onSportDataListener.contains(listener)) return
        runMian {
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when(event){
                    Lifecycle.Event.ON_DESTROY -> removeSportDataListener(listener)
                    else -> {}
                }
            })
        }
        addSportDataListener(listener)
    }
    override fun sportRecordDetail(gameRecordItemBean: SportGameRecordItemBean) {
        // Any exception thrown by a listener is caught and discarded, and the listeners after the
        // one that threw are not called for this record.
        kotlin.runCatching {
            for (gport in onSportDataListener) {
                gport.SportData(gameRecordItemBean)
            }
        }
    }
}
