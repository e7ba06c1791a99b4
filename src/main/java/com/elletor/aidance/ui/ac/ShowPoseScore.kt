/*
 * Reveals the replay button and score and hides tvScoreP. For algorithm 3 it scores
 * asynchronously; otherwise it shows the truncated mean of the first values in listPairScore.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show

fun showPoseScore(
    ac: PoseSelectAc,
    resultBundle: PoseLandmarkerHelper.ResultBundle
) {
    val listScore = ac.listPairScore.map { it.first.toFloat() }
    ac.runOnUiThread {
        ac.mBind.run {
            btReplay.show(true)
            tvScore.show(true)
            tvScoreP.show(false)
        }
        if (ac.algorithmType == 3) {
            ac.scopeLife {
                scoreAndShow(ac, resultBundle)
            }
        } else {
            // An empty list averages to NaN, and NaN.toInt() gives 0.
            ac.mBind.tvScore.text = "您的分数为:${listScore.average().toInt()}"

        }
    }
}
