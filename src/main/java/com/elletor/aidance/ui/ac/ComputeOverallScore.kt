package com.elletor.aidance.ui.ac

import com.elletor.aidance.pose.PoseComparator2

/**
 * 计算标准姿势与用户姿势的整体相似度分数
 */
suspend fun PoseSelectAc.computeOverallScore(): Int {
    // Standard poses go first, matching the per-frame comparison order.
    val score:Int = PoseComparator2.calculateOverallSimilarity((mViewModel as MainVm).mCameraPoseList2, (mViewModel as MainVm).mCameraPoseList1).toInt()

    return score
}
