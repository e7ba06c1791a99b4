package com.elletor.aidance.ui.ac

import android.graphics.Bitmap

import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult

import kotlinx.coroutines.delay

// 定义一个挂起函数
suspend fun frameDelay(pair: Pair<PoseLandmarkerResult, Bitmap>) {
    // 延迟30毫秒
    delay(30)
}
