/*
 * Scores how alike two body poses, or two sequences of poses, are on a 0 to 100 scale. For a
 * single frame, calculateFrameSimilarity turns the landmarks at the SELECTED_LANDMARKS indices
 * into flat x, y, z vectors, takes their cosine and raises it to the tenth power. batchCompare
 * runs that frame score against many targets in parallel, after optional mirroring. For sequences,
 * calculateOverallSimilarity aligns frames with dynamic time warping, where each frame pair costs
 * a weighted mix of segment differences over the hands and legs index lists, built from angle,
 * position and length terms. getMatchColor then turns a score into a display color.
 */
package com.elletor.aidance.pose

import com.elletor.common.ext.logE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

object PoseComparator3 {


    // 将姿态转换为向量（用于余弦相似度计算）
    private fun poseToVector(pose: List<Landmark>): List<Float> {
        // Each index from SELECTED_LANDMARKS that exists in this pose adds its x, y and z in that
        // order, giving three floats per index; indices past the end of the pose are skipped,
        // which shortens the vector.
        val vector = mutableListOf<Float>()
        SELECTED_LANDMARKS.forEach { landmarkIndex ->
            if (landmarkIndex < pose.size) {
                vector.addAll(listOf(pose[landmarkIndex].x, pose[landmarkIndex].y, pose[landmarkIndex].z))
            }
        }
        return vector
    }

    // 计算两个向量的夹角差异（用于运动方向比较）
    private fun calculateAngleDifference(
        p1Start: Landmark, p1End: Landmark,
        p2Start: Landmark, p2End: Landmark
    ): Float {
        // atan2 gives the segment direction in radians within -π..π, and this line converts it to
        // degrees.
        val angle1 = atan2(p1End.y - p1Start.y, p1End.x - p1Start.x) * 180f / Math.PI.toFloat()
        val angle2 = atan2(p2End.y - p2Start.y, p2End.x - p2Start.x) * 180f / Math.PI.toFloat()

        var diff = abs(angle1 - angle2)
        // Folding differences above 180 takes the shorter way round: directions of 170 and -170
        // degrees differ by 340, which becomes 20, and the function returns about 0.11.
        if (diff > 180f) diff = 360f - diff
        return diff / 180f  // 归一化到0~1
    }

    /**
     * 计算两个姿态中对应关节段之间的位置差异成分
     * 
     * 该函数通过比较两个姿态中同一关节段的相对位置和相对距离，
     * 衡量它们之间的相似程度。差异成分越小表示越相似。
     * 
     * @param pose1First 参考姿态的第一个关节点（如肩部或胯部）
     * @param pose1Second 参考姿态的第二个关节点（如肘部或膝部）
     * @param pose2First 需要比较的姿态的第一个关节点（如肩部或胯部）
     * @param pose2Second 需要比较的姿态的第二个关节点（如肘部或膝部）
     * @return 归一化的位置和距离差异成分，值越小表示两组关节越相似
     */
    private fun calculatePositionDifference(
        pose1First: Landmark,    // 参考姿态的第一个关节点（如肩部）
        pose1Second: Landmark,   // 参考姿态的第二个关节点（如肘部）
        pose2First: Landmark,    // 需要比较的姿态的第一个关节点（如肩部）
        pose2Second: Landmark    // 需要比较的姿态的第二个关节点（如肘部）
    ): Float {
        // 计算参考姿态中关节段（如肩部-肘部）的相对向量
        val v1 = Landmark(
            pose1Second.x - pose1First.x,  // 相对水平位置
            pose1Second.y - pose1First.y   // 相对垂直位置
        )

        // 计算比较姿态中对应关节段的相对向量
        val v2 = Landmark(
            pose2Second.x - pose2First.x,  // 相对水平位置
            pose2Second.y - pose2First.y   // 相对垂直位置
        )

        // 计算直接位置差异 - 两个相对向量的欧几里得距离
        val positionDiff = sqrt(
            (v2.x - v1.x).pow(2) +  // 水平方向差异
                    (v2.y - v1.y).pow(2)    // 垂直方向差异
        )

        // 计算两组关节之间的相对距离（衡量肢体展开程度）
        val distance1 = sqrt(v1.x.pow(2) + v1.y.pow(2))  // 参考姿态中两个关节点间的距离
        // Worked example for the return value: segments (0.1, 0) and (0.3, 0) give positionDiff
        // 0.2 and distances 0.1 and 0.3, so the result is min(1, 0.4) * 0.8 + (1 - 1/3) * 0.2 ≈
        // 0.32 + 0.133 = 0.453.
        val distance2 = sqrt(v2.x.pow(2) + v2.y.pow(2))  // 需要比较的姿态中两个关节点间的距离

        // 计算距离差异比率 - 两个距离中较小值占较大值的比例的补数
        // 这反映了肢体展开/收缩程度的相似性
        val distanceDiff = 1 - (minOf(distance1, distance2) / maxOf(distance1, distance2))

        // 组合归一化的位置差异和距离差异
        // 为了平衡两个指标，先对位置差异进行归一化（假设最大差异为0.5）
        // 然后位置差异和距离差异按0.8:0.2的比例加权组合
        return minOf(1f, positionDiff / 0.5f) * 0.8f + distanceDiff * 0.2f
    }


