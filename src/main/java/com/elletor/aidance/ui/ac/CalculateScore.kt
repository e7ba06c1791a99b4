/*
 * Scores by passing the activity's local pose and the compared landmark lists to PoseComparator2.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseComparator2

suspend fun calculateScore(ac: PoseSelectAc, comList: List<List<Landmark>>)=
    PoseComparator2.calculateOverallSimilarity(ac.localPose, comList)
