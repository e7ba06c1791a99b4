package com.elletor.common.bean

/**
 * The server's envelope: code 0 on success, msg, and data (null when absent).
 */
data class BaseBean<T>(var code: Int = 0, var msg: String = "", var data: T? = null)
