/*
 * Scores how closely one list of pose landmarks matches another and turns the gaps into short text
 * hints. It reads fixed landmark indices up to 28, so every pose list needs at least 29 entries.
 * `evaluateDanceMove` pairs a weighted similarity score with angle and position hints from the two
 * analysers, and `batchCompare` runs it in parallel over several targets and keeps the
 * highest-scoring result. `calculateFinalScore` and `getScoreAnalysis` summarise a series of
 * per-frame scores, and both use `calculateContinuityScore`. The object only reads its maps, so
 * calls share no mutable state and can happen in any order.
 */
package com.elletor.aidance.utils

import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseMirror
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 专门针对舞蹈动作的评分计算器
 */
object DancePoseScoreCalculator {

    // 关键点权重配置
    private val KEYPOINT_WEIGHTS = mapOf(
        // 上半身核心关键点
        11 to 1.5f,  // 左肩
        12 to 1.5f,  // 右肩
        23 to 1.5f,  // 左髋
        24 to 1.5f,  // 右髋

        // 四肢关键点
        13 to 1.2f,  // 左肘
        14 to 1.2f,  // 右肘
        15 to 1.3f,  // 左手
        16 to 1.3f,  // 右手

        // 下半身关键点
        25 to 1.2f,  // 左膝
        26 to 1.2f,  // 右膝
        27 to 1.3f,  // 左脚
        28 to 1.3f,  // 右脚

        // 头部关键点（权重较低）
        0 to 0.5f   // 头部
    )

    // 身体部位角度分析
    private val BODY_PARTS = mapOf(
        "手臂" to listOf(
            "左臂" to listOf(11, 13, 15),   // 左肩-左肘-左手
            "右臂" to listOf(12, 14, 16)    // 右肩-右肘-右手
        ),
        "腿部" to listOf(
            "左腿" to listOf(23, 25, 27),   // 左髋-左膝-左脚
            "右腿" to listOf(24, 26, 28)    // 右髋-右膝-右脚
        )
    )

    // 身体部位名称映射
    private val LANDMARK_NAMES = mapOf(
        0 to "头部",
        11 to "左肩", 12 to "右肩",
        13 to "左肘", 14 to "右肘",
        15 to "左手", 16 to "右手",
        23 to "左髋", 24 to "右髋",
        25 to "左膝", 26 to "右膝",
        27 to "左脚", 28 to "右脚"
    )

    /**
     * 计算三个关键点形成的角度
     */
    private fun calculateAngle(p1: Landmark, p2: Landmark, p3: Landmark): Float {
        val v1 = floatArrayOf(p1.x - p2.x, p1.y - p2.y)
        val v2 = floatArrayOf(p3.x - p2.x, p3.y - p2.y)

        // Worked case: p1=(0,1), p2=(0,0), p3=(1,0) gives dot 0 and magnitudes 1, so cosine 0 and
        // an angle of 90 degrees.
        val dotProduct = v1[0] * v2[0] + v1[1] * v2[1]
        val magnitudeV1 = sqrt(v1[0] * v1[0] + v1[1] * v1[1])
        val magnitudeV2 = sqrt(v2[0] * v2[0] + v2[1] * v2[1])

        // If p1 or p3 sits exactly on p2, this is 0/0 = NaN; coerceIn and acos pass NaN through,
        // and the later comparison with 15 is false, so that limb gets no hint.
        val cosine = (dotProduct / (magnitudeV1 * magnitudeV2)).coerceIn(-1f, 1f)
        return acos(cosine) * 180f / PI.toFloat()
    }

    /**
     * 分析身体部位的角度差异
     */
    private fun analyzeBodyPartAngles(
        standardPose: List<Landmark>,
        currentPose: List<Landmark>
    ): List<String> {
        val feedback = mutableListOf<String>()

        // Only the four limb triples in `BODY_PARTS` are checked; the outer group name is not used
        // in the text.
        BODY_PARTS.forEach { (partName, parts) ->
            parts.forEach { (subPartName, indices) ->
                if (indices.size >= 3) {
                    val standardAngle = calculateAngle(
                        standardPose[indices[0]],
                        standardPose[indices[1]],
                        standardPose[indices[2]]
                    )
                    val currentAngle = calculateAngle(
                        currentPose[indices[0]],
                        currentPose[indices[1]],
                        currentPose[indices[2]]
                    )

                    // A positive difference means the joint angle is wider than the standard,
                    // which is reported as over-extension; a negative one is reported as
                    // over-bending.
                    val angleDiff = currentAngle - standardAngle

                    // 如果角度差异较大，生成反馈
                    if (abs(angleDiff) > 15f) {
                        val feedbackText = buildString {
                            append("$subPartName")
                            append(if (angleDiff > 0) "伸展过度" else "弯曲过度")
                            // Example: standard 160 degrees and current 130 gives a difference of
                            // -30, so the hint names the limb, says it is bent too much and gives
                            // 30 degrees.
                            append("，需要调整${abs(angleDiff).toInt()}度")
                        }
                        feedback.add(feedbackText)
                    }
                }
            }
        }
        return feedback
    }

