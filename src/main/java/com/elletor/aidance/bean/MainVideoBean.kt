/*
 * Holds one video record's counters, flags and media fields, and derives display strings from
 * them: each of the three counters becomes a Chinese count that switches to 万 (ten-thousand) units
 * above 10000, and the summed durations become an hours/minutes/seconds label.
 */
package com.elletor.aidance.bean

data class MainVideoBean(
    var aiPracticeEnabled: Int = 0,
    var city: String = "",
    var commentNum: Int = 0,
    var coverImage: String = "",
    var createdIp: String = "",
    var createdLocation: String = "",
    var createdTime: String = "",
    var description: String = "",
    var durationMs: Long = 0,
    var finishNum: Int = 0,
    var geoCoordinates: String = "",
    var height: Int = 0,
    var id: Int = 0,
    var image: String = "",
    var isFavorite: Int = 0,
    var isFollowed: Int = 0,
    var isLiked: Int = 0,
    var lastUpdatedTime: String = "",
    var learnNum: Int = 0,
    var likeNum: Int = 0,
    var nickname: String = "",
    var playProgress: Int = 0,
    var playTime: String = "",
    var previewDurationMs: Long = 0,
    var previewResource: String = "",
    var resource: String = "",
    var stitchTaskId: String = "",
    var stitchVideoUrl: String = "",
    var title: String = "",
    var uploadUserId: Int = 0,
    var videoType: Int = 0,
    var viewNum: Int = 0,
    var visibility: Int = 0,
    var width: Int = 0,
) {

    val learnCount: String get() {
        // Above 10000, integer division drops the last two digits before scaling, e.g. 123456 →
        // 123400 → "12.34万人已学习"; exactly 10000 stays in the plain branch.
        return if (learnNum > 10000) {
            "${learnNum / 100 * 100 / 10000.0f}万人已学习"
        } else {
            "$learnNum 人已学习"
        }
    }

    /**
     * Same rounding rule as learnCount, applied to viewNum.
     */
    val playCount: String get() {
        return if (viewNum > 10000) {
            "${viewNum / 100 * 100 / 10000.0f}万次播放"
        } else {
            "$viewNum 次播放"
        }
    }

    /**
     * Same rounding rule, applied to likeNum.
     */
    val likeCount: String get() {
        return if (likeNum > 10000) {
            "${likeNum / 100 * 100 / 10000.0f}万次点赞"
        } else {
            "$likeNum 次点赞"
        }
    }

    val videoLength: String get() {
        // Both durations are added before truncating to whole seconds, so 3725000 ms in total
        // gives 3725 s.
        val totalSecond = ((durationMs + previewDurationMs) / 1000).toInt()
        val hour = (totalSecond / 60) / 60
        val minute = (totalSecond / 60) % 60
        val second = totalSecond % 60
        val builder = StringBuilder()
        // Zero units are skipped, so 3725 s reads "1小时2分5秒" and 3600 s reads "1小时"; a total under
        // one second yields an empty string.
        if (hour > 0) {
            builder.append("${hour}小时")
        }
        if (minute > 0) {
            builder.append("${minute}分")
        }
        if (second > 0) {
            builder.append("${second}秒")
        }

        return builder.toString()
    }

}
