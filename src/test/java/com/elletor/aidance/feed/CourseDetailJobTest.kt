/*
 * Opens RecommendDetailAct for a course published by a teacher. It checks the header, the player,
 * and what the buttons change on the server's view of the video. It also covers the fullscreen
 * orientation switch, the cast guide and the error for an unknown id. detail() builds the activity
 * with only a videoId. Screens that it starts are read from the intents recorded by the shadow
 * application.
 */
package com.elletor.aidance.feed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.ac.ScreenMirrorGuideAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** RecommendDetailAct: a course's player, its actions, the recommended courses, the cast guide. */
class CourseDetailJobTest : JobTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun detail(id: Int) =
        Robolectric.buildActivity(RecommendDetailAct::class.java, Intent(app, RecommendDetailAct::class.java).putExtra("videoId", id)).setup().get()

    @Test
    fun courseDetailPlaysPreviewAndCourseAndOpensARecommendedOne() {
        login("13900000921", "老师庚")
        val course = publish("详情课程921", videoType = 2)
        val other = publish("更多课程921", videoType = 2)
        login()
        val act = detail(course.id)
        waitUntil { act.findViewById<TextView>(R.id.tv_video_title).text == "详情课程921" }
        assertEquals("老师庚", act.findViewById<TextView>(R.id.tv_nickname).text)
        // Two items are queued: the course's preview and the course itself.
        assertEquals(2, act.findViewById<PlayerView>(R.id.pv_video).player!!.mediaItemCount)
        // Opening the page records one view on the server.
        waitUntil { video(course.id)!!.viewNum == 1 }
        scrollTo(act.findViewById(R.id.rv_more), "更多课程921").row().performClick()
        val next = shadowOf(app).nextStartedActivity
        // The recommended row starts the detail page of the other course by its videoId.
        assertEquals(other.id, next.getIntExtra("videoId", 0))
    }

    @Test
    fun likeUnlikeFavourAndFollowFromTheCourse() {
        login("13900000922", "老师辛")
        val course = publish("操作课程922", videoType = 2)
        login("13800000922")
        val act = detail(course.id)
        waitUntil { act.findViewById<View>(R.id.ll_like) != null && act.findViewById<TextView>(R.id.tv_video_title).text == "操作课程922" }
        act.findViewById<View>(R.id.ll_like).performClick()
        // The liked state is checked through the icon's drawable resource id.
        waitUntil { shadowOf(act.findViewById<ImageView>(R.id.iv_like).drawable).createdFromResId == R.drawable.icon_like_1 }
        settle()
        act.findViewById<View>(R.id.ll_like).performClick()
        // The second click removes the like on the server.
        waitUntil { video(course.id)!!.isLiked == 0 }
        act.findViewById<View>(R.id.ll_favor).performClick()
        waitUntil { video(course.id)!!.isFavorite == 1 }
        act.findViewById<View>(R.id.tv_focus).performClick()
        waitUntil { act.findViewById<TextView>(R.id.tv_focus).text == "已关注" }
        // A follow made from the course page also shows on the video's server record.
        assertEquals(1, video(course.id)!!.isFollowed)
    }

    @Test
    fun fullscreenTurnsTheScreenAndBackTurnsItBack() {
        login("13900000923", "老师壬")
        val course = publish("全屏课程923", videoType = 2)
        login()
        val act = detail(course.id)
        waitUntil { act.findViewById<PlayerView>(R.id.pv_video).player != null }
        act.findViewById<View>(R.id.ll_fullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.requestedOrientation)
        act.onBackPressed()
        // Back from fullscreen restores portrait orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.requestedOrientation)
    }

    @Test
    fun castGuideOpensFromTheCourse() {
        login("13900000924", "老师癸")
        val course = publish("投屏课程924", videoType = 2)
        login()
        val act = detail(course.id)
        waitUntil { act.findViewById<View>(R.id.ll_screen_mirror) != null }
        act.findViewById<View>(R.id.ll_screen_mirror).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ScreenMirrorGuideAct::class.java.name, next.component!!.className)
        val guide = Robolectric.buildActivity(ScreenMirrorGuideAct::class.java, next).setup().get()
        // The guide is built from the started intent so that its text can be checked.
        assertTrue(guide.findViewById<TextView>(R.id.tvText1).text.contains("『控制中心』"))
    }

    @Test
    fun aMissingCourseShowsTheTimeout() {
        login()
        // No course has this id, so loading fails with the timeout toast.
        detail(999_997)
        waitUntil { ShadowToast.getTextOfLatestToast() == "连接超时，请稍后重试" }
    }
}
