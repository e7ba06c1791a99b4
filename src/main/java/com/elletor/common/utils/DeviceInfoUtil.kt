package com.elletor.common.utils

import android.content.Context
import android.os.Build

object DeviceInfoUtil {
    /** The device's marketing name, as maker and model. */
    @Suppress("UNUSED_PARAMETER")
    fun getMarketName(context: Context): String =
        if (Build.MODEL.startsWith(Build.MANUFACTURER, true)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}"
}
