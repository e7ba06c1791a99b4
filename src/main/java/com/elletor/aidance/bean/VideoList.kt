/*
 * Holds a list of MainVideoBean entries and a totals count, which are empty and zero by default.
 */
package com.elletor.aidance.bean

data class VideoList(
    var lists: List<MainVideoBean> = listOf(),
    var totals: Int = 0,
)
