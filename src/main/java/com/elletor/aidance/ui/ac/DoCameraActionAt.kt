/*
 * Sends the landmark result with timestamp index×30 ms, then advances the counter, so index 3
 * gives 90 ms.
 */
package com.elletor.aidance.ui.ac

import android.graphics.Bitmap

import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult

import kotlin.jvm.internal.Ref

fun doCameraActionAt(ac: PoseSelectAc, pair: Pair<PoseLandmarkerResult, Bitmap>, index: Ref.IntRef) {
    ac.doCameraAction(
        pair.first,
        index.element * 30L
    )
    index.element++
}
