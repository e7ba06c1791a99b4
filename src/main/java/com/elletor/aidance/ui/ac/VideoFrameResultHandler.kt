package com.elletor.aidance.ui.ac

import android.media.MediaMetadataRetriever
import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.common.ext.logE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Receives each processed frame's progress and pose result and passes them to the activity's
 * result flow.
 */
class VideoFrameResultHandler(
    private val scope: CoroutineScope,
    private val activity: PoseSelectAc,
    private val retriever: MediaMetadataRetriever,
    private val width: Int,
    private val height: Int,
    private val videoLengthMs: Long
) : (Float, PoseLandmarkerHelper.ResultBundle) -> Unit {

    override fun invoke(progress:Float,poseresult: PoseLandmarkerHelper.ResultBundle) {
        logE(
            "处理时间:" + System.currentTimeMillis() + "毫秒",
            "处理时间"
        )
        // emit suspends; invoke waits until the collector has taken the frame, so that every frame
        // has reached the collector before the total is computed.
        runBlocking {
            activity.currentMediaPipeResult.emit(
                activity.ResultMediaData(retriever,
                    width,
                    height,
                    progress,
                    poseresult,
                    poseresult.inferenceTime, videoLengthMs
                )
            )

        }

    }
}
