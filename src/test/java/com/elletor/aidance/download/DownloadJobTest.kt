/*
 * Exercises the download buttons of CommonPlayerAct, RecommendDetailAct and VideoPlayerAc against
 * the test server. Each test then checks the VideoEntity rows in Room and the file written under
 * the app's external cache dir. It publishes or uploads as an author, logs in as a viewer and
 * opens the screen with Int extras. It then clicks the download view and waits for a
 * DownloadSuccessDia or a failure toast. The table is emptied before each test so that single()
 * sees only that test's rows, and every Room access goes through io.
 */
package com.elletor.aidance.download

import android.content.Intent
import android.view.View
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.feed.clip
import com.elletor.aidance.feed.publish
import com.elletor.aidance.feed.text
import com.elletor.aidance.room.RoomDb
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.ac.VideoPlayerAc
import com.elletor.aidance.ui.dialog.DownloadSuccessDia
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/** Downloading for offline use from the list player, the feed player and the course page. */
class DownloadJobTest : JobTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Room runs its queries off the main thread; RoomDb is one database for the whole JVM. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun rows(): List<VideoEntity> = io { RoomDb.videoDataDao.listAll() }

    @Before
    fun clearDownloads() = io { RoomDb.videoDataDao.deleteAll() }

    private fun <T : android.app.Activity> open(cls: Class<T>, vararg extras: Pair<String, Int>): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply { extras.forEach { (k, v) -> putExtra(k, v) } }).setup().get()

    /**
     * True only when the newest dialog is a showing DownloadSuccessDia other than [after]. Passing
     * the previous success dialog makes the wait ignore it.
     */
    private fun successShown(after: android.app.Dialog? = null) =
        ShadowDialog.getLatestDialog().let { it is DownloadSuccessDia && it !== after && it.isShowing }

    @Test
    fun listPlayerDownloadsTheServersFileOnceAndKeepsItsRecord() {
        login("13900001021", "老师下载")
        val v = publish("下载视频1021")
        val me = login("13800001021")
        val act = open(CommonPlayerAct::class.java, "pageType" to 6, "videoId" to v.id)
        waitUntil { act.text("下载视频1021") != null }
        act.findViewById<View>(R.id.tv_download).performClick()
        waitUntil { successShown() }
        // single() also asserts that exactly one row was stored.
        val row = rows().single()
        assertEquals(v.id, row.videoId)
        assertEquals(me.uid, row.downloadUserId)
        assertEquals("下载视频1021", row.title)
        // The stored length is the video's duration plus its preview duration.
        assertEquals(v.durationMs + v.previewDurationMs, row.videoLength)
        val file = File(row.localPath)
        assertEquals(app.externalCacheDir, file.parentFile)
        // The saved file must match the raw test resource byte for byte.
        assertArrayEquals(app.resources.openRawResource(R.raw.test).use { it.readBytes() }, file.readBytes())

        // A second download of the same video fetches nothing: only the download time moves on.
        val first = ShadowDialog.getLatestDialog()
        // Dismissing it keeps the earlier success dialog from satisfying the next wait.
        first.dismiss()
        act.findViewById<View>(R.id.tv_download).performClick()
        waitUntil { successShown(first) }
        val again = rows().single()
        assertEquals(row.localPath, again.localPath)
        // Uses >= rather than > because both downloads may fall in the same millisecond.
        assertTrue(again.downloadTimeMs >= row.downloadTimeMs)
    }

    @Test
    fun coursePageDownloadsThePreviewOrTheJoinedCourse() {
        login("13900001022", "老师课程")
        val preview = runBlocking {
            RequestRepository.uploadVideo("", "试看课程1022", 3000, "", previewDurationMs = 1000, previewResource = clip("试看1022"), videoType = 2)
                .toAwait<BaseBean<MainVideoBean>>().await().data!!
        }
        val full = publish("完整课程1022", videoType = 2)
        login("13800001022")
        val act = open(RecommendDetailAct::class.java, "videoId" to preview.id)
        // ll_download may be missing until the page has loaded, hence the null check next to the
        // title.
        waitUntil { act.findViewById<View>(R.id.ll_download) != null && act.text("试看课程1022") != null }
        act.findViewById<View>(R.id.ll_download).performClick()
        waitUntil { successShown() }
        val row = rows().single()
        assertEquals(preview.id, row.videoId)
        // A preview course downloads its previewResource, not a joined file.
        assertEquals(preview.previewResource, row.resource)
        assertEquals(2, row.videoType)
        assertTrue(File(row.localPath).length() > 0)

        // A full course is downloaded as the file the server joined from its preview and lesson.
        val first = ShadowDialog.getLatestDialog()
        val course = open(RecommendDetailAct::class.java, "videoId" to full.id)
        waitUntil { course.findViewById<View>(R.id.ll_download) != null && course.text("完整课程1022") != null }
        course.findViewById<View>(R.id.ll_download).performClick()
        waitUntil { successShown(first) }
        // The table now holds two rows, so this picks the one for the full course.
        val joined = rows().single { it.videoId == full.id }
        assertEquals(full.stitchVideoUrl, joined.resource)
        val bytes = File(joined.localPath).readBytes()
        // The expected bytes are fetched straight from the stitched URL on the test server.
        assertArrayEquals(URL(full.stitchVideoUrl).readBytes(), bytes)
        // The joined file is larger than the raw clip alone, since it holds the preview and the
        // lesson together.
        assertTrue(bytes.size > app.resources.openRawResource(R.raw.test).use { it.readBytes() }.size)
    }

    @Test
    fun aFileTheServerLacksShowsTheFailureAndKeepsNoRecord() {
        val author = login("13900001023", "老师缺失")
        runBlocking {
            // Points the video at a path on the test server under which nothing is uploaded.
            RequestRepository.uploadVideo("${server.baseUrl()}oss/videos/gone1023.mp4", "缺失视频1023", 3000, "")
                .toAwait<BaseBean<MainVideoBean>>().await()
        }
        login("13800001023")
        // Following the author, as the feed player tests also do, brings the video into the list
        // that VideoPlayerAc loads with pageType 2.
        runBlocking { RequestRepository.focusUser(author.uid).toAwait<BaseBean<Any>>().await() }
        val act = open(VideoPlayerAc::class.java, "pageNum" to 1, "currentIndex" to 0, "pageType" to 2)
        waitUntil { act.text("缺失视频1023") != null }
        act.findViewById<View>(R.id.tv_download).performClick()
        waitUntil { ShadowToast.showedToast("下载失败") }
        assertEquals(0, rows().size)
        // Neither a row nor a leftover download_ file may remain after the failure.
        assertTrue(app.externalCacheDir!!.listFiles().orEmpty().none { it.name.startsWith("download_") })
    }
}
