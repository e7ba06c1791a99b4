/*
 * Pairs a mutable list of pose points with an integer timestamp; the defaults are an empty list
 * and zero.
 */
package com.elletor.aidance.bean

data class PoseData(
    var landmarks: MutableList<PosePoint> = mutableListOf(),
    var timestamp: Int = 0
)
