/*
 * Sends a video URL as an analysis task, then polls that task until the result is ready and either
 * shows the score on the PoseSelectAc screen or calls its setFailed. An upload that throws or
 * returns no data calls setFailed and stops before any polling. Polling and the view updates both
 * rely on the task id taken from the upload.
 */
package com.elletor.aidance.ui.ac

import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UploadTaskBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.show
import com.elletor.common.ext.toFastJson
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.showErrorMsg
import com.elletor.common.utils.ToastUtils
import rxhttp.repeat
import rxhttp.retry
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 * @Description 等待获取视频分析结果
 */
internal suspend fun awaitUploadVideoResult(url: String, ac: PoseSelectAc) {
    val uploadCall = RequestRepository.uploadVideoTask(url)
    // A non-zero response code only shows the message, and any data that comes with it is still
    // used.
    val uploadBean = try {
        uploadCall.toAwait<BaseBean<UploadTaskBean>>().tryAwait { showErrorMsg(it) }
            ?.also {
                if (it.code != 0) {
                    showErrorMsg(Exception(it.msg))
                }
            }?.data
    } catch (e: Throwable) {
        showErrorMsg(e)
        null
    }
    if (uploadBean == null) {
        ac.setFailed()
        return
    }
    // Poll the task result until the analysis is done, then retry on errors
    val bean = RequestRepository.getVideoTaskResult(uploadBean.id.toString())
        .toAwait<BaseBean<UploadTaskBean>>().repeat(36, 5000) {
            it.data?.toFastJson().logE("重复请求")
            // Returning true stops the repeats, so polling ends as soon as the result has data
            // with alertState 2, or after 36 requests spaced 5000 ms apart.
            it.data != null && it.data?.alertState == 2
        }.retry(36, 5000).runCatching {
            await()
        }
    if (bean.isSuccess) {
        // Only alertState 2 counts as finished, so a last poll without it leads to the timeout
        // toast and failure.
        bean.getOrNull()?.data?.takeIf { it.alertState == 2 }?.also {
            // View changes are posted to the UI thread because this suspend function may resume
            // off the main thread.
            ac.runOnUiThread(Runnable {
                ac.mBind.tvProgress.show(false)
                ac.mBind.progress.show(false)
                ac.mBind.tvScore.show()
                it.toFastJson().logE("分析完成")
                ac.mBind.tvScore.text = "可以退出界面了\n，分析完成\n您的分数为：${it.score}"
            })
        } ?: run {
            ToastUtils.showDefaultToast("解析超时")
            ac.setFailed()
        }
    }
    // This runs when the requests still fail after the retries.
    if (bean.exceptionOrNull() != null) {
        ac.setFailed()
    }
}
