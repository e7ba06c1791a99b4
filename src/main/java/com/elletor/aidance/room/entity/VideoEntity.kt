/*
 * Room entity for a saved video, with its metadata, user ids, download time, source and local
 * paths, length and an album-saved flag. isSelect is ignored by Room, so it lives only in memory
 * and is never stored. An id of 0 lets Room generate the key on insert.
 */
package com.elletor.aidance.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
class VideoEntity(
    var videoId: Int = 0,
    var nickname: String = "",
    var image: String = "",
    var title: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var videoType: Int = 0,
    var uploadUserId: Int = 0,
    var downloadUserId: Int = 0,

    var downloadTimeMs: Long = 0L,    //下载时间ms 用于查询从大到小排序
    var resource: String = "",
    var coverImage: String = "",
    var localPath: String = "",
    var videoLength: Long = 0L,

    //是否已保存相册
    var isSaveAlbum: Boolean = false,

    //不保存数据库
    @Ignore
    var isSelect: Boolean = false,

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
)
