/*
 * Notification record whose getTime turns its updatedTime into a short relative label built with
 * TimeUtil.
 */
package com.elletor.aidance.bean

import com.elletor.common.utils.TimeUtil

data class NotificationBean(
    var content: String = "",
    var createdTime: String = "",
    var extraData: String = "",
    var id: Int = 0,
    var imageUrl: String = "",
    var isRead: Int = 0,
    var notificationType: Int = 0,
    var resourceId: Int = 0,
    var resourceType: Int = 0,
    var senderAvatar: String = "",
    var senderId: Int = 0,
    var senderNickname: String = "",
    var status: Int = 0,
    var title: String = "",
    var updatedTime: Long = 0,
    var userId: Int = 0,
    var videoCoverImage: String = "",
    var videoType: Int = 0,
) {
    /**
     * updatedTime must use the same unit as TimeUtil's start-of-day timestamps, or the comparisons
     * below pick the wrong label.
     */
    fun getTime(): String {
        val todayStartTimestamp = TimeUtil.getTodayStartTimestamp()
        val yesterdayStartTimestamp = TimeUtil.getYesterdayStartTimestamp()
        // Today is checked before yesterday because today's start is the later bound. Any time
        // before yesterday's start gets the fixed "2天前" label, however old it is.
        return if (updatedTime >= todayStartTimestamp) {
            "今天" + TimeUtil.getTimeStr7(updatedTime)
        } else if (updatedTime >= yesterdayStartTimestamp) {
            "昨天" + TimeUtil.getTimeStr7(updatedTime)
        } else {
            "2天前"
        }
    }
}
