/*
 * Mutable record of one team's location, creator, string timestamps and integer status codes.
 */
package com.elletor.aidance.bean

/**
 * Every property has a default, so DanceTeamBean() builds with no arguments; DanceTeamDetail's
 * default value relies on this.
 */
data class DanceTeamBean(
    var activityRadius : Int = 0,
    var city : String = "",
    var createdIp : String ="",
    var createdTime : String ="",
    var creatorIdCard : String = "",
    var creatorName : String = "",
    var creatorPhone : String = "",
    var creatorUserId : Int = 0,
    var description : String = "",
    var id : Int = 0 ,
    var lastUpdatedTime: String = "",
    var latitude : Double = 0.0,
    var logoResource: String = "",
    var longitude : Double = 0.0,
    var status : Int =0,
    var teamName : String = "",
    var memberStatus : Int = 0
)