    /**
     * 计算两个身体部位长度的差异成分
     */
    private fun calculateLengthDifference(
        p1Start: Landmark, p1End: Landmark,
        p2Start: Landmark, p2End: Landmark
    ): Float {
        val length1 = sqrt(
            (p1End.x - p1Start.x).pow(2) +
                    (p1End.y - p1Start.y).pow(2)
        )
        val length2 = sqrt(
            (p2End.x - p2Start.x).pow(2) +
                    (p2End.y - p2Start.y).pow(2)
        )
        // The shorter-to-longer ratio makes this 0 for equal lengths and near 1 when one segment
        // is much shorter; lengths 0.2 and 0.15 give 1 - 0.75 = 0.25. Unlike the position term, it
        // ignores direction.
        return 1 - (minOf(length1, length2) / maxOf(length1, length2))
    }

    /**
     * 计算特定身体部位的动作差异
     * @param pose1 参考姿态的关键点列表
     * @param pose2 需要比较的姿态的关键点列表
     * @param points 部位对应的关键点索引列表（如手臂：[肩, 肘, 腕]）
     * @param partType 部位类型标识（如"hands"、"legs"）
     * @return 归一化的部位差异分数（值越小表示该部位越相似）
     */
    private fun calculatePartDifference(
        pose1: List<Landmark>,
        pose2: List<Landmark>,
        points: List<Int>,
        partType: String,
    ): Float {
        // Both sums grow per segment, so the result is a weighted mean; for the hands list the
        // weights 1.2, 1.5, 1.2 and 1.5 sum to 5.4, and each segment counts in proportion to its
        // weight.
        var totalDiff = 0f
        var partWeight = 0f

        // 遍历部位关键点，每2个点组成一组计算子部位差异
        for (i in 0 until points.size - 1) {
            // Neighbouring indices pair within each half, so the hands list gives 11-13, 13-15,
            // 12-14 and 14-16. The step from the left chain to the right chain is skipped.
            if (i + 1 >= points.size) break  // 防止数组越界
            if (i + 1 == points.size / 2) continue

            // 获取两个姿态中当前子部位的关键点
            val p1Start = pose1[points[i]]
            // Indexing the poses directly requires every index in points to be below the size of
            // both poses.
            val p1End = pose1[points[i + 1]]
            val p2Start = pose2[points[i]]
            val p2End = pose2[points[i + 1]]

            // 校验关键点有效性
            if (p1Start == null || p1End == null || p2Start == null || p2End == null) continue

            // 根据关键点类型赋予不同权重（手臂关键点权重更高）
            val weight = when (points[i]) {
                // The weight is keyed by the first index of the pair. Hands pairs start at 11, 13,
                // 12 and 14, giving 1.2, 1.5, 1.2 and 1.5. Every legs pair falls to 1.0.
                11, 12 -> 1.2f  // 肩部
                13, 14 -> 1.5f  // 肘部
                15, 16 -> 2.0f  // 手腕
                else -> 1.0f
            }

            // 计算单个子部位的综合差异（角度+位置+长度）
            val partDiff = calculateAngleDifference(p1Start, p1End, p2Start, p2End) * 0.2f +
                    calculatePositionDifference(p1Start, p1End, p2Start, p2End) * 0.6f +
                    calculateLengthDifference(p1Start, p1End, p2Start, p2End) * 0.2f

            // 累加加权差异和总权重
            totalDiff += partDiff * weight
            // The angle, position and length terms each lie between 0 and 1, and their factors
            // 0.2, 0.6 and 0.2 add to 1, so every partDiff and the weighted mean returned below
            // also stay within 0..1.
            partWeight += weight
        }

        // 返回加权平均的部位差异（总权重为0时返回最大差异1f）
        return if (partWeight > 0) totalDiff / partWeight else 1f
    }

