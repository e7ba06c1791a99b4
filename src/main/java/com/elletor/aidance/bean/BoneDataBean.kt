/*
 * Wraps an ordered list of PoseFrame keypoints, empty by default.
 */
package com.elletor.aidance.bean

import com.elletor.aidance.utils.PoseSimilarityCalculator

data class BoneDataBean(
    var keypoints_sequence: List<PoseSimilarityCalculator.PoseFrame> = ArrayList()
)
