/*
 * Turns a pose landmarker result into a flat float array of selected landmark coordinates for
 * later processing. Points from every detected pose are collected in order as [x, y, z] triples.
 * Arm, hip/knee and finger points are then picked by index, regrouped, and swapped pairwise for
 * the front camera. Any failure on the way yields an empty array.
 */
package com.elletor.aidance.ext

import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import com.elletor.common.ext.log

fun PoseLandmarkerResult.getAlgorithmData(isFront: Boolean): FloatArray {
    val flattenedArray = mutableListOf<MutableList<Float>>()
    val res = this
    for (pose in res.landmarks()) {
        for (landmark in pose) {
            flattenedArray.add(mutableListOf(landmark.x(), landmark.y(), landmark.z()))
        }
    }
    // Fewer than 17 points gives an empty array. The slices below reach index 26, so 17 to 26
    // points throw there and also end with an empty array through the catch.
    if (flattenedArray.size < 17) return floatArrayOf() //没找到点，数据无效
    var result = floatArrayOf()
    try {
        // 手臂各项数据
        val armPoints = flattenedArray.slice(IntRange(11, 16))
        // 髋部与膝盖数据
        val hipKneePoints = flattenedArray.slice(IntRange(23, 26))
        // 手指数据
        val fingerPoints = flattenedArray.slice(IntRange(19, 22))
        // The order is arm, hip/knee, finger: 6 + 4 + 4 = 14 points, which flatten to 42 floats.
        val algorithmData = (armPoints + hipKneePoints + fingerPoints).toMutableList()
        // 镜像翻转，需要重新交换
        if (isFront) {
            // Swaps neighbouring points 0↔1, 2↔3 and so on. Each group has an even count, so pairs
            // never cross groups, for example landmark 11↔12.
            for (i in algorithmData.indices step 2) {
                if (i + 1 < algorithmData.size) {
                    val temp = algorithmData[i]
                    algorithmData[i] = algorithmData[i + 1]
                    algorithmData[i + 1] = temp
                }
            }
        }
        result = algorithmData.flatten().toFloatArray()
    } catch (e: Throwable) {
        log(e, "转换错误，找不到33个")
    }
    return result
}

/**
 * 前置摄像头（isFront）时交换每对相邻元素
 */
fun MutableList<Float>.firstChangeTwo(isFront: Boolean): MutableList<Float> {
    // Swaps in place and returns the receiver. With an odd size, the last element stays where it
    // is.
    if (isFront) {
        for (i in indices step 2) {
            if (i + 1 < size) {
                val temp = this[i]
                this[i] = this[i + 1]
                this[i + 1] = temp
            }
        }
    }
    return this
}
