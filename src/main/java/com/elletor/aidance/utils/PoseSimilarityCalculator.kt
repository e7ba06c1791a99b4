package com.elletor.aidance.utils

import com.elletor.aidance.pose.PoseComparator3
import com.elletor.aidance.pose.emptyPose
import kotlin.math.pow

/**
 * Scores windows of the twelve limb landmarks (MediaPipe 11–16 and 23–28, in that order) with
 * PoseComparator3's DTW. The field names match the bone file's JSON.
 */
object PoseSimilarityCalculator {
    data class Landmark(val x: Float, val y: Float, val z: Float, val visibility: Float)
    data class PoseFrame(val timestamp: Long, val landmarks: List<Landmark>)
    class DtwResult(val score: Float)

    private val LIMBS = (11..16) + (23..28)

    /** 0–100; an empty sequence scores 0. */
    fun calculateDTW(seq1: List<PoseFrame>, seq2: List<PoseFrame>): DtwResult {
        if (seq1.isEmpty() || seq2.isEmpty()) return DtwResult(0f)
        val distance = PoseComparator3.calculateDTW(seq1.map(::toPose), seq2.map(::toPose))
        return DtwResult(((1 - distance).pow(10) * 100).coerceIn(0f, 100f))
    }

    // Puts the limb landmarks back at their indices in a 33-point pose, as PoseComparator3 reads them.
    private fun toPose(frame: PoseFrame) = emptyPose.toMutableList().also { pose ->
        frame.landmarks.zip(LIMBS) { l, i -> pose[i] = com.elletor.aidance.pose.Landmark(l.x, l.y, l.z, l.visibility) }
    }
}