    /**
     * 分析位置偏差
     */
    private fun analyzePositionDeviation(
        standardPose: List<Landmark>,
        currentPose: List<Landmark>
    ): List<String> {
        val feedback = mutableListOf<String>()

        // Every key in `KEYPOINT_WEIGHTS` is checked here, and the weights themselves are ignored.
        KEYPOINT_WEIGHTS.keys.forEach { i ->
            val standardLandmark = standardPose[i]
            val currentLandmark = currentPose[i]

            // 只分析可见度较高的关键点
            if (standardLandmark.visibility > 0.5f && currentLandmark.visibility > 0.5f) {
                val dx = currentLandmark.x - standardLandmark.x
                val dy = currentLandmark.y - standardLandmark.y
                // The distance is in the pose's own x/y units; because it must exceed 0.1, at
                // least one axis exceeds about 0.071 and so passes the 0.05 test below, so the
                // hint always names a direction.
                val distance = sqrt(dx * dx + dy * dy)

                // 如果位置偏差较大，生成针对性反馈
                if (distance > 0.1f) {
                    val feedbackText = buildString {
                        append("${LANDMARK_NAMES[i]}位置")

                        if (abs(dx) > 0.05f) {
                            append(if (dx > 0) "向右" else "向左")
                        }
                        if (abs(dy) > 0.05f) {
                            // The joiner is added only when a horizontal direction was already
                            // written. Example: dx 0.08 and dy -0.09 give a distance of about 0.12
                            // and a hint of right plus up.
                            if (abs(dx) > 0.05f) append("并")
                            append(if (dy > 0) "向下" else "向上")
                        }

                        append("偏移")
                    }
                    feedback.add(feedbackText)
                }
            }
        }

        return feedback
    }

    /**
     * 计算动作相似度分数
     */
    private fun calculateSimilarityScore(
        standardPose: List<Landmark>,
        currentPose: List<Landmark>
    ): Float {
        // Landmarks are counted here when visibility is above 0.3, which is looser than the 0.5
        // used for position hints.
        var totalScore = 0f
        var totalWeight = 0f

        // 使用指数衰减函数计算位置相似度
        KEYPOINT_WEIGHTS.forEach { (index, weight) ->
            val standard = standardPose[index]
            val current = currentPose[index]

            // 只处理可见度较高的关键点
            if (standard.visibility > 0.3f && current.visibility > 0.3f) {
                val dx = current.x - standard.x
                val dy = current.y - standard.y
                val distance = sqrt(dx * dx + dy * dy)

                // 使用指数衰减函数，距离越大分数越低
                val pointScore = exp(-distance * 10).toFloat()

                totalScore += pointScore * weight
                totalWeight += weight
            }
        }

        // 计算加权平均分数
        val weightedScore = if (totalWeight > 0) {
            (totalScore / totalWeight) * 100
        } else {
            // When no landmark passes the visibility test, the score falls back to 0 rather than
            // dividing by zero.
            0f
        }

        return weightedScore.coerceIn(0f, 100f)
    }

    /**
     * 综合评估舞蹈动作
     */
    fun evaluateDanceMove(
        currentPose: List<Landmark>,
        standardPose: List<Landmark>
    ): Pair<Float, List<String>> {
        // 计算基础相似度分数
        val score = calculateSimilarityScore(standardPose, currentPose)

        // 获取详细反馈
        val feedback = mutableListOf<String>().apply {
            // 添加身体部位角度分析
            addAll(analyzeBodyPartAngles(standardPose, currentPose))

            // 添加位置偏差分析
            addAll(analyzePositionDeviation(standardPose, currentPose))

            // 如果没有反馈，根据分数给予鼓励
            if (isEmpty()) {
                // The score-based message is used only when both analysers returned no hints, so a
                // pose with any hint never gets this message.
                add(
                    when {
                        score >= 90 -> "动作标准，请保持"
                        score >= 80 -> "动作较好，继续加油"
                        score >= 60 -> "动作基本正确，需要继续练习"
                        else -> "动作需要调整，建议放慢速度练习"
                    }
                )
            }
        }

        return Pair(score, feedback)
    }

    /**
     * 批量比较多个姿态的相似度，返回分数最高的结果
     */
    suspend fun batchCompare(
        reference: List<Landmark>,
        targets: List<List<Landmark>>,
        isFrontCamera1: Boolean = false,
        isFrontCamera2: Boolean = false
    ): Pair<Float, List<String>> = coroutineScope {
        // 首先处理参考姿态（如果需要）
        val processedReference = if (isFrontCamera1) {
            // The reference is prepared once, before the tasks start, and every parallel task then
            // shares it for reading.
            PoseMirror.mirror(reference)
        } else {
            reference
        }

        // 并行处理所有比较
        targets.map { target ->
            async(Dispatchers.IO) {
                // 处理每个目标姿态（如果需要）
                val processedTarget = if (isFrontCamera2) {
                    // Each target is mirrored inside its own task. An empty target list makes the
                    // later `maxBy` throw `NoSuchElementException`.
                    PoseMirror.mirror(target)
                } else {
                    target
                }

                // 执行比较
                evaluateDanceMove(processedReference, processedTarget)
            }
        }.awaitAll().maxBy { it.first }
    }

