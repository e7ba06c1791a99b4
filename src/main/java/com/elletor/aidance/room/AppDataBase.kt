/*
 * Declares the Room database holding the VideoEntity and DownloadTask tables at schema version 2,
 * with one DAO per table. RoomDb builds its single instance.
 */
package com.elletor.aidance.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.elletor.aidance.room.dao.DownloadTaskDao
import com.elletor.aidance.room.dao.VideoDataDao
import com.elletor.aidance.room.entity.DownloadTask
import com.elletor.aidance.room.entity.VideoEntity

/**
 * 注意每次更新,每次改都要加下面的版本号+1,否则低版本安装,会直接闪退啊
 */
@Database(entities = [VideoEntity::class, DownloadTask::class], version = 2)
abstract class AppDataBase : RoomDatabase() {

    abstract fun videoDataDao(): VideoDataDao

    abstract fun downloadTaskDao(): DownloadTaskDao

}
