/*
 * Room access for saved VideoEntity rows: lookup by video id, a user's videos of one type with the
 * newest download first, all rows, refreshing a download time, insert and delete. The lookup
 * returns null when no row matches. The time update returns the number of rows changed, so 0 means
 * no row had that video id.
 */
package com.elletor.aidance.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.elletor.aidance.room.entity.VideoEntity

@Dao
interface VideoDataDao {
    /**
     * 根据视频id 查询
     */
    @Query("SELECT * FROM VideoEntity WHERE videoId = :videoId")
    fun queryVideoById(videoId: Int): VideoEntity?

    /**
     * 根据 用户id 查询 下载时间从大到小排序
     */
    @Query("SELECT * FROM VideoEntity WHERE downloadUserId = :uid AND videoType=:videoType ORDER BY downloadTimeMs DESC")
    fun queryByUidASC(uid: Int,videoType:Int): List<VideoEntity>

    @Query("SELECT * FROM VideoEntity")
    fun listAll(): List<VideoEntity>

    /**
     * 根据视频id 更新下载时间
     */
    @Query("UPDATE VideoEntity SET downloadTimeMs = :downloadTimeMs WHERE videoId = :videoId")
    fun updateTimeMsByVideoId(videoId: Int, downloadTimeMs: Long):Int

    /**
     * 新建
     */
    @Insert
    fun insert(vararg data: VideoEntity)

    @Delete
    fun delete(data: VideoEntity)

    @Query("DELETE FROM VideoEntity")
    fun deleteAll()

    /**
     * An empty id list matches no rows and deletes nothing.
     */
    @Query("DELETE FROM VideoEntity WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Int>)
}