    /**
     * 计算总体评分
     */
    fun calculateFinalScore(scores: List<Float>): Pair<Float, String> {
        // This early return handles an empty list, so `maxOrNull` below always finds a value.
        if (scores.isEmpty()) return Pair(0f, "无有效得分数据")

        // 计算各项指标
        val maxScore = scores.maxOrNull() ?: 0f
        val avgScore = scores.average().toFloat()

        // 计算有效分数的平均值（过滤掉极低分）
        val stableScores = scores.filter { it > 30f }
        // `stableAvg` averages only scores above 30 and falls back to 0 when none qualify.
        val stableAvg = if (stableScores.isEmpty()) 0f else stableScores.average().toFloat()

        // 计算波动性
        val variance = scores.map { (it - avgScore).pow(2) }.average().toFloat()
        // This is the population variance. For scores [80, 90] the variance is 25, and exp(-2.5)
        // gives a stability of about 0.082.
        val stability = exp(-variance * 0.1f).toFloat() // 波动越小，稳定性越高

        // 计算连续性（相邻分数的变化程度）
        val continuity = calculateContinuityScore(scores)

        // 综合评分计算
        val finalScore = calculateWeightedFinalScore(
            maxScore = maxScore,
            avgScore = avgScore,
            stableScore = stableAvg,
            stabilityFactor = stability,
            continuityScore = continuity
        )

        // 生成评语
        val feedback = when {
            finalScore >= 90 -> "动作完美，保持稳定性好"
            finalScore >= 80 -> "动作优秀，连贯性强"
            finalScore >= 70 -> "动作良好，但稳定性有待提高"
            finalScore >= 60 -> "动作及格，需要提高连贯性"
            else -> "动作需要改进，建议放慢速度练习"
        }

        return Pair(finalScore, feedback)
    }

    /**
     * 计算连续性分数
     */
    private fun calculateContinuityScore(scores: List<Float>): Float {
        // A single score has no neighbours to compare with, so it is treated as fully continuous.
        if (scores.size < 2) return 100f

        var continuitySum = 0f
        for (i in 0 until scores.size - 1) {
            val diff = abs(scores[i] - scores[i + 1])
            // A jump of 10 points between neighbouring scores gives exp(-1) ≈ 0.368 for that pair.
            val continuityScore = exp(-diff * 0.1f) // 使用指数衰减计算连续性
            continuitySum += continuityScore
        }

        // For [80, 90] the result is about 36.8. Combining it with max 90, average 85, stable
        // average 85 and stability 8.2 (in equal 0.2 weights) gives a final score of 61.
        return (continuitySum / (scores.size - 1) * 100).coerceIn(0f, 100f)
    }

    /**
     * 计算加权最终分数
     */
    private fun calculateWeightedFinalScore(
        maxScore: Float,
        avgScore: Float,
        stableScore: Float,
        stabilityFactor: Float,
        continuityScore: Float
    ): Float {
        // 定义各项指标的权重
        val weights = mapOf(
            "maxScore" to 0.20f,    // 最高分权重
            "avgScore" to 0.20f,    // 平均分权重
            "stableScore" to 0.20f, // 稳定分数权重
            "stability" to 0.20f,   // 稳定性权重
            "continuity" to 0.20f   // 连续性权重
        )

        // 计算加权总分
        return (
                maxScore * weights["maxScore"]!! +
                        avgScore * weights["avgScore"]!! +
                        stableScore * weights["stableScore"]!! +
                        stabilityFactor * 100 * weights["stability"]!! +
                        continuityScore * weights["continuity"]!!
                ).coerceIn(0f, 100f)
    }

    /**
     * 获取详细的评分分析
     */
    fun getScoreAnalysis(scores: List<Float>): Map<String, Float> {
        if (scores.isEmpty()) return emptyMap()

        // This uses the same formula as `stability` in `calculateFinalScore`, but it recomputes
        // the average for every element.
        val stability = exp(-scores.map { (it - scores.average().toFloat()).pow(2) }.average().toFloat() * 0.1f).toFloat()

        // The valid-frame share is the percentage of scores above 30, the same cut-off used for
        // `stableAvg`.
        return mapOf(
            "最高分" to (scores.maxOrNull() ?: 0f),
            "平均分" to scores.average().toFloat(),
            "稳定性指标" to (stability * 100),
            "连续性得分" to calculateContinuityScore(scores),
            "有效帧占比" to (scores.count { it > 30f }.toFloat() / scores.size * 100)
        )
    }
}
