/*
 * Wraps one team with apply fields, defaulting to a blank DanceTeamBean.
 */
package com.elletor.aidance.bean

data class DanceTeamDetail(
    var applyStatus : Int = 0,
    var canApply : Boolean = false,
    var danceTeam : DanceTeamBean = DanceTeamBean()
)
