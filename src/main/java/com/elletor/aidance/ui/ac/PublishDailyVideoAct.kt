/*
 * Collects the text fields and switches, then publishes the chosen video in one coroutine: the
 * file is copied from its content URI into the app cache, uploaded to object storage, a cover
 * frame is extracted and uploaded, and the resulting URLs are sent with the form fields through
 * RequestRepository.uploadVideo. The location switch fills latitude and longitude in the
 * background, and the agreement checkbox state lives only in isAgreePrivacy. On success a dialog
 * closes the screen; any exception in the chain ends in the failure branch, which deletes the
 * copied file and shows a retry toast.
 */
package com.elletor.aidance.ui.ac

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import com.elletor.aidance.R
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.bean.VideoItem
import com.elletor.aidance.databinding.ActPublishDialyVideoBinding
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.utils.LocationRequestUtil
import com.elletor.aidance.utils.LocationUtil
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.getDp
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.utils.intent.startActivity
import com.elletor.common.utils.oss.OssUploadManager
import com.template.image.loadRoundCornerImage
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.toAwait
import java.io.File
import kotlin.coroutines.resume

/**
 * 发布日常视频: the video chosen in SelectVideoDia ("videoItem"), with title, topic, content,
 * visibility, location and the dance-team moment switch.
 */
class PublishDailyVideoAct : BaseActivity<BaseVM, ActPublishDialyVideoBinding>() {

