/*
 * Lazily builds one Room database file named AppDatabase on the application context and caches its
 * two DAOs, so all callers share one instance.
 */
package com.elletor.aidance.room

import androidx.room.Room
import com.elletor.aidance.base.App
import com.elletor.aidance.room.dao.DownloadTaskDao
import com.elletor.aidance.room.dao.VideoDataDao

/**
 * 数据库
 */
object RoomDb {
    val db: AppDataBase by lazy {
        Room.databaseBuilder(
            App.getInstance(),
            AppDataBase::class.java, "AppDatabase"
        ).build()
    }

    val videoDataDao: VideoDataDao by lazy {
        db.videoDataDao()
    }

    val downloadTaskDao: DownloadTaskDao by lazy {
        db.downloadTaskDao()
    }
}
