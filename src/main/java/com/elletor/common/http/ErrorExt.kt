package com.elletor.common.http

import com.elletor.common.ext.logE
import com.elletor.common.utils.ToastUtils

/**
 * Logs the error and shows its message.
 */
fun Throwable.showErrorMsg() {
    logE("showErrorMsg")
    ToastUtils.showDefaultToast(message ?: toString())
}

@JvmName("showErrorMsgOf")
fun showErrorMsg(t: Throwable) = t.showErrorMsg()
