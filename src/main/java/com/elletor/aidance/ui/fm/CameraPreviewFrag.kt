/*
 * Runs the camera side of a practice screen. CameraX binds a preview, an RGBA analysis stream and
 * a video recorder, and each analysis frame is sent to PoseLandmarkerHelper on one background
 * executor. onResults starts playback once both arms and both legs are visible. While MainVm
 * reports playing, it draws the overlay and collects twelve body landmarks per frame, scoring
 * every 30 frames against a slice of reference frames read from a cached bone file. MainVm's
 * playVideo and playEnd values start and stop recording, and playEnd also uploads the averaged
 * score and opens ScoreAct.
 */
package com.elletor.aidance.ui.fm

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.elletor.aidance.R
import com.elletor.aidance.bean.BoneFileObj
import com.elletor.aidance.databinding.FragCameraPreviewBinding
import com.elletor.aidance.ui.ac.AIPracticeAct
import com.elletor.aidance.ui.ac.CameraViewModel
import com.elletor.aidance.ui.ac.MainVm
import com.elletor.aidance.ui.ac.ScoreAct
import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.aidance.utils.PoseSimilarityCalculator
import com.elletor.common.base.BaseFragment
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.dp
import com.elletor.common.ext.logE
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.intent.withArguments
import com.elletor.common.utils.toDataString
import com.elletor.standin.StandInCamera
import com.template.image.load
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import rxhttp.toAwait

/**
 * Passes itself to PoseLandmarkerHelper as poseLandmarkerHelperListener, so detection results come
 * back through onResults and onError.
 */
