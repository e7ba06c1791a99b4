/*
 * Holds read-only follower, following and like counts, each zero unless given.
 */
package com.elletor.aidance.bean

data class UserFansFocusBean(
    val followerCount: Int = 0,
    val followingCount: Int = 0,
    val likeCount: Int = 0
)
