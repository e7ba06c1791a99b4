/*
 * Groups a sender's nickname, avatar and total fields with a list of GiftDetails, which defaults
 * to empty.
 */
package com.elletor.aidance.bean

data class GiftRankBean(
        var giftDetails: List<GiftDetails> = mutableListOf(),
        var senderAvatar: String = "",
        var senderId: Int = 0,
        var senderNick: String = "",
        var totalGiftCount: Int = 0,
        var totalSpentAmount: Int = 0
)
