/*
 * Holds one user's sign-in record: streak and total day counts, a reward list for each, today's
 * amount, status and date.
 */
package com.elletor.aidance.bean

/**
 * Every parameter has a default, so an empty instance can be built, and copy() shares the same
 * mutable reward lists.
 */
data class SignInfoBean(
    var continuousDays: Int = 0,
    var continuousRewards: MutableList<Reward> = mutableListOf(),
    var rewardAmount: Int = 0,
    var signInDate: String = "",
    var status: Int = 0,
    var statusDesc: String = "",
    var todaySignedIn: Boolean = false,
    var totalDays: Int = 0,
    var totalRewards: MutableList<Reward> = mutableListOf(),
    var userId: Int = 0
)
