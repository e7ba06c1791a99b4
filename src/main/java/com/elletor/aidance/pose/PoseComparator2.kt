/*
 * Scores how closely body poses, given as landmark lists, match one another, both frame by frame
 * and across whole sequences. A single frame is flattened to the x, y and z values at the selected
 * landmark indices and compared by cosine similarity, which is raised to the tenth power and
 * scaled to 0–100. Sequences are aligned by dynamic time warping, with one minus that cosine as
 * the per-frame cost. The normalised distance is then turned into a score the same way and scaled
 * by the ratio of the two lengths. Segment functions cut both sequences into chunks of equal step
 * and score chunk pairs by index, either one after another or in coroutines.
 */
package com.elletor.aidance.pose

import com.elletor.common.ext.logE
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

object PoseComparator2 {
    /**
     * An index at or past the end of the pose is skipped. All twelve indices fit only when the
     * pose has 29 or more landmarks, which gives a vector of 36 floats.
     */
    private fun poseToVector(pose: List<Landmark>): List<Float> {
        val vector = mutableListOf<Float>()

        // 仅提取核心关键点，缺失的关键点直接跳过
        for (idx in SELECTED_LANDMARKS) {
            if (idx < pose.size) {
                vector.addAll(listOf(
                    pose[idx].x,
                    pose[idx].y,
                    pose[idx].z))
            }
        }
        return vector
    }

    // 余弦相似度
    private fun calculateCosineSimilarity(pose1: List<Landmark>, pose2: List<Landmark>): Float {
        // 确保两个姿态都有足够的关键点
        if (pose1.size < 20 || pose2.size < 20) return 0f

        val startMs = System.currentTimeMillis()
        val v1 = poseToVector(pose1)
        val v2 = poseToVector(pose2)

        var dotProduct = 0f
        var norm1 = 0f
        var norm2 = 0f

        for (i in v1.indices) {
            dotProduct += v1[i] * v2[i]
            norm1 += v1[i] * v1[i]
            norm2 += v2[i] * v2[i]
        }

        norm1 = sqrt(norm1)
        norm2 = sqrt(norm2)
        val endMs = System.currentTimeMillis()
        // A zero norm, such as a pose whose selected coordinates are all zero, gives 0 instead of
        // dividing by zero. Otherwise the result lies in -1..1.
        return if (norm1 == 0f || norm2 == 0f) 0f else dotProduct / (norm1 * norm2)
    }

    // 快速平方根：平方根倒数近似 + 一次牛顿迭代，再乘 x
    private fun fastSqrt(x: Float): Float {
        if (x <= 0f) return 0f
        val y = Float.fromBits(0x5F375A86 - (x.toBits() shr 1))
        return x * (y * (1.5f - 0.5f * x * y * y))
    }

    /**
     * Each cell holds the cheapest total cost of aligning the first i frames of one sequence with
     * the first j of the other. Row and column 0 stay infinite except the origin, so every path
     * starts at [0][0]. The total is divided by n + m. Example: for three frames each, if every
     * frame pair costs 0.1, the cheapest path is the three-cell diagonal, costing 0.3, so the
     * result is 0.3 / 6 = 0.05.
     */
    private fun calculateDTW(sequence1: List<List<Landmark>>, sequence2: List<List<Landmark>>): Float {
        val n = sequence1.size
        val m = sequence2.size
        val startMs = System.currentTimeMillis()
        // 创建DTW成本矩阵
        val dtw = Array(n + 1) { FloatArray(m + 1) { Float.POSITIVE_INFINITY } }
        dtw[0][0] = 0f

        // 填充DTW矩阵
        for (i in 1..n) {
            for (j in 1..m) {
                val cost = 1 - calculateCosineSimilarity(sequence1[i - 1], sequence2[j - 1])
                dtw[i][j] = cost + minOf(dtw[i - 1][j], dtw[i][j - 1], dtw[i - 1][j - 1])
            }
        }
        val endMs = System.currentTimeMillis()
        "计算DTW耗时：${endMs-startMs}毫秒".logE("算法DTW")
        // 归一化距离
        return dtw[n][m] / (n + m)
    }

