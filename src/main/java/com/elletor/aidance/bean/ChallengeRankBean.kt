/*
 * Mutable ranking entry whose fields all default to empty text or zero.
 */
package com.elletor.aidance.bean

data class ChallengeRankBean(
    var avatarUrl: String = "",
    var name: String = "",
    var score: Int = 0,
    var isLike: Int = 0,
    var likeNum: Int = 0
)
