/*
 * Scores a live pose against a set of reference poses and builds text corrections. Flat float
 * arrays of x, y, z triples are split into landmarks and turned into shoulder-width-normalized
 * feature vectors, which are compared by Euclidean distance over their common length. The closest
 * reference is then compared point by point to produce messages. The similarity percentage scales
 * that best distance against a cutoff taken from the spread of distances to all references. No
 * mutable state is kept, so each call recomputes everything from its arguments.
 */
package com.elletor.aidance.utils

import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

object PoseScoreCalculator {
    // Key point indices and their display names
    private val KEY_POINTS = mapOf(
        0 to "Nose",
        11 to "Left Shoulder", 12 to "Right Shoulder",
        13 to "Left Elbow", 14 to "Right Elbow",
        15 to "Left Wrist", 16 to "Right Wrist",
        23 to "Left Hip", 24 to "Right Hip",
        25 to "Left Knee", 26 to "Right Knee",
        27 to "Left Ankle", 28 to "Right Ankle",
        19 to "Left Index", 20 to "Right Index"
    )

    // Parse flattened arrays into landmarks, each with [x, y, z]
    private fun parseLandmarks(flatData: FloatArray): List<FloatArray> {
        val landmarks = mutableListOf<FloatArray>()
        // The input size must be a multiple of three, otherwise reading i + 1 or i + 2 runs past
        // the end and throws; for example, 99 floats give 33 landmarks.
        for (i in 0 until flatData.size step 3) {
            landmarks.add(floatArrayOf(flatData[i], flatData[i + 1], flatData[i + 2]))
        }
        return landmarks
    }

    // Compute relative features (positions relative to shoulder center and proportion normalization)
    private fun computeRelativeFeatures(landmarks: List<FloatArray>): FloatArray {
        val features = mutableListOf<Float>()
        // Fewer than two landmarks yield an empty feature vector, which later compares as distance
        // 0 against anything.
        if (landmarks.size < 2) return floatArrayOf()

        // Shoulder center as reference point
        val leftShoulder = landmarks[11]
        val rightShoulder = landmarks[12]
        val shoulderCenter = floatArrayOf(
            (leftShoulder[0] + rightShoulder[0]) / 2,
            (leftShoulder[1] + rightShoulder[1]) / 2,
            (leftShoulder[2] + rightShoulder[2]) / 2
        )
        // Shoulder width uses only x and y, while the distances it normalizes below include z.
        val shoulderWidth = hypot(
            (leftShoulder[0] - rightShoulder[0]).toDouble(),
            (leftShoulder[1] - rightShoulder[1]).toDouble()
        ).toFloat()

        // Distance of each landmark from the shoulder center, normalized by shoulder width
        landmarks.forEachIndexed { i, l ->
            if (i !in listOf(11, 12)) { // Skip shoulder points (used as reference)
                val relX = l[0] - shoulderCenter[0]
                val relY = l[1] - shoulderCenter[1]
                val relZ = l[2] - shoulderCenter[2]
                // The 1e-3 keeps the divisor nonzero when both shoulders coincide; e.g. a point
                // 0.3 from the center with width 0.2 gives 0.3 / 0.201 ≈ 1.49.
                features.add(sqrt(relX.pow(2) + relY.pow(2) + relZ.pow(2)) / (shoulderWidth + 1e-3f))
            }
        }

        // Lengths of key connections (e.g., elbow-wrist, hip-knee), normalized by shoulder width
        val connections = listOf(13 to 15, 14 to 16, 23 to 25, 24 to 26, 25 to 27, 26 to 28, 15 to 19, 16 to 20)
        // Connection lengths are appended after the per-landmark distances, and a pair is skipped
        // when either index lies beyond the landmark list; with 33 landmarks the vector holds 31
        // distances plus 8 lengths.
        connections.forEach { (from, to) ->
            if (from < landmarks.size && to < landmarks.size) {
                val dist = sqrt(
                    (landmarks[from][0] - landmarks[to][0]).pow(2) +
                            (landmarks[from][1] - landmarks[to][1]).pow(2) +
                            (landmarks[from][2] - landmarks[to][2]).pow(2)
                ) / (shoulderWidth + 1e-3f)
                features.add(dist)
            }
        }

        return features.toFloatArray()
    }

