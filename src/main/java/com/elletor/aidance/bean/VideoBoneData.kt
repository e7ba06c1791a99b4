/*
 * Pairs a video id with its ossFileUrl string; these are zero and empty by default.
 */
package com.elletor.aidance.bean

data class VideoBoneData(
    var videoId: Int = 0,
    var ossFileUrl: String = "",
)
