/*
 * Plays a reference dance video with ExoPlayer and scores the user's camera pose against the
 * reference pose at fixed playback positions. Before playback, initView creates postHelper and
 * loads reference poses into mainVm.serverPoseLoader, then initializePlayer builds the player.
 * doOnPlaySecond then schedules one player message per interval on the "play" handler thread. Each
 * message detects landmarks in mainVm.cameraBit, looks up the reference pose for that timestamp,
 * computes a PoseComparator2 similarity, draws both poses and appends the results to MainVm lists.
 * A document picker path, whose button initView hides, runs one-off detection on a chosen image or
 * video, and a bottom sheet adjusts the detection thresholds.
 */
package com.elletor.aidance.ui.fm

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.blankj.utilcode.util.FileUtils
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.elletor.aidance.databinding.FmGalleryBinding
import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseComparator2
import com.elletor.aidance.pose.emptyPose
import com.elletor.aidance.ui.ac.CameraViewModel
import com.elletor.aidance.ui.ac.MainVm
import com.elletor.aidance.ui.ac.PoseSelectAc
import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.logE
import com.elletor.common.ext.runDefault
import com.elletor.common.ext.runIo
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.setViewMarginBottom
import com.elletor.common.ext.setWidthHeight
import com.elletor.common.ext.show
import com.elletor.common.utils.ToastUtils

import java.io.File
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Receives PoseLandmarkerHelper callbacks through LandmarkerListener. Only onError acts on them;
 * the picker and scoring flows use the return values of detectImage and detectVideoFile directly.
 */