    const val MIN_MAX_DISTANCE = 1.0f
    const val SENSITIVITY_FACTOR = 2.0f

    // Dynamically update maxDistance
    private fun computeDynamicMaxDistance(
        sampleDataset: List<FloatArray>,
        currentFlat: FloatArray
    ): Float {
        // Collects one distance per sample, from the current pose to that sample, by the same
        // measure the best-match search uses.
        val distances = mutableListOf<Float>()
        val currentLandmarks = parseLandmarks(currentFlat)
        val currentFeatures = computeRelativeFeatures(currentLandmarks)

        sampleDataset.forEach { sampleFlat ->
            val sampleLandmarks = parseLandmarks(sampleFlat)
            val sampleFeatures = computeRelativeFeatures(sampleLandmarks)
            // Only the shared prefix of the two feature vectors is compared, so extra features in
            // the longer one are ignored.
            val maxLen = min(currentFeatures.size, sampleFeatures.size)
            var sum = 0f
            for (i in 0 until maxLen) {
                sum += (currentFeatures[i] - sampleFeatures[i]).pow(2)
            }
            val dist = sqrt(sum)
            distances.add(dist)
        }

        // With no samples the cutoff is 1; otherwise it is the mean plus two sample standard
        // deviations, never below 1. For distances 1, 2, 3 the mean is 2 and the std is 1, giving
        // 4.
        return if (distances.isEmpty()) 1f else {
            // Use mean + 2 standard deviations as dynamic max distance
            val mean = distances.average().toFloat()
            // A single sample has no spread, so the cutoff becomes max(1, that distance).
            val std = if (distances.size > 1) {
                sqrt(distances.sumOf { (it - mean).pow(2).toDouble() } / (distances.size - 1)).toFloat()
            } else 0f
            max(1f, mean + std * 2f)
        }
    }

    /**
     * Returns the similarity percentage and the correction messages for one chosen sample;
     * distance and maxDistance come from processCurrentData and computeDynamicMaxDistance.
     */
    private fun getSuggestions(
        sampleLandmarks: List<FloatArray>,
        currentLandmarks: List<FloatArray>,
        distance: Float,
        maxDistance: Float
    ): Pair<Float, List<String>> {
        val suggestions = mutableListOf<String>()
        if (sampleLandmarks.size < 2 || currentLandmarks.size < 2) {
            return Pair(0f, listOf("Insufficient landmarks"))
        }

        // Calculate shoulder width (sample and current video) for normalization
        val sampleShoulderWidth = hypot(
            (sampleLandmarks[11][0] - sampleLandmarks[12][0]).toDouble(),
            (sampleLandmarks[11][1] - sampleLandmarks[12][1]).toDouble()
        ).toFloat()
        // Each pose is normalized by its own shoulder width, so the two poses can differ in scale.
        val currentShoulderWidth = hypot(
            (currentLandmarks[11][0] - currentLandmarks[12][0]).toDouble(),
            (currentLandmarks[11][1] - currentLandmarks[12][1]).toDouble()
        ).toFloat()

        // Compare each key point's normalized distance from the shoulder center
        KEY_POINTS.keys.forEach { idx ->
            if (idx < sampleLandmarks.size && idx < currentLandmarks.size) {
                // Distance from shoulder center in sample video
                val sampleDist = sqrt(
                    (sampleLandmarks[idx][0] - (sampleLandmarks[11][0] + sampleLandmarks[12][0]) / 2).pow(2) +
                            (sampleLandmarks[idx][1] - (sampleLandmarks[11][1] + sampleLandmarks[12][1]) / 2).pow(2) +
                            (sampleLandmarks[idx][2] - (sampleLandmarks[11][2] + sampleLandmarks[12][2]) / 2).pow(2)
                ) / (sampleShoulderWidth + 1e-3f)

                // Distance from shoulder center in current video
                val currentDist = sqrt(
                    (currentLandmarks[idx][0] - (currentLandmarks[11][0] + currentLandmarks[12][0]) / 2).pow(2) +
                            (currentLandmarks[idx][1] - (currentLandmarks[11][1] + currentLandmarks[12][1]) / 2).pow(2) +
                            (currentLandmarks[idx][2] - (currentLandmarks[11][2] + currentLandmarks[12][2]) / 2).pow(2)
                ) / (currentShoulderWidth + 1e-3f)

                // Deviation in units of shoulder width
                val delta = sampleDist - currentDist

                // Deviations of 0.1 shoulder widths or less are ignored.
                if (abs(delta) > 0.1f) {
                    // Messages follow the insertion order of KEY_POINTS. A positive delta means
                    // the sample point lies farther from the shoulder center than the current one;
                    // e.g. delta 0.25 reads "moved away by 0.25 units".
                    val keyPointName = KEY_POINTS[idx]
                    val suggestion = if (delta > 0f) {
                        "$keyPointName needs to be raised or moved away by ${"%.2f".format(abs(delta))} units"
                    } else {
                        "$keyPointName needs to be lowered or moved closer by ${"%.2f".format(abs(delta))} units"
                    }
                    suggestions.add(suggestion)
                }
            }
        }

        // Generate 0-100% similarity score (higher is better, closer to 100)
        val rawSimilarity = 1f - (distance / maxDistance).coerceIn(0f, 1f) // 0-1, closer to 1 is better
        val similarity = rawSimilarity * 100f // Convert to 0-100%
        if (suggestions.isEmpty()) {
            // When no deviation exceeds the threshold, a single positive message is returned
            // instead of an empty list.
            suggestions.add("Pose is good (no significant deviation)")
        }

        return Pair(max(0f, min(100f, similarity)), suggestions)
    }

