/*
 * Drives the two publish flows end to end under Robolectric, then reads back what the server
 * stored. The daily flow starts at the launcher and follows each started intent through MainAct,
 * SelectVideoDia and PreviewVideoDialog to PublishDailyVideoAct. Along the way MediaStoreFake
 * supplies the single clip and FrameRetriever its cover frame. The teaching flow builds
 * PublishTeachVideoAct through teachAct and hands it a file through pick, never opening the
 * picker's own screen. Each test that uploads logs in a phone number of its own, so published(uid,
 * type) can expect exactly one video, or none. The other tests stop at the screens' own checks.
 */
package com.elletor.aidance.publish

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.database.MatrixCursor
import android.provider.MediaStore
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.VideoList
import com.elletor.aidance.ui.ac.PublishDailyVideoAct
import com.elletor.aidance.ui.ac.PublishTeachVideoAct
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.ui.dialog.PreviewVideoDialog
import com.elletor.aidance.ui.dialog.SelectVideoDia
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.serialize.serialize
import com.hjq.permissions.Permission
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait
import java.io.File
import java.net.URL
import java.time.Duration

/** Publishing a daily video (MainFrag's publish button) and a teaching video. */
@Config(shadows = [PublishJobTest.FrameRetriever::class])
class PublishJobTest : JobTest() {

