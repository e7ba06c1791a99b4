/*
 * Converts the bundle's landmarks off the main thread and scores them against the activity's local
 * pose. It then toasts the elapsed time and shows the score on the main thread. The conversion
 * starts before the local-pose check.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.common.ext.async
import com.elletor.common.ext.runDefault
import com.elletor.common.ext.runMain
import com.elletor.common.utils.ToastUtils

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.scoreAndShow(ac: PoseSelectAc, resultBundle: PoseLandmarkerHelper.ResultBundle) {
    val toBeCompared = runDefault { toComparisonLandmarks(resultBundle) }.async(this);
    //判空
    try {
        // Reading localPose before it is set throws, which skips scoring and display.
        ac.localPose
    } catch (e: UninitializedPropertyAccessException) {
        return
    }
    //首先需要线进行分数计算
    val comList = toBeCompared.await()
    val startTimeMillis = System.currentTimeMillis()
    val score = runDefault {
        calculateScore(ac, comList)
    }.await()
    startTimeMillis.let {
        // Long division truncates to whole seconds, so 1500 ms shows as 1.
        ToastUtils.showDefaultToast("算法耗时:"+(System.currentTimeMillis() - it)/1000+"秒")
    }

    //然后再进行显示
    runMain {
        showScoreText(ac, score)
    }.await()
}
