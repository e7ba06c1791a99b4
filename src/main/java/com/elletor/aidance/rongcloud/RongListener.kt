/*
 * Registers, on each construction, one connection status listener with the IM kit that logs every
 * status change.
 */
package com.elletor.aidance.rongcloud

import android.content.Context
import com.elletor.common.ext.logE
import io.rong.imkit.IMCenter

/**
 * 融云连接状态监听，创建即注册
 */
class RongListener(context: Context) {
    init {
        IMCenter.getInstance().addConnectionStatusListener { status ->
            logE("连接状态:$status", "RongListener")
        }
    }
}
