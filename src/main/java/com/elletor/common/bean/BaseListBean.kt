/*
 * Pairs a status code and message with an optional ListBean payload, all defaulted.
 */
package com.elletor.common.bean

data class BaseListBean<T>(val code: Int = 0, val msg: String = "", val data: ListBean<T>? = null)
