/*
 * Mutable record pairing a sender id with one gift's id, name, icon, count and spent amount.
 */
package com.elletor.aidance.bean

data class GiftDetails(
        var giftCount: Int = 0,
        var giftIcon: String = "",
        var giftId: Int = 0,
        var giftName: String = "",
        var senderId: Int = 0,
        var spentAmount: Int = 0
)
