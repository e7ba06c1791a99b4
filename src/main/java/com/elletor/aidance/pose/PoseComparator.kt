/*
 * Scores how closely two 33-point poses match, from 0 to 100. Each pose is optionally mirrored,
 * then shifted so the hip midpoint is the origin, and compareAligned averages per-point closeness
 * weighted by KEYPOINT_WEIGHTS. The tolerance k and the weight map are shared by all callers.
 */
package com.elletor.aidance.pose

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.sqrt

object PoseComparator {
    /**
     * Used only when the reference's farthest point is between 0.1 and 0.3 from the hip midpoint;
     * larger k lowers scores faster.
     */
    private var k = 5f // 默认中等容错


    /**
     * Public and mutable: edits affect every later comparison.
     */
    val KEYPOINT_WEIGHTS = mutableMapOf(
        0 to 0.2f,  // 鼻子
        1 to 0.1f,
        2 to 0.1f,
        3 to 0.1f,
        4 to 0.1f,
        5 to 0.1f,
        6 to 0.1f,
        7 to 0.1f,
        8 to 0.1f,
        9 to 0.1f,
        10 to 0.1f,
        11 to 1.2f,
        12 to 1.2f,
        13 to 1.1f,// 左肘
        14 to 1.1f,// 右肘
        15 to 1.5f,// 左腕
        16 to 1.5f,// 右腕
        17 to 1.0f,
        18 to 1.0f,
        19 to 1.0f,
        20 to 1.0f,
        21 to 1.0f,
        22 to 1.0f,
        23 to 1f,
        24 to 1f,
        25 to 1.2f,
        26 to 1.2f,
        27 to 1.5f,
        28 to 1.5f,
        29 to 1.1f,
        30 to 1.1f,
        31 to 1.1f,
        32 to 1.1f
    )

    // 芭蕾专业模式权重配置

    fun updateWeightsForBallet() {
        // Changes the shared map for all later comparisons.
        KEYPOINT_WEIGHTS[15] = 2.0f // 左腕
        KEYPOINT_WEIGHTS[16] = 2.0f // 右腕
        KEYPOINT_WEIGHTS[27] = 2.0f
        KEYPOINT_WEIGHTS[28] = 2.0f
    }

    /**
     * 快速平方根
     */
    fun fastSqrt(x: Float): Float {
        // Returns x times an approximate 1/sqrt(x) from the float's bits refined by one Newton
        // step, so the result is approximate.
        if (x <= 0f) return 0f
        var i = java.lang.Float.floatToIntBits(x)
        i = 0x5f375a86 - (i shr 1)
        val y = java.lang.Float.intBitsToFloat(i)
        return x * (y * (1.5f - 0.5f * x * y * y))
    }

    /**
     * 骨盆中心对齐
     */
    fun alignPose(pose: List<Landmark>): List<Landmark> {
        // 计算骨盆中心（左右髋中点）
        val pelvisCenter = Landmark(
            x = (pose[23].x + pose[24].x) / 2,
            y = (pose[23].y + pose[24].y) / 2
        )
        // 所有点减去骨盆中心坐标
        return pose.map {
            // Needs indices 23 and 24; e.g. centre (0.5,0.6) moves (0.5,0.2) to (0,-0.4), keeping
            // z and visibility.
            it.copy(
                x = it.x - pelvisCenter.x,
                y = it.y - pelvisCenter.y
            )
        }
    }

    /**
     * 计算两个骨骼之间的相似度（0~100）
     */
    fun calculateSimilarity(
        poseA: List<Landmark>,
        poseB: List<Landmark>,
        isFrontCamera: Boolean = false
    ): Float {
        // 预处理：镜像+对齐
        val processedA = preprocess(poseA, isFrontCamera)
        val processedB = preprocess(poseB, isFrontCamera)
        return compareAligned(processedA, processedB)
    }

