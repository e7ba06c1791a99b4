/*
 * Room entity for one download task. It holds video metadata, the uploader and downloader user
 * ids, a creation time that orders a user's tasks, the local path, size and state. An id of 0 lets
 * Room generate the key.
 */
package com.elletor.aidance.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DownloadTask(
    var resource: String = "",
    var videoId: Int = 0,
    var nickname: String = "",
    var image: String = "",
    var title: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var videoType: Int = 0,
    var uploadUserId: Long = 0L,  //上传用户id
    var downloadUserId: Long = 0L,  //下载用户id
    var createTimeMs: Long = 0L,
    var localPath: String = "",
    var totalSize: Long = 0L,
    var state: Int = 0,

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
)
