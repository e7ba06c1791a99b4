/*
 * Runs MainAc's two comparison modes end to end against the bundled xiatian.bin dance, plus
 * PoseSelectAc's server scoring path. withDancer copies the asset to a file and has the landmarker
 * answer from it, so the camera yields the dance's own poses and the total must exceed 80. open
 * grants permissions, taps a mode button and then start, and checks that the intent names the
 * asset. It also registers a 3000 ms duration for the bundled clip before building the target
 * screen from that intent.
 */
package com.elletor.aidance.practice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.feed.clip
import com.elletor.aidance.publish.PublishJobTest
import com.elletor.aidance.ui.ac.MainAc
import com.elletor.aidance.ui.ac.PoseSelectAc
import com.elletor.aidance.ui.ac.Post1Ac
import com.elletor.aidance.ui.dialog.ScoreDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The comparison screens MainAc opens: the camera (Post1Ac) or a chosen video (PoseSelectAc) against a bundled dance. */
class CompareJobTest : JobTest() {
    /**
     * A getter, so every use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The camera shows the bundled dance's own poses. */
    private fun withDancer(test: () -> Unit) = withLandmarks(File(app.filesDir, "dancer.bin").apply {
        // The asset is copied to a real file because withLandmarks takes a file path.
        app.assets.open("xiatian.bin").use { input -> outputStream().use { input.copyTo(it) } }
    }, test)

    /** MainAc in the given mode, its start tapped: the screen it opens. */
    private fun <T : Activity> open(mode: Int, screen: Class<T>): T {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainAc::class.java).setup().get()
        // mode is a view id, btCom1 or btCom2, and selects the comparison before start is tapped.
        main.findViewById<View>(mode).performClick()
        main.mBind.btStart.performClick()
        // The started intent is taken from the application's record of started activities.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("xiatian.bin", intent.getStringExtra("assetsName"))
        // Robolectric decodes no media: the bundled clip's length, as the platform would read it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${R.raw.test}")),
            METADATA_KEY_DURATION, "3000")
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * Null when there is no dialog or the latest one is another type, so polls do not throw before
     * it appears.
     */
    private fun scoreDialog() = ShadowDialog.getLatestDialog() as? ScoreDialog

    @Test
    fun cameraComparisonScoresLiveAndShowsTheTotal() = withDancer {
        val act = open(R.id.btCom1, Post1Ac::class.java)
        // Switching the algorithm relabels the button 算法2.
        act.mBind.compair.performClick()
        assertEquals("算法2", act.mBind.compair.text.toString())
        // Camera time runs until the play button shows, then until a live score appears, and
        // finally until the score dialog opens.
        runCamera { act.mBind.ivPlay.isShown }
        act.mBind.ivPlay.performClick()
        runCamera { act.mBind.tvScore.isShown }
        assertTrue(act.mBind.tvScore.text.startsWith("分数: "))
        runCamera { scoreDialog()?.isShowing == true }
        val total = scoreDialog()!!.score
        assertTrue("total $total", total > 80)
        // The dialog shows the same total as plain text.
        assertEquals("$total", scoreDialog()!!.mBind.tvScore.text.toString())
    }

    @Test
    @Config(shadows = [PublishJobTest.FrameRetriever::class])
    fun localVideoComparisonScoresEachFrameAndShowsTheTotal() = withDancer {
        val act = open(R.id.btCom2, PoseSelectAc::class.java)
        // Waits until the pick button shows and no dialog is left open.
        waitUntil { act.mBind.fabGetContent.isShown && ShadowDialog.getLatestDialog()?.isShowing != true }
        // A fake media store holding one 16-byte file gives the pick a content URI with id 1.
        Robolectric.setupContentProvider(PublishJobTest.MediaStoreFake::class.java, MediaStore.AUTHORITY)
            .add(File(app.filesDir, "mine.mp4").apply { writeBytes(ByteArray(16)) })
        val video = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")
        // The duration is registered under that content URI, since Robolectric decodes no media.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, video), METADATA_KEY_DURATION, "3000")
        act.mBind.fabGetContent.performClick()
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(video))
        waitUntil { scoreDialog()?.isShowing == true }
        val total = scoreDialog()!!.score
        assertTrue("total $total", total > 80)
        // In this mode tvScore also shows the total, with a prefix.
        assertEquals("您的总分数为:$total", act.mBind.tvScore.text.toString())
    }

    @Test
    fun serverScoringTaskIsPolledUntilItShowsTheScore() {
        login("13800001103")
        val url = clip("compare1103")
        // The expected score comes from the clip's byte size: 60 + size % 41, which lies in
        // 60..100 and prints as a Double. For example, size 1000 gives 60 + 16 = 76.0.
        val size = app.resources.openRawResource(R.raw.test).use { it.readBytes().size }
        val act = Robolectric.buildActivity(PoseSelectAc::class.java).setup().get()
        // Sends the clip URL straight to scoring, without the picker.
        act.upLoadVideoToService(url)
        waitUntil { act.mBind.tvScore.isShown }
        assertEquals("可以退出界面了\n，分析完成\n您的分数为：${(60 + size % 41).toDouble()}", act.mBind.tvScore.text.toString())
    }

    @Test
    fun aScoringTaskWithoutAVideoShowsTheServersMessage() {
        login("13800001104")
        val act = Robolectric.buildActivity(PoseSelectAc::class.java).setup().get()
        // An empty URL makes the server answer 缺少视频地址, and the pick button stays visible.
        act.upLoadVideoToService("")
        waitUntil { ShadowToast.getTextOfLatestToast() == "缺少视频地址" }
        assertTrue(act.mBind.fabGetContent.isShown)
    }
}
