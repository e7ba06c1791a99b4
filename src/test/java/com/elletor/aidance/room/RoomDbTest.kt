/*
 * Exercises the video and download-task DAOs on RoomDb's single process-wide database. Each test
 * runs its body through io so that Room works off the main thread. Each test also keys its rows by
 * its own user id (7 or 8), since rows from other tests stay in the same database.
 */
package com.elletor.aidance.room

import com.elletor.aidance.room.entity.DownloadTask
import com.elletor.aidance.room.entity.VideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The DAOs as RoomDb builds them on App (one database for the process: each test uses its own user). */
@RunWith(RobolectricTestRunner::class)
class RoomDbTest {

    /**
     * runBlocking holds the test thread until the block ends on an IO thread, and any failed
     * assertion inside is rethrown to fail the test.
     */
    private fun io(block: () -> Unit) = runBlocking(Dispatchers.IO) { block() } // Room refuses the main thread

    @Test
    fun videoDataDao() = io {
        val dao = RoomDb.videoDataDao
        dao.insert(
            VideoEntity(videoId = 701, title = "a", downloadUserId = 7, videoType = 1, downloadTimeMs = 100),
            VideoEntity(videoId = 702, title = "b", downloadUserId = 7, videoType = 1, downloadTimeMs = 300),
            VideoEntity(videoId = 703, title = "c", downloadUserId = 7, videoType = 2, downloadTimeMs = 200)
        )
        assertEquals("a", dao.queryVideoById(701)!!.title)
        assertNull(dao.queryVideoById(799))
        // The order is larger downloadTimeMs first: 702 (300) before 701 (100). Row 703 is
        // videoType 2 and is left out.
        assertEquals(listOf(702, 701), dao.queryByUidASC(7, 1).map { it.videoId })
        // The return value is the number of rows changed; moving 701 to 500 puts it ahead of 702.
        assertEquals(1, dao.updateTimeMsByVideoId(701, 500))
        assertEquals(listOf(701, 702), dao.queryByUidASC(7, 1).map { it.videoId })
        // deleteByIds takes the rows' own ids, not videoIds, so each one is looked up first.
        dao.deleteByIds(listOf(dao.queryVideoById(701)!!.id.toInt(), dao.queryVideoById(703)!!.id.toInt()))
        assertEquals(listOf(702), dao.listAll().filter { it.downloadUserId == 7 }.map { it.videoId })
    }

    @Test
    fun downloadTaskDao() = io {
        val dao = RoomDb.downloadTaskDao
        dao.insert(DownloadTask(videoId = 1, downloadUserId = 8, createTimeMs = 20), DownloadTask(videoId = 2, downloadUserId = 8, createTimeMs = 10))
        val tasks = dao.queryByUidASC(8)
        // Here the smaller createTimeMs comes first: task 2 (10) before task 1 (20).
        assertEquals(listOf(2, 1), tasks.map { it.videoId })
        // tasks[0] is video 2's row; only video 1's task is left.
        dao.deleteByIds(listOf(tasks[0].id.toInt()))
        assertEquals(listOf(1), dao.queryByUidASC(8).map { it.videoId })
    }
}
