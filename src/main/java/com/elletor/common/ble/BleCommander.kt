/*
 * Holds one BleFunctionImpl for the whole app. init sets it up with a Context, and getInstance
 * returns it after that.
 */
package com.elletor.common.ble

import android.content.Context
import kotlin.jvm.JvmStatic

object BleCommander {

    private var isInit = false

    private lateinit var bleFunctionImpl: BleFunctionImpl

    @JvmStatic
    fun init(
        context: Context,
        bleFunctionImpl: BleFunctionImpl
    ) {
        // Later init calls are ignored, so the first implementation passed in is the one kept.
        if (isInit) return
        isInit = true
        bleFunctionImpl.initBle(context)
        this.bleFunctionImpl = bleFunctionImpl
    }

    @JvmStatic
    fun getInstance(): BleFunctionImpl {
        // getInstance throws IllegalStateException if init was never called.
        if (!this::bleFunctionImpl.isInitialized) {
            throw IllegalStateException("BleCommander not init")
        }
        return bleFunctionImpl
    }

}
