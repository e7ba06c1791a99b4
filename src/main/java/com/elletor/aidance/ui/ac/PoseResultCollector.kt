/*
 * Collects pairs of a pose result and its frame bitmap, drawing each one as it arrives. The bitmap
 * goes into imageResult, and the landmarks go to the overlay in VIDEO running mode. The overlay is
 * sized from the bundle's input height and width, which stay the same for every frame.
 */
package com.elletor.aidance.ui.ac

import android.graphics.Bitmap

import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import com.elletor.aidance.utils.PoseLandmarkerHelper

import kotlinx.coroutines.flow.FlowCollector

class PoseResultCollector<T>(
    private val ac: PoseSelectAc,
    private val resultBundle: PoseLandmarkerHelper.ResultBundle,
) :
    FlowCollector<Pair<PoseLandmarkerResult, Bitmap>> {
    /**
     * This updates views, so collection has to run on the main thread.
     */
    override suspend fun emit(value: Pair<PoseLandmarkerResult, Bitmap>) {
        ac.mBind.imageResult.setImageBitmap(
            value.second
        )
        with(ac.mBind.overlay) {
            setResults(
                value.first,
                resultBundle.inputImageHeight,
                resultBundle.inputImageWidth,
                RunningMode.VIDEO
            )

        }
    }

}