    // 帧间差异计算（仅基于关键点）
    private fun calculateFrameDifference(
        pose1: List<Landmark>,
        pose2: List<Landmark>,
    ): Float {
        // Poses with fewer than 20 landmarks count as the largest difference, 1, without being
        // compared; the leg list reads indices up to 28, so indexing needs at least 29 landmarks
        // per pose. Example: handDiff 0.2 and legDiff 0.4 give 0.14 + 0.12 = 0.26.
        if (pose1.size < 20 || pose2.size < 20) return 1f

        // 手部差异
        val handDiff = calculatePartDifference(pose1, pose2, listOf(11, 13, 15, 12, 14, 16), "hands")

        // 腿部差异
        val legDiff = calculatePartDifference(pose1, pose2, listOf(23, 25, 27, 24, 26, 28), "legs")

        // 总差异（手部权重高于腿部）
        return handDiff * 0.7f + legDiff * 0.3f
    }

    // 计算余弦相似度（仅基于关键点）
    private fun calculateCosineSimilarity(
        pose1: List<Landmark>,
        pose2: List<Landmark>,
    ): Float {
        if (pose1.size < 20 || pose2.size < 20) return 0f

        val time=System.currentTimeMillis()
        val vector1 = poseToVector(pose1)
        val vector2 = poseToVector(pose2)

        var dotProduct = 0f
        var norm1 = 0f
        var norm2 = 0f

        // vector2 is read at vector1's positions, so both vectors must have equal length, which
        // holds when both poses contain every selected index.
        for (i in vector1.indices) {
            dotProduct += vector1[i] * vector2[i]
            norm1 += vector1[i] * vector1[i]
            norm2 += vector2[i] * vector2[i]
        }

        // fastSqrt only approximates the root, so the cosine can differ slightly from one computed
        // with sqrt.
        norm1 = fastSqrt(norm1)
        norm2 = fastSqrt(norm2)
        logE("计算余弦耗时：${System.currentTimeMillis()-time}毫秒","算法余弦")
        // An all-zero vector has no direction; returning 0 avoids dividing by zero.
        return if (norm1 != 0f && norm2 != 0f) {
            dotProduct / (norm1 * norm2)
        } else {
            0f
        }
    }

    // 动态规划实现 DTW（仅基于关键点）
    fun calculateDTW(
        sequence1: List<List<Landmark>>,
        sequence2: List<List<Landmark>>,
    ): Float {
        val n = sequence1.size
        val m = sequence2.size
        val time=System.currentTimeMillis()

        // dp[i][j] holds the cheapest cumulative cost of aligning the first i frames of sequence1
        // with the first j frames of sequence2; the infinite border, together with dp[0][0] = 0,
        // forces every path to start at the first pair of frames.
        val dp = Array(n + 1) { FloatArray(m + 1) { Float.POSITIVE_INFINITY } }
        dp[0][0] = 0f

        for (i in 1..n) {
            for (j in 1..m) {
                val cost = calculateFrameDifference(
                    sequence1[i - 1],
                    sequence2[j - 1],

                )
                // Each step may advance one sequence or both, so a frame can match several frames
                // of the other sequence; filling the table takes n * m frame comparisons.
                dp[i][j] = cost + minOf(
                    dp[i - 1][j],
                    dp[i][j - 1],
                    dp[i - 1][j - 1]
                )
            }
        }
        logE("计算DTW耗时：${System.currentTimeMillis()-time}毫秒","算法DTW")
        // Dividing by n + m scales the cost by the sequence lengths: one frame each with cost 0.2
        // gives dp[1][1] = 0.2 and a result of 0.1. calculateOverallSimilarity rejects empty
        // sequences before calling this.
        return dp[n][m] / (n + m)
    }

