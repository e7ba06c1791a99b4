package com.elletor.aidance.ui.ac

/**
 * Truncates toward zero, so 87.9 displays as 87.
 */
fun showScoreText(ac: PoseSelectAc, score: Float) {
    ac.mBind.tvScore.text = "您的分数为:${score.toInt()}"
}
