/*
 * Offers four ways to reduce a list of scores to one average, differing only in how zero scores
 * are treated: dropped, replaced by a base score, counted as extra weight in the divisor, or
 * scaled by the share of nonzero entries. The functions keep no state and do not call each other.
 * All but the first clamp their result to 0..100.
 */
package com.elletor.aidance.utils

object AvgUtils {

    /**
     * 计算并过滤0值 - 只计算有效分数的平均值
     */
    fun calculateNonZeroAverage(scores: List<Float>): Float {
        // Only strictly positive values pass, so negatives are dropped along with zeros; [0, 50,
        // 70] averages to 60.
        val validScores = scores.filter { it > 0f }
        return if (validScores.isNotEmpty()) {
            validScores.average().toFloat()
        } else {
            // Returns 0 both for an empty list and for a list with no positive score.
            0f
        }
    }

    /**
     * 0替换为基础分后参与计算
     */
    fun calculateWithBaseScore(scores: List<Float>, baseScore: Float = 20f): Float {
        // With base 20, [0, 80] gives (20 + 80) / 2 = 50. An empty list returns 0.
        val processedScores = scores.map { if (it == 0f) baseScore else it }
        if (processedScores.isEmpty()) return 0f
        return processedScores.average().toFloat().coerceIn(0f, 100f)
    }

    /**
     * 加权计算 - 0值只计入权重
     */
    fun calculateWeightedAverage(scores: List<Float>, zeroWeight: Float = 0.2f): Float {
        if (scores.isEmpty()) return 0f
        var weightedSum = 0.0

        scores.forEach { score ->
            weightedSum += if (score == 0f) {
                // A zero adds nothing to the sum but is still counted in the divisor, once through
                // scores.size and again through zeroCount.
                0.0
            } else {
                // 非零值给正常权重
                score.toDouble()
            }
        }

        val totalWeight = scores.size * 1.0f
        // 0值额外计入权重
        val zeroCount = scores.count { it == 0f }

        // With zeroWeight 0.2, [0, 80] gives 80 over 2 + 0.8, about 28.57; [60, 80] gives 70.
        return (weightedSum / (totalWeight + zeroCount * (1 - zeroWeight))).toFloat().coerceIn(0f, 100f)
    }

    /**
     * 只考虑完成的题目
     */
    fun calculateCompletionWeightedAverage(scores: List<Float>): Float {
        // This equals validScores.size, so the factor below is the fraction of strictly positive
        // entries.
        val completedCount = scores.count { it > 0f }
        val validScores = scores.filter { it > 0f }
        if (validScores.isEmpty()) return 0f

        val baseAverage = validScores.average().toFloat()

        // 完成度影响因子：完成度越高，影响越小
        val completionFactor = completedCount.toFloat() / scores.size
        // For [0, 80, 60] the average is 70 and the factor 2/3, about 46.67. An empty or all-zero
        // list returns 0.
        val adjustedScore = baseAverage * completionFactor

        return adjustedScore.coerceIn(0f, 100f)
    }
}
