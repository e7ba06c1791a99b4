/*
 * Builds a MediaPipe PoseLandmarker from the mutable settings in the constructor and runs it in
 * one of three ways. detectLiveStream turns a camera frame into an upright bitmap and detects
 * asynchronously, with results reaching the listener through returnLivestreamResult. detectImage
 * and detectVideoFile detect synchronously and return a ResultBundle. Settings changed after
 * construction only take effect through clearPoseLandmarker followed by setupPoseLandmarker, and
 * every detect call does nothing or returns null while the landmarker is closed.
 */
package com.elletor.aidance.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import androidx.camera.core.ImageProxy
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.core.Delegate
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarker
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Wraps the MediaPipe pose landmarker in its three running modes. LIVE_STREAM results go to
 * [poseLandmarkerHelperListener]; IMAGE and VIDEO return theirs.
 */
class PoseLandmarkerHelper(
    var minPoseDetectionConfidence: Float = DEFAULT_POSE_DETECTION_CONFIDENCE,
    var minPoseTrackingConfidence: Float = DEFAULT_POSE_TRACKING_CONFIDENCE,
    var minPosePresenceConfidence: Float = DEFAULT_POSE_PRESENCE_CONFIDENCE,
    var currentModel: Int = MODEL_POSE_LANDMARKER_FULL,
    var currentDelegate: Int = DELEGATE_CPU,
    var runningMode: RunningMode = RunningMode.IMAGE,
    val context: Context,
    val poseLandmarkerHelperListener: LandmarkerListener? = null
) {
    /**
     * Null before a successful setup, after clearPoseLandmarker, and when init failed; isClose
     * reports exactly this.
     */
    private var poseLandmarker: PoseLandmarker? = null

    init {
        setupPoseLandmarker()
    }

    fun clearPoseLandmarker() {
        poseLandmarker?.close()
        poseLandmarker = null
    }

    fun isClose(): Boolean = poseLandmarker == null

    /**
     * Reads the current fields each time, so call it after changing the model, delegate,
     * thresholds or running mode.
     */
    fun setupPoseLandmarker() {
        val baseOptions = BaseOptions.builder()
            .setDelegate(if (currentDelegate == DELEGATE_GPU) Delegate.GPU else Delegate.CPU)
            .setModelAssetPath(MODEL_NAMES.getOrElse(currentModel) { MODEL_NAMES[0] })
            .build()
        try {
            val builder = PoseLandmarker.PoseLandmarkerOptions.builder()
                .setBaseOptions(baseOptions)
                .setMinPoseDetectionConfidence(minPoseDetectionConfidence)
                .setMinTrackingConfidence(minPoseTrackingConfidence)
                .setMinPosePresenceConfidence(minPosePresenceConfidence)
                .setRunningMode(runningMode)
            // In LIVE_STREAM mode detectAsync returns nothing, so results and errors can only
            // arrive through these listeners.
            if (runningMode == RunningMode.LIVE_STREAM) {
                builder.setResultListener(::returnLivestreamResult)
                    .setErrorListener { poseLandmarkerHelperListener?.onError(it.message ?: "") }
            }
            poseLandmarker = PoseLandmarker.createFromOptions(context, builder.build())
        } catch (e: RuntimeException) {
            poseLandmarkerHelperListener?.onError("Pose Landmarker failed to initialize: ${e.message}")
        }
    }

    /** Copies the RGBA frame, mirrors it for the front camera, and hands the bitmap to [onBitmap]. */
    fun detectLiveStream(
        imageProxy: ImageProxy,
        isFrontCamera: Boolean,
        time: Long = SystemClock.uptimeMillis(),
        onBitmap: (Bitmap) -> Unit = {}
    ) {
        val bitmapBuffer = Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
        // The use block closes the ImageProxy once its pixels are copied, which CameraX needs
        // before it delivers the next frame.
        imageProxy.use { bitmapBuffer.copyPixelsFromBuffer(imageProxy.planes[0].buffer) }
        val matrix = Matrix().apply {
            // The frame is first rotated upright and then mirrored horizontally for the front
            // camera, so the bitmap matches what the user sees.
            postRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
            if (isFrontCamera) postScale(-1f, 1f, imageProxy.width.toFloat(), imageProxy.height.toFloat())
        }
        val rotatedBitmap = Bitmap.createBitmap(bitmapBuffer, 0, 0, bitmapBuffer.width, bitmapBuffer.height, matrix, true)
        onBitmap(rotatedBitmap)
        // MediaPipe needs strictly increasing timestamps in live-stream mode; the default
        // uptimeMillis also lets returnLivestreamResult measure latency.
        poseLandmarker?.detectAsync(BitmapImageBuilder(rotatedBitmap).build(), time)
    }

    /**
     * Needs IMAGE running mode; inferenceTime is the wall time of the detect call in milliseconds.
     */
    fun detectImage(image: Bitmap): ResultBundle? {
        val start = SystemClock.uptimeMillis()
        val result = poseLandmarker?.detect(BitmapImageBuilder(image).build()) ?: return null
        return ResultBundle(listOf(result), SystemClock.uptimeMillis() - start, image.height, image.width)
    }

    /**
     * Detects a frame every [inferenceIntervalMs]; [onFrame] gets the progress (0–1) and each
     * frame's result, its inferenceTime being the frame's time in the video.
     */
    fun detectVideoFile(
        videoUri: Uri,
        inferenceIntervalMs: Long,
        scope: CoroutineScope? = null,
        onFrame: ((Float, ResultBundle) -> Unit)? = null
    ): ResultBundle? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, videoUri)
            val videoLengthMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLong() ?: return null.also { poseLandmarkerHelperListener?.onError("Video has no duration") }
            val results = mutableListOf<PoseLandmarkerResult>()
            val frames = mutableListOf<Pair<PoseLandmarkerResult, Bitmap>>()
            var width = 0
            var height = 0
            // A 10 000 ms video at a 500 ms interval samples 0, 500, … 10 000, which is 21 frames;
            // a non-positive interval makes step throw IllegalArgumentException, caught below.
            for (timestampMs in 0..videoLengthMs step inferenceIntervalMs) {
                // Checked before each frame, so cancelling the scope stops within one frame; a
                // null scope never stops early.
                if (scope?.isActive == false) return null
                // getFrameAtTime takes microseconds; a frame that cannot be read is skipped, and
                // others are copied to ARGB_8888 when needed.
                val frame = retriever.getFrameAtTime(timestampMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
                    ?.let { if (it.config == Bitmap.Config.ARGB_8888) it else it.copy(Bitmap.Config.ARGB_8888, false) }
                    ?: continue
                // The bundle reports the size of the last frame that was read.
                width = frame.width
                height = frame.height
                // detectForVideo needs VIDEO running mode and increasing timestamps, which the
                // loop supplies.
                val result = poseLandmarker?.detectForVideo(BitmapImageBuilder(frame).build(), timestampMs) ?: return null
                results.add(result)
                frames.add(result to frame)
                // Progress is timestamp over length, e.g. 5000 / 10 000 = 0.5; coerceAtLeast(1)
                // keeps a zero-length video from dividing by zero.
                onFrame?.invoke(timestampMs.toFloat() / videoLengthMs.coerceAtLeast(1),
                    ResultBundle(listOf(result), timestampMs, height, width, listOf(result to frame)))
            }
            if (results.isEmpty()) {
                poseLandmarkerHelperListener?.onError("No frame of the video could be read")
                return null
            }
            // Here inferenceTime carries the sampling interval, and resultsVideo keeps every frame
            // bitmap in memory.
            return ResultBundle(results, inferenceIntervalMs, height, width, frames)
        } catch (e: RuntimeException) {
            poseLandmarkerHelperListener?.onError(e.message ?: "Video detection failed")
            return null
        } finally {
            // Runs on every exit, including the early null returns.
            retriever.release()
        }
    }

    /**
     * Latency is now minus the timestamp passed to detectAsync, so it is meaningful only when that
     * time came from uptimeMillis.
     */
    private fun returnLivestreamResult(result: PoseLandmarkerResult, input: MPImage) {
        poseLandmarkerHelperListener?.onResults(
            ResultBundle(listOf(result), SystemClock.uptimeMillis() - result.timestampMs(), input.height, input.width)
        )
    }

    companion object {
        const val DELEGATE_CPU = 0
        const val DELEGATE_GPU = 1
        const val DEFAULT_POSE_DETECTION_CONFIDENCE = 0.5F
        const val DEFAULT_POSE_TRACKING_CONFIDENCE = 0.5F
        const val DEFAULT_POSE_PRESENCE_CONFIDENCE = 0.5F
        const val OTHER_ERROR = 0
        const val MODEL_POSE_LANDMARKER_FULL = 0
        /**
         * Indexed by currentModel; an out-of-range index falls back to the full model.
         */
        private val MODEL_NAMES = listOf("pose_landmarker_full.task", "pose_landmarker_lite.task", "pose_landmarker_heavy.task")
    }

    data class ResultBundle(
        val results: List<PoseLandmarkerResult>,
        val inferenceTime: Long,
        val inputImageHeight: Int,
        val inputImageWidth: Int,
        val resultsVideo: List<Pair<PoseLandmarkerResult, Bitmap>> = emptyList()
    )

    interface LandmarkerListener {
        fun onError(error: String, errorCode: Int = OTHER_ERROR)
        fun onResults(resultBundle: ResultBundle)
    }
}
