/*
 * Holds one sign-in reward; every field defaults, so it can be built without arguments.
 */
package com.elletor.aidance.bean

data class Reward(
    var description: String = "",
    var isReceived: Boolean = false,
    var rewardAmount: Int = 0,
    var signInDays: Int = 0
)
