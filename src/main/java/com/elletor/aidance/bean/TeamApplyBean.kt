package com.elletor.aidance.bean

/**
 * 入队申请/邀请
 */
data class TeamApplyBean(
    var id: Int = 0,
    var userId: Int = 0,
    var danceTeamId: Int = 0,
    var status: Int = 0,
    var imageurl: String = "",
    var nickname: String = "",
    var danceTeam: InviteDanceTeamBean = InviteDanceTeamBean()
)