    /**
     * 计算两个姿态之间的相似度得分（0-100）
     * 
     * 该函数使用余弦相似度算法比较两个姿态向量，并对相似度得分进行非线性转换，
     * 以更好地突出相似与不相似之间的区别。结果以百分比形式返回，值越高表示越相似。
     *
     * @param pose1 参考姿态的关键点列表
     * @param pose2 需要比较的姿态的关键点列表
     * @return 相似度得分（0-100之间的浮点值）
     */
    fun calculateFrameSimilarity(
        pose1: List<Landmark>,
        pose2: List<Landmark>
    ): Float {
        // 验证输入有效性 - 确保两个姿态都有足够多的关键点
        // 这里至少要求有20个点才进行比较

        if (pose1.size < 20 || pose2.size < 20) return 0f
        
        // Worked example for the steps below: a cosine of 0.95 raised to the tenth power is about
        // 0.599, which gives a score of about 59.9.
        val time=System.currentTimeMillis()
        // 使用余弦相似度计算基础相似度（范围-1到1）
        val cosineSim = calculateCosineSimilarity(pose1, pose2)
        
        // 对余弦相似度应用非线性变换：(cosSim)^10
        //作用：提高高相似度区域的区分度，同时压缩低相似度区域
        //原理：10次幂使得接近1的值保持较高，而接近0的值被进一步压缩
        //例如：0.9^10≈0.35，但0.5^10≈0.001，这样就拉大了"差不多"和"很不像"之间的差距
        val weighted = cosineSim.toDouble().pow(10.0).toFloat()
        
        // 将变换后的相似度归一化到0-1范围
        val normalized = 1f * weighted

        // 输出计算耗时
        logE("计算单帧相似度得分耗时：${System.currentTimeMillis()-time} 毫秒","算法")
        
        // 将0-1范围的相似度映射到0-100范围
        // coerceIn确保结果严格限制在0-100范围内
        return (normalized * 100).coerceIn(0f, 100f)

    }
    // 整体相似度计算（仅基于关键点）
    fun calculateOverallSimilarity(
        standardSequence: List<List<Landmark>>, // 原始标准序列，不补帧
        compareSequence: List<List<Landmark>>,   // 原始比较序列，不补帧
    ): Float {
        // An empty sequence on either side scores 0, which also keeps calculateDTW away from
        // sequences without frames.
        if (standardSequence.isEmpty() || compareSequence.isEmpty()) return 0f

        val dtwDistance = calculateDTW(standardSequence, compareSequence)
        logE("长度1:${standardSequence.size},长度1:${compareSequence.size};DTW距离：$dtwDistance","算法DWT")
        // Example: a DTW distance of 0.05 gives 0.95^10 ≈ 0.599, or about 59.9 after times 100;
        // with sequences of 80 and 100 frames, the penalty of 0.8 lowers it to about 47.9.
        val lengthPenalty = minOf(standardSequence.size, compareSequence.size).toFloat() /
                maxOf(standardSequence.size, compareSequence.size)
        // 将0-1范围内的相似度映射到0-100范围
        val similarity = (1 - dtwDistance)
            .pow(10f) // 提高指数增强差异感知
            .times(100).times(lengthPenalty)

        // 返回最终相似度分数，限制范围保持在0-100之间
        return similarity.coerceIn(0f, 100f)
    }

    suspend fun batchCompare(
        reference: List<Landmark>,
        targets: List<List<Landmark>>,
        isFrontCamera1: Boolean = false,
        isFrontCamera2: Boolean = false
    ): List<Float> = coroutineScope {
        // The reference is mirrored once and shared by all tasks; each target is mirrored inside
        // its own task, and only when isFrontCamera2 is set.
        val refFixed = if (isFrontCamera1) PoseMirror.mirror(reference) else reference
        // One async task runs per target on Dispatchers.IO; awaitAll returns results in the order
        // of targets, and coroutineScope cancels the other comparisons and rethrows if one fails.
        targets.map { target ->
            async(Dispatchers.IO) {
                val targetFixed = if (isFrontCamera2) PoseMirror.mirror(target) else target
                calculateFrameSimilarity(refFixed, targetFixed)
            }
        }.awaitAll()
    }

    // 快速平方根计算
    private fun fastSqrt(x: Float): Float {
        // Zero and negative inputs return 0 without going through the bit manipulation; the
        // callers in this object pass only sums of squares.
        if (x <= 0) return 0f
        var i: Int = java.lang.Float.floatToIntBits(x)
        i = 0x5f375a86 - (i shr 1) // 魔数
        var y = java.lang.Float.intBitsToFloat(i)
        // The bracket is one Newton step that refines y as an estimate of 1/sqrt(x); multiplying
        // by x then gives an approximate sqrt(x).
        return x * (y * (1.5f - 0.5f * x * y * y))
    }


    /**
     * 比对颜色
     */
    fun getMatchColor(score: Float): Int {
        // Scores from 85 up are green, 65 up to 85 amber, and anything lower red, including the 0
        // given to poses too short to compare; a score of 70 gives amber. The ARGB Long literals
        // are narrowed with toInt.
        return when {
            score >= 85f -> 0xFF4CAF50.toInt()  // Material Green 500
            score >= 65f -> 0xFFFFC107.toInt()   // Material Amber 500
            else -> 0xFFF44336.toInt()          // Material Red 500
        }

    }
}
