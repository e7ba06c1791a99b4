/*
 * Holds the address of one video to play.
 */
package com.elletor.aidance.player

data class VideoItem(
    val videoUrl: String
)
