/*
 * Holds one user's dance team link: the team, membership flag, member record, role and status
 * codes.
 */
package com.elletor.aidance.bean

data class MyDanceTeam(
    var danceTeam: DanceTeamBean? = null,
    var isMember: Boolean = false,
    var member: MemberBean? = null,
    var role: Int = 0,
    var status: Int = 0,
)