class CameraPreviewFrag : BaseFragment<CameraViewModel, FragCameraPreviewBinding>(),
    PoseLandmarkerHelper.LandmarkerListener {

    companion object {
        private const val TAG = "CameraPreviewFrag"
    }

    private var preview: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var recorder: Recorder? = null
    /**
     * Assigned only in setUpCamera, so startRecording and onConfigurationChanged depend on
     * setUpCamera having run first.
     */
    private lateinit var videoCapture: VideoCapture<Recorder>
    private var recording: Recording? = null
    /**
     * Set by the recorder's Start event and cleared by Finalize or by stopRecording; both
     * recording methods return early based on it.
     */
    private var isRecording = false
    private var isPaused = false


    /**
     * A single thread runs helper creation, landmarker clear and setup, and every analyzer frame,
     * so these tasks run one at a time in the order they were queued.
     */
    private lateinit var backgroundExecutor: ExecutorService
    private var cameraFacing = CameraSelector.LENS_FACING_FRONT
    private var poseLandmarkerHelper: PoseLandmarkerHelper? = null
    private val mainVm: MainVm by activityViewModels()

    /**
     * Filled once in initView with the twelve kept landmarks per frame; stays empty if the bone
     * file can't be read or parsed.
     */
    var referenceFrames: MutableList<PoseSimilarityCalculator.PoseFrame> = arrayListOf()

    /**
     * Built on first access and then reused, so the recording and the path handed to ScoreAct name
     * the same file; any file already at that name is deleted first.
     */
    val videoFile: File by lazy {
        val videoFile = File(
            requireActivity().getExternalFilesDir(null),
            "video_record_${System.currentTimeMillis().toDataString("yyyy_MM_dd_HH_mm_ss")}.mp4"
        )
        FileUtils.delete(videoFile)
        videoFile
    }


    override fun initView(savedInstanceState: Bundle?) {
        backgroundExecutor = Executors.newSingleThreadExecutor()
        // Posting waits until the view is attached, since setUpCamera reads viewFinder.display for
        // the target rotation.
        mBind.viewFinder.post { setUpCamera() }
        // Create the PoseLandmarkerHelper that will handle the inference
        backgroundExecutor.execute {
            // Built on the executor, so frames that arrive earlier see a null helper and
            // detectPose skips them through the safe call.
            poseLandmarkerHelper = PoseLandmarkerHelper(
                minPoseDetectionConfidence = mViewModel.getCurrentMinPoseDetectionConfidence(),
                minPoseTrackingConfidence = mViewModel.getCurrentMinPoseTrackingConfidence(),
                minPosePresenceConfidence = mViewModel.getCurrentMinPosePresenceConfidence(),
                currentDelegate = mViewModel.getCurrentDelegate(),
                runningMode = RunningMode.LIVE_STREAM,
                context = requireActivity(),
                poseLandmarkerHelperListener = this
            )
        }
        val playVideo = mainVm.playVideo
        // Any emitted value, true or false, starts recording; runCatching swallows failures such
        // as videoCapture not yet being assigned.
        val playVideoObserver = Observer<Boolean> {
            runCatching {
                startRecording()
            }
        }
        // observeForever is not tied to a lifecycle, which is why the ON_DESTROY observer below
        // removes it.
        playVideo.observeForever(playVideoObserver)
        // Drop the forever observer once this fragment is destroyed
        runMian {
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    playVideo.removeObserver(playVideoObserver)
                }
            })
        }
        val playEnd = mainVm.playEnd
        // Stops recording, then in a coroutine reports the video and uploads the score, each
        // request in its own runCatching so a failed call still reaches the score screen.
        val playEndObserver = Observer<Boolean> {
            runCatching {
                stopRecording()
                scopeLife {
                    showLoad("正在上传分数,请稍等...")
                    runCatching {
                        RequestRepository.optVideo(
                            7,
                            mainVm.videoId
                        ).toAwait<Any>().await()
                    }
                    //上传分数
                    runCatching {
                        // The score is the integer average per window: totalScore 850.6 with
                        // windowSize 10 gives 850 / 10 = 85.
                        RequestRepository.uploadPracticeScore(
                            mainVm.videoId,
                            mainVm.totalScore.toInt() / mainVm.windowSize
                        ).toAwait<BaseBean<Any>>().await()
                    }
                    hideLoad()
                    val ctx = context
                    // ScoreAct gets the same averaged score and the recorded file's path; without
                    // a context an empty Intent is started instead.
                    val intent = if (ctx != null) {
                        Intent(ctx, ScoreAct::class.java).apply {
                            withArguments(
                                "score" to mainVm.totalScore.toInt() / mainVm.windowSize,
                                "videoPath" to videoFile.absolutePath
                            )
                        }
                    } else {
                        Intent()
                    }
                    startActivity(intent)
                    // The host activity is closed after the score screen is launched.
                    mActivity.finish()
                }
            }
        }
        playEnd.observeForever(playEndObserver)
        runMian {
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    playEnd.removeObserver(playEndObserver)
                }
            })
        }

        // If the bone file is missing or unparsable, referenceFrames stays empty. Every window then
        // compares against an empty reference.
        try {
            // Reads <externalCacheDir>/boneData_videoId_<videoId>.txt and parses it as
            // BoneFileObj; any exception leaves referenceFrames as it was.
            val boneData =
                GsonUtils.fromJson<BoneFileObj>(
                    FileIOUtils.readFile2String("${mActivity.externalCacheDir}${java.io.File.separator}boneData_videoId_${mainVm.videoId}.txt"),
                    object : TypeToken<BoneFileObj?>() {}.type
                )
            // Keeps landmarks 11–16 and 23–28 of each frame so reference frames match the live
            // frames built in onResults.
            val filterBonePoints = (filterBonePoints(boneData.data.keypoints_sequence))
            referenceFrames = filterBonePoints
            logE(referenceFrames, "fasdfasfd")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        // Start the PoseLandmarkerHelper again when users come back
        // to the foreground.
        backgroundExecutor.execute {
            // Reopens the landmarker that onPause closed; because both tasks share the single
            // executor, the clear queued in onPause runs before this check.
            if (poseLandmarkerHelper?.isClose() == true) {
                poseLandmarkerHelper?.setupPoseLandmarker()
            }
        }
    }

    /**
     * Records into videoFile through the Recorder held by videoCapture; prepareRecording is not
     * given audio, so only video is captured. Events arrive on the main executor and update the
     * flags.
     */
    private fun startRecording() {
        if (isRecording) return
        val outputOptions = FileOutputOptions.Builder(videoFile).build()
        recording = (videoCapture.output as Recorder).prepareRecording(
            requireActivity(),
            outputOptions
        ).start(ContextCompat.getMainExecutor(requireActivity())) { event ->
            when (event) {
                is VideoRecordEvent.Start -> {
                    isRecording = true
                    isPaused = false
                }
                is VideoRecordEvent.Finalize -> {
                    isRecording = false
                    event.hasError()
                }
                is VideoRecordEvent.Pause -> {
                    isPaused = true
                }
                is VideoRecordEvent.Resume -> {
                    isPaused = false
                }
            }
        }
        logE("录制开始: ${videoFile.absolutePath}", "CameraPreviewFrag")
    }

    /**
     * Clears the flag at once instead of waiting for Finalize, so a later call from onDestroy
     * after playEnd does nothing.
     */
    private fun stopRecording() {
        if (!isRecording) return
        isRecording = false
        recording?.stop()
        recording = null
        logE("录制停止", "CameraPreviewFrag")
    }

    override fun onPause() {
        super.onPause()
        // Saves the helper's thresholds and delegate into the view model, where initView reads
        // them when the helper is built.
        poseLandmarkerHelper?.let { poseHelper ->
            mViewModel.setMinPoseDetectionConfidence(poseHelper.minPoseDetectionConfidence)
            mViewModel.setMinPoseTrackingConfidence(poseHelper.minPoseTrackingConfidence)
            mViewModel.setMinPosePresenceConfidence(poseHelper.minPosePresenceConfidence)
            mViewModel.setDelegate(poseHelper.currentDelegate)
            // Close the PoseLandmarker and release resources
            backgroundExecutor.execute {
                // Runs on the executor so the landmarker is not closed while a frame is being
                // detected on that thread.
                poseLandmarkerHelper!!.clearPoseLandmarker()
            }
        }
    }

    override fun onDestroy() {
        // Closes the loader, ends any active recording, then shuts the executor down and blocks
        // until its queued tasks finish, with no time limit.
        mainVm.serverPoseLoader.close()
        stopRecording()
        super.onDestroy()
        backgroundExecutor.shutdown()
        backgroundExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
    }

    //*********************************************
    //**********************相机**************************
    //*********************************************
    /** Initialize CameraX, and prepare to bind the camera use cases  */
    private fun setUpCamera() {
        // The provider future completes later on the main executor; the use cases built below in
        // the same call already exist by then for bindCameraUseCases.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())
        cameraProviderFuture.addListener(
            {
                // CameraProvider
                cameraProvider = cameraProviderFuture.get()
                // Build and bind the camera use cases
                bindCameraUseCases()
            }, ContextCompat.getMainExecutor(requireActivity())
        )
        logE(mBind.viewFinder.display.rotation, "摄像头方向")
        preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(mBind.viewFinder.display.rotation)
            .build()

        // KEEP_ONLY_LATEST drops frames while detection is busy, and RGBA_8888 output is requested
        // for the pose helper.
        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(mBind.viewFinder.display.rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .build()
            // The analyzer can then be assigned to the instance
            .also {
                // Runs on backgroundExecutor; while mainVm.isUserImageProxy is set, frames skip
                // detection, otherwise each frame is detected and also stored in
                // mainVm.imageProxy.
                it.setAnalyzer(backgroundExecutor) { image ->
                    if (mainVm.isUserImageProxy) {
                        return@setAnalyzer
                    }
                    detectPose(image)
                    mainVm.imageProxy = image
                }
            }
        // Quality.HIGHEST picks the best quality the bound camera supports.
        val qualitySelector = QualitySelector.from(Quality.HIGHEST)
        recorder = Recorder.Builder()
            .setQualitySelector(qualitySelector)
            .build()
        videoCapture = VideoCapture.withOutput(recorder!!)
        videoCapture.targetRotation = mBind.viewFinder.display.rotation
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun detectPose(imageProxy: ImageProxy) {
        // LIVE_STREAM mode needs increasing timestamps, taken here from uptimeMillis; the
        // callback's value is stored in mainVm.cameraBit.
        poseLandmarkerHelper?.detectLiveStream(
            imageProxy = imageProxy,
            isFrontCamera = cameraFacing == CameraSelector.LENS_FACING_FRONT,
            time = SystemClock.uptimeMillis()
        ) {
            mainVm.cameraBit = it
        }
    }

    /** Declare and bind preview and analysis use cases */
    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {

        // CameraProvider
        val cameraProvider =
            cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // CameraSelector for the lens given by cameraFacing
        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(cameraFacing).build()

        // Unbind use cases before rebinding
        cameraProvider.unbindAll()

        // Preview, analysis and recording are bound together to this fragment's lifecycle, so
        // CameraX starts and stops them with it.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageAnalyzer, videoCapture
            )
            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(mBind.viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            // With no camera to bind (as under Robolectric), the stand-in camera feeds the
            // analyzer and writes the recording.
            Log.e(TAG, "Use case binding failed", exc)
            StandInCamera.bind(this, imageAnalyzer!!, videoFile)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Updates analysis and recording rotation to the current display rotation after a
        // configuration change.
        imageAnalyzer?.targetRotation = mBind.viewFinder.display.rotation
        videoCapture.targetRotation = mBind.viewFinder.display.rotation
        logE(mBind.viewFinder.display.rotation, "旋转了")
    }

    override fun onError(error: String, errorCode: Int) {
    }

    /**
     * Collects the current window's live frames; synchronized because each frame's work runs in
     * its own IO coroutine.
     */
    var liveFrames: MutableList<PoseSimilarityCalculator.PoseFrame> = arrayListOf()

    /**
     * Once playEnd is true, clears the overlay and ignores further results.
     */
    override fun onResults(resultBundle: PoseLandmarkerHelper.ResultBundle) {
        if (mainVm.playEnd.value == true) {
            mBind.overlay.clear()
            return
        }
        // Uses the first result and flattens its landmark lists into one indexed list.
        val poseLandmarkerResult = resultBundle.results.first()
        val list = poseLandmarkerResult.landmarks().flatten()
        // More than 28 landmarks are needed because the checks read indices up to 28; playback
        // starts automatically only when all four limbs pass.
        if (list.size > 28 && mainVm.autoPlay.value != true) {
            if (isLimbInFrame(list, listOf(11, 13, 15)) &&
                isLimbInFrame(list, listOf(12, 14, 16)) &&
                isLimbInFrame(list, listOf(23, 25, 27)) &&
                isLimbInFrame(list, listOf(24, 26, 28))
            ) {
                mainVm.autoPlay.postValue(true)
            }
        }

        // Before playback nothing is drawn or collected.
        if (!mainVm.isPlaying) {
            return
        }
        mActivity.runOnUiThread {
            mBind.guideBody.show(false)
            mBind.tvGuideTips.show(false)
            (mActivity as AIPracticeAct).mBind.ivCheckTips.show(false)
            mBind.overlay.setResults(
                poseLandmarkerResult,
                180.dp.toInt(),
                150.dp.toInt(),
                RunningMode.LIVE_STREAM
            )
            mBind.overlay.invalidate()
        }

        scopeLife(dispatcher = Dispatchers.IO) {
            val mutableList = mutableListOf<PoseSimilarityCalculator.Landmark>()
            // Position 0 holds landmark 11 and position 11 holds landmark 28, matching
            // filterBonePoints, so live and reference frames line up.
            for (i in intArrayOf(11, 12, 13, 14, 15, 16, 23, 24, 25, 26, 27, 28)) {
                if (i < list.size) mutableList.add(
                    PoseSimilarityCalculator.Landmark(
                        list[i].x(),
                        list[i].y(),
                        list[i].z(),
                        list[i].visibility().get().toFloat()
                    )
                )
            }
            synchronized(liveFrames) {
            liveFrames.add(
                PoseSimilarityCalculator.PoseFrame(
                    poseLandmarkerResult.timestampMs(),
                    mutableList
                )
            )
            logE(referenceFrames.size, "样本数据大小")
            // Every 30 live frames form one window. Taking indices 0, 3, ..., 27 keeps 10 of them,
            // which are compared with 20 reference frames. For example, with windowSize 3 the
            // reference slice is referenceFrames[30 until 50].
            if (liveFrames.size == 30) {
                val sampledLiveFrames = mutableListOf<PoseSimilarityCalculator.PoseFrame>()
                liveFrames.forEachIndexed { index, poseFrame ->
                    if (index % 3 == 0) sampledLiveFrames.add(poseFrame)
                }
                val referenceWindow = mutableListOf<PoseSimilarityCalculator.PoseFrame>()
                // The strict comparison needs more than windowSize*10+20 reference frames: with 50
                // frames, windowSize 3 gets an empty window, while 51 gives frames 30 to 49.
                if (mainVm.windowSize * 10 + 20 < referenceFrames.size) {
                    referenceWindow.addAll(
                        referenceFrames.subList(
                            mainVm.windowSize * 10,
                            mainVm.windowSize * 10 + 20
                        )
                    )
                }
                logE(sampledLiveFrames.size, "对比数据的大小")
                val dtwResult = PoseSimilarityCalculator.calculateDTW(
                    referenceWindow,
                    sampledLiveFrames
                )
                logE(dtwResult.score, "得分结果为")
                // windowSize counts completed windows and is the divisor for the averaged score on
                // playEnd.
                mainVm.windowSize++

                mutableList.clear()
                referenceWindow.clear()
                // Clearing starts the next window; the sampled list keeps its own references to
                // the frames.
                liveFrames.clear()

                mActivity.runOnUiThread {
                    // Feedback images appear only when videoLeftTime is even: 95 picks the first
                    // image, 85 the second, 70 or less the third.
                    if (mainVm.videoLeftTime % 2 == 0L) {
                        if (dtwResult.score.toInt() > 90) {
                            (mActivity as AIPracticeAct).mBind.ivScoreTips
                                .load(R.drawable.youxiu)
                        } else if (dtwResult.score.toInt() > 70) {
                            (mActivity as AIPracticeAct).mBind.ivScoreTips
                                .load(R.drawable.henbang)
                        } else {
                            (mActivity as AIPracticeAct).mBind.ivScoreTips
                                .load(R.drawable.jiayou)
                        }
                        val ivScoreTips = (mActivity as AIPracticeAct).mBind.ivScoreTips
                        ivScoreTips.show()
                        // The image is hidden again 800 ms after being shown.
                        ivScoreTips.postDelayed({
                            ivScoreTips.show(false)
                        }, 800)
                    }

                    (mActivity as AIPracticeAct).mBind.tvCurrentScore.show()
                    (mActivity as AIPracticeAct).mBind.ivCurrentScore.show()
                    (mActivity as AIPracticeAct).mBind.tvCurrentScore
                        .text = dtwResult.score.toInt().toString()

                    //总分就是当前帧的所有的分数总和
                    mainVm.totalScore += dtwResult.score
                    (mActivity as AIPracticeAct).mBind.tvTotalScore.show()
                    (mActivity as AIPracticeAct).mBind.tvTotalScore
                        .text = "总分：${mainVm.totalScore.toInt()}"
                }
            }
            }
        }
    }

    /**
     * Returns false on the first landmark whose x or y is exactly 0 or whose visibility is below
     * 0.5; 0.5 itself passes.
     */
    private fun isLimbInFrame(
        landmarks: List<NormalizedLandmark>,
        limbLandmarkIndices: List<Int>
    ): Boolean {
        for (index in limbLandmarkIndices) {
            val landmark = landmarks[index]
            // 判断关键点是否存在
            val isVisible = landmark.x() != 0f && landmark.y() != 0f
            // 判断关键点是否在画面内
            val isInFrame = landmark.visibility().get().toFloat() >= 0.5f
            if (!isVisible || !isInFrame) {
                return false
            }
        }
        return true
    }

    /**
     * Copies each frame with only the twelve listed indices, in their original order; frames with
     * fewer landmarks keep only the ones they have.
     */
    fun filterBonePoints(keypointsSequence: List<PoseSimilarityCalculator.PoseFrame>): MutableList<PoseSimilarityCalculator.PoseFrame> {
        val boneIndices = setOf(11, 12, 13, 14, 15, 16, 23, 24, 25, 26, 27, 28)

        return keypointsSequence.map { frame: PoseSimilarityCalculator.PoseFrame ->
            val filteredLandmarks = (frame.landmarks
                .filterIndexed { index: Int, _: PoseSimilarityCalculator.Landmark -> index in boneIndices }).toMutableList()

            frame.copy(landmarks = filteredLandmarks)
        }.toMutableList()
    }

}
