/*
 * Runs as a suspend extension on the player activity: it shows a loader, checks Room by video id,
 * and then either refreshes the stored time or streams the file through RxHttp and inserts a
 * VideoEntity built from the adapter item. The loader is hidden on each of the duplicate, failed
 * and finished paths. Success dialogs go through runOnUiThread, so they show on the UI thread
 * whichever thread collects.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.room.RoomDb
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.aidance.ui.dialog.DownloadSuccessDia
import com.elletor.common.ext.logE
import com.elletor.common.login.LoginManager

import java.io.File

import kotlinx.coroutines.flow.catch

import rxhttp.RxHttp
import rxhttp.toDownloadFlow

/**
 * Downloads the video at [position] into the external cache and records it in the local database.
 * If the video was downloaded before, only its download time is updated.
 */
internal suspend inline fun CommonPlayerAct.downloadVideo(position: Int) {
    showLoad("下载中,请稍等...", false)

    // position must index videoAdapter.items, or this throws before any work is done.
    val item = videoAdapter.items[position]
    if (RoomDb.videoDataDao.queryVideoById(item.id) != null) {
        // 已经下载过了，更新数据
        "download -- 已经下载过，更新数据 -- ${
            RoomDb.videoDataDao.updateTimeMsByVideoId(
                item.id,
                System.currentTimeMillis()
            )
        }".logE()
        hideLoad()
        runOnUiThread { DownloadSuccessDia(this).show() }
        return
    }
    // The millisecond timestamp gives each download its own file name, download_<millis>.mp4, in
    // externalCacheDir.
    val file = "${externalCacheDir}${File.separator}download_${System.currentTimeMillis()}.mp4"
    "download -- $file".logE()
    // On error, only the loader is hidden and a toast is shown; no entity is stored.
    RxHttp.get(item.resource).toDownloadFlow(file)
        .catch { hideLoad();showToast("下载失败") }.collect {
            "download -- 下载完成，插入数据库 ${Thread.currentThread().name}".logE()
            VideoEntity().apply {
                videoId = item.id
                nickname = item.nickname
                image = item.image
                title = item.title
                this.width = item.width
                this.height = item.height
                videoType = item.videoType
                uploadUserId = item.uploadUserId
                downloadUserId = LoginManager.uid
                downloadTimeMs = System.currentTimeMillis()
                localPath = file
                resource = item.resource
                coverImage = item.coverImage
                // The stored length adds the preview duration to the main duration, so 30000 +
                // 5000 ms gives 35000.
                videoLength = item.durationMs + item.previewDurationMs
            }.apply {
                RoomDb.videoDataDao.insert(this)
            }.also {
                hideLoad()
                "download -- 下载完成，数据库插入成功".logE()
                runOnUiThread { DownloadSuccessDia(this).show() }
            }
        }
}
