/*
 * Room access for DownloadTask rows: a user's tasks oldest first, all rows, insert, and delete
 * one, all or by id. None of the methods suspend, so callers run them off the main thread.
 */
package com.elletor.aidance.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.elletor.aidance.room.entity.DownloadTask

@Dao
interface DownloadTaskDao {
    /**
     * 根据 用户id 查询
     */
    @Query("SELECT * FROM DownloadTask WHERE downloadUserId = :uid ORDER BY createTimeMs ASC")
    fun queryByUidASC(uid: Long): List<DownloadTask>

    @Query("SELECT * FROM DownloadTask")
    fun listAll(): List<DownloadTask>

    /**
     * 新建
     */
    @Insert
    fun insert(vararg data: DownloadTask)

    @Delete
    fun delete(data: DownloadTask)

    @Query("DELETE FROM DownloadTask")
    fun deleteAll()

    /**
     * An empty id list matches no rows, so nothing is deleted.
     */
    @Query("DELETE FROM DownloadTask WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Int>)
}
