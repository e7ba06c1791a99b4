/*
 * Holds one moment record with its counters, media and author fields, and turns its creation time
 * into a relative label for display.
 */
package com.elletor.aidance.bean

import com.elletor.common.utils.TimeUtil

/**
 * Every field has a default, so a record still builds when values are absent; a createdTime of 0
 * falls into the final branch below.
 */
data class MomentResultBean(
    var commentCount: Int = 0,
    var commentUsers: List<CommentUser> = arrayListOf(),
    var content: String = "",
    var createdTime: Long = 0,
    var danceTeamId: Int = 0,
    var danceTeamLogo: String = "",
    var danceTeamName: String = "",
    var id: Int = 0,
    var imageurl: String = "",
    var isFeatured: Int = 0,
    var isLiked: Int = 0,
    var isNotification: Int = 0,
    var isTop: Int = 0,
    var latitude: Double = 0.0,
    var likeCount: Int = 0,
    var likeUserInfos: List<LikeUserInfo> = arrayListOf(),
    var location: String = "",
    var longitude: Double = 0.0,
    var mediaType: Int = 0,
    var mediaUrls: List<String> = arrayListOf(),
    var nickname: String = "",
    var teamNickname: String = "",
    var userId: Int = 0,
    var userRole: Int = 0,
    var viewCount: Int = 0
){

    fun getMomentPublishTime(): String {
        val curToDayStartTime = TimeUtil.getTodayStartTimestamp();
        val yesterdayToDayStartTimestamp = TimeUtil.getYesterdayStartTimestamp();
        // Today is tested first because any time from today also passes the yesterday bound; a
        // future createdTime also gets the today prefix.
        return if (createdTime>=curToDayStartTime){
            "今天${TimeUtil.getTimeStr7(createdTime)}"
        }else if (createdTime>=yesterdayToDayStartTimestamp){
            "昨天${TimeUtil.getTimeStr7(createdTime)}"
        }else{
            // Times before yesterday's start get no prefix and use getTimeStr4.
            TimeUtil.getTimeStr4(createdTime);
        }
    }

}
