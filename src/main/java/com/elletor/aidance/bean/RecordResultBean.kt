/*
 * Pairs a mutable list of MineRecordBean entries with a separate totals count.
 */
package com.elletor.aidance.bean

data class RecordResultBean(
        var lists: MutableList<MineRecordBean> = ArrayList(),
        var totals: Int = 0
)
