/*
 * Groups a count and date with a mutable list of video records.
 */
package com.elletor.aidance.bean

data class CommonPlayerBean(
    var count: Int = 0,
    var date: String = "",
    var records: MutableList<MainVideoBean> = mutableListOf()
)
