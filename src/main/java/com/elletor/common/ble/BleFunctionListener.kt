/*
 * Sets out what the BLE layer offers: setup with a Context, writing raw bytes, and three kinds of
 * listener (connection, sensor data and sport records). Each listener can be added plainly or
 * together with a LifecycleOwner, and removed again. Sport records reach listeners as
 * SportGameRecordItemBean through OnSportDataListener.
 */
package com.elletor.common.ble

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.elletor.common.bean.SportGameRecordItemBean

interface OnBleConnectListener

/**
 * The lowercase interface name stays as declared; the suppression only silences the naming
 * warning.
 */
@Suppress("ClassName")
interface onSensorDataListener

interface OnSportDataListener {
    fun SportData(bean: SportGameRecordItemBean)
}

interface BleFunctionListener {
    fun initBle(context: Context)
    fun sendData(byteArray: ByteArray)
    fun addConnectListener(listener: OnBleConnectListener)
    fun addConnectListener(listener: OnBleConnectListener, lifecycleOwner: LifecycleOwner)
    fun removeConnectListener(listener: OnBleConnectListener)
    fun addSensorDataListener(listener: onSensorDataListener)
    fun addSensorDataListener(listener: onSensorDataListener, lifecycleOwner: LifecycleOwner)
    fun removeSensorDataListener(listener: onSensorDataListener)
    fun addSportDataListener(listener: OnSportDataListener)
    fun addSportDataListener(listener: OnSportDataListener, lifecycleOwner: LifecycleOwner)
    fun removeSportDataListener(listener: OnSportDataListener)
    fun sportRecordDetail(gameRecordItemBean: SportGameRecordItemBean)
}
