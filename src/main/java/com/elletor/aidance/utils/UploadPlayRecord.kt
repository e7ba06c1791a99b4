/*
 * Keeps a stored queue of play records and uploads them one at a time. addTask reads the JSON list
 * saved under "UploadPlayTask" in MMKV, appends the record, saves the list again, rebuilds the
 * in-memory queue from it and calls startTask. startTask uses the uploading flag so that only one
 * caller can start an upload while one is running. A response with code 0 removes the head record,
 * saves what remains and moves on to the next record. A failed upload leaves the record at the
 * head until startTask is called again.
 */
package com.elletor.aidance.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.elletor.aidance.bean.PlayRecordBean
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.logE
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.serialize.deserialize
import com.elletor.common.utils.serialize.serialize
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rxhttp.toAwait
import rxhttp.wrapper.utils.GsonUtil
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

object UploadPlayRecord {

    /**
     * Holds records in upload order; the head is the record being sent.
     */
    private val taskQueue = ConcurrentLinkedQueue<PlayRecordBean>()

    private val uploading = AtomicBoolean(false)

    /**
     * 获取任务列表
     */
    fun getTaskQueue() = taskQueue.toMutableList()

    private val handler by lazy { HandlerThread("UploadPlayRecoder").apply { start() }.run { Handler(looper) } }

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

     fun startTask() {
        // Returns at once while an upload is running; a record added meanwhile is still sent,
        // because the running chain calls startTask again after each success.
        if (!uploading.compareAndSet(false, true)) return
        // Uses peek instead of poll, so the record stays queued if the upload fails.
        val task: PlayRecordBean? = taskQueue.peek()
        logE("UploadPlayRecord startTask size--${taskQueue.size}")
        task?.run {
            GlobalScope.launch {
                val request = RequestRepository.uploadPlayRecord(task.uid, task.videoId).toAwait<BaseBean<Any>>()
                val result = runCatching {
                    request.await()
                }
                // 上传成功后移除队首任务，保存剩余任务并继续下一个
                if (result.isSuccess && result.getOrNull()?.code == 0) {
                    taskQueue.poll()
                    serialize("UploadPlayTask" to GsonUtil.toJson(getTaskQueue()))
                    // Cleared before the recursive call, otherwise that call would fail the
                    // compareAndSet and the chain would stop.
                    uploading.set(false)
                    startTask()
                } else {
                    // On an exception or a non-zero code the chain stops with the record still at
                    // the head, and a later addTask retries it.
                    uploading.set(false)
                }
                result.onFailure {
                }
            }
        } ?: uploading.set(false)
    }

    fun addTask(record: PlayRecordBean) {
        // Throws if MMKV has no default instance.
        val mmkv = MMKV.defaultMMKV() ?: throw IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ")
        val data = mmkv.deserialize("UploadPlayTask", String::class.java)
        var uploadPlayList: MutableList<PlayRecordBean> = mutableListOf()
        logE("UploadPlayRecord 添加前的json--$data")
        // A missing or empty stored value leaves the list empty, so the first record starts a new
        // list.
        if (!TextUtils.isEmpty(data))
            uploadPlayList = GsonUtil.fromJson(
                data,
                object : TypeToken<List<PlayRecordBean>>() {}.type
            )
        uploadPlayList.add(record)
        logE("UploadPlayRecord 添加后的json--${GsonUtil.toJson(uploadPlayList)}")
        // Saved before the queue is rebuilt, so the stored JSON already holds the new record when
        // startTask runs.
        serialize("UploadPlayTask" to GsonUtil.toJson(uploadPlayList))

        // The queue is rebuilt from the stored list, which holds every play not yet confirmed.
        taskQueue.clear()
        taskQueue.addAll(uploadPlayList)
        startTask()
    }
}
