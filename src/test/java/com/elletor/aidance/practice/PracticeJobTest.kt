/*
 * Covers the practice screens: ScoreAct's rating texts, saving and sharing, the comment tree demo
 * in TestAct, and AIPracticeAct driven by camera frames. withPose writes one full-body frame into
 * live.bin with PoseDataManager and has the landmarker answer from it. In the course test, a
 * teacher account uploads a course with AI practice and its bone data goes to the server. A
 * learner then opens the course and starts practice, and camera time runs until practice finishes
 * and ScoreAct is launched with the score the server also holds.
 */
package com.elletor.aidance.practice

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.BoneDataBean
import com.elletor.aidance.bean.BoneFileObj
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.feed.clip
import com.elletor.aidance.feed.video
import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseDataManager
import com.elletor.aidance.ui.ac.AIPracticeAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.ac.ScoreAct
import com.elletor.aidance.ui.ac.TestAct
import com.elletor.aidance.ui.dialog.SelectShareMethodDia
import com.elletor.aidance.utils.PoseSimilarityCalculator
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import com.google.gson.Gson
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import java.io.File
import java.util.Optional
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.toAwait

class PracticeJobTest : JobTest() {
    /**
     * A getter, so every use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun scoreScreenShowsTheScoreSavesTheRecordingToTheGalleryAndShares() {
        // A 64-byte file with a recording's name gives the save something to insert.
        val recording = File(app.getExternalFilesDir(null), "video_record_test.mp4").apply { writeBytes(ByteArray(64)) }
        val act = Robolectric.buildActivity(ScoreAct::class.java, Intent(app, ScoreAct::class.java)
            .putExtra("score", 85).putExtra("videoPath", recording.absolutePath)).setup().get()
        // A score of 85 is rated 表现优秀 and shows 94% beaten.
        assertEquals("85", act.mBind.tvScore.text.toString())
        assertEquals("表现优秀", act.mBind.tvComment.text.toString())
        assertEquals("94%", act.mBind.tvDefeatNum.text.toString())
        act.mBind.tvSaveVideo.performClick()
        // Saving inserts into the external video collection under the file's name; single fails if
        // there is no insert or more than one.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("video_record_test.mp4", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        act.mBind.tvShare.performClick()
        assertTrue((ShadowDialog.getLatestDialog() as SelectShareMethodDia).isShowing)
    }

    @Test
    fun lowScoreAsksToStayInThePicture() {
        // With no videoPath, a score of 0 gets the lowest rating and 0%.
        val act = Robolectric.buildActivity(ScoreAct::class.java, Intent(app, ScoreAct::class.java).putExtra("score", 0)).setup().get()
        assertEquals("表现糟糕", act.mBind.tvComment.text.toString())
        assertEquals("0%", act.mBind.tvDefeatNum.text.toString())
    }

    @Test
    fun commentTreeDemoShowsTheFirstCommentWithItsReplies() {
        val list = Robolectric.buildActivity(TestAct::class.java).setup().get().mBind.rvTest
        // The list is measured and laid out at 1080x8000 by hand, so all rows are created before
        // they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // Idling the main looper runs any pending layout and binding.
        shadowOf(Looper.getMainLooper()).idle()
        fun text(row: Int, id: Int) = list.row(row).findViewById<TextView>(id).text.toString()
        // the comment, its three replies and the "more" row
        assertEquals(listOf(0, 1, 1, 1, 2), (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) })
        assertEquals("小可爱", text(0, R.id.first_tvCommentNickname))
        assertTrue(text(0, R.id.first_tvCommentContent).startsWith("她喜欢听歌时看评论"))
        // Rows 1 to 3 hold the replies, in order.
        assertEquals(listOf("你好啊", "您好！这是在哪儿学的", "你好，我在app上学的"), (1..3).map { text(it, R.id.second_tvCommentContent) })
        assertEquals("花开富贵", text(3, R.id.second_tvCommentNickname2))
    }

    /** The stand-in camera's frames reach the landmarker, whose landmarks show the whole body: the countdown starts by itself. */
    @Test
    fun practiceStartsByItselfOnceTheWholeBodyIsInThePicture() = withPose {
        // The practice screen gets a server clip URL, a 3000 ms length, video id 1 and a title.
        val act = Robolectric.buildActivity(AIPracticeAct::class.java, Intent(app, AIPracticeAct::class.java)
            .putExtra("videoResource", clipUrl()).putExtra("videoLength", 3000L).putExtra("videoId", 1)
            .putExtra("videoTitle", "练习")).setup().get()
        // Camera time runs until tvPlay becomes visible, with no tap needed.
        runCamera { act.mBind.tvPlay.visibility == View.VISIBLE }
    }

