/*
 * Re-encodes a video to H.264 video and AAC audio with FFmpegKit, behind a suspend call.
 * compressVideo starts an asynchronous session, stores it in currentSession and suspends until the
 * completion callback resumes it with whether the return code was a success. calculateProgress
 * turns statistics callbacks into a percentage for onProgress. Cancelling the coroutine or calling
 * cancelCurrentCompression cancels the session, and isCompressing reports whether currentSession
 * is set. currentSession holds only the most recently started session.
 */
package com.elletor.aidance.utils

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics
import com.elletor.common.ext.logE
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 视频压缩工具（H.264）
 */
object VideoCompressUtil {

    /**
     * Set when a session starts; cleared on completion and on either kind of cancel.
     */
    private var currentSession: FFmpegSession? = null

    /**
     * 压缩视频（H.264 编码）
     *
     * @param inputPath 输入视频文件路径
     * @param outputPath 输出视频文件路径
     * @param videoDurationMs 视频总时长 (毫秒)
     * @param onProgress 进度回调 (0-100)
     * @return 是否成功
     */
    suspend fun compressVideo(
        inputPath: String,
        outputPath: String,
        videoDurationMs: Long? = null,
        onProgress: ((Int) -> Unit)? = null
    ): Boolean = suspendCancellableCoroutine { continuation ->
        var session: FFmpegSession? = null

        // An exception while building or starting the session resumes the call with false instead
        // of propagating.
        try {
            // FFmpeg 参数：H.264 视频编码，AAC 音频编码
            val command = arrayOf(
                "-i", inputPath,
                "-c:v", "libx264",
                "-preset", "ultrafast",
                "-crf", "23",
                "-c:a", "aac",
                "-b:a", "128k",
                "-movflags", "+faststart",
                "-y",
                outputPath
            )

            // The callbacks, in order, handle completion, log lines and statistics.
            session = FFmpegKit.executeWithArgumentsAsync(command, { completedSession ->
                currentSession = null

                val returnCode = completedSession.returnCode
                val result = ReturnCode.isSuccess(returnCode)

                if (!result) {
                    logE("视频压缩失败: ${completedSession.failStackTrace}", "VideoCompress")
                }

                // Skips the resume when the continuation is no longer active, for example after
                // the coroutine was cancelled.
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }, { log ->
                // FFmpeg 日志
                logE(log.message, "FFmpegLog")
            }, { statistics ->
                // 统计信息，用于进度计算
                if (onProgress != null) {
                    // A value of -1 means there is no usable progress yet, so it is not passed on.
                    val progress = calculateProgress(statistics, videoDurationMs)
                    if (progress >= 0) {
                        onProgress(progress)
                    }
                }
            })

            currentSession = session

            // 设置取消回调
            continuation.invokeOnCancellation {
                // Stops FFmpeg when the waiting coroutine is cancelled; the later completion
                // callback then finds the continuation inactive.
                session?.cancel()
                currentSession = null
                logE("视频压缩被取消", "VideoCompress")
            }

        } catch (e: Exception) {
            logE("视频压缩异常: ${e.message}", "VideoCompress")
            if (continuation.isActive) {
                continuation.resume(false)
            }
        }
    }

    /**
     * 根据统计信息计算压缩进度
     */
    private fun calculateProgress(statistics: Statistics, videoDurationMs: Long?): Int {
        return try {
            val time = statistics.time
            // Before the first frame is encoded, time is not positive, so -1 makes the caller skip
            // the update.
            if (time <= 0) return -1

            // With a positive duration, 15000 ms of 60000 gives 25, capped at 100; with a null or
            // zero duration, 45000 ms gives 4, capped at 95.
            if (videoDurationMs != null && videoDurationMs > 0) {
                // 如果有视频总时长，计算精确进度
                val progress = (time / videoDurationMs * 100).toInt()
                progress.coerceAtMost(100)
            } else {
                // 使用估算的方式（每 10 秒计 1%，最多 95%）
                (time / 10000).toInt().coerceAtMost(95)
            }
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * 压缩视频（不回调进度）
     */
    suspend fun compressVideoQuick(
        inputPath: String,
        outputPath: String
    ): Boolean {
        // Passes no duration and no callback, so the statistics callback does nothing.
        return compressVideo(inputPath, outputPath, null, null)
    }

    /**
     * 手动取消正在进行的压缩
     */
    fun cancelCurrentCompression() {
        // The waiting compressVideo call is then resumed by the completion callback, where a
        // cancelled return code does not count as a success.
        currentSession?.cancel()
        currentSession = null
        logE("手动取消视频压缩", "VideoCompress")
    }

    /**
     * 检查是否正在压缩
     */
    fun isCompressing(): Boolean {
        // True from the start of a session until it completes or is cancelled.
        return currentSession != null
    }
}
