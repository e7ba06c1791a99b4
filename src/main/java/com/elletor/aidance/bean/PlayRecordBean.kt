/*
 * Holds a uid, a video id and a progress value for one playback record; every field defaults to
 * zero.
 */
package com.elletor.aidance.bean

data class PlayRecordBean(
    var uid: Int = 0,
    val videoId: Int = 0,
    //记录视频播放进度
    val progress: Int = 0
)
