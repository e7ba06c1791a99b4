/*
 * Holds one video record with a default for every property, so any field may be left out, plus two
 * derived display strings. Both derived strings turn view or like counts above 10000 into units of
 * 10000, and leave smaller counts as whole numbers.
 */
package com.elletor.aidance.bean

data class Record(
        var coverImage: String = "",
        var createTime: String = "",
        var date: String = "",
        var description: String = "",
        var durationMs: Int = 0,
        var finishNum: Int = 0,
        var height: Int = 0,
        var id: Int = 0,
        var image: String = "",
        var isLiked: Int = 0,
        var likeNum: Int = 0,
        var nickname: String = "",
        var previewDurationMs: Int = 0,
        var previewResource: String = "",
        var progress: Int = 0,
        var resource: String = "",
        var stitchVideoUrl: String = "",
        var title: String = "",
        var updateTime: String = "",
        var uploadUserId: Int = 0,
        var userId: Int = 0,
        var videoCreatedTime: String = "",
        var videoId: Int = 0,
        var videoType: Int = 0,
        var viewNum: Int = 0,
        var visibility: Int = 0,
        var width: Int = 0,
        var isSelect: Boolean = false,
) {
    val viewNum_2: String
        get() {
            // Integer division by 100, then times 100, drops the last two digits before the float
            // division. For example, 12345 becomes 12300 and prints as 1.23 before the suffix.
            // Exactly 10000 takes the plain branch.
            return if (viewNum > 10000) "${viewNum / 100 * 100 / 10000f}万次播放"
            else "$viewNum 次播放"
        }

    val likeCount: String
        get() {
            // Uses the same truncation as the view count, so 25678 likes become 2.56 followed by
            // w.
            return if (likeNum > 10000) {
                "${likeNum / 100 * 100 / 10000f}w"
            } else {
                likeNum.toString()
            }
        }
}
