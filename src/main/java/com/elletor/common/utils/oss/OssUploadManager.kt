package com.elletor.common.utils.oss

import android.os.Handler
import android.os.Looper
import android.util.Pair
import com.elletor.common.base.OssConstants
import com.elletor.common.ext.logE
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Uploads files to the object storage: each file's bytes by HTTP PUT to
 * `<storage base>oss/<dir>/<unique name>`, which is also the URL reported for it. The storage base
 * is OssConstants.OSS_URL unless the system property aidance.oss.url is set.
 */
class OssUploadManager private constructor() {
    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Uploads each (local path, storage dir) pair and reports once, on the main thread, when all
     * are done.
     */
    fun setDatas(files: List<Pair<String, out String?>>, listener: UploadListener) {
        val base = System.getProperty("aidance.oss.url") ?: OssConstants.OSS_URL
        executor.execute {
            val urls = mutableMapOf<String, Any>()
            val failed = mutableListOf<String>()
            files.forEach {
                val path = it.first
                val file = File(path)
                val url = "${base}oss/${it.second ?: OssConstants.DEFAULT_DIR}/${UUID.randomUUID()}.${file.extension}"
                runCatching {
                    val request = Request.Builder().url(url).put(file.asRequestBody()).build()
                    client.newCall(request).execute().use { response -> check(response.isSuccessful) { "upload $path: ${response.code}" } }
                }.onSuccess { urls[path] = url }.onFailure { e ->
                    e.logE("OssUploadManager")
                    failed.add(path)
                }
            }
            mainHandler.post { listener.onUploadComplete(urls, failed) }
        }
    }

    companion object {
        private val manager by lazy { OssUploadManager() }

        fun getInstance(): OssUploadManager = manager
    }
}
