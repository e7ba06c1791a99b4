package com.elletor.aidance.practice

import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.elletor.aidance.JobTest
import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseDataManager
import com.elletor.aidance.ui.ac.AIPracticeAct
import com.elletor.aidance.ui.ac.ScoreAct
import com.elletor.aidance.ui.ac.TestAct
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarker
import java.io.File
import java.time.Duration
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PracticeJobTest : JobTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun scoreScreenShowsTheScoreAndSavesTheRecordingToTheGallery() {
        val recording = File(app.getExternalFilesDir(null), "video_record_test.mp4").apply { writeBytes(ByteArray(64)) }
        val act = Robolectric.buildActivity(ScoreAct::class.java, Intent(app, ScoreAct::class.java)
            .putExtra("score", 85).putExtra("videoPath", recording.absolutePath)).setup().get()
        assertEquals("85", act.mBind.tvScore.text.toString())
        assertEquals("表现优秀", act.mBind.tvComment.text.toString())
        assertEquals("94%", act.mBind.tvDefeatNum.text.toString())
        act.mBind.tvSaveVideo.performClick()
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("video_record_test.mp4", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun lowScoreAsksToStayInThePicture() {
        val act = Robolectric.buildActivity(ScoreAct::class.java, Intent(app, ScoreAct::class.java).putExtra("score", 0)).setup().get()
        assertEquals("表现糟糕", act.mBind.tvComment.text.toString())
        assertEquals("0%", act.mBind.tvDefeatNum.text.toString())
    }

    @Test
    fun commentTreeDemoShowsTheFirstCommentWithItsReplies() {
        val act = Robolectric.buildActivity(TestAct::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, act.mBind.rvTest.adapter!!.itemCount) // the comment, its three replies and the "more" row
    }

    /** The stand-in camera's frames reach the landmarker, whose landmarks show the whole body: the countdown starts by itself. */
    @Test
    fun practiceStartsByItselfOnceTheWholeBodyIsInThePicture() {
        val pose = List(33) { i -> Landmark(0.3f + 0.01f * i, 0.1f + 0.025f * i, 0f, 0.9f) }
        PoseDataManager(app, "live").use { m ->
            m.saveFrame(0, pose.map { NormalizedLandmark.create(it.x, it.y, it.z, Optional.of(it.visibility), Optional.of(it.visibility)) })
        }
        System.setProperty(PoseLandmarker.LANDMARKS_PROPERTY, File(app.getExternalFilesDir(null), "live.bin").path)
        try {
            val act = Robolectric.buildActivity(AIPracticeAct::class.java, Intent(app, AIPracticeAct::class.java)
                .putExtra("videoResource", clipUrl()).putExtra("videoLength", 3000L).putExtra("videoId", 1)
                .putExtra("videoTitle", "练习")).setup().get()
            val looper = shadowOf(Looper.getMainLooper())
            val end = System.currentTimeMillis() + 10_000
            while (act.mBind.tvPlay.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
                looper.idleFor(Duration.ofMillis(33))
                Thread.sleep(5)
            }
            assertTrue(act.mBind.tvPlay.visibility == View.VISIBLE)
        } finally {
            System.clearProperty(PoseLandmarker.LANDMARKS_PROPERTY)
        }
    }

    private fun clipUrl() = server.baseUrl() + "oss/videos/none.mp4"
}
