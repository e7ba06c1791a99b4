/*
 * Records a finished video download and tells the user it succeeded. The current activity's
 * videoBean is copied into a VideoEntity, along with the logged-in user id, the current time, the
 * local file path and the source URL. The entity is inserted through Room, then loading is hidden
 * and a success dialog is shown. The emitted string value is never read.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.room.RoomDb
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.aidance.ui.dialog.DownloadSuccessDia
import com.elletor.common.ext.logE
import com.elletor.common.login.LoginManager
import kotlinx.coroutines.flow.FlowCollector

class DownloadVideoDone<T>(
    private val act: RecommendDetailAct,
    private val dest: String,
    private val downloadUrl: String
):FlowCollector<String> {
    override suspend fun emit(value: String) {
        logE("download -- 下载完成，插入数据库 ${Thread.currentThread().name}")

        // Every field except the downloader, timestamp, path and URL is copied from the activity's
        // current videoBean, so it must be set before the download completes.
        val videoEntity = VideoEntity().apply {
            this.videoId = act.videoBean.id

            this.nickname = act.videoBean.nickname

            this.image = act.videoBean.image

            this.title = act.videoBean.title

            this.width = act.videoBean.width

            this.height = act.videoBean.height

            this.videoType = act.videoBean.videoType

            this.uploadUserId = act.videoBean.uploadUserId

            this.downloadUserId = LoginManager.uid

            this.downloadTimeMs = System.currentTimeMillis()

            this.localPath = dest

            this.resource = downloadUrl

            this.coverImage = act.videoBean.coverImage

            // The stored length is the full duration plus the preview duration, e.g. 60000 ms plus
            // 5000 ms gives 65000.
            this.videoLength = act.videoBean.durationMs + act.videoBean.previewDurationMs
        }

        // The insert happens first, so if it throws, loading stays visible and no success dialog
        // appears.
        RoomDb.videoDataDao.insert(videoEntity)

        act.hideLoad()

        logE("download -- 下载完成，数据库插入成功" )

        // The dialog is created and shown on the UI thread because emit may run on another thread.
        act.runOnUiThread {DownloadSuccessDia(act).show() }


    }
}
