/*
 * Covers the mine-area list pages. Downloads come from the local Room database; favourites, likes
 * and watch history come from the test server. seed() has a teacher upload a video and a course,
 * then logs in the viewer, and opt or uploadPlayRecord put rows on the server before a page
 * starts. Each page is a view pager of list fragments. list() waits until the pager has made a
 * given fragment and returns its RecyclerView, and count() reads the adapter's data. Edits go
 * through the page's shared tvEdit, tvSelectAll and tvDelete, and results are checked on screen
 * and on the server or in the database.
 */
package com.elletor.aidance.mine

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.Record
import com.elletor.aidance.room.RoomDb
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.ac.MineDownloadAct
import com.elletor.aidance.ui.ac.MineFavoriteAct
import com.elletor.aidance.ui.ac.MineLikedAct
import com.elletor.aidance.ui.ac.MineRecentAct
import com.elletor.aidance.ui.ac.PlayLocalVideoAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.ui.fm.DownloadCourseFrag
import com.elletor.aidance.ui.fm.DownloadVideoFrag
import com.elletor.aidance.ui.fm.FavoriteCourseFrag
import com.elletor.aidance.ui.fm.FavoriteVideoFrag
import com.elletor.aidance.ui.fm.LikedCourseFrag
import com.elletor.aidance.ui.fm.RecentCourseFrag
import com.elletor.aidance.ui.fm.RecentVideoFrag
import com.elletor.common.base.BaseFragment
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.aidance.databinding.FragFavoriteBinding
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/** Downloads, favourites, likes and watch history of the mine area. */
class MineListsJobTest : JobTest() {

    /**
     * Set by seed or by a direct login; the download test uses its uid as downloadUserId.
     */
    private lateinit var me: UserInfo
    /**
     * The teacher's video and course from seed; the course is uploaded with videoType 2.
     */
    private lateinit var video: MainVideoBean
    private lateinit var course: MainVideoBean

