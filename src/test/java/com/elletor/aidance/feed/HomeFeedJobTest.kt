/*
 * Tests MainAct's home feeds against the test server. These are the recommended courses tab, the
 * feed of followed authors, and the nearby tab, which depends on location permission and a fix.
 * Data is published as one account. Another account then logs in and follows over
 * RequestRepository before home() builds MainAct. Taps that open screens are checked through the
 * intent the shadow application records, not by building the next activity.
 */
package com.elletor.aidance.feed

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.ui.ac.MainAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.ac.VideoPlayerAc
import com.elletor.common.bean.BaseBean
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.http.HttpHost
import com.elletor.common.http.RequestRepository
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/** MainFrag's three feeds: recommended courses, videos of people I follow, nearby videos. */
class HomeFeedJobTest : JobTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun home() = Robolectric.buildActivity(MainAct::class.java).setup().get()

    private fun follow(uid: Int) = runBlocking { RequestRepository.focusUser(uid).toAwait<BaseBean<Any>>().await() }

    @Test
    fun recommendedFeedListsCoursesAndOpensOne() {
        login("13900000901", "老师甲")
        val course = publish("推荐课程901", videoType = 2)
        login()
        val act = home()
        waitUntil { act.text("推荐") != null }
        act.text("推荐")!!.performClick()
        settle()
        // scrollTo brings the course's row into view before it is tapped.
        scrollTo(act.findViewById(R.id.rv_recommend), "推荐课程901").row().performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(RecommendDetailAct::class.java.name, next.component!!.className)
        assertEquals(course.id, next.getIntExtra("videoId", 0))
    }

    @Test
    fun focusFeedListsFollowedAuthorsLikesAndOpensThePlayer() {
        val author = login("13900000902", "老师乙")
        val v = publish("关注视频902")
        login("13800000902")
        follow(author.uid)
        val act = home()
        waitUntil { act.text("关注视频902") != null }
        // The row is kept, so the later lookups stay in the same item.
        val row = act.text("关注视频902")!!.row()
        row.findViewById<View>(R.id.iv_like).performClick()
        // The like count updates inside the row itself.
        waitUntil { row.findViewById<TextView>(R.id.tv_like_count).text == "1" }
        assertEquals(1, video(v.id)!!.isLiked)
        row.findViewById<View>(R.id.iv_image).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayerAc::class.java.name, next.component!!.className)
        // The feed player is started with pageType 2.
        assertEquals(2, next.getIntExtra("pageType", 0))
    }

    @Test
    fun focusFeedLoadsTheNextPageOnlyWhileTheServerHasMore() {
        val author = login("13900000905", "老师戊戊")
        // Twenty-one videos give a first page of 20 and a second page of one.
        repeat(21) { publish("分页视频905-$it") }
        login("13800000905")
        follow(author.uid)
        val list = home().findViewById<RecyclerView>(R.id.rv_focus)
        waitUntil { list.adapter!!.itemCount == 20 }
        // The list's direct parent is the refresh layout.
        val refresh = list.parent as SmartRefreshLayout
        assertTrue(refresh.autoLoadMore())
        settle()
        waitUntil { list.adapter!!.itemCount == 21 }
        settle()
        // With all 21 loaded, no further load starts.
        assertFalse(refresh.autoLoadMore())
        // The first row lies on page 1 though page 2 is loaded.
        list.row(0).findViewById<View>(R.id.iv_image).performClick()
        assertEquals(1, shadowOf(app).nextStartedActivity.getIntExtra("pageNum", 0))
    }

    @Test
    fun focusFeedOfSomeoneWhoFollowsNobodyShowsTheEmptyView() {
        login("13800000903")
        val act = home()
        waitUntil { act.findViewById<View>(R.id.empty_layout_root)?.isShown == true }
    }

    @Test
    fun cityFeedAsksForTheLocationAndListsNearbyVideos() {
        login("13900000904", "老师丙")
        publish("同城视频904", lat = 31.23, lon = 121.47)
        login()
        // Permissions are granted before MainAct starts, so the city tab can ask for location
        // updates straight away.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        val act = home()
        waitUntil { act.text("同城") != null }
        act.text("同城")!!.performClick()
        settle()
        // A simulated fix reaches only listeners that are already registered.
        waitUntil { shadowOf(lm).getLocationUpdateListeners().isNotEmpty() }
        // The fix is 0.01° north of the video's 31.23, 121.47. At about 111.2 km per degree of
        // latitude, 0.01 × 111.2 gives the 1.11 km shown.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.24; longitude = 121.47 })
        val row = scrollTo(act.findViewById(R.id.rv_city), "同城视频904").row()
        assertEquals("距离1.11km", row.findViewById<TextView>(R.id.tv_distance).text)
    }

    @Test
    fun cityFeedWithoutLocationShowsTheSwitchAndTheSettingsDialog() {
        login()
        val act = home()
        waitUntil { act.text("同城") != null }
        act.text("同城")!!.performClick()
        settle()
        waitUntil { shadowOf(act).lastRequestedPermission != null }
        val req = shadowOf(act).lastRequestedPermission
        // Answers the app's own request with PERMISSION_DENIED for every permission it asked for.
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
            IntArray(req.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitUntil { act.findViewById<View>(R.id.ll_no_permission).isShown }
        assertTrue(!act.findViewById<View>(R.id.rv_city).isShown)
        // The switch replaces the list, and a SuperCommonDia is showing.
        assertTrue(ShadowDialog.getLatestDialog().let { it is SuperCommonDia && it.isShowing })
    }

    @Test
    fun aFeedThatCannotReachTheServerShowsTheTimeout() {
        login()
        val host = System.getProperty("aidance.host")
        try {
            // An address that the app cannot reach, so the first feed request fails.
            System.setProperty("aidance.host", "http://127.0.0.1:9/")
            HttpHost.host = ""
            home()
            waitUntil { ShadowToast.getTextOfLatestToast() == "连接超时，请稍后再试" }
        } finally {
            // Restored in finally, so later tests reach the test server even if the wait fails.
            System.setProperty("aidance.host", host)
            HttpHost.host = ""
        }
    }
}