class GalleryFragment() :
    BaseFragment<CameraViewModel, FmGalleryBinding>(),
    PoseLandmarkerHelper.LandmarkerListener {

    /**
     * Result of loadMediaType, decided by MIME prefix. It also drives updateDisplayView, where
     * UNKNOWN shows the placeholder instead of the image or video view.
     */
    enum class MediaType {
        IMAGE,
        VIDEO,
        UNKNOWN
    }

    private val viewModel: CameraViewModel
        get() = mViewModel
    /**
     * Set when the player reaches STATE_ENDED and read by onResume, so a finished video is not
     * restarted on return to the fragment.
     */
    private var isPlayEnd = false
    /**
     * Shared with the host activity. It carries the player, playback timing fields, camera bitmap,
     * reference pose loader and the score and pose lists this fragment fills.
     */
    internal val mainVm: MainVm by activityViewModels()

    /**
     * Any emission of mainVm.playVideo starts playback, whether the value is true or false. If
     * playVideo is null, no observer is attached.
     */
    override fun initObserver() {
        super.initObserver()
        mainVm.playVideo?.apply {
            val observer = object : Observer<Boolean> {
                override fun onChanged(it: Boolean) {
                    // Exceptions thrown while starting playback are swallowed, so a released or
                    // missing player does not crash the observer.
                    runCatching {
                        player?.apply {
                            play()
                        }
                    }
                }
            }
            // observeForever is not tied to a lifecycle, so the observer would keep firing after
            // the fragment is gone; the ON_DESTROY hook below removes it.
            observeForever(observer)
            val lifeEvent = Lifecycle.Event.ON_DESTROY
            // Detach the forever observer once the fragment is destroyed
            runMian {
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(
                        source: LifecycleOwner,
                        event: Lifecycle.Event
                    ) {
                        // Only ON_DESTROY detaches the observer, so pause and stop events leave it
                        // active.
                        if (lifeEvent == event) {
                            removeObserver(observer)
                        }
                    }
                })
            }
        }
    }

    /**
     * Sizes the reference pose view from the video's first frame, then schedules one scoring
     * message per interval of the video's duration. For example, a 1080×1920 frame gives a scale
     * of 1920/1080 ≈ 1.78, so a 500 px wide poseStand becomes about 888 px tall. With a
     * hypothetical interval of 500 ms, a 10,700 ms video gives count = 21 by integer division.
     * Messages then fire at 500, 1000 … 10,500 ms, and the trailing 200 ms gets no message.
     */
    private fun doOnPlaySecond(videoUri: Uri) {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, videoUri)
        val first = retriever.getFrameAtTime(0)
        var width = first?.width ?: 0
        var height = first?.height ?: 0
        var scale = height * 1f / width
        val screenWidth = ScreenUtil.getScreenWidth()
        mBind.tvStand.show()
        mBind.tvCamera.show()
        // Keeps the current width and sets the height to width × height/width of the frame, so the
        // drawn reference pose keeps the video's aspect ratio.
        mBind.poseStand.setWidthHeight(
            mBind.poseStand.width,
            (mBind.poseStand.width * scale).toInt()
        )
        //视频时长 毫秒
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // The retriever is released once the frame and duration are read, because nothing later in
        // this method uses it.
        retriever.release()
        // If the container reports no duration, no messages are scheduled and no scoring happens
        // for this video.
        duration?.let {
            val lDuration = duration.toLong()
            var count = lDuration / PoseSelectAc.INTERVAL_MS
            // Schedule one player message per interval; each compares the reference pose with the camera pose
            for (num in 1..count) {
                val position = num * PoseSelectAc.INTERVAL_MS
                // A player message is delivered on threadHandle's looper when playback of media
                // item 0 reaches the given position, and its payload is that same position.
                // Because setDeleteAfterDelivery(false) keeps the message, it is delivered again
                // whenever playback passes that position again, for example after a seek back.
                player?.createMessage { messageType, payload ->
                    (payload as? Long)?.apply {
                        // Scoring needs a camera frame. If no camera bitmap has been supplied yet,
                        // this tick is skipped and nothing is appended to the lists.
                        mainVm.cameraBit?.let { cameraBit ->
                            scopeLife(dispatcher = Dispatchers.IO) {
                                // Estimated playback position equals the time since the last play
                                // start plus the position at that start. For example, play started
                                // at position 2000 when uptime was 50,000, and now uptime is
                                // 53,010, giving 5010. The value is only logged next to the
                                // scheduled payload for comparison.
                                val videoPlayTime =
                                    SystemClock.uptimeMillis() - mainVm.startPlayTime + mainVm.playStartPosition
                                logE(
                                    "定时的时间：${this@apply}；计算出来的时间:${videoPlayTime}",
                                    "播放视频"
                                )
                                val serverPoseLoader =
                                    mainVm.serverPoseLoader
                                // Queries the reference frames with the payload time as both range
                                // bounds and takes the first match. If no frame is stored for that
                                // time, emptyPose is used.
                                val standPosebyVideo =
                                    serverPoseLoader.queryFrames(this@apply, this@apply, 0)
                                        .firstOrNull()
                                        ?.landmarks ?: emptyPose
                                val cameraPose = arrayListOf<Landmark>()

                                // landmarks() holds one list per detected person, and flatten
                                // joins them in order. With one person this is that person's
                                // landmarks. When detectImage returns null, the fallback builds 33
                                // zeroed landmarks, the size of a full pose.
                                val result =
                                    postHelper.detectImage(cameraBit)
                                        ?.run {
                                            results.first().landmarks()
                                                .flatten().map { mark ->
                                                    Landmark(
                                                        mark.x(),
                                                        mark.y(),
                                                        mark.z(),
                                                        mark.visibility()
                                                            .get()
                                                            .toFloat()
                                                    )

                                                }
                                        } ?: run {
                                        // 生成33个默认的Landmark点
                                        for (i in 0 until 33) {
                                            // 使用默认值
                                            cameraPose.add(Landmark(0f, 0f, 0f, 0f))
                                        }
                                        cameraPose.toList()
                                    }
                                val cameraPoseByFrame = result
                                // The bitmap is recycled once detection has read it, releasing its
                                // pixels. From here on only the landmark lists are used.
                                cameraBit.recycle()
                                // Similarity is computed on the default dispatcher and paired with
                                // an empty string list. That pair is the element stored in
                                // scoreList and posted to scopeLive.
                                val scoreByFrames = runDefault {
                                    val simpleFrame =
                                        PoseComparator2.calculateFrameSimilarity(
                                            standPosebyVideo,
                                            cameraPoseByFrame
                                        )
                                    simpleFrame to emptyList<String>()
                                }.await()
                                // Pose views are drawn on the UI thread because this coroutine
                                // runs on an IO thread.
                                requireActivity().runOnUiThread {
                                    mBind.poseStand.setResults(
                                        standPosebyVideo,
                                        mBind.poseStand.height,
                                        mBind.poseStand.width
                                    )
                                    mBind.poseCamera.setResults(
                                        cameraPoseByFrame,
                                        mBind.poseCamera.height,
                                        mBind.poseCamera.width
                                    )
                                }
                                // The user pose, reference pose and score are appended together
                                // for each delivered tick.
                                mainVm.userPoseList.add(cameraPoseByFrame)
                                mainVm.standardPoseList.add(standPosebyVideo)
                                mainVm.scoreList
                                    .add(scoreByFrames)
                                // postValue is used because this runs off the main thread, where
                                // setValue would throw.
                                mainVm.scopeLive.postValue(scoreByFrames)
                            }
                        }
                    }
                }?.setLooper(threadHandle.looper)
                    ?.setPosition(0, position)
                    ?.setPayload(position)
                    ?.setDeleteAfterDelivery(false)
                    ?.send()
            }
        }
    }

    /**
     * Hides the picker button, placeholder and bottom sheet, yet still wires their listeners.
     * After an 800 ms delay, it creates postHelper and loads the reference poses from assets, and
     * waits for both. Only then does it build the player. This order matters because scheduled
     * scoring messages read postHelper, a lateinit that throws if used before assignment.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBind.fabGetContent.show(false)
        mBind.tvPlaceholder.show(false)
        mBind.bottomSheetLayout.root.show(false)
        fragmentGalleryBinding.fabGetContent.setOnClickListener {
            getContent.launch(arrayOf("video/*"))
        }
        initBottomSheetControls()
        mBind.clRoot.setViewMarginBottom(0)
        mBind.rlVideo.setViewMarginBottom(0)
        scopeLife {
            delay(800)
            runIo {
                postHelper = PoseLandmarkerHelper(
                    viewModel.getCurrentMinPoseDetectionConfidence(),
                    viewModel.getCurrentMinPoseTrackingConfidence(),
                    viewModel.getCurrentMinPosePresenceConfidence(),
                    currentDelegate = viewModel.getCurrentDelegate(),
                    runningMode = RunningMode.IMAGE,
                    context = requireContext()
                )
                mainVm.serverPoseLoader
                    .loadFromAssets(mainVm.assetsName)
            }.await()
            // Builds an android.resource URI from the package name and mainVm.rawId, so ExoPlayer
            // plays the bundled raw video.
            val parse =
                Uri.parse("android.resource://${requireActivity().packageName}/${mainVm.rawId}")
            initializePlayer(parse)
        }
    }

    /**
     * Replaced on every image, video or player setup, and the previous instance is shut down first
     * so only one background task runner is live.
     */
    private lateinit var backgroundExecutor: ScheduledExecutorService

    /**
     * Created on first access, which starts a HandlerThread named "play". Player messages are
     * delivered on its looper. onDestroy quits this looper, and if no message was ever scheduled,
     * that call creates the thread first and then stops it.
     */
    private val threadHandle: Handler by lazy {
        HandlerThread("play").apply {
            start()
        }.run {
            Handler(this.looper)
        }
    }

    private var mediaUri: Uri? = null

    private val fragmentGalleryBinding
        get() = mBind

    /**
     * Used by the picker flows, built fresh for each image or video run and cleared when that run
     * ends.
     */
    private lateinit var poseLandmarkerHelper: PoseLandmarkerHelper
    /**
     * Used by the live scoring messages. It is created in initView and cleared in onDestroy.
     */
    internal lateinit var postHelper: PoseLandmarkerHelper

    /**
     * Holds the bundle from the last successful video-file detection.
     */
    private var resultBundle: PoseLandmarkerHelper.ResultBundle? = null
    /**
     * True only when onPause paused playback that was running, so onResume restarts only what it
     * stopped.
     */
    private var isPause = false

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started. A null URI, meaning the picker was cancelled, does nothing.
     */
    private val getContent =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            // Handle the returned Uri
            uri?.let { mediaUri ->
                when (loadMediaType(mediaUri)) {
                    MediaType.IMAGE -> runDetectionOnImage(mediaUri)
                    MediaType.VIDEO -> runDetectionOnVideo(mediaUri)
                    MediaType.UNKNOWN -> {
                        updateDisplayView(MediaType.UNKNOWN)
                        Toast.makeText(
                            requireContext(),
                            "Unsupported data type.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    var player: ExoPlayer? = null

    /**
     * App-specific external files directory. It becomes an empty string when that storage is not
     * available, which makes the derived paths relative.
     */
    private val sdPath by lazy {
        requireActivity().getExternalFilesDir(null)?.absolutePath ?: ""
    }
    private val txtName = "test_poslandmask.txt"
    private val txtPath by lazy {
        sdPath + File.separator + txtName
    }

    /**
     * Created on first access, named "S" followed by the current millisecond time and ".txt".
     * createOrExistsFile makes the file if it is absent.
     */
    private val postFile: File by lazy {
        val sPath = sdPath + File.separator + "S" + System.currentTimeMillis() + ".txt"
        File(sPath).apply {
            FileUtils.createOrExistsFile(this)
        }
    }
    private val postList = arrayListOf<Pair<Long, List<Float>>>()

    /**
     * Tears down any previous player and executor, then builds a new player bound to the view and
     * to mainVm. It sets the media item and schedules the scoring messages before prepare, and
     * attaches a listener that records playback timing. It does not start playback. Play comes
     * from the playVideo observer, onResume or displayVideoResult.
     */
    private fun initializePlayer(videoUri: Uri?) {
        player?.release()
        if (this::backgroundExecutor.isInitialized) backgroundExecutor.shutdown()
        backgroundExecutor = Executors.newSingleThreadScheduledExecutor()

        player =
            ExoPlayer.Builder(requireActivity())
                .build()

        fragmentGalleryBinding.videoView.player = player

        mainVm.player = player

        // Callers always pass a non-null URI; a null one would throw here.
        val mediaItem = MediaItem.fromUri(videoUri!!)

        fragmentGalleryBinding.videoView.visibility = View.VISIBLE
        fragmentGalleryBinding.progress.visibility = View.GONE
        player?.setMediaItem(mediaItem)

        // Must run after the player is assigned, because doOnPlaySecond creates its messages
        // through player. With a null player, nothing is scheduled.
        doOnPlaySecond(videoUri)

        player?.prepare()

        player?.addListener(object : Player.Listener {
            // Each transition to playing resets startPlayTime and playStartPosition. These two
            // values form the baseline the scoring messages use to estimate the current position.
            // Pauses leave the baseline unchanged until the next start.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                logE(isPlaying, "正在播放")
                if (isPlaying) {
                    //只有在开始播放的地方才值，暂停暂时不做处理
                    mainVm.startPlayTime = SystemClock.uptimeMillis()
                }
                mainVm.isPlaying = isPlaying
                if (isPlaying) {
                    // 检测到开始播放
                    mainVm.playStartPosition = player?.currentPosition ?: 0L
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_READY -> { // 准备就绪
                        // setValue is allowed here because ExoPlayer calls listeners on the thread
                        // that built the player, the main thread in this fragment.
                        mainVm.isReady.value = true
                    }

                    Player.STATE_ENDED -> { // 播放结束
                        // Marks the end so onResume will not restart playback, and tells observers
                        // through playEnd.
                        isPlayEnd = true
                        mainVm.isPlaying = false
                        mainVm.playEnd.postValue(true)
                        logE("播放结束")

                        ToastUtils.showDefaultToast("播放结束")
                    }
                }
            }

            // Only logs the new content position after a seek or other jump.
            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {

                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                logE(newPosition.contentPositionMs, "现在的位置")
            }
        })
    }

    /**
     * Pauses only if the video is playing and records that in isPause. The overlay is cleared and
     * the video view hidden whether or not anything was playing.
     */
    override fun onPause() {
        fragmentGalleryBinding.overlay.clear()
        if (player?.isPlaying == true) {
            player?.pause()
            isPause = true
            mainVm.isPlaying = false
        }
        fragmentGalleryBinding.videoView.visibility = View.GONE
        super.onPause()
    }

    /**
     * Resumes only playback that onPause stopped and that had not reached the end. isPlaying is
     * set false here, and the listener sets it true once playback actually starts.
     */
    override fun onResume() {
        super.onResume()
        if (isPause) {
            if (!isPlayEnd) {
                isPause = false
                mainVm.isPlaying = false

                player?.play()
            }

        }
    }

    /**
     * Shows each threshold with two decimals in Locale.US, so the decimal separator is always a
     * dot. Each minus button lowers its value by 0.1 only when it is at least 0.2, and each plus
     * button raises it only when it is at most 0.8. This keeps values within roughly 0.1 to 0.9.
     * For example, 0.5 goes to 0.4 on minus, while 0.1 stays unchanged.
     */
    private fun initBottomSheetControls() {
        // init bottom sheet settings
        fragmentGalleryBinding.bottomSheetLayout.detectionThresholdValue.text =
            String.format(
                Locale.US, "%.2f", viewModel.getCurrentMinPoseDetectionConfidence()
            )
        fragmentGalleryBinding.bottomSheetLayout.trackingThresholdValue.text =
            String.format(
                Locale.US, "%.2f", viewModel.getCurrentMinPoseTrackingConfidence()
            )
        fragmentGalleryBinding.bottomSheetLayout.presenceThresholdValue.text =
            String.format(
                Locale.US, "%.2f", viewModel.getCurrentMinPosePresenceConfidence()
            )

        // When clicked, lower pose detection score threshold floor
        fragmentGalleryBinding.bottomSheetLayout.detectionThresholdMinus.setOnClickListener {
            if (viewModel.getCurrentMinPoseDetectionConfidence() >= 0.2) {
                viewModel.setMinPoseDetectionConfidence(viewModel.getCurrentMinPoseDetectionConfidence() - 0.1f)
                updateControlsUi()
            }
        }

        // When clicked, raise pose detection score threshold floor
        fragmentGalleryBinding.bottomSheetLayout.detectionThresholdPlus.setOnClickListener {

            if (viewModel.getCurrentMinPoseDetectionConfidence() <= 0.8) {
                viewModel.setMinPoseDetectionConfidence(viewModel.getCurrentMinPoseDetectionConfidence() + 0.1f)
                updateControlsUi()
            }
        }

        // When clicked, lower pose tracking score threshold floor
        fragmentGalleryBinding.bottomSheetLayout.trackingThresholdMinus.setOnClickListener {
            if (viewModel.getCurrentMinPoseTrackingConfidence() >= 0.2) {
                viewModel.setMinPoseTrackingConfidence(viewModel.getCurrentMinPoseTrackingConfidence() - 0.1f)
                updateControlsUi()
            }
        }

        // When clicked, raise pose tracking score threshold floor
        fragmentGalleryBinding.bottomSheetLayout.trackingThresholdPlus.setOnClickListener {
            if (viewModel.getCurrentMinPoseTrackingConfidence() <= 0.8) {
                viewModel.setMinPoseTrackingConfidence(viewModel.getCurrentMinPoseTrackingConfidence() + 0.1f)
                updateControlsUi()
            }
        }

        // When clicked, lower pose presence score threshold floor
        fragmentGalleryBinding.bottomSheetLayout.presenceThresholdMinus.setOnClickListener {
            if (viewModel.getCurrentMinPosePresenceConfidence() >= 0.2) {
                viewModel.setMinPosePresenceConfidence(viewModel.getCurrentMinPosePresenceConfidence() - 0.1f)
                updateControlsUi()
            }
        }

        // When clicked, raise pose presence score threshold floor
        fragmentGalleryBinding.bottomSheetLayout.presenceThresholdPlus.setOnClickListener {
            if (viewModel.getCurrentMinPosePresenceConfidence() <= 0.8) {
                viewModel.setMinPosePresenceConfidence(viewModel.getCurrentMinPosePresenceConfidence() + 0.1f)
                updateControlsUi()
            }
        }

        // Applies the stored delegate without animation. Choosing an item stores the position as
        // the delegate, and later runs build their helpers from that value.
        fragmentGalleryBinding.bottomSheetLayout.spinnerDelegate.setSelection(
            viewModel.getCurrentDelegate(), false
        )
        fragmentGalleryBinding.bottomSheetLayout.spinnerDelegate.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    viewModel.setDelegate(position)
                    updateControlsUi()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        fragmentGalleryBinding.bottomSheetLayout.spinnerModel.setSelection(
            viewModel.getCurrentModel(), false
        )
        // A model choice only refreshes the controls; this listener passes the selected position
        // nowhere.
        fragmentGalleryBinding.bottomSheetLayout.spinnerModel.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long
                ) {
                    updateControlsUi()
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }
    }

    /**
     * After any setting change, it pauses playback, hides the image and video results, clears the
     * overlay and shows the placeholder. Results drawn with old thresholds are therefore removed.
     * The threshold labels are refreshed from the view model.
     */
    private fun updateControlsUi() {
        if (player?.isPlaying == true) {
            player?.pause()
        }
        fragmentGalleryBinding.videoView.visibility = View.GONE
        fragmentGalleryBinding.imageResult.visibility = View.GONE
        fragmentGalleryBinding.overlay.clear()

        fragmentGalleryBinding.bottomSheetLayout.detectionThresholdValue.text =
            String.format(
                Locale.US, "%.2f", viewModel.getCurrentMinPoseDetectionConfidence()
            )
        fragmentGalleryBinding.bottomSheetLayout.trackingThresholdValue.text =
            String.format(
                Locale.US, "%.2f", viewModel.getCurrentMinPoseTrackingConfidence()
            )
        fragmentGalleryBinding.bottomSheetLayout.presenceThresholdValue.text =
            String.format(
                Locale.US, "%.2f", viewModel.getCurrentMinPosePresenceConfidence()
            )
        fragmentGalleryBinding.overlay.clear()
        fragmentGalleryBinding.tvPlaceholder.visibility = View.VISIBLE
    }

    /**
     * Decodes the picked image with ImageDecoder on API 28 and up, or MediaStore on older
     * versions. It shows the image, then runs a fresh IMAGE-mode helper on the background executor
     * and draws the first result over it. The helper is cleared after each run whether detection
     * succeeded or not.
     */
    private fun runDetectionOnImage(uri: Uri) {
        setUiEnabled(false)
        if (this::backgroundExecutor.isInitialized) backgroundExecutor.shutdown()
        backgroundExecutor = Executors.newSingleThreadScheduledExecutor()
        updateDisplayView(MediaType.IMAGE)

        val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.createSource(
                requireActivity().contentResolver, uri
            )
        } else {
            MediaStore.Images.Media.getBitmap(
                requireActivity().contentResolver, uri
            )
        }

        val decoded = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            source as Bitmap
        } else {
            ImageDecoder.decodeBitmap(source as ImageDecoder.Source)
        }
        // Copies into a mutable ARGB_8888 software bitmap, because ImageDecoder may return a
        // hardware-backed bitmap whose pixels the CPU cannot read. copy may return null, hence the
        // safe call below.
        val bitmap = decoded.copy(Bitmap.Config.ARGB_8888, true)

        bitmap?.apply {
            fragmentGalleryBinding.imageResult.setImageBitmap(this)

            // Run pose landmarker on the input image
            backgroundExecutor.execute {
                poseLandmarkerHelper = PoseLandmarkerHelper(
                    viewModel.getCurrentMinPoseDetectionConfidence(),
                    viewModel.getCurrentMinPoseTrackingConfidence(),
                    viewModel.getCurrentMinPosePresenceConfidence(),
                    currentDelegate = viewModel.getCurrentDelegate(),
                    runningMode = RunningMode.IMAGE,
                    context = requireContext()
                )

                poseLandmarkerHelper.detectImage(this)?.let { result ->
                    activity?.runOnUiThread {
                        fragmentGalleryBinding.overlay.setResults(
                            result.results[0],
                            this@apply.height,
                            this@apply.width,
                            RunningMode.IMAGE
                        )

                        setUiEnabled(true)
                        fragmentGalleryBinding.bottomSheetLayout.inferenceTimeVal.text =
                            String.format(
                                "%d ms", result.inferenceTime
                            )
                    }
                } ?: run {
                    Log.e(
                        TAG,
                        "Error running pose landmarker."
                    )
                }

                poseLandmarkerHelper.clearPoseLandmarker()

            }
        }
    }

    /**
     * initializePlayer plays the picked video and also schedules scoring messages for it. A
     * VIDEO-mode helper then processes the whole file on a new executor, sampling every
     * VIDEO_INTERVAL_MS. initializePlayer has already made an executor, which is shut down and
     * replaced here, so detection runs on a fresh single thread.
     */
    private fun runDetectionOnVideo(uri: Uri) {
        setUiEnabled(false)
        updateDisplayView(MediaType.VIDEO)
        initializePlayer(uri)

        if (this::backgroundExecutor.isInitialized) backgroundExecutor.shutdown()
        backgroundExecutor = Executors.newSingleThreadScheduledExecutor()
        backgroundExecutor.execute {

            poseLandmarkerHelper = PoseLandmarkerHelper(
                viewModel.getCurrentMinPoseDetectionConfidence(),
                viewModel.getCurrentMinPoseTrackingConfidence(),
                viewModel.getCurrentMinPosePresenceConfidence(),
                currentDelegate = viewModel.getCurrentDelegate(),
                runningMode = RunningMode.VIDEO,
                context = requireContext()
            )


            // Shows the progress bar in place of the video while the file is processed.
            activity?.runOnUiThread {
                fragmentGalleryBinding.videoView.visibility = View.GONE
                fragmentGalleryBinding.progress.visibility = View.VISIBLE
            }

            // Blocks the executor thread until the whole file has been processed. It returns null
            // when detection fails.
            val detectedResult = poseLandmarkerHelper.detectVideoFile(
                uri, VIDEO_INTERVAL_MS
            )

            detectedResult?.let {
                activity?.runOnUiThread {
                    // Runs inside runOnUiThread because setValue on LiveData must be called on the
                    // main thread.
                    mainVm.isReady.value = true
                    resultBundle = it
                    fragmentGalleryBinding.videoView.visibility = View.VISIBLE
                    fragmentGalleryBinding.progress.visibility = View.GONE
                    fragmentGalleryBinding.overlay.setWidthHeight(it.inputImageWidth, it.inputImageHeight)
                }
            } ?: run {
                Log.e(
                    TAG,
                    "Error running pose landmarker."
                )
            }

            poseLandmarkerHelper.clearPoseLandmarker()
        }
    }

    /**
     * Plays the video and, every VIDEO_INTERVAL_MS, draws the result whose index is elapsed wall
     * time divided by the interval. For example, 1000 ms elapsed gives 1000 / 300 = 3, so
     * results[3] is drawn. Drawing stops by shutting the executor down once the index passes the
     * last result or the video view is hidden, for example by onPause.
     */
    private fun displayVideoResult(result: PoseLandmarkerHelper.ResultBundle?) {

        if (result == null) return

        fragmentGalleryBinding.videoView.visibility = View.VISIBLE
        fragmentGalleryBinding.progress.visibility = View.GONE

        fragmentGalleryBinding.overlay.setWidthHeight(
            result.inputImageWidth,
            result.inputImageHeight,
        )

        player?.play()

        val videoStartTimeMs = SystemClock.uptimeMillis()
        backgroundExecutor.scheduleAtFixedRate(
            {
                activity?.runOnUiThread {
                    val videoElapsedTimeMs = SystemClock.uptimeMillis() - videoStartTimeMs
                    val resultIndex =
                        videoElapsedTimeMs.div(VIDEO_INTERVAL_MS).toInt()

                    if (resultIndex >= result.results.size || fragmentGalleryBinding.videoView.visibility == View.GONE) {
                        // The video playback has finished so we stop drawing bounding boxes
                        backgroundExecutor.shutdown()
                    } else {
                        fragmentGalleryBinding.overlay.setResults(
                            result.results[resultIndex], result.inputImageHeight, result.inputImageWidth,
                            RunningMode.VIDEO
                        )

                        setUiEnabled(true)

                        fragmentGalleryBinding.bottomSheetLayout.inferenceTimeVal.text =
                            String.format(
                                "%d ms",
                                result.inferenceTime
                            )
                    }
                }
            }, 0, VIDEO_INTERVAL_MS,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Shows exactly one of image, video or placeholder views for the given type and hides the
     * other two.
     */
    private fun updateDisplayView(mediaType: MediaType) {
        fragmentGalleryBinding.imageResult.visibility =
            if (mediaType == MediaType.IMAGE) View.VISIBLE else View.GONE
        fragmentGalleryBinding.videoView.visibility =
            if (mediaType == MediaType.VIDEO) View.VISIBLE else View.GONE
        fragmentGalleryBinding.tvPlaceholder.visibility =
            if (mediaType == MediaType.UNKNOWN) View.VISIBLE else View.GONE
    }

    // Determine the media type from the MIME type of the picked content.
    private fun loadMediaType(uri: Uri): MediaType {
        // A null context or an unresolved MIME type yields UNKNOWN. For example, "image/png" gives
        // IMAGE, "video/mp4" gives VIDEO and "audio/mpeg" gives UNKNOWN.
        val mimeType = context?.contentResolver?.getType(uri)
        mimeType?.let {
            if (mimeType.startsWith("image")) return MediaType.IMAGE
            if (mimeType.startsWith("video")) return MediaType.VIDEO
        }

        return MediaType.UNKNOWN
    }

    /**
     * Toggles the picker button, the six threshold buttons and the delegate spinner together, so
     * settings cannot change while a detection run is in progress.
     */
    private fun setUiEnabled(enabled: Boolean) {
        fragmentGalleryBinding.fabGetContent.isEnabled = enabled
        fragmentGalleryBinding.bottomSheetLayout.detectionThresholdMinus.isEnabled = enabled
        fragmentGalleryBinding.bottomSheetLayout.detectionThresholdPlus.isEnabled = enabled
        fragmentGalleryBinding.bottomSheetLayout.trackingThresholdMinus.isEnabled = enabled
        fragmentGalleryBinding.bottomSheetLayout.trackingThresholdPlus.isEnabled = enabled
        fragmentGalleryBinding.bottomSheetLayout.presenceThresholdMinus.isEnabled = enabled
        fragmentGalleryBinding.bottomSheetLayout.presenceThresholdPlus.isEnabled = enabled
        fragmentGalleryBinding.bottomSheetLayout.spinnerDelegate.isEnabled = enabled
    }

    /**
     * Posts to the UI thread, so it can be called from the helper's worker thread. It hides
     * progress, re-enables the controls and shows the placeholder.
     */
    private fun classifyingError() {
        activity?.runOnUiThread {
            fragmentGalleryBinding.progress.visibility = View.GONE
            setUiEnabled(true)
            updateDisplayView(MediaType.UNKNOWN)
        }
    }

    override fun onError(error: String, errorCode: Int) {
        classifyingError()
        activity?.runOnUiThread {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            // For error code 1, it moves the delegate spinner back to position 0. If the selection
            // changes, the spinner listener stores delegate 0 through setDelegate.
            if (errorCode == 1) {
                fragmentGalleryBinding.bottomSheetLayout.spinnerDelegate.setSelection(
                    0, false
                )
            }
        }
    }


    /**
     * Only logs the new orientation; no layout or playback state is changed here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logE(newConfig.orientation, "横竖屏")
    }

    /**
     * The postHelper cleanup is wrapped in runCatching, because destruction within the 800 ms
     * start-up delay leaves that lateinit unassigned, and reading it would throw. The player is
     * released and cleared in both the fragment and mainVm so nothing keeps the released instance.
     * quitSafely lets messages already due finish on the "play" thread and then stops it.
     */
    override fun onDestroy() {
        runCatching {
            postHelper.clearPoseLandmarker()
        }
        player?.release()
        player = null
        mainVm.player = null
        threadHandle.looper.quitSafely()
        if (this::backgroundExecutor.isInitialized) backgroundExecutor.shutdown()
        super.onDestroy()
    }

    /**
     * Left empty because the image and video flows take results from the return values of
     * detectImage and detectVideoFile.
     */
    override fun onResults(resultBundle: PoseLandmarkerHelper.ResultBundle) {
    }

    companion object {
        private const val TAG = "GalleryFragment"
        /**
         * Shared by detectVideoFile sampling and the displayVideoResult timer, so elapsed time
         * divided by this value maps to the matching result index. Changing one use without the
         * other would misalign drawn poses.
         */
        private const val VIDEO_INTERVAL_MS = 300L
    }
}
