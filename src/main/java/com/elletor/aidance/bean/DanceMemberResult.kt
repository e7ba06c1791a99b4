/*
 * Mutable holder pairing a member list with three integer counts, all zero by default.
 */
package com.elletor.aidance.bean

data class DanceMemberResult(
    var lists : MutableList<MemberBean> = mutableListOf(),
    var totals :Int = 0,
    var adminNumber : Int = 0,
    var maxTotal : Int = 0
)
