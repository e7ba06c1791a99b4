/*
 * Scores all paired standard and user poses gathered so far, truncating the similarity to an Int.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.pose.PoseComparator2

/**
 * 计算标准姿势与用户姿势的整体相似度分数
 */
suspend fun PoseSelectAc.computeOverallScore(): Int {
    return PoseComparator2.calculateOverallSimilarity(mViewModel.standardPoseList, mViewModel.userPoseList).toInt()
}
