/*
 * One pose keypoint: position, optional depth, visibility defaulting to 1.
 */
package com.elletor.aidance.pose

data class Landmark(
    val x: Float,
    val y: Float,
    val z: Float = 0f,
    val visibility: Float = 1f
)
