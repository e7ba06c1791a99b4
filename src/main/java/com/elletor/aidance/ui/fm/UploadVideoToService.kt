/*
 * Creates a server task for an uploaded video URL, then polls that task until it reports
 * alertState 2. Any failure along the way, or no result after polling, ends in setFailed on the
 * CameraFm.
 */
package com.elletor.aidance.ui.fm

import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UploadTaskBean
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.showErrorMsg
import com.elletor.common.utils.ToastUtils

import rxhttp.repeat
import rxhttp.retry
import rxhttp.toAwait
import rxhttp.tryAwait

private suspend fun CameraFm.uploadVideoToService(url: String) {
    val uploadTask = RequestRepository.uploadVideoTask(
        videoUrl = url,
    )
    // value is null when tryAwait shows an error or any other throwable is caught.
    val value = try {
        uploadTask
            .toAwait<BaseBean<UploadTaskBean>>()
            .tryAwait { it.showErrorMsg() }
            ?.apply {
                // A nonzero code only shows msg, and data still goes on to the null check.
                if (code != 0) {
                    Exception(msg).showErrorMsg()
                }
            }
            ?.data
    } catch (e: Throwable) {
        e.showErrorMsg()
        null
    }

    if (value == null) {
        setFailed()
        return
    }

    // Poll the task result up to 36 times, 5 s apart, retrying failed requests the same way
    val taskResult = RequestRepository.getVideoTaskResult(
        taskId = value.id.toString()
    ).toAwait<BaseBean<UploadTaskBean>>()
        .repeat(36L, 5000L) { it.data != null && it.data?.alertState == 2 }
        .retry(36L, 5000L)
    // runCatching turns a failure after all retries into a failed result instead of a throw.
    val result = runCatching {
        taskResult.await()
    }
    if (result.isSuccess) {
        // takeIf checks again because repeat stops after its last try even when alertState is not
        // 2.
        val uploadTaskBean = result.getOrNull()?.data?.takeIf { it.alertState == 2 }
        if (uploadTaskBean != null) {
            requireActivity().runOnUiThread {

            }
        } else {
            // Still not done (alertState 2) after the last poll, about 36 × 5 s = 180 s.
            ToastUtils.showDefaultToast("解析超时")
            setFailed()
        }
    }
    if (result.isFailure) {
        setFailed()
    }
}
