/*
 * Lets the user pick a video, runs pose detection on it at fixed intervals, scores each sampled
 * pose against stored reference poses, and shows a total score. initView builds the pose detector
 * and loads the reference poses from assets on an IO coroutine, prepares a player for the bundled
 * demonstration video, and starts collecting currentMediaPipeResult. Picking a video calls
 * runDetectionOnVideo, which hands the frames to the helper and then computes and shows an overall
 * score. allResult walks a finished result bundle, scoring each frame through doCameraAction and
 * redrawing the landmark overlay. Per-frame scores from concurrent IO coroutines accumulate in
 * listPairScore.
 */
package com.elletor.aidance.ui.ac

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import com.elletor.aidance.R
import com.elletor.aidance.databinding.AcPoseSlectBinding
import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseComparator
import com.elletor.aidance.pose.PoseComparator2
import com.elletor.aidance.ui.dialog.ScoreDialog
import com.elletor.aidance.ui.fm.GalleryFragment
import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.aidance.utils.PoseScoreCalculator
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runDefault
import com.elletor.common.ext.runMain
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setWidthHeight
import com.elletor.common.ext.show
import com.elletor.common.ext.toFastJson
import com.elletor.common.utils.intent.bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.util.Collections

class PoseSelectAc :
    BaseActivity<MainVm, AcPoseSlectBinding>() {
    private val rawId: Int by bundle(R.raw.test)//示范视频资源id
    private val assetsName by bundle("xiatian.bin")//标准姿势的文件名

    /**
     * Built in initSimplePlayer, then released and set to null in onDestroy; being nullable lets
     * that release be skipped if the player was never built.
     */
    var player1: ExoPlayer? = null
    private lateinit var poseLandmarkerHelper: PoseLandmarkerHelper
    /**
     * Created on first use, which happens only once the total score is ready.
     */
    val scoreDialog by lazy { ScoreDialog(this) }
    /**
     * Both directory paths fall back to an empty string when the external directory is
     * unavailable.
     */
    private val sdCachePath: String by lazy {
        getExternalCacheDir()?.absolutePath ?: ""
    }
    private val sdPath by lazy {
        getExternalFilesDir(null)?.absolutePath ?: ""
    }

    val serverPoseLoader by lazy { ServerPoseLoaderProvider() }
    /**
     * Registered as a field so registration happens before the activity starts, as the result API
     * requires. Only a non-null URI whose MIME type is video starts detection; images and unknown
     * types are ignored.
     */
    private val getContent =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                when (loadMediaType(uri)) {
                    GalleryFragment.MediaType.VIDEO -> runDetectionOnVideo(uri)

                    else -> {
                        //不是视频文件
                    }
                }

            }
        }

    /**
     * With no replay or buffer, each emit suspends until the collector started in initView has
     * taken the value, and a value emitted while no collector is subscribed is dropped.
     */
    internal val currentMediaPipeResult: MutableSharedFlow<ResultMediaData> by lazy { MutableSharedFlow() }

    /**当前多媒体结果*/
    inner class ResultMediaData(
        val retriever: MediaMetadataRetriever,
        val width: Int,
        val height: Int,
        val progress: Float,
        val resultBundle: PoseLandmarkerHelper.ResultBundle,
        val inferenceTime: Long,
        val videoLengthMs: Long
    )


    override fun initView(savedInstanceState: Bundle?) {
        showLoad("正在加载配置....")
        /**
         * The detector and the reference poses load on IO while the loading message stays up, and
         * hideLoad runs on the main thread only after both finish. initView returns before this
         * completes, so poseLandmarkerHelper is assigned only once the loading message goes away.
         */
        scopeLife(null, Dispatchers.IO) {
            poseLandmarkerHelper = PoseLandmarkerHelper(
                minPoseDetectionConfidence = PoseLandmarkerHelper.DEFAULT_POSE_DETECTION_CONFIDENCE,
                minPoseTrackingConfidence = PoseLandmarkerHelper.DEFAULT_POSE_TRACKING_CONFIDENCE,
                minPosePresenceConfidence = PoseLandmarkerHelper.DEFAULT_POSE_PRESENCE_CONFIDENCE,
                currentDelegate = PoseLandmarkerHelper.DELEGATE_CPU,
                runningMode = RunningMode.VIDEO, context = this@PoseSelectAc
            )
            //加载本地标准姿势
            serverPoseLoader.loadFromAssets(assetsName)
            //初始化xml
            runMain { hideLoad() }.await()

        }
        initSimplePlayer()
        /**
         * collect never returns on its own, so this coroutine lives as long as the lifecycle scope
         * and handles every ResultMediaData emitted.
         */
        scopeLife(null, Dispatchers.IO) {
            // 启动协程并订阅数据流
            currentMediaPipeResult.collect(PoseSelectResultCollector(this@PoseSelectAc, this))
        }

    }

    /**初始化姿势示范播放*/
    private fun initSimplePlayer() {
        // The demonstration is read from the raw resource named by rawId. prepare loads it without
        // starting playback, because playWhenReady is never set here.
        val uri = "android.resource://$packageName/${rawId}".toUri()
        player1 = ExoPlayer.Builder(this).build()
        mBind.videoView1.player = player1
        player1?.setMediaItem(MediaItem.fromUri(uri))
        player1?.prepare()
    }


    /**
     * Classifies a URI by the prefix of its MIME type from the content resolver. For example,
     * "video/mp4" gives VIDEO, while a null type or any other prefix gives UNKNOWN.
     */
    private fun loadMediaType(uri: Uri): GalleryFragment.MediaType {
        contentResolver?.getType(uri)?.let {
            if (it.startsWith("image")) {
                return GalleryFragment.MediaType.IMAGE
            } else if (it.startsWith("video")) {
                return GalleryFragment.MediaType.VIDEO
            }
        }

        return GalleryFragment.MediaType.UNKNOWN
    }

    override fun onBindViewClick() {
        super.onBindViewClick()

        mBind.fabGetContent.setOnClickListener {
            // The picker is filtered to video MIME types, and loadMediaType still checks the type
            // of the document that comes back.
            getContent.launch(arrayOf("video/*"))
        }
        mBind.btReplay.onClick {
            scopeLife {
                replayAllResults()
            }
        }
    }

    companion object {
        /**
         * Spacing in milliseconds between analysed frames. It is passed to detectVideoFile and is
         * also used in allResult to turn a frame's index into its timestamp.
         */
        val INTERVAL_MS = 250L
    }

    private fun runDetectionOnVideo(uri: Uri) {
        // The progress views appear and the picker hides, so a second video cannot be picked while
        // this one is processed.
        mBind.progress.visibility = View.VISIBLE
        mBind.tvProgress.visibility = View.VISIBLE
        mBind.tvPlaceholder.show(false)
        mBind.fabGetContent.show(false)
        scopeLife(null, Dispatchers.IO) {
            // The retriever reads the bundled demonstration resource rather than the picked uri,
            // so the duration and first-frame size come from that resource.
            val mediaMetadataRetriever = MediaMetadataRetriever()
            val mediaUri = "android.resource://$packageName/${rawId}".toUri()
            mediaMetadataRetriever.setDataSource(this@PoseSelectAc, mediaUri)
            // If the duration entry is missing, the length is 0.
            var videoLengthMs: Long =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLong() ?: 0L

            val firstFrame = mediaMetadataRetriever.getFrameAtTime(0)
            // If no frame can be read, width and height are both 0.
            val width: Int = firstFrame?.getWidth() ?: 0
            val height: Int = firstFrame?.getHeight() ?: 0
            //1.将待分析视频定为callback取出数据
            val result = poseLandmarkerHelper.detectVideoFile(uri, INTERVAL_MS, this,
                VideoFrameResultHandler(this, this@PoseSelectAc, mediaMetadataRetriever, width, height, videoLengthMs)
            )
            // The first frame and the retriever are released on both paths. runCatching stops a
            // failing release from skipping setFailed or the scoring.
            if (null == result) {
                runCatching {
                    firstFrame?.recycle()
                    mediaMetadataRetriever.release()
                }
                setFailed()
                return@scopeLife
            }
            runCatching {
                firstFrame?.recycle()
                mediaMetadataRetriever.release()
            }
            // This block runs on an IO coroutine, so every UI call here goes through
            // runOnUiThread.
            runOnUiThread {
                showLoad("正在算总分")
            }
            //2.拿到数据开始算法
            val startTime = System.currentTimeMillis()
            // The total is computed on the default dispatcher, and this coroutine suspends until
            // it is ready; the elapsed time is then logged.
            val totalScore = runDefault { computeOverallScore() }.await()
            "算法解析帧总耗时:${System.currentTimeMillis() - startTime}毫秒".logE("算法解析总时间")
            runOnUiThread {
                hideLoad()
                // Showing tvScore also keeps later per-frame updates hidden, because
                // scoreCameraFrame shows tvScoreP only while tvScore is gone.
                mBind.btReplay.show(false)
                mBind.tvScore.show(true)
                mBind.tvScoreP.show(false)
                mBind.tvScore.text = "您的总分数为:$totalScore"
                scoreDialog.score = totalScore
                scoreDialog.show()
                // Dismissing the score dialog closes the activity, so each launch scores a single
                // video.
                scoreDialog.setOnDismissListener {
                    this@PoseSelectAc.finish()
                }
            }
        }

    }

    /**
     * Chooses the scoring method in scoreCameraFrame. A value of 1 uses PoseScoreCalculator on
     * reduced arrays, 2 uses PoseComparator batch comparison, and any other value, including the
     * default 3, uses parallel PoseComparator2 similarity.
     */
    var algorithmType = 3


    @OptIn(UnstableApi::class)
    suspend fun detectImgFile(coroutineScope: CoroutineScope, videoUri: Uri) {


    }


    /**将存好的视频上传至服务器解算*/
    @OptIn(UnstableApi::class)
    fun upLoadVideoToService(url: String) {
        scopeLife {
            awaitUploadVideoResult(url, this@PoseSelectAc)
        }
    }


    /**
     * Safe to call from a background thread; it restores the picker and placeholder that
     * runDetectionOnVideo hid, so another video can be chosen.
     */
    fun setFailed() {
        "失败了".logE()
        runOnUiThread {
            mBind.tvProgress.show(false)
            mBind.progress.show(false)
            mBind.fabGetContent.show()

            mBind.tvPlaceholder.show()
        }
    }

    internal lateinit var resultBundle: PoseLandmarkerHelper.ResultBundle
    internal lateinit var localPose: List<List<Landmark>>
    /**
     * Resizes the overlay and the image to the input size so that drawn landmarks line up pixel
     * for pixel, then walks resultsVideo in order. Each entry's timestamp is its index times
     * INTERVAL_MS; for example, the third entry (i = 2) is scored at 500 ms. Each collected entry
     * then redraws the overlay onto a bitmap of the current image.
     */
    suspend fun allResult(resultBundle: PoseLandmarkerHelper.ResultBundle) {
        runMain {

            mBind.progress.visibility = View.GONE
            mBind.tvProgress.visibility = View.GONE
            mBind.imageResult.visibility = View.VISIBLE
            run {
                if (this.mBind.overlay.getWidth() != resultBundle.inputImageWidth || this.mBind.overlay.getHeight() != resultBundle.inputImageHeight) {
                    this.mBind.overlay.setWidthHeight(
                        resultBundle.inputImageWidth,
                        resultBundle.inputImageHeight
                    )
                }
                if (this.mBind.imageResult.getWidth() != resultBundle.inputImageWidth || this.mBind.imageResult.getHeight() != resultBundle.inputImageHeight) {
                    this.mBind.imageResult.setWidthHeight(
                        resultBundle.inputImageWidth,
                        resultBundle.inputImageHeight
                    )
                }
                // 使用Flow API处理数据
                var i = 0
                // flowOn moves the onEach steps, and with them the scoring launches, onto IO,
                // while collect stays in the caller's context. The counter i is changed only in
                // those sequential onEach calls.
                resultBundle.resultsVideo.asFlow()
                    .onEach {
                    }
                    .onEach {
                        doCameraAction(it.first, i * INTERVAL_MS)
                        i++
                    }
                    .flowOn(Dispatchers.IO)
                    .onCompletion {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                this@PoseSelectAc,
                                "解析总帧数:${resultBundle.resultsVideo.size}",
                                Toast.LENGTH_LONG
                            ).show()

                        }
                    }
                    .collect {
                        val inputSize =
                            Size(resultBundle.inputImageWidth, resultBundle.inputImageHeight)
                        // The image's current drawable is copied into a bitmap of the input size,
                        // and the overlay paints its landmarks onto that bitmap.
                        val mutableBitmap =
                            mBind.imageResult.drawable.toBitmap(inputSize.width, inputSize.height)
                        val canvas = Canvas(mutableBitmap)
                        mBind.overlay.drawPoseLandmarks(canvas)
                        withContext(Dispatchers.Main) {
                            // An identity matrix with the MATRIX scale type shows the bitmap
                            // unscaled from the top-left corner, matching the view size set above.
                            mBind.imageResult.imageMatrix = Matrix()
                            // 必须设置这个
                            mBind.imageResult.scaleType = ImageView.ScaleType.MATRIX
                            mBind.imageResult.imageAlpha = 255
                            mBind.imageResult.setImageBitmap(null)
                            mBind.imageResult.setImageResource(0)
                            mBind.imageResult.setImageBitmap(null)
                            mBind.imageResult.setImageBitmap(mutableBitmap)
                            mBind.imageResult.refreshDrawableState()
                        }
                    }
            }
        }.await()
    }

    /** 当前视频结果*/
    internal fun doCameraAction(postResult: PoseLandmarkerResult, time: Long) {
        // Each frame is scored in its own IO coroutine, so several can run at once and finish out
        // of order; their results meet in the synchronized listPairScore.
        scopeLife(null, Dispatchers.IO) {
            scoreCameraFrame(postResult, time)
        }
    }


    /**
     * Declaring this as an extension of CoroutineScope makes the async sample comparisons children
     * of the calling coroutine, which awaitAll then waits on. The landmarks of every detected
     * person are flattened into one user list.
     */
    private suspend fun CoroutineScope.scoreCameraFrame(postResult: PoseLandmarkerResult, time: Long) {
        // 采图
        val userLandmarks =
            postResult.landmarks().flatMap { it }
                .map { Landmark(it.x(), it.y(), it.z(), it.visibility().get()) }

        // 拿到从time前100到time+180的样本数据
        val sampleData = serverPoseLoader.queryFrames(time - 100, time + 180, 0)
        if (sampleData.isEmpty()) return
        // 打印sampleData数组中的所有timestamp值
        logE(sampleData.map { it.timestamp }, "时间输出")
        logE(sampleData.map { it.landmarks }.toFastJson(), "样本数据库")

        val pair: Pair<Float, List<String>>
        // 算法1：由PoseScoreCalculator计算分数
        if (algorithmType == 1) {
            // Compares the reduced array of the preprocessed user pose with the reduced array of
            // each sample.
            val currentData = getCompareData(PoseComparator.preprocess(userLandmarks, false))
            val sampleDataList = sampleData.map { getCompareData(it.landmarks) }

            pair = PoseScoreCalculator.processCurrentData(
                currentData.toFloatArray(), sampleDataList.map { it.toFloatArray() })
        } else {
            pair = if (algorithmType == 2) {
                // 只发送了userLandmarks和样本数据
                val compare =
                    PoseComparator.batchCompare(userLandmarks, sampleData.map { it.landmarks }, false)
                // 取最高分
                compare.map { it to emptyList<String>() }.maxBy { it.first }
            } else {
                // 每个样本帧在IO线程并行计算相似度
                val score = sampleData.map {
                    // One async per reference frame. awaitAll keeps the order of sampleData, and
                    // the highest similarity wins; because sampleData is non-empty here, maxBy
                    // always has an element.
                    async(Dispatchers.IO) {
                        PoseComparator2.calculateFrameSimilarity(
                            it.landmarks,
                            userLandmarks
                        )
                    }
                }.awaitAll()

                score.map { it to emptyList<String>() }.maxBy { it.first }
            }
        }

        logE(pair.toFastJson(), "评分系统")

        runOnUiThread {
            // The per-frame score is shown only while the total-score view is gone. It is
            // truncated to an integer and followed by any messages, one per line.
            mBind.tvScoreP.show(mBind.tvScore.isGone)
            mBind.tvScoreP.text = "当前分数为：${pair.first.toInt()}\n${pair.second.joinToString("\n")}"
        }

        // The score is recorded after the UI update is posted; a frame that returned early above
        // adds nothing.
        listPairScore.add(pair)
    }

    /**
     * Synchronized because the concurrent IO coroutines started by doCameraAction append to it.
     */
    internal val listPairScore: MutableList<Pair<Float, List<String>>> =
        Collections.synchronizedList(mutableListOf())

    internal var oldPreBitmap: Bitmap? = null
    internal var oldCurrentBitmap: Bitmap? = null

    /**
     * Returns an empty list when there are fewer than 17 landmarks. Otherwise it takes index 0,
     * then 11 to 16, 23 to 28 and 19 to 20 in that order, which is 15 landmarks, and flattens each
     * to x, y and z, giving 45 floats.
     */
    fun getCompareData(pose: List<Landmark>): List<Float> {
        if (pose.size < 17) return mutableListOf()
        val result =
            pose.slice(0..0) + pose.slice(11..16) + pose.slice(23..28) + pose.slice(19..20)
        return result.map { listOf(it.x, it.y, it.z) }.flatten()
    }

    override fun onDestroy() {
        // runCatching covers an activity destroyed before the IO setup in initView has assigned
        // poseLandmarkerHelper, when reading the lateinit property throws.
        runCatching {
            poseLandmarkerHelper.clearPoseLandmarker()
        }
        super.onDestroy()
        // The player is released and the reference cleared so a later call cannot reuse a released
        // player.
        player1?.release()
        player1 = null

    }
}