    // 单帧相似度
    fun calculateFrameSimilarity(pose1: List<Landmark>, pose2: List<Landmark>): Float {
        // A pose with fewer than 20 landmarks scores 0 at once.
        if (pose1.size < 20 || pose2.size < 20) return 0f
        val a = System.currentTimeMillis()
        // 首先计算余弦相似度
        val cosSim = calculateCosineSimilarity(pose1, pose2)
        // 取10次方后乘100转成百分比
        val score =cosSim.toDouble().pow(10).toFloat() * 1f * 100f
        "计算单帧相似度得分耗时：${System.currentTimeMillis()-a} 毫秒".logE("算法")
        // The tenth power sharpens differences: a cosine of 0.95 gives about 59.9 and 0.9 gives
        // about 34.9. Because the power is even, a negative cosine such as -0.9 also gives about
        // 34.9.
        return score.coerceIn(0f, 100f)
    }

    // 整体DTW
    fun calculateOverallSimilarity(
        standardSequence: List<List<Landmark>>,
        compareSequence: List<List<Landmark>>
    ): Float {
        // If either sequence is empty, 0 is returned without running the alignment.
        if (standardSequence.isEmpty() || compareSequence.isEmpty()) return 0f
        // 计算两个序列的DTW距离
        val dtwDistance = calculateDTW(standardSequence, compareSequence)
        // 归一化相似度（0-100%）
        val cosSim = 1f - dtwDistance
        // 考虑序列长度差异
        val lengthRatio = min(standardSequence.size, compareSequence.size) /
                max(standardSequence.size, compareSequence.size).toFloat()
        // Example: 10 reference frames, 5 compared frames and a DTW distance of 0.02 give 0.98 to
        // the tenth power, about 0.817. Times 100 that is 81.7, and times the length ratio 0.5 it
        // is about 40.9.
        return (cosSim.toDouble().pow(10).toFloat() * 100f * lengthRatio).coerceIn(0f, 100f)
    }
    // 并发批量比对：用协程并发逐个计算单帧相似度
    suspend fun batchCompare(
        reference: List<Landmark>,       // 基准姿态
        targets: List<List<Landmark>>,   // 待比较姿态们
        isFrontCamera1: Boolean = false, // 基准姿态是否来自前置摄像头（是则先镜像）
        isFrontCamera2: Boolean = false, // 待比较姿态是否来自前置摄像头（是则先镜像）
    ): List<Float> = coroutineScope {
        // 执行坐标镜翻
        val reference = if (isFrontCamera1) {
            // The reference is mirrored once, before any coroutine starts, and every target
            // coroutine reads that same list.
            PoseMirror.mirror(reference)
        } else reference

        // Each target is scored in its own async on the IO dispatcher, and awaitAll returns the
        // scores in the order of targets. Because the coroutines run inside coroutineScope, one
        // failure cancels the rest and is rethrown to the caller.
        targets.map { target ->
            async(Dispatchers.IO) {
                // 执行坐标镜翻
                val target = if (isFrontCamera2) PoseMirror.mirror(target) else target
                calculateFrameSimilarity(reference, target)
            }
        }.awaitAll()
    }

    //========================分段比对================================

    // 分段函数
    fun calculateSegmentSimilarities(
        sequenceA: List<List<Landmark>>,
        sequenceB: List<List<Landmark>>,
        step: Int
    ): List<Float> {
        // Example: 10 frames in A, 7 in B and a step of 3 give chunks of 3,3,3,1 and 3,3,1. Four
        // scores come back, and the last is 0 because B has no fourth chunk. A step of 0 or less
        // gives no chunks and an empty result.
        val segsA = sequenceA.splitByStep(step)
        val segsB = sequenceB.splitByStep(step)
        val result = mutableListOf<Float>()
        val len = max(segsA.size, segsB.size)
        for (i in 0 until len) {
            val a = segsA.getOrNull(i) ?: emptyList()
            val b = segsB.getOrNull(i) ?: emptyList()
            result.add(if (a.isNotEmpty() && b.isNotEmpty()) calculateOverallSimilarity(a, b) else 0f)
        }
        return result
    }

    /**
     * Uses the same pairing and zero-fill as calculateSegmentSimilarities, but each chunk pair
     * runs in its own coroutine on the Default dispatcher. Results keep chunk order.
     */
    suspend fun calculateSegmentSimilaritiesAsync(
        sequenceA: List<List<Landmark>>,
        sequenceB: List<List<Landmark>>,
        step: Int
    ): List<Float> = coroutineScope {
        val segsA = sequenceA.splitByStep(step)
        val segsB = sequenceB.splitByStep(step)
        val len = max(segsA.size, segsB.size)
        (0 until len).map { i ->
            async(Dispatchers.Default) {
                val a = segsA.getOrNull(i) ?: emptyList()
                val b = segsB.getOrNull(i) ?: emptyList()
                if (a.isNotEmpty() && b.isNotEmpty()) calculateOverallSimilarity(a, b) else 0f
            }
        }.awaitAll()
    }