    /** Robolectric decodes no video: every clip's frame is a plain bitmap. */
    @Implements(MediaMetadataRetriever::class)
    class FrameRetriever : ShadowMediaMetadataRetriever() {
        /**
         * The time and option are ignored, and each call returns a new 32 x 48 ARGB bitmap. That
         * is why the cover uploaded after a publish is never empty.
         */
        @Implementation
        override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap = Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888)
    }

    /** The device's media store: the videos in [videos], 3 s each (their bytes registered with the resolver). */
    class MediaStoreFake : ContentProvider() {
        /**
         * A file's place in this list fixes its row id: index 0 is row 1, index 1 is row 2, and so
         * on.
         */
        val videos = mutableListOf<File>()
        fun add(video: File) {
            videos += video
            // The URI number is videos.size taken after the append, so the first file is
            // registered under EXTERNAL_CONTENT_URI/1 and matches its row id of 1. The provider
            // must already be attached by setupContentProvider, or context is null and the !!
            // throws.
            shadowOf(context!!.contentResolver).registerInputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "${videos.size}")) { video.inputStream() }
        }
        override fun onCreate() = true
        /**
         * The uri, selection, args and sort are all ignored, so every query answers every video.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply {
                // Values are placed by position: id, name, size, 3000 ms duration, path. The
                // caller's projection must therefore name five columns in that order, since
                // MatrixCursor rejects a row whose length differs from its column count.
                videos.forEachIndexed { i, f -> addRow(arrayOf<Any>(i + 1L, f.name, f.length(), 3000L, f.path)) }
            }
        override fun getType(uri: Uri) = "video/mp4"
        /**
         * Writes change nothing; the store's content changes only through add.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The 3 s H.264 clip of res/raw, as a file. */
    private fun clip(name: String = "clip.mp4") = File(app.filesDir, name).apply {
        app.resources.openRawResource(R.raw.test).use { input -> outputStream().use { input.copyTo(it) } }
    }

    /**
     * Reads page 1 of the user's videos of one kind; the tests pass 1 for daily and 2 for teaching
     * videos. A reply without data fails the test at the !!.
     */
    private fun published(uid: Int, videoType: Int): List<MainVideoBean> = runBlocking {
        RequestRepository.getUserVideoList(uid, videoType, 1).toAwait<BaseBean<VideoList>>().await().data!!.lists
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    /**
     * Skips PictureSelector's screen and calls the result listener in its shared config, which the
     * screen under test set up when ivSelect1 was tapped. Call it only after that tap. Only path
     * and duration are filled in on the LocalMedia.
     */
    private fun pick(path: String, duration: Long) =
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { this.path = path; this.duration = duration }))

    /**
     * The intent must name an explicit component. setup() runs the new activity through create,
     * start and resume before it is returned.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun dailyVideo() {
        val user = login("13800000130")
        serialize("isAgreement" to true)
        shadowOf(app).grantPermissions(Permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        // Registering under MediaStore.AUTHORITY routes the app's MediaStore queries to
        // MediaStoreFake, which here holds one clip as row 1.
        Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY).add(clip())
        // The launcher sends the stored login on to MainAct, whose home tab has the publish button.
        val launcher = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val main = start(shadowOf(launcher).nextStartedActivity)
        main.findViewById<View>(R.id.tv_publish).performClick()
        val select = latestDialog() as SelectVideoDia
        // The list fills asynchronously; this waits for the one row.
        waitUntil { select.videoSelectAda.itemCount == 1 }
        // Gives the RecyclerView time to lay out that row. Before then
        // findViewHolderForAdapterPosition answers null and the !! throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        select.mBind.rvVideos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        select.mBind.tvConfirm.performClick()
        (latestDialog() as PreviewVideoDialog).mBind.tvNext.performClick()
        // The preview's next button makes MainAct start the publish screen, which is then built
        // from that same intent.
        val act = start(shadowOf(main).nextStartedActivity) as PublishDailyVideoAct

        act.mBind.etTitle.setText("晨练")
        act.mBind.etTopic.setText("广场舞")
        // Checked visible is asserted below as visibility 1.
        act.mBind.switchVisible.isChecked = true
        act.mBind.switchLocation.isChecked = true
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        // The fix is latitude 31.2, longitude 121.5. The server answers it longitude first, as
        // "121.5,31.2".
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.5 }
        // MainAct's feeds may ask for a fix too, and each listener takes one and leaves: the fix is sent until this
        // screen's request holds it (it reaches the screen through IO and main-thread hops; the publish reads this field).
        val lat = PublishDailyVideoAct::class.java.getDeclaredField("latitude").apply { isAccessible = true }
        // simulateLocation is repeated on every poll until the screen's latitude field holds 31.2.
        waitUntil { lm.simulateLocation(fix); lat.getDouble(act) == 31.2 }
        act.mBind.tvPublish.performClick()
        // The agreement is not yet ticked, so the first tap stops at this toast.
        assertEquals("需要同意内容保存协议哦", ShadowToast.getTextOfLatestToast())
        act.mBind.ivAgree.performClick()
        // More than 500 ms passes before the next tap on tvPublish; each repeated tap on it in
        // this file waits the same way.
        Thread.sleep(510)
        act.mBind.tvPublish.performClick()
        // The as? yields null for any other dialog, whose text becomes "null" and fails
        // startsWith, so polling goes on for up to 30 s.
        waitUntil(30_000) { (latestDialog() as? CommonDia)?.mBind?.tvContent?.text.toString().startsWith("已经成功发布") }

        // single() fails on zero or several videos, which the fresh user rules out unless the
        // publish stored nothing or stored twice.
        val video = published(user.uid, 1).single()
        // Title and topic are stored joined by '#'.
        assertEquals("晨练#广场舞", video.title)
        assertEquals(1, video.visibility)
        // The 3000 ms comes from MediaStoreFake's duration column.
        assertEquals(3000L, video.durationMs)
        assertEquals("121.5,31.2", video.geoCoordinates)
        // The uploaded daily video must be byte for byte the picked clip.
        assertEquals(clip().readBytes().toList(), URL(video.resource).readBytes().toList())
        assertTrue(URL(video.coverImage).readBytes().isNotEmpty())
    }

    @Test
    fun anEmptyMediaStoreLeavesNothingToConfirm() {
        Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY)
        // A plain AppCompatActivity is enough to host the dialog on its own.
        val act = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val select = SelectVideoDia(act).apply { show() }
        // Half a second lets the empty query finish, so the list stays empty when confirm is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        select.mBind.tvConfirm.performClick()
        assertEquals("您还没有选择视频哦", ShadowToast.getTextOfLatestToast())
        assertTrue(select.isShowing)
    }

    private fun teachAct(): PublishTeachVideoAct {
        // PictureSelector ignores a pick within 600 ms of the last on its clock, which each test restarts.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000)
        shadowOf(app).grantPermissions(Permission.READ_MEDIA_VIDEO)
        val act = Robolectric.buildActivity(PublishTeachVideoAct::class.java).setup().get()
        // The screen shows this tip dialog on creation; it is confirmed before each test goes on.
        val tips = latestDialog() as CommonDia
        assertEquals("推荐演示视频和教学视频分段上传，这样会给创作者带来额外收益", tips.mBind.tvContent.text.toString())
        tips.mBind.tvConfirm.performClick()
        return act
    }

    @Test
    fun teachingVideo() {
        val user = login("13800000132")
        val act = teachAct()
        act.mBind.ivSelect1.performClick()
        // The picker screen is only requested, never built; pick then delivers its result.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // 3000 ms stays under the 5-minute limit, so switchAi stays on and the server stores
        // aiPracticeEnabled 1.
        pick(clip().path, 3000)
        act.mBind.switchAi.isChecked = true
        act.mBind.etTitle.setText("基础步")
        act.mBind.etTopic.setText("入门")
        act.mBind.etContent.setText("跟着练")
        act.mBind.ivAgree.performClick()
        act.mBind.tvPublish.performClick()
        // Sixty seconds allows for the preview to be processed and uploaded before the success
        // dialog appears.
        waitUntil(60_000) { (latestDialog() as? CommonDia)?.mBind?.tvContent?.text.toString().startsWith("已经成功发布") }

        val video = published(user.uid, 2).single()
        assertEquals("基础步#入门", video.title)
        assertEquals("跟着练", video.description)
        assertEquals(1, video.aiPracticeEnabled)
        assertEquals(3000L, video.previewDurationMs)
        // Only the preview slot (ivSelect1) was filled, so no lesson resource is sent.
        assertEquals("", video.resource)
        // What the storage holds is ffmpeg's output, and the cover frame.
        assertEquals("ftyp", String(URL(video.previewResource).readBytes(), 4, 4))
        assertTrue(URL(video.coverImage).readBytes().isNotEmpty())
        (latestDialog() as CommonDia).mBind.tvConfirm.performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun teachingVideoRefusesWhatTheChecksRefuse() {
        val act = teachAct()
        act.mBind.tvPublish.performClick()
        assertEquals("请选择预览视频", ShadowToast.getTextOfLatestToast())
        // Setting previewUri directly satisfies the preview check without a pick.
        act.previewUri = Uri.fromFile(clip())
        Thread.sleep(510)
        act.mBind.tvPublish.performClick()
        assertEquals("视频标题不能为空哦", ShadowToast.getTextOfLatestToast())
        act.mBind.etTitle.setText("基础步")
        Thread.sleep(510)
        act.mBind.tvPublish.performClick()
        assertEquals("需要同意内容保存协议哦", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPreviewOverFiveMinutesTurnsAiPracticeOff() {
        val act = teachAct()
        act.mBind.switchAi.isChecked = true
        act.mBind.ivSelect1.performClick()
        // 301 000 ms is 5 min 1 s, just past 300 000 ms, so the tip appears and confirming it
        // turns AI practice off.
        pick(clip().path, 301_000)
        val tips = latestDialog() as CommonDia
        assertTrue(tips.mBind.tvContent.text.startsWith("AI跟练需要演示视频时长不超过5分钟"))
        tips.mBind.tvConfirm.performClick()
        assertFalse(act.mBind.switchAi.isChecked)
    }

    @Test
    fun aFileFfmpegCannotReadIsNotPublished() {
        val user = login("13800000133")
        val act = teachAct()
        act.mBind.ivSelect1.performClick()
        // A text file named .mp4 that cannot be decoded as video.
        pick(File(app.filesDir, "broken.mp4").apply { writeText("no video") }.path, 3000)
        act.mBind.etTitle.setText("基础步")
        act.mBind.ivAgree.performClick()
        act.mBind.tvPublish.performClick()
        // The upload ends in this toast, and no video reaches the server.
        waitUntil(60_000) { ShadowToast.getTextOfLatestToast() == "上传失败，请稍后重试..." }
        assertTrue(published(user.uid, 2).isEmpty())
    }
}
