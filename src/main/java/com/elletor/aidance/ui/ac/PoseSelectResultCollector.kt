/*
 * Handles one pose-detection result per video frame: it looks up the stored standard pose for that
 * frame's time, scores the user's pose against it, and shows both frames with their landmark
 * overlays. Each emit adds the user and standard poses to the view model lists as a pair, and
 * later overall scoring reads those lists. All view work is posted through runOnUiThread.
 */
package com.elletor.aidance.ui.ac

import android.media.MediaMetadataRetriever
import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseComparator2
import com.elletor.aidance.pose.emptyPose
import com.elletor.common.ext.isGone
import com.elletor.common.ext.logE
import com.elletor.common.ext.setWidthHeight
import com.elletor.common.ext.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PoseSelectResultCollector(
    private val activity: PoseSelectAc,
    private val scopeLife: CoroutineScope
) : FlowCollector<PoseSelectAc.ResultMediaData> {

    override suspend fun emit(value: PoseSelectAc.ResultMediaData) {
        val resultBundle = value.resultBundle
        val videoLengthMs = value.videoLengthMs
        val retriever = value.retriever
        val width = value.width
        val height = value.height
        // Clamps the inference time into the clip, so 12500 on a 12000 ms video becomes 12000 and
        // a negative value becomes 0.
        val timeMs = value.inferenceTime.coerceIn(0, videoLengthMs)


        //标准姿势
        val landmarksFromDb = activity.serverPoseLoader
            .queryFrames(timeMs, timeMs , 0L)
            .onEach { logE(it.timestamp, "时间搓") }
            .firstOrNull()
            ?.landmarks ?: emptyPose

        // This block only acts while the still preview is hidden, so the player is paused and
        // released on the first frame that reaches it; later frames return at once.
        activity.runOnUiThread {
            // 显示视频 切换
            val isGone: Boolean = activity.mBind.imagePreResult.isGone()
            if (!isGone) return@runOnUiThread
            // 释放资源
            runCatching {
                activity.player1?.pause()
                activity.player1?.release()
            }
            activity.mBind.videoView1.show(false)
            activity.mBind.imagePreResult.show()
        }
        // getFrameAtTime takes microseconds, so 1500 ms becomes 1500000, and OPTION_CLOSEST asks
        // for the frame nearest that time rather than the nearest key frame.
        var originalBitmap =
            retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
        // A missing frame ends the call before either pose list grows, which keeps the two lists
        // the same length.
        if (originalBitmap == null) return

        // first() throws if the bundle holds no results, and flatten merges the landmarks of every
        // detected pose into one list in order.
        val poseLandmarks = resultBundle.results.first().landmarks()

        // --- 核心逻辑映射点开始 ---
        // 将 MediaPipe 返回的 List<List<NormalizedLandmark>> 转换为你的算法要求的 List<Landmark>
        val myLandmarks = poseLandmarks.flatten().map { nl ->
            Landmark(
                x = nl.x(),
                y = nl.y(),
                z = nl.z(),
                visibility = nl.visibility().get() // 注意：Optional 使用 .get() 获取值
            )
        }

        // --- 核心逻辑映射点结束 ---
        val startTime = System.currentTimeMillis()
        val overallDiff: Int = PoseComparator2.calculateFrameSimilarity(landmarksFromDb, myLandmarks).toInt()
        logE("算法解析单帧耗时:" + (System.currentTimeMillis() - startTime) + "毫秒", "算法解析时间")
        // User and standard poses are appended together, so index i in both lists is the same
        // frame, which is the pairing that computeOverallScore reads.
        activity.mViewModel.userPoseList.add(myLandmarks)//用户姿势
        activity.mViewModel.standardPoseList.add(landmarksFromDb)//标准姿势


        activity.runOnUiThread {

            activity.mBind.tvScoreP.show()
            // 显示预览
            activity.mBind.tvProgress.show(false)
            activity.mBind.progress.show(false)
            activity.mBind.imageResult.show()
            // 从resultBundle获取视频真实宽高
            val videoWidth = resultBundle.inputImageWidth
            val videoHeight = resultBundle.inputImageHeight
            val targetHeight = activity.mBind.imageResult.height
            // Keeps the inference image's aspect ratio at the view's current height: a 1280x720
            // input in a 900 px tall view gives a scale of about 1.78 and a width of 1600.
            val scale = videoWidth.toFloat() / videoHeight.toFloat()
            val targetWidth = (targetHeight * scale).toInt()
            if (activity.mBind.imageResult.width != targetWidth || activity.mBind.imageResult.height != targetHeight) {
                // 调整 ImageView/OverlayView 的尺寸
                activity.mBind.imageResult.setWidthHeight(targetWidth, targetHeight)
            }
            if (activity.mBind.overlay1.width != targetWidth || activity.mBind.overlay1.height != targetHeight) {
                // 如果 Overlay 还有别的 Margin 偏移，可能需要同步调整 Margin，这里假设它和 ImageView 完全重叠
                activity.mBind.overlay1.setWidthHeight(targetWidth, targetHeight)
            }
            // 2. 调整预处理图 (标准姿势图) 尺寸
            if (activity.mBind.imagePreResult.width != width || activity.mBind.imagePreResult.height != height) {
                // The standard-side preview uses the width and height carried with the frame data,
                // not the inference input size.
                activity.mBind.imagePreResult.setWidthHeight(width, height)
            }
            // 如果 Overlay 还有别的 Margin 偏移，可能需要同步调整 Margin，这里假设它和 ImageView 完全重叠
            if (activity.mBind.overlayPre.width != width || activity.mBind.overlayPre.height != height) {
                // 调整 ImageView/OverlayView 的尺寸
                activity.mBind.overlayPre.setWidthHeight(width, height)
            }
            // 3. 设置数据
            activity.mBind.overlayPre.setResults(
                poseLandmarks = landmarksFromDb,
                imageHeight = height,
                imageWidth = width
            )
            // 设置图片到 ImageView，它会自动填充刚才设置的区域
            activity.mBind.imagePreResult.setImageBitmap(originalBitmap)


            activity.mBind.overlay1.setResults(
                poseLandmarks = myLandmarks,
                imageHeight = videoHeight,
                imageWidth = videoWidth
            )
            // 显示第一帧
            resultBundle.resultsVideo?.firstOrNull()?.second?.let { activity.mBind.imageResult.setImageBitmap(it) }
            // 清除旧位图
            activity.oldPreBitmap?.recycle()
            // Bitmaps from the earlier frame are recycled before the new ones are stored, so at
            // most one of each is held between frames.
            activity.oldCurrentBitmap?.recycle()
            activity.oldPreBitmap = null
            activity.oldCurrentBitmap = null

            val cur = resultBundle.resultsVideo?.firstOrNull()?.second
            if (cur != null) {
                activity.oldCurrentBitmap = cur
            }
            if (originalBitmap != null) {
                activity.oldPreBitmap = originalBitmap
            }
            //获取分数
            activity.mBind.tvScoreP.text = "当前分数为：$overallDiff"
        }
    }

}
