/*
 * Holds one team member's ids, role, status, names, image URL and time strings as mutable
 * properties with defaults.
 */
package com.elletor.aidance.bean

data class MemberBean(
    var danceTeamId: Int = 0,
    var id: Int = 0,
    var imageurl: String = "",
    var joinTime: String = "",
    var lastUpdatedTime: String = "",
    var role: Int = 0,
    var status: Int = 0,
    var nickname: String? = null,
    var teamNickname: String? = null,
    var userId: Int = 0,
    var isSelect: Boolean = false,
)
