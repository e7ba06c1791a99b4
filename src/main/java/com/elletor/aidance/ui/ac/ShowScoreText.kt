package com.elletor.aidance.ui.ac

import com.elletor.aidance.databinding.AcPoseSlectBinding

/**
 * Score is truncated, not rounded: 87.9 shows as 87.
 */
fun showScoreText(ac: PoseSelectAc, score: Float) {
    (ac.mBind as AcPoseSlectBinding).tvScore.text = "您的分数为:${score.toInt()}"
}