    @Suppress("DEPRECATION")
    private val videoItem: VideoItem? by lazyField { this?.intent?.getParcelableExtra(it.name) }
    /**
     * Toggled by the checkbox and by the text beside it; publishing is refused while false.
     */
    private var isAgreePrivacy = false
    /**
     * Stay 0.0 until a location lookup completes; they are sent only while the location switch is
     * on.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        videoItem?.let { mBind.ivSelect.loadRoundCornerImage(it.thumbnailUri, 8.getDp().toInt()) }
        mBind.tvPrivacy.onClick {
            startActivity<WebViewAct>(
                "titleStr" to "内容发布协议",
                "url" to "http://publisher.example/doc/aidance/content_publishing_agreement.html"
            )
        }
        // Tapping the text forwards to the checkbox so both share one toggle path.
        mBind.tvAlreadyRead.onClick { mBind.ivAgree.performClick() }
        mBind.ivAgree.onClick {
            isAgreePrivacy = !isAgreePrivacy
            mBind.ivAgree.setImageResource(if (isAgreePrivacy) R.drawable.icon_checked else R.drawable.icon_uncheck)
        }
        // The place is looked up when the switch goes on; a refusal turns it off again.
        mBind.switchLocation.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            LocationRequestUtil.requestLocation(this, "发布日常视频") { granted ->
                if (!granted) {
                    mBind.switchLocation.isChecked = false
                    return@requestLocation
                }
                scopeLife {
                    val location = LocationUtil.getLocation(this)
                    latitude = location.latitude
                    longitude = location.longitude
                }
            }
        }
        mBind.tvPublish.onClick {
            val item = videoItem
            if (item == null) {
                showToast("请选择视频")
                return@onClick
            }
            // Whitespace-only titles count as empty.
            if (TextUtils.isEmpty(mBind.etTitle.text.trim())) {
                showToast("视频标题不能为空哦")
                return@onClick
            }
            if (!isAgreePrivacy) {
                showToast("需要同意内容保存协议哦")
                return@onClick
            }
            publish(item)
        }
    }

    private fun publish(item: VideoItem) {
        scopeLife {
            showLoad("正在上传视频,请稍等...")
            // Falls back to the internal cache when the external cache is unavailable.
            val dir = externalCacheDir ?: cacheDir
            // The millisecond timestamp gives each attempt its own file name.
            val videoFile = File(dir, "daily_video_${System.currentTimeMillis()}.mp4")
            runCatching {
                runIo {
                    // The copy runs on the IO dispatcher; a null stream from the resolver throws
                    // here and lands in onFailure.
                    contentResolver.openInputStream(item.uri)!!.use { input ->
                        videoFile.outputStream().use { input.copyTo(it) }
                    }
                }.await()
                // upload returns null on failure, so the !! turns a failed upload into an
                // exception handled by onFailure.
                val videoUrl = upload(videoFile)!!
                // The cover is the frame near 1 s; a video without one is published without cover.
                val cover = runIo { extractCover(videoFile, File(dir, "cover_${System.currentTimeMillis()}.jpg")) }.await()
                // The local cover is deleted once uploaded; if extraction gave null or the cover
                // upload failed, coverUrl falls back to an empty string.
                val coverUrl = cover?.let { upload(it).also { _ -> it.delete() } } ?: ""
                videoFile.delete()
                val content = mBind.etContent.text.toString()
                // Title and topic are joined with '#', for example title "Morning" and topic
                // "Jazz" give "Morning#Jazz"; visibility is 1 when the switch is on, else 0.
                val resp = RequestRepository.uploadVideo(
                    videoUrl,
                    mBind.etTitle.text.toString() + "#" + mBind.etTopic.text.toString(),
                    item.duration,
                    content,
                    if (mBind.switchLocation.isChecked) latitude else 0.0,
                    if (mBind.switchLocation.isChecked) longitude else 0.0,
                    visibility = if (mBind.switchVisible.isChecked) 1 else 0,
                    coverImage = coverUrl
                ).toAwait<BaseBean<Any>>().await()
                // Sharing runs only after a successful publish and has its own runCatching, so a
                // sharing error is just logged and the publish still counts as done.
                if (resp.code == 0 && mBind.switchDanceCicle.isChecked) runCatching { shareToTeam(content, videoUrl) }
                    .onFailure { logE("分享到舞团失败: ${it.message}", "PublishDailyVideo") }
                // The response is the runCatching result, so a server error code reaches onSuccess
                // and is shown as its message.
                resp
            }.onSuccess { resp ->
                hideLoad()
                if (resp.code != 0) {
                    showToast(resp.msg)
                    return@onSuccess
                }
                val commonDia = CommonDia(this@PublishDailyVideoAct)
                commonDia.mBind.tvContent.text = "已经成功发布\n稍后可在个人主页查看"
                commonDia.mBind.tvTitle.show(false)
                commonDia.mBind.ivClose.show(true)
                commonDia.mBind.tvCancel.show(false)
                commonDia.setOnConfirm { finish() }
                commonDia.show()
            }.onFailure { e ->
                logE("发布失败: ${e.message}", "PublishDailyVideo")
                videoFile.delete()
                hideLoad()
                showToast("上传失败,请稍后重试")
            }
        }
    }

    /** Also posts the video as a moment of the user's dance team, when there is one. */
    private suspend fun shareToTeam(content: String, videoUrl: String) {
        // A null data or a team without id gives teamId 0, which skips the post.
        val team = RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>().await().data
        val teamId = team?.danceTeam?.id ?: 0
        if (team?.isMember == true && teamId != 0) {
            RequestRepository.publishMoment(teamId, content.ifEmpty { mBind.etTitle.text.toString() }, 3, videoUrl)
                .toAwait<BaseBean<Any>>().await()
        }
    }

    /** The storage URL of [file] (dir dailyVideo), or null when the upload failed. */
    private suspend fun upload(file: File): String? = suspendCancellableCoroutine { continuation ->
        OssUploadManager.getInstance().setDatas(mutableListOf(Pair(file.absolutePath, "dailyVideo"))) { urls, failed ->
            continuation.resume(if (failed.isNullOrEmpty()) urls?.get(file.absolutePath) as? String else null)
        }
    }

    /**
     * The frame is read at 1,000,000 µs with OPTION_CLOSEST_SYNC, the nearest sync frame, and
     * written as JPEG at quality 85; the finally block releases the retriever on every path,
     * including the early null return.
     */
    private fun extractCover(video: File, cover: File): File? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(video.absolutePath)
            val bitmap = retriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return null
            cover.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
            // The bitmap is recycled only after its JPEG has been written.
            bitmap.recycle()
            cover
        } catch (e: Exception) {
            logE("提取视频封面异常: ${e.message}", "VideoCover")
            null
        } finally {
            retriever.release()
        }
    }
}
