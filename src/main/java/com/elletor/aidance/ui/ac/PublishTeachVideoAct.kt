/*
 * Lets a user pick a required preview video and an optional teaching video, then copies,
 * compresses and uploads them with a cover frame and posts the resulting URLs to the server.
 * Picking goes through checkPermissionAndSelect, then selectVideo, then a callback that stores the
 * Uri and duration in the fields. The publish button checks the form and calls publish or
 * publishPreview. Each of these runs in scopeLife, awaits its uploads one after another and ends
 * in uploadVideo, which reads the fields and form text. The AI switch and the preview duration are
 * checked against each other on pick, on toggle and in the tips dialog.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.net.toUri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActPublishTeachVideoBinding
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.utils.MediaPermissionUtil
import com.elletor.aidance.utils.VideoCompressUtil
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
import com.elletor.common.utils.GlideEngine
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.common.utils.oss.OssUploadManager
import com.elletor.common.utils.oss.UploadListener
import com.template.image.loadRoundCornerImage
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.toAwait

class PublishTeachVideoAct : BaseActivity<BaseVM, ActPublishTeachVideoBinding>() {

    /**
     * Toggled only by ivAgree (tvAlreadyRead delegates to it); the publish button refuses to
     * proceed while this is false.
     */
    private var isAgreePrivacy = false
    /**
     * An empty Uri means no video chosen: tvPublish compares toString() with "" and the clear
     * buttons reset to it.
     */
    var previewUri = "".toUri()
    var teachUri = "".toUri()

    /**
     * Milliseconds as reported by LocalMedia.duration, reset to 0 on clear; compared against 300 *
     * 1000 (five minutes) and sent to the server as is.
     */
    var previewDuration = 0L
    var teachDuration = 0L

    /**
     * Lazy so externalCacheDir is read only after the Activity exists; it becomes "" when no
     * external cache directory is available.
     */
    private val sdCachePath by lazy { externalCacheDir?.absolutePath ?: "" }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.tvPrivacy.onClick {
            val context: Context = this
            // Each pair is attached to the intent as an extra through withArguments for WebViewAct
            // to read.
            val params = arrayOf(
                "titleStr" to "内容发布协议",
                "url" to "http://publisher.example/doc/aidance/content_publishing_agreement.html"
            )
            val intent = Intent(context, WebViewAct::class.java)
            if (params.isNotEmpty()) {
                intent.withArguments(*params)
            }
            // The context is this Activity, so this check is false here and no new-task flag is
            // added.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
        // Forwarding the tap keeps the label and the checkbox on the single isAgreePrivacy state.
        mBind.tvAlreadyRead.onClick { mBind.ivAgree.performClick() }
        mBind.ivAgree.onClick {
            if (isAgreePrivacy) {
                mBind.ivAgree.setImageResource(R.drawable.icon_uncheck)
                isAgreePrivacy = false
            } else {
                mBind.ivAgree.setImageResource(R.drawable.icon_checked)
                isAgreePrivacy = true
            }
        }

        mBind.ivSelect1.onClick {
            checkPermissionAndSelect { uri, duration ->
                mBind.ivSelect1.loadRoundCornerImage(uri, 8.getDp().toInt())
                mBind.ivClear1.show(true)
                mBind.tvSelectTips1.show(false)
                previewUri = uri
                previewDuration = duration
                // 300 * 1000 ms is five minutes; for example a 360000 ms preview picked with the
                // AI switch on shows the tips dialog, whose confirm turns the switch off.
                if (duration > 300 * 1000L && mBind.switchAi.isChecked) {
                    showAITipsDia()
                }
            }
        }

        mBind.ivSelect2.onClick {
            checkPermissionAndSelect { uri, duration ->
                mBind.ivSelect2.loadRoundCornerImage(uri, 8.getDp().toInt())
                mBind.ivClear2.show(true)
                mBind.tvSelectTips2.show(false)
                teachUri = uri
                teachDuration = duration
            }
        }

        mBind.ivClear1.onClick {
            mBind.ivSelect1.setImageResource(R.drawable.icon_publish_kol)
            mBind.ivClear1.show(false)
            mBind.tvSelectTips1.show(true)
            previewUri = "".toUri()
            previewDuration = 0
        }

        mBind.ivClear2.onClick {
            mBind.ivSelect2.setImageResource(R.drawable.icon_publish_kol)
            mBind.ivClear2.show(false)
            mBind.tvSelectTips2.show(true)
            teachUri = "".toUri()
            teachDuration = 0
        }

        mBind.tvPublish.onClick {
            // Only the preview video is required; the teaching video is optional and decides the
            // publish path below.
            if (previewUri.toString() == "") {
                showToast("请选择预览视频")
                return@onClick
            }
            if (TextUtils.isEmpty(mBind.etTitle.text.trim())) {
                showToast("视频标题不能为空哦")
                return@onClick
            }
            if (isAgreePrivacy == false) {
                showToast("需要同意内容保存协议哦")
                return@onClick
            }
            // With no teaching video the preview-only path runs and sends an empty teaching URL
            // and a teachDuration of 0.
            if (teachUri.toString() == "") {
                publishPreview()
            } else {
                publish()
            }
        }

        // Shown on every initView call, before any selection is made.
        showRecommentDia()

        // Only turning the switch on with a preview longer than five minutes shows the tips;
        // turning it off does nothing.
        mBind.switchAi.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && previewDuration > 300 * 1000L) {
                showAITipsDia()
            }
        }
    }

    /**
     * The picker opens only if the media permission callback reports granted; otherwise a toast
     * explains that authorisation is needed.
     */
    private fun checkPermissionAndSelect(onSelected: (Uri, Long) -> Unit) {
        MediaPermissionUtil.requestMedia(
            this,
            "发布教学视频"
        ) { granted ->
            if (granted) {
                selectVideo(onSelected)
            } else {
                showToast("您需要授权才能使用\"发布教学视频\"服务哦~")
            }
        }
    }

    private fun selectVideo(onSelect: (Uri, Long) -> Unit) {
        // Opens a video-only gallery that allows one item, with no preselected data, so each pick
        // replaces the previous one.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectedData(null)
            .forResult(object : OnResultCallbackListener<LocalMedia> {

                override fun onCancel() {

                }

                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result and onCancel both leave the current selection and fields
                    // untouched.
                    if (result.isNotEmpty()) {
                        val media = result[0]

                        val uri = when {
                            media.isCompressed && !TextUtils.isEmpty(media.compressPath) -> {
                                "file://${media.compressPath}".toUri()
                            }

                            !TextUtils.isEmpty(media.path) -> {
                                val path = media.path
                                val uriString = when {
                                    path.startsWith("content://") -> media.path!!
                                    else -> "file://${media.path}"
                                }
                                uriString.toUri()
                            }

                            else -> return
                        }
                        onSelect(uri, media.duration)
                    }
                }
            })
    }

    /**
     * Full publish with both videos. The steps run in order: copy, compress, upload the preview,
     * upload the teaching video, upload the cover, then submit.
     */
    private fun publish() {
        scopeLife {
            // Each temp name gets its own prefix, so paths stay distinct even when the millisecond
            // timestamps match.
            val preVideoPath =
                "${sdCachePath}${File.separator}teach_video_pre_${System.currentTimeMillis()}.mp4"
            val preCompressPath =
                "${sdCachePath}${File.separator}pre_compress_${System.currentTimeMillis()}.mp4"


            val teachVideoPath =
                "${sdCachePath}${File.separator}teach_video_${System.currentTimeMillis()}.mp4"
            val teachCompressPath =
                "${sdCachePath}${File.separator}teach_compress_${System.currentTimeMillis()}.mp4"
            try {
                showLoad("正在上传,请稍后...")

                // uri2File resolves the picked Uri to a file, and the copy runs on the IO
                // dispatcher through runIo. Awaiting each copy makes sure both files exist before
                // compression starts.
                runIo { FileUtils.copy(UriUtils.uri2File(previewUri), File(preVideoPath)) }.await()
                runIo { FileUtils.copy(UriUtils.uri2File(teachUri), File(teachVideoPath)) }.await()

                // Both compressions must report success before anything is uploaded; the durations
                // are passed along with the paths.
                val isPreSuccess =
                    VideoCompressUtil.compressVideo(preVideoPath, preCompressPath, previewDuration)
                val isTeachSuccess =
                    VideoCompressUtil.compressVideo(
                        teachVideoPath,
                        teachCompressPath,
                        teachDuration
                    )

                if (isPreSuccess && isTeachSuccess) {
                    // Each upload Deferred is awaited before the next starts, so uploads are
                    // sequential. The cover is taken from the compressed preview.
                    val preVideoUrl = uploadVdieo2OSS(this@scopeLife, preCompressPath).await()
                    val teachVideoUrl = uploadVdieo2OSS(this@scopeLife, teachCompressPath).await()

                    val coverImage = uploadVideoCover(this@scopeLife, preCompressPath).await()
                    // uploadVideo hides the loading view itself on both success and failure.
                    uploadVideo(preVideoUrl, teachVideoUrl, coverImage)
                } else {
                    showToast("视频上传失败,请稍后重试")
                    hideLoad()
                }
            } catch (e: Exception) {
                logE("发布失败: ${e.message}", "PublishTeachVideo")
                showToast("发布失败，请稍后重试")
                hideLoad()
            } finally {
                FileUtils.delete(preVideoPath)
                FileUtils.delete(preCompressPath)
                FileUtils.delete(teachVideoPath)
                FileUtils.delete(teachCompressPath)
            }
        }
    }


    /**
     * Preview-only variant of publish: one copy, one compression (called without a duration), one
     * video upload and a cover, then submitted with an empty teaching URL.
     */
    private fun publishPreview() {
        scopeLife {
            val preVideoPath =
                "${sdCachePath}${File.separator}teach_video_pre_${System.currentTimeMillis()}.mp4"
            val preCompressPath =
                "${sdCachePath}${File.separator}pre_compress_${System.currentTimeMillis()}.mp4"
            try {
                showLoad("正在上传视频,请稍等...")

                runIo { FileUtils.copy(UriUtils.uri2File(previewUri), File(preVideoPath)) }.await()

                val isPreSuccess =
                    VideoCompressUtil.compressVideo(preVideoPath, preCompressPath)

                if (isPreSuccess) {
                    val preVideoUrl = uploadVdieo2OSS(this@scopeLife, preCompressPath).await()

                    val coverImage = uploadVideoCover(this@scopeLife, preCompressPath).await()
                    uploadVideo(preVideoUrl, "", coverImage)
                } else {
                    showToast("上传失败，请稍后重试...")
                    hideLoad()
                }
            } catch (e: Exception) {
                logE("发布失败: ${e.message}", "PublishTeachVideo")
                showToast("上传失败，请稍后重试...")
                hideLoad()
            } finally {
                FileUtils.delete(preVideoPath)
                FileUtils.delete(preCompressPath)
            }
        }
    }

    /**
     * Wraps the callback-based OssUploadManager in a Deferred started in the caller's scope. The
     * URL is looked up in successUrls by filePath, and a missing or non-String entry yields "".
     */
    private fun uploadVdieo2OSS(scope: CoroutineScope, filePath: String): Deferred<String> = scope.async {
        suspendCancellableCoroutine { continuation ->
            OssUploadManager.getInstance().setDatas(
                mutableListOf(android.util.Pair(filePath, "teachVideo")),
                object : UploadListener {
                    override fun onUploadComplete(
                        successUrls: MutableMap<String, Any>?,
                        failedFiles: MutableList<String>?
                    ) {
                        // Success needs no failed files and a non-empty URL map; anything else
                        // fails the Deferred with an exception that names the failed files.
                        if (failedFiles.isNullOrEmpty() && successUrls!!.isNotEmpty()) {

                            // The onCancellation lambda only logs if the coroutine was cancelled
                            // before the value was delivered.
                            continuation.resume(successUrls[filePath] as? String ?: "") {
                                logE("Cancelled $it", "Upload")
                            }
                        } else {
                            continuation.resumeWithException(Exception("Upload failed: $failedFiles"))
                        }
                    }
                }
            )
        }
    }

    private suspend fun uploadVideo(preUrl: String, teachUrl: String, coverImage: String) {
        logE("preUrl == $preUrl", "uploadVideo")
        logE("teachUrl == $teachUrl", "uploadVideo")
        // The arguments are positional, so their order matters. Title and topic are joined with
        // "#", and teachDuration is 0 when only the preview was chosen.
        val request = RequestRepository.uploadVideo(
            teachUrl,
            mBind.etTitle.text.toString() + "#" + mBind.etTopic.text.toString(),
            teachDuration,
            mBind.etContent.text.toString(),
            0.0,
            0.0,
            previewDuration,
            preUrl,
            2,
            0,
            0,
            0,
            if (mBind.switchAi.isChecked) 1 else 0,
            coverImage
        )

        // runCatching turns a network or parsing failure into onFailure instead of throwing out of
        // scopeLife.
        runCatching {
            request.toAwait<BaseBean<Any>>().await()
        }.onSuccess { baseResp ->
            hideLoad()
            // Only code 0 shows the success dialog, whose confirm finishes the Activity; any other
            // code only hides the loading view.
            if (baseResp.code == 0) {
                val commonDia = CommonDia(this@PublishTeachVideoAct)
                commonDia.mBind.tvContent.text = "已经成功发布\n稍后可在个人主页查看"
                commonDia.mBind.tvTitle.show(false)
                commonDia.mBind.ivClose.show(true)
                commonDia.mBind.tvCancel.show(false)
                commonDia.setOnConfirm {
                    finish()
                }
                commonDia.show()
            }
        }.onFailure { e ->
            e.printStackTrace()
            // The toast and hideLoad are posted to the main thread through runOnUiThread.
            runOnUiThread {
                showToast("上传失败,请稍后重试")
                hideLoad()
            }
        }
    }

    /**
     * Grabs a frame from the compressed video and writes it as a JPEG at quality 85 into the cache
     * dir. It uploads that file to OSS and completes with its URL, keyed by the file's absolute
     * path.
     */
    private fun uploadVideoCover(scope: CoroutineScope, videoPath: String): Deferred<String> = scope.async {
        suspendCancellableCoroutine { continuation ->
            try {
                val bitmap = extractVideoFrame(videoPath)
                // A null frame fails the Deferred at once and returns before any file is written.
                if (bitmap == null) {
                    continuation.resumeWithException(Exception("Failed to extract video frame"))
                    return@suspendCancellableCoroutine
                }

                // Falls back to the internal cacheDir when no external cache directory is
                // available.
                val coverFile =
                    File(externalCacheDir ?: cacheDir, "cover_${System.currentTimeMillis()}.jpg")

                FileOutputStream(coverFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos)
                    fos.flush()
                }
                // The bitmap is recycled only after the JPEG stream has been flushed and closed by
                // use.
                bitmap.recycle()

                logE("封面已保存到: ${coverFile.absolutePath}", "VideoCover")
                OssUploadManager.getInstance().setDatas(
                    mutableListOf(android.util.Pair(coverFile.absolutePath, "teachVideo")),
                    object : UploadListener {
                        override fun onUploadComplete(
                            successUrls: MutableMap<String, Any>?,
                            failedFiles: MutableList<String>?
                        ) {
                            // The local cover is deleted before resuming, whether the upload
                            // succeeded or failed.
                            FileUtils.delete(coverFile)
                            if (failedFiles.isNullOrEmpty() && successUrls!!.isNotEmpty()) {
                                continuation.resume(successUrls[coverFile.absolutePath] as? String ?: "") {
                                    logE("Cancelled $it", "CoverUpload")
                                }
                            } else {
                                continuation.resumeWithException(Exception("Cover upload failed: $failedFiles"))
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                // Covers file-writing and manager exceptions thrown before the callback is
                // registered, and fails the Deferred with the same exception.
                logE("提取封面异常: ${e.message}", "VideoCover")
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Returns the nearest sync frame at 1000000 microseconds (one second), or null when the source
     * can't be read or no frame exists. The retriever is always released.
     */
    private fun extractVideoFrame(videoPath: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            val bitmap = retriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            if (bitmap != null) {
                logE("成功提取视频封面，尺寸: ${bitmap.width}x${bitmap.height}", "VideoCover")
            } else {
                logE("提取视频封面失败", "VideoCover")
            }
            bitmap
        } catch (e: Exception) {
            logE("提取视频封面异常: ${e.message}", "VideoCover")
            e.printStackTrace()
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Information-only dialog with cancel and close hidden, so confirm is the only button shown.
     */
    private fun showRecommentDia() {
        val commonDia = CommonDia(this@PublishTeachVideoAct)
        commonDia.mBind.tvTitle.text = "温馨提示"
        commonDia.mBind.tvContent.text = "推荐演示视频和教学视频分段上传，这样会给创作者带来额外收益"
        commonDia.mBind.tvCancel.show(false)
        commonDia.mBind.ivClose.show(false)
        commonDia.show()
    }

    /**
     * Called when a preview is picked and when the switch is turned on. Confirming turns the
     * switch off only for previews over five minutes. That fires the switch listener with
     * isChecked false, which does nothing, so the dialog does not reopen.
     */
    fun showAITipsDia() {
        val commonDia = CommonDia(this)
        commonDia.mBind.tvTitle.text = "温馨提示"
        commonDia.mBind.tvContent.text = "AI跟练需要演示视频时长不超过5分钟，且目前只支持单人视频，视频中有多人请勿打开"
        commonDia.mBind.tvCancel.show(false)
        commonDia.mBind.ivClose.show(false)
        commonDia.setOnConfirm {
            if (previewDuration > 300 * 1000L) {
                mBind.switchAi.isChecked = false
            }
        }
        commonDia.show()
    }
}
