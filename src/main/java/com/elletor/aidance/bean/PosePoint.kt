/*
 * Holds one immutable point as float x and y coordinates, both defaulting to zero.
 */
package com.elletor.aidance.bean

data class PosePoint(
    val x: Float = 0F,
    val y: Float = 0F
)
