package com.elletor.aidance.ui.ac

import androidx.core.view.isGone
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import com.elletor.aidance.databinding.AcPoseSlectBinding
import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseComparator
import com.elletor.aidance.pose.PoseComparator2
import com.elletor.aidance.utils.PoseScoreCalculator
import com.elletor.common.ext.logE
import com.elletor.common.ext.show
import com.elletor.common.ext.toFastJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class PoseSelectAc : BaseAc<AcPoseSlectBinding>() {

    private suspend fun CoroutineScope.scoreCameraFrame(postResult: PoseLandmarkerResult, time: Long) {
        // 采图
        val userLandmarks =
            postResult.landmarks().flatMap { it }
                .map { Landmark(it.x(), it.y(), it.z(), it.visibility().get()) }

        // 拿到从time前100到time+180的样本数据
        val sampleData = serverPoseLoader.queryFrames(time - 100, time + 180, 0)
        // 打印sampleData数组中的所有timestamp值
        logE(sampleData.map { it.timestamp }, "时间输出")
        logE(sampleData.map { it.landmarks }.toFastJson(), "样本数据库")

        val pair: Pair<Float, List<Float>>
        // 算法1：由PoseScoreCalculator计算分数
        if (algorithmType == 1) {
            val currentData = getCompareData(PoseComparator.preprocess(userLandmarks, false))
            val sampleDataList = sampleData.map { getCompareData(it.landmarks) }

            pair = PoseScoreCalculator.processCurrentData(
                currentData.toFloatArray(), sampleDataList.map { it.toFloatArray() })
        } else {
            pair = if (algorithmType == 2) {
                // 只发送了userLandmarks和样本数据
                val compare =
                    PoseComparator.batchCompare(userLandmarks, sampleData.map { it.landmarks }, false)
                // 取最高分
                compare.map { it to emptyList<Float>() }.maxBy { it.first }
            } else {
                // 每个样本帧在IO线程并行计算相似度
                val score = sampleData.map {
                    // awaitAll keeps the sample order, and it fails as a whole if any single
                    // comparison throws.
                    async(Dispatchers.IO) {
                        PoseComparator2.calculateFrameSimilarity(
                            it.landmarks,
                            userLandmarks
                        )
                    }
                }.awaitAll()

                // maxBy throws on an empty list, so for algorithms 2 and 3 the queried window must
                // return at least one sample frame.
                score.map { it to emptyList<Float>() }.maxBy { it.first }
            }
        }

        logE(pair.toFastJson(), "评分系统")

        runOnUiThread {
            // tvScoreP is shown only while tvScore is gone.
            mBind.tvScoreP.show(mBind.tvScore.isGone)
            // toInt truncates, so 87.9 shows as 87. The second list is empty except for algorithm
            // 1.
            mBind.tvScoreP.text = "当前分数为：${pair.first.toInt()}\n${pair.second.joinToString("\n")}"
        }

        listPairScore.add(pair)
    }


    override suspend fun Initialization.initView() {

    }

    override suspend fun hideLoadAfterInit() {
        hideLoad()
    }
}
