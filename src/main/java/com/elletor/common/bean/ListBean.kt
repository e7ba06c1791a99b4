/*
 * Pairs an optional item list with a separately stored totals count, defaulting to null and zero.
 */
package com.elletor.common.bean

data class ListBean<T>(val lists: List<T>? = null, val totals: Int = 0)
