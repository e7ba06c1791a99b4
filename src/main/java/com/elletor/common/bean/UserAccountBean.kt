/*
 * Account counters as received; every field defaults to zero.
 */
package com.elletor.common.bean

data class UserAccountBean(var vipTime: Long = 0, var ticketNum: Int = 0, var vipDeadline: Long = 0)
