package com.elletor.aidance.search

import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.SearchUserList
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.ac.SearchAct
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/** Search (MainFrag's search box opens SearchAct): keyword, filters, acting on the results. */
class SearchJobTest : JobTest() {

    private lateinit var teacher: UserInfo
    private val videos = mutableMapOf<String, MainVideoBean>()

    /** A teacher publishes two daily videos (30 s, 2 min) and a course; then the viewer logs in. */
    private fun seed() = runBlocking {
        teacher = login("13800000001", "春天老师")
        for ((title, type, ms) in listOf(Triple("春天广场舞", 1, 30_000L), Triple("春天长舞", 1, 120_000L), Triple("春天太极", 2, 600_000L)))
            videos[title] = RequestRepository.uploadVideo("${server.baseUrl()}/oss/$title.mp4", title, ms, "", videoType = type)
                .toAwait<BaseBean<MainVideoBean>>().await().data!!
        login()
    }

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun search(keyword: String) = Robolectric.buildActivity(SearchAct::class.java).setup().get().apply {
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<TextView>(R.id.et_input).text = keyword
        findViewById<View>(R.id.tv_search).performClick()
    }

    private fun SearchAct.row(rv: Int, pos: Int): View =
        findViewById<RecyclerView>(rv).findViewHolderForAdapterPosition(pos)!!.itemView

    @Test
    fun searchShowsVideosCoursesAndUsersAndActsOnThem() {
        seed()
        val act = search("春天")
        val screen = act.window.decorView
        waitUntil { screen.texts().containsAll(listOf("春天广场舞", "春天长舞", "春天太极", "春天老师", "ID：${teacher.uid}")) }

        // like a video from the results: the server keeps the like, the count shows it
        val likeRow = act.row(R.id.rv_video_data, 0)
        val liked = videos.getValue(likeRow.findViewById<TextView>(R.id.tv_video_title).text.toString())
        likeRow.findViewById<View>(R.id.iv_like).performClick()
        waitUntil { act.row(R.id.rv_video_data, 0).findViewById<TextView>(R.id.tv_like_num).text == "1" }
        assertEquals(1, runBlocking { RequestRepository.videoDetail(liked.id).toAwait<BaseBean<MainVideoBean>>().await().data!!.isLiked })

        // follow the teacher from the results
        act.row(R.id.rv_user_data, 0).findViewById<View>(R.id.tv_focus).performClick()
        waitUntil { act.row(R.id.rv_user_data, 0).findViewById<TextView>(R.id.tv_focus).text == act.getString(R.string.recommend_details_focused) }
        val found = runBlocking { RequestRepository.searchUser("春天老师").toAwait<BaseBean<SearchUserList>>().await().data!! }
        assertEquals(1, found.lists.single().ship)

        // opening the course opens its detail page
        act.row(R.id.rv_course_data, 0).findViewById<View>(R.id.iv_video).performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(RecommendDetailAct::class.java.name, next.component!!.className)
        assertEquals(videos.getValue("春天太极").id, next.getIntExtra("videoId", 0))
    }

    @Test
    fun sortPopFiltersByDuration() {
        seed()
        val act = search("春天")
        val screen = act.window.decorView
        waitUntil { "春天长舞" in screen.texts() }
        act.findViewById<View>(R.id.iv_sort).performClick()
        val pop = WindowManagerGlobal.getInstance().windowViews.last()
        pop.findViewById<View>(R.id.tv_one_minute).performClick()
        waitUntil { "春天广场舞" in screen.texts() && "春天长舞" !in screen.texts() }
        assertTrue("春天太极" !in screen.texts())
    }

}