    /**
     * The download test passes the intent recorded from a click, so the player starts with that
     * intent's extras.
     */
    private inline fun <reified T : Activity> start(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /** The list of the page's fragment, once the pager has made it. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified F : Fragment> AppCompatActivity.list(): RecyclerView {
        // Tab fragments exist only after the pager makes them, so this waits for one of type F
        // with a view.
        waitUntil { supportFragmentManager.fragments.any { it is F && it.view != null } }
        // The fragment is cast to a BaseFragment with FragFavoriteBinding, and its rvCity is
        // returned as the list.
        return (supportFragmentManager.fragments.first { it is F } as BaseFragment<*, FragFavoriteBinding>).mBind.rvCity
    }

    /** Room refuses the main thread. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Counts the adapter's data items, not its itemCount.
     */
    private fun RecyclerView.count() = (adapter as BaseQuickAdapter<*, *>).items.size

    private fun RecyclerView.click(pos: Int, id: Int) {
        // Waits until the row at pos is laid out, then clicks the child with the given id inside
        // it rather than the row itself.
        waitUntil { findViewHolderForAdapterPosition(pos) != null }
        findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(id).performClick()
    }

    /** A teacher publishes a video and a course; I log in. */
    private fun seed(viewer: String) = runBlocking {
        // The teacher is logged in while uploading, so both items are theirs.
        login("13800001231", "春天老师")
        video = RequestRepository.uploadVideo("${server.baseUrl()}oss/v.mp4", "春天广场舞", 30_000, "")
            .toAwait<BaseBean<MainVideoBean>>().await().data!!
        // videoType 2 makes this the course. Its title carries a # part, which course rows drop,
        // as the download test shows.
        course = RequestRepository.uploadVideo("${server.baseUrl()}oss/c.mp4", "八段锦#入门", 60_000, "", videoType = 2)
            .toAwait<BaseBean<MainVideoBean>>().await().data!!
        // The viewer logs in last, so later requests act as them.
        me = login(viewer)
    }

    /**
     * Sends optVideo as the viewer. Tests use type 3 before the favourites page and type 1 before
     * the liked page.
     */
    private fun opt(type: Int, id: Int) = runBlocking { RequestRepository.optVideo(type, id).toAwait<BaseBean<Any>>().await() }

    /**
     * Size of the first page of the viewer's favourites of the given type, read from the server.
     */
    private fun favourites(type: Int) = runBlocking {
        RequestRepository.getFavoriteVideo(type, 1).toAwait<BaseListBean<Record>>().await().data!!.lists!!.size
    }

    @Test
    fun downloadsListSearchPlaySaveAndDelete() {
        // No seed: downloads live only in Room, each row tagged with the downloading user.
        me = login("13800001233")
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Each entity points at a small file in the cache dir named after its id.
        fun entity(id: Int, title: String, type: Int, time: Long) = VideoEntity(
            videoId = id, title = title, videoType = type, downloadUserId = me.uid, downloadTimeMs = time,
            videoLength = 125_000, localPath = File(dir, "$id.mp4").apply { writeText("mp4") }.absolutePath
        )
        // RoomDb is one database for the whole process: other tests' downloads stay in it.
        io { RoomDb.videoDataDao.deleteAll() }
        // Two videos (type 1) and one course (type 2), with download times 1, 2 and 3.
        io { RoomDb.videoDataDao.insert(entity(501, "春天广场舞", 1, 1), entity(502, "太极", 1, 2), entity(503, "八段锦#入门", 2, 3)) }
        val act = start<MineDownloadAct>()
        val videos = act.list<DownloadVideoFrag>()
        // The video tab lists only the two type-1 rows.
        waitUntil { videos.count() == 2 }
        act.mBind.etInput.setText("春天")
        // The filter applies at once, without a wait: only the title containing the text stays.
        assertEquals(1, videos.count())
        act.mBind.etInput.setText("")
        waitUntil { videos.count() == 2 }

        // Row 0 is 502, the later download (time 2 against 1), so the list is newest first.
        videos.click(0, R.id.iv_image)
        val play = shadowOf(act).nextStartedActivity
        assertEquals(PlayLocalVideoAct::class.java.name, play.component!!.className)
        // Starting the player with the recorded intent shows that it plays row 0's local file.
        val player = start<PlayLocalVideoAct>(play).mBind.pvPreview.player!!
        assertEquals(File(dir, "502.mp4").absolutePath, player.currentMediaItem!!.localConfiguration!!.uri.path)
        // Saving to the album inserts into MediaStore's external video table under the file's
        // name, as the shadow content resolver records.
        videos.click(0, R.id.tv_save_album)
        val saved = shadowOf(act.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("502.mp4", saved.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))

        // In edit mode, deleting with nothing selected only shows a toast.
        act.mBind.tvEdit.performClick()
        act.mBind.tvDelete.performClick()
        assertEquals("您还没有选中视频", ShadowToast.getTextOfLatestToast())
        act.mBind.tvSelectAll.performClick()
        // Waits past the 500 ms in which a second click is dropped, then deletes.
        Thread.sleep(510)
        act.mBind.tvDelete.performClick()
        // After the delete the page leaves edit mode, so tvEdit reads 编辑 again.
        waitUntil { videos.count() == 0 && act.mBind.tvEdit.text == "编辑" }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // Only the course row is left in Room, so the delete touched only the current tab's rows.
        assertEquals(listOf(503), io { RoomDb.videoDataDao.listAll().map { it.videoId } })

        act.mBind.viewPager.currentItem = 1
        val courses = act.list<DownloadCourseFrag>()
        waitUntil { courses.findViewHolderForAdapterPosition(0) != null }
        val row = courses.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("八段锦", row.findViewById<TextView>(R.id.tv_video_title).text)
        // The course row cuts the title at #, and 125000 ms shows as 2 minutes 5 seconds.
        assertEquals("2分5秒", row.findViewById<TextView>(R.id.tv_video_len).text)
    }

    @Test
    fun favouritesListOpenAndRemove() {
        seed("13800001240")
        opt(3, video.id)
        // Both items are favourited as the viewer, but the video tab shows only the video.
        opt(3, course.id)
        val act = start<MineFavoriteAct>()
        val videos = act.list<FavoriteVideoFrag>()
        waitUntil { videos.count() == 1 }
        videos.click(0, R.id.iv_image)
        val open = shadowOf(act).nextStartedActivity
        assertEquals(CommonPlayerAct::class.java.name, open.component!!.className)
        // Opening a favourite video passes pageType 3 to the player.
        assertEquals(3, open.getIntExtra("pageType", 0))
        act.mBind.tvEdit.performClick()
        videos.click(0, R.id.cb_select)
        // Checking the only row selects them all, so the toggle offers to deselect all.
        assertEquals("取消全选", act.mBind.tvSelectAll.text)
        act.mBind.tvDelete.performClick()
        waitUntil { videos.count() == 0 }
        // Only the video favourite was removed on the server: type 1 counts 0, and type 2 still
        // counts 1.
        assertEquals(0 to 1, favourites(1) to favourites(2))
        Thread.sleep(510) // the page change clicks tvEdit, which drops a second click within 500 ms

        act.mBind.viewPager.currentItem = 1
        val courses = act.list<FavoriteCourseFrag>()
        waitUntil { courses.count() == 1 }
        // After the tab switch the page is out of edit mode.
        assertEquals("编辑", act.mBind.tvEdit.text)
        // A favourite course opens the course detail page with the course id, not the player.
        courses.click(0, R.id.iv)
        val detail = shadowOf(act).nextStartedActivity
        assertEquals(RecommendDetailAct::class.java.name, detail.component!!.className)
        assertEquals(course.id, detail.getIntExtra("videoId", 0))
    }

    @Test
    fun likedCoursesAreUnlikedInABatch() {
        seed("13800001241")
        // Likes only the course, so the course tab (page 1) has one row.
        opt(1, course.id)
        val act = start<MineLikedAct>()
        assertEquals("喜欢", act.mBind.tvTitle.text)
        act.mBind.viewPager.currentItem = 1
        val courses = act.list<LikedCourseFrag>()
        waitUntil { courses.count() == 1 }
        act.mBind.tvEdit.performClick()
        // Select all, then delete, unlikes every row in one batch; the server then returns no
        // liked courses.
        act.mBind.tvSelectAll.performClick()
        act.mBind.tvDelete.performClick()
        waitUntil { courses.count() == 0 }
        val liked = runBlocking { RequestRepository.getLikedVideo(2, 1).toAwait<BaseListBean<Record>>().await().data!!.lists!! }
        assertTrue(liked.isEmpty())
    }

    @Test
    fun historyIsListedSearchedAndClearedPerTab() {
        seed("13800001242")
        runBlocking {
            // Records one play of each item for the viewer, so each tab has one history row.
            RequestRepository.uploadPlayRecord(me.uid, video.id).toAwait<BaseBean<Any>>().await()
            RequestRepository.uploadPlayRecord(me.uid, course.id).toAwait<BaseBean<Any>>().await()
        }
        val act = start<MineRecentAct>()
        assertEquals("观看历史", act.mBind.tvTitle.text)
        val videos = act.list<RecentVideoFrag>()
        waitUntil { videos.count() == 1 }
        // The course page reads the shared search box when it loads, so it is opened before searching.
        act.mBind.viewPager.currentItem = 1
        val courses = act.list<RecentCourseFrag>()
        waitUntil { courses.count() == 1 }
        // Clicking a history course row starts an activity carrying the course id.
        courses.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(course.id, shadowOf(act).nextStartedActivity.getIntExtra("videoId", 0))

        act.mBind.viewPager.currentItem = 0
        // A search for a title no row has empties the video tab; clearing the box brings the row
        // back.
        act.mBind.etInput.setText("太极")
        waitUntil { videos.count() == 0 }
        act.mBind.etInput.setText("")
        waitUntil { videos.count() == 1 }
        // ivDelete asks for confirmation through CommonDia. Confirming clears only the current
        // video tab, as the course tab still counts 1.
        act.mBind.ivDelete.performClick()
        (ShadowDialog.getLatestDialog() as CommonDia).mBind.tvConfirm.performClick()
        waitUntil { videos.count() == 0 && ShadowToast.getTextOfLatestToast() == "已清空" }
        assertEquals(1, courses.count())
    }
}
