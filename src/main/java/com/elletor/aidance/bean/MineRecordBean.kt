/*
 * Pairs a date and count with a mutable list of Record entries.
 */
package com.elletor.aidance.bean

data class MineRecordBean(var count: Int = 0, var date: String = "", var records: MutableList<Record> = mutableListOf())
