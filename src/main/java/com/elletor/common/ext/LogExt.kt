/*
 * Log helpers under one default tag. Throwables are logged with their stack trace and any other
 * value as toString. toFastJson serialises any value with a fresh Gson.
 */
package com.elletor.common.ext

import android.util.Log
import com.google.gson.Gson

private const val TAG = "aidance"

fun Any?.logE(tag: String = TAG) {
    if (this is Throwable) Log.e(tag, message, this) else Log.e(tag, toString())
}

@JvmName("logEOf")
fun logE(msg: Any?, tag: String = TAG) = msg.logE(tag)

fun Any?.logD(tag: String = TAG) {
    Log.d(tag, toString())
}

@JvmName("logDOf")
fun logD(msg: Any?, tag: String = TAG) = msg.logD(tag)

/**
 * The tag is required here, and the message is logged at error level.
 */
fun log(msg: Any?, tag: String) = msg.logE(tag)

fun Any?.toFastJson(): String = Gson().toJson(this)
