package com.elletor.aidance.feed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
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
        assertEquals(2, act.findViewById<PlayerView>(R.id.pv_video).player!!.mediaItemCount)
        waitUntil { video(course.id)!!.viewNum == 1 }
        scrollTo(act.findViewById(R.id.rv_more), "更多课程921").row().performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(other.id, next.getIntExtra("videoId", 0))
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
        assertTrue(guide.findViewById<TextView>(R.id.tvText1).text.contains("『控制中心』"))
    }

    @Test
    fun aMissingCourseShowsTheTimeout() {
        login()
        detail(999_997)
        waitUntil { ShadowToast.getTextOfLatestToast() == "连接超时，请稍后重试" }
    }
}