    /**
     * 批量比较（并行计算）
     * 模板固定，对 targets 中的每一姿态求相似度
     */
    suspend fun batchCompare(
        reference: List<Landmark>,
        targets: List<List<Landmark>>,
        isFrontCamera1: Boolean = false,
        isFrontCamera2: Boolean = false
    ): List<Float> = coroutineScope {
        // Reference is preprocessed once; awaitAll returns scores in target order, or throws if
        // any comparison fails.
        val processedRef = preprocess(reference, isFrontCamera1)
        targets.map { target ->
            async(Dispatchers.IO) {
                val processedTarget = preprocess(target, isFrontCamera2)
                compareAligned(processedRef, processedTarget)
            }
        }.awaitAll()
    }

    /**
     * 预处理：镜像+对齐（对外可用）
     */
    fun preprocess(
        pose: List<Landmark>,
        isFrontCamera: Boolean
    ): List<Landmark> {
        val mirrored = if (isFrontCamera) PoseMirror.mirror(pose) else pose
        return alignPose(mirrored)
    }

    /**
     * 核心比较逻辑：已镜像+对齐
     */
    private fun compareAligned(
        alignedA: List<Landmark>,
        alignedB: List<Landmark>
    ): Float {
        // Any other size throws IllegalArgumentException.
        require(alignedA.size == 33 && alignedB.size == 33) { "Invalid pose data" }
        var totalScore = 0f
        var totalWeight = 0f
        var validPoints = 0
        // K and weights come from the first pose only, so swapping arguments can change the score.
        val dynamicK = getDynamicK(alignedA)
        val weights = getDynamicWeights(alignedA)
        alignedA.zip(alignedB).forEachIndexed { index, (a, b) ->
            if (a.visibility > 0.2f && b.visibility > 0.2f) {
                val dx = a.x - b.x
                val dy = a.y - b.y
                val distance = fastSqrt(dx * dx + dy * dy)
                // The fallback applies only to an index missing from the map.
                val weight = weights[index] ?: 0.1f
                // Distance 0 gives 1, so a perfect match scores 1 per point. With K=5 and
                // distance 0.2, the score is 2/(1+e) ≈ 0.54.
                val score = 2f / (1f + exp(distance * dynamicK))
                // Example: two visible points scoring 1 and 0.54 with weights 1.5 and 1.2 give
                // (1.5+0.648)/2.7 ≈ 0.796, returned as 79.6.
                totalScore += score * weight
                totalWeight += weight
                validPoints++
            }
        }
        // Divides by the weight sum of the visible points, so the result is a weighted mean in [0, 1].
        return if (validPoints == 0) 0f else {
            (totalScore / totalWeight).coerceIn(0f, 1f) * 100f
        }
    }

    private fun getDynamicK(pose: List<Landmark>): Float {
        // Pose is aligned, so this is the farthest distance from the hip midpoint: 0.25 picks k,
        // 0.05 picks 10.
        val maxExtension = pose.maxOf { sqrt(it.x.pow(2) + it.y.pow(2)) }
        return when {
            maxExtension < 0.1f -> 10f
            maxExtension < 0.3f -> k
            else -> 3f
        }
    }

    private fun getDynamicWeights(pose: List<Landmark>): Map<Int, Float> {
        val motionIntensity = pose.sumOf { sqrt(it.x.pow(2) + it.y.pow(2)).toDouble() }
        // plus returns a new map, so this override of indices 15, 16, 27, 28 leaves
        // KEYPOINT_WEIGHTS unchanged.
        return KEYPOINT_WEIGHTS.plus(
            if (motionIntensity > 0.5) mapOf(
                15 to 2.0f,
                16 to 2.0f,
                27 to 2.0f,
                28 to 2.0f
            ) else emptyMap()
        )
    }

    /**
     * 设置容错系数
     */
    fun setToleranceLevel(k: Float) {
        this.k = k
    }
}

/**
 * Visibility 0 everywhere, so comparing against it finds no visible point and scores 0.
 */
val emptyPose by lazy {
    List(33) {  // 33 个人体关键点
        Landmark(0f, 0f, 0f, 0f)
    }
}