    /**
     * This is the public entry point. currentData is the flat x, y, z array of the live pose, and
     * each element of sampleDataset is one reference pose in the same layout.
     */
    fun processCurrentData( currentData: FloatArray, sampleDataset: List<FloatArray>): Pair<Float, List<String>> {
        // Parse landmarks and compute relative features
        val currentLandmarks = parseLandmarks(currentData)
        val currentFeatures = computeRelativeFeatures(currentLandmarks)

        // Dynamically calculate max distance from all samples
        val dynamicMaxDistance = computeDynamicMaxDistance(sampleDataset, currentData)

        sampleDataset.take(20).forEach { sampleFlat ->
            val sampleLandmarks = parseLandmarks(sampleFlat)
            val sampleFeatures = computeRelativeFeatures(sampleLandmarks)
            val maxLen = min(currentFeatures.size, sampleFeatures.size)
            var sum = 0f
            for (i in 0 until maxLen) {
                val diff = currentFeatures[i] - sampleFeatures[i]
                sum += diff * diff
            }
            val dist = sqrt(sum)
        }

        // The search keeps the sample with the smallest feature distance. A strict comparison
        // means that on a tie the earliest sample wins.
        var minDistance = Float.POSITIVE_INFINITY
        var bestSampleLandmarks: List<FloatArray>? = null

        sampleDataset.forEach { sampleFlat ->
            val sampleLandmarks = parseLandmarks(sampleFlat)
            val sampleFeatures = computeRelativeFeatures(sampleLandmarks)

            // Compare only over the common feature length
            val maxLen = min(currentFeatures.size, sampleFeatures.size)
            var sum = 0f
            for (i in 0 until maxLen) {
                val diff = currentFeatures[i] - sampleFeatures[i]
                sum += diff * diff
            }
            val dist = sqrt(sum)

            if (dist < minDistance) {
                minDistance = dist
                bestSampleLandmarks = sampleLandmarks
            }
        }

        // bestSampleLandmarks stays null when sampleDataset is empty or no distance compares below
        // infinity, for example when every distance is NaN, and the fallback message is returned
        // with score 0.
        return bestSampleLandmarks?.let { sample ->
            getSuggestions(sample, currentLandmarks, minDistance, dynamicMaxDistance)
        } ?: Pair(0f, listOf("No matching sample data found"))
    }
}
