package com.elletor.aidance.bean

/**
 *約舞团队信息
 */
data class InviteDanceTeamBean(
    var activityRadius: Int = 0,
    var city: String = "",
    var createdIp: String = "",
    var createdTime: String = "",
    var creatorIdCard: String = "",
    var creatorName: String = "",
    var creatorPhone: String = "",
    var creatorUserId: Int = 0,
    var description: String = "",
    var id: Int = 0,
    var lastUpdatedTime: String = "",
    var latitude: String = "",
    var logoResource: String = "",
    var longitude: String = "",
    var status: Int = 0,
    var teamName: String = ""
)
