/*
 * Pairs a video id and upload time with its bone data, all defaulted.
 */
package com.elletor.aidance.bean

data class BoneFileObj(
    var video_id: Int = 0,
    var upload_time: String = "",
    val data: BoneDataBean = BoneDataBean()
)