    /**
     * This value is compared by identity in calculateSegmentSimilaritiesAsyncScope to tell whether
     * the caller left the context at its default.
     */
    private val DEFAULT_SEGMENT_CONTEXT: CoroutineContext = CoroutineName("segmentDefault")

    @JvmOverloads
    suspend fun calculateSegmentSimilaritiesAsyncScope(
        scope: CoroutineScope,
        sequenceA: List<List<Landmark>>,
        sequenceB: List<List<Landmark>>,
        step: Int,
        context: CoroutineContext = DEFAULT_SEGMENT_CONTEXT, // 默认使用 SupervisorJob：「单个协程出错时，不会连带取消其它 sibling 协程」
        start: CoroutineStart = CoroutineStart.DEFAULT
    ): List<Float> {
        val segsA = sequenceA.splitByStep(step)
        val segsB = sequenceB.splitByStep(step)
        val len = max(segsA.size, segsB.size)

        // Only the default context gets a SupervisorJob, made a child of the scope's Job, so one
        // failing chunk does not cancel its siblings. The async calls then run with this job alone
        // as their added context, while awaitAll still rethrows the first failure. A context the
        // caller supplies is used unchanged.
        val ownJob = if (context === DEFAULT_SEGMENT_CONTEXT) SupervisorJob(parent = scope.coroutineContext[Job]) else null
        val segmentContext = ownJob ?: context
        return try {
        (0 until len).map { i ->
           scope.async(segmentContext, start) {
                val a = segsA.getOrNull(i) ?: emptyList()
                val b = segsB.getOrNull(i) ?: emptyList()
                if (a.isNotEmpty() && b.isNotEmpty()) calculateOverallSimilarity(a, b) else 0f
            }
        }.awaitAll()
        } finally {
            // Completing the job in finally lets it finish once its children end. Without this,
            // the scope's job would keep an active child after the call returns or throws.
            ownJob?.complete()
        }
    }


    /** 按时间步切分，长度不同也能用 */
    fun calculateSegmentSimilaritiesByStep(
        sequenceA: List<List<Landmark>>,
        sequenceB: List<List<Landmark>>,
        step: Int
    ): List<Float> {
        // Scores chunk pairs one after another and writes 0 wherever either side lacks a chunk.
        val segsA = sequenceA.splitByStep(step)
        val segsB = sequenceB.splitByStep(step)
        val result = mutableListOf<Float>()
        val len = max(segsA.size, segsB.size)

        for (i in 0 until len) {
            val a = segsA.getOrNull(i) ?: emptyList()
            val b = segsB.getOrNull(i) ?: emptyList()
            if (a.isNotEmpty() && b.isNotEmpty()) {
                result.add(calculateOverallSimilarity(a, b))
            } else {
                result.add(0f)   // 无法比较 填0夯住
            }
        }
        return result
    }

    /**
     * Thresholds are checked from high to low. A score of 85 or more maps to the first opaque ARGB
     * constant, 65 up to 85 to the second, and everything else, including negative scores and NaN,
     * to the third.
     */
    fun getMatchColor(score: Float): Int = when {
        score >= 85 -> 0xFF4CAF50.toInt()
        score >= 65 -> 0xFFFFC107.toInt()
        else -> 0xFFF44336.toInt()
    }
}

/**
 * These twelve indices, at three coordinates each, make up the 36-value vector used for cosine
 * similarity.
 */
val SELECTED_LANDMARKS = listOf(
    11, 13, 15,
    12, 14, 16,
    23, 25, 27,
    24, 26, 28
)

/**
 * Chunks are subList views backed by the receiver, not copies, and a step of 1 wraps each element
 * in its own list. Example: seven elements with a step of 3 give the ranges 0–3, 3–6 and 6–7, so
 * the last chunk holds one element.
 */
fun <T> List<T>.splitByStep(step: Int): List<List<T>> {
    if (step <= 0) return emptyList()
    return if (step == 1) {
        this.map { listOf(it) }
    } else {
        val result = mutableListOf<List<T>>()
        var index = 0
        while (index < this.size) {
            val end = minOf(index + step, this.size)
            result.add(this.subList(index, end))
            index = end
        }
        result
    }
}
