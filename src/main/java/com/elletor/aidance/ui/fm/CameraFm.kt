/*
 * Runs the front camera through CameraX with a preview and an analysis stream; analysis frames go
 * to a pose landmarker in live-stream mode on one background thread. Each result is drawn on the
 * overlay on the UI thread and handed to CameraFmDoCameraAction in an IO coroutine for scoring.
 * The landmarker is built and cleared on that same thread.
 */
package com.elletor.aidance.ui.fm

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.elletor.aidance.R
import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.ui.ac.MainVm
import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.aidance.widgets.OverlayView
import com.elletor.common.ext.logE
import com.elletor.standin.StandInCamera
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The live camera of the comparison screen: each frame's bitmap goes to MainVm.cameraBit, and
 * each pose result is scored by CameraFmDoCameraAction.
 */
class CameraFm : Fragment(R.layout.ac_camera), PoseLandmarkerHelper.LandmarkerListener {
    /**
     * Scoped to the activity, so the scoring action and other fragments share the same MainVm.
     */
    internal val mainVm: MainVm by activityViewModels()
    var cameraFacing = CameraSelector.LENS_FACING_FRONT
    /**
     * One thread builds the helper, runs every analysis and finally clears it, so these steps
     * never overlap.
     */
    private lateinit var backgroundExecutor: ExecutorService
    /**
     * Null until the background task that builds it has run.
     */
    private var poseLandmarkerHelper: PoseLandmarkerHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        backgroundExecutor = Executors.newSingleThreadExecutor()
        backgroundExecutor.execute {
            poseLandmarkerHelper = PoseLandmarkerHelper(
                runningMode = RunningMode.LIVE_STREAM,
                context = requireContext(),
                poseLandmarkerHelperListener = this
            )
        }
        val viewFinder = view.findViewById<PreviewView>(R.id.view_finder)
        // Posting waits until the view finder is attached and laid out before binding the camera.
        viewFinder.post { setUpCamera(viewFinder) }
    }

    private fun setUpCamera(viewFinder: PreviewView) {
        val preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).build()
        val imageAnalyzer = ImageAnalysis.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .build()
        // While the helper is still null, the frame is closed here so that analysis keeps
        // receiving frames; the flag passed tells detection whether the front lens is in use.
        imageAnalyzer.setAnalyzer(backgroundExecutor) { image ->
            poseLandmarkerHelper?.detectLiveStream(image, cameraFacing == CameraSelector.LENS_FACING_FRONT) {
                mainVm.cameraBit = it
            } ?: image.close()
        }
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            try {
                val selector = CameraSelector.Builder().requireLensFacing(cameraFacing).build()
                // Unbinding first releases any earlier use cases before the new binding.
                providerFuture.get().unbindAll()
                providerFuture.get().bindToLifecycle(viewLifecycleOwner, selector, preview, imageAnalyzer)
                preview.setSurfaceProvider(viewFinder.surfaceProvider)
            } catch (exc: Exception) {
                // With no camera to bind (as under Robolectric), the stand-in camera feeds the analyzer.
                Log.e("CameraFm", "Use case binding failed", exc)
                StandInCamera.bind(viewLifecycleOwner, imageAnalyzer, null)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** Index 0, 11 to 16, 23 to 28, then 19 and 20 as x, y, z; empty for fewer than 29 points. */
    fun getCompareData(pose: List<Landmark>): List<Float> {
        // Index 28 is the highest used; the result holds 15 landmarks, so 45 floats.
        if (pose.size < 29) return mutableListOf()
        return (pose.slice(0..0) + pose.slice(11..16) + pose.slice(23..28) + pose.slice(19..20))
            .flatMap { listOf(it.x, it.y, it.z) }
    }

    fun setFailed() {
        "失败了".logE()
    }

    override fun onResults(resultBundle: PoseLandmarkerHelper.ResultBundle) {
        // first() throws if the bundle holds no results.
        val result = resultBundle.results.first()
        activity?.runOnUiThread {
            view?.findViewById<OverlayView>(R.id.overlay)?.run {
                // The overlay takes height before width.
                setResults(result, resultBundle.inputImageHeight, resultBundle.inputImageWidth, RunningMode.LIVE_STREAM)
                invalidate()
            }
        }
        // Each result gets its own coroutine, cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) { CameraFmDoCameraAction(this@CameraFm, result)(this) }
    }

    override fun onError(error: String, errorCode: Int) {
        error.logE("CameraFm")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing is queued behind any pending frames, and shutdown still lets it run before the
        // thread stops.
        backgroundExecutor.execute { poseLandmarkerHelper?.clearPoseLandmarker() }
        backgroundExecutor.shutdown()
    }
}
