/*
 * Holds the total unread count plus per-type counts keyed by string; these are zero and empty by
 * default.
 */
package com.elletor.aidance.bean

data class UnreadNotificationBean(
    var totalUnread: Int = 0,
    var unreadByType: Map<String, Int> = mapOf(),
)
