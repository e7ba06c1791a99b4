/*
 * Holds one video comment with reply paging fields and derives a display time by comparing
 * createdTime with TimeUtil's today and yesterday start timestamps.
 */
package com.elletor.aidance.bean

import com.elletor.common.utils.TimeUtil

data class CommentBean(
    var createdTime: Long = 0,
    var id: Int = 0,
    var imageurl: String = "",
    var isLiked: Int = 0,
    var likeCount: Int = 0,
    var nickname: String = "",
    var parentId: Int = 0,
    var replyCount: Int = 0,
    var status: Int = 0,
    var text: String = "",
    var userId: Int = 0,
    var videoId: Int = 0,
    var pageNum:Int = 1,
    var pageSize:Int = 20,
    var haveMoreRemark:Boolean = true,
    var isExpended:Boolean = false,
) {
    /**
     * Recomputed on each read, so the label changes as days pass.
     */
    val commentTime: String get() {
        val todayStartTimestamp = TimeUtil.getTodayStartTimestamp()
        val yesterdayStartTimestamp = TimeUtil.getYesterdayStartTimestamp()
        // Checked first, so future timestamps also get the today prefix; until keeps yesterday
        // half-open, ending at today's start.
        return if (createdTime >= todayStartTimestamp) {
            "今天" + TimeUtil.getTimeStr7(createdTime)
        } else if (createdTime in yesterdayStartTimestamp until todayStartTimestamp) {
            "昨天" + TimeUtil.getTimeStr7(createdTime)
        } else {
            TimeUtil.getTimeStr4(createdTime)
        }
    }
}