    /** From a course with AI practice: its bone data is fetched, the course plays to its end, the score is uploaded and shown. */
    @Test
    fun practiceFromACourseEndsWithTheScoreUploadedAndShown() = withPose {
        login("13900001101", "老师跟练")
        val course = runBlocking {
            // The upload enables AI practice and uses the practice1101 clip as the preview, with a
            // 3000 ms duration.
            RequestRepository.uploadVideo("", "跟练课程#入门", 0, "跟着练", previewDurationMs = 3000,
                previewResource = clip("practice1101"), videoType = 2, aiPracticeEnabled = 1).toAwait<BaseBean<MainVideoBean>>().await().data!!
        }
        // The bone data is 100 copies of the camera's pose, 33 ms apart, covering 0 to 99 × 33 =
        // 3267 ms.
        val frames = List(100) { t -> PoseSimilarityCalculator.PoseFrame(t * 33L, pose.map { PoseSimilarityCalculator.Landmark(it.x, it.y, it.z, it.visibility) }) }
        // The bone data file is PUT to the server under the course id.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "oss/boneData/${course.id}.txt")
            .put(Gson().toJson(BoneFileObj(course.id, "", BoneDataBean(frames))).toRequestBody()).build()).execute().close()
        // The learner logs in after the teacher, so the practice and its score belong to the
        // learner.
        val learner = login("13800001101")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val detail = Robolectric.buildActivity(RecommendDetailAct::class.java, Intent(app, RecommendDetailAct::class.java)
            .putExtra("videoId", course.id)).setup().get()
        // The AI practice entry appears only after the detail loads, so it is awaited before the
        // click.
        waitUntil { detail.findViewById<View>(R.id.rl_ai_practice) != null }
        detail.findViewById<View>(R.id.rl_ai_practice).performClick()
        // Peeking leaves the intent in place so it can be taken below.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == AIPracticeAct::class.java.name }
        val practice = Robolectric.buildActivity(AIPracticeAct::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The title shows the uploaded title up to "#": 跟练课程#入门 becomes 跟练课程.
        assertEquals("跟练课程", practice.mBind.tvTitle.text.toString())
        runCamera { practice.isFinishing }
        // The score screen is built from the next started intent, and its text is parsed as an
        // Int.
        val score = Robolectric.buildActivity(ScoreAct::class.java, shadowOf(app).nextStartedActivity).setup().get()
            .mBind.tvScore.text.toString().toInt()
        assertTrue("score $score", score > 90) // the camera shows the course's own pose
        // The server holds the same score for this learner and course, and the course's learn
        // count is 1.
        assertEquals(score, server.practiceScore(learner.uid, course.id))
        assertEquals(1, video(course.id)!!.learnNum)
    }

    /** A full-body pose, the only frame of the landmarks file that the stand-in landmarker answers with. */
    private val pose = List(33) { i -> Landmark(0.3f + 0.01f * i, 0.1f + 0.025f * i, 0f, 0.9f) }

    private fun withPose(test: () -> Unit) {
        // The manager is closed by use before the landmarker reads live.bin.
        PoseDataManager(app, "live").use { m ->
            m.saveFrame(0, pose.map { NormalizedLandmark.create(it.x, it.y, it.z, Optional.of(it.visibility), Optional.of(it.visibility)) })
        }
        withLandmarks(File(app.getExternalFilesDir(null), "live.bin"), test)
    }

    /**
     * A video URL under the server's oss/videos/ path, used as the practice's source.
     */
    private fun clipUrl() = server.baseUrl() + "oss/videos/none.mp4"
}
