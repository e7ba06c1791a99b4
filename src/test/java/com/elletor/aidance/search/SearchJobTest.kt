/*
 * Tests the search screen against a live server. seed uploads three videos per test under a
 * keyword of its own, then logs in a viewer. search opens SearchAct and submits the keyword. The
 * assertions read visible text through texts, rows through row and titles, and fragments through
 * frag. Effects such as likes and follows are checked both on screen and by asking the server.
 * Because the server keeps its data for the whole class, distinct keywords and phone numbers keep
 * one test's data out of another's results.
 */
package com.elletor.aidance.search

import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.SearchUserList
import com.elletor.aidance.feed.settle
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.ac.OthersPeopleAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.ac.SearchAct
import com.elletor.aidance.ui.fm.SearchCourseFrag
import com.elletor.aidance.ui.fm.SearchMixFrag
import com.elletor.aidance.ui.fm.SearchUserFrag
import com.elletor.aidance.ui.fm.SearchVideoFrag
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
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

    /**
     * Set only by seed, so a test that reads it must call seed first.
     */
    private lateinit var teacher: UserInfo
    private val videos = mutableMapOf<String, MainVideoBean>()

    /**
     * Teacher [kw]老师 publishes two daily videos (30 s, 2 min) and a course, each titled after [kw];
     * then viewer [n] logs in. The server lives as long as the class: each test has its own keyword.
     */
    private fun seed(kw: String, n: Int) = runBlocking {
        // n makes the phone numbers unique per test: the teacher is 1390000101n and the viewer
        // 1380000101n.
        teacher = login("1390000101$n", "${kw}老师")
        // The durations land in different filter bands: 30 s is under a minute, 2 min falls
        // between one and five, and the course (type 2) runs 10 min.
        for ((title, type, ms) in listOf(Triple("${kw}广场舞", 1, 30_000L), Triple("${kw}长舞", 1, 120_000L), Triple("${kw}太极", 2, 600_000L)))
            videos[title] = RequestRepository.uploadVideo("${server.baseUrl()}/oss/$title.mp4", title, ms, "", videoType = type)
                .toAwait<BaseBean<MainVideoBean>>().await().data!!
        // Per the KDoc above, the viewer logs in last, so the screens that follow act as the
        // viewer.
        login("1380000101$n")
    }

    /**
     * A hidden view drops its whole subtree, so text inside any non-visible parent is never
     * collected. The search box is a TextView too, so the typed keyword counts among the texts.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Idling first lets the activity's posted startup work run before the keyword is typed and
     * search is tapped.
     */
    private fun search(keyword: String) = Robolectric.buildActivity(SearchAct::class.java).setup().get().apply {
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<TextView>(R.id.et_input).text = keyword
        findViewById<View>(R.id.tv_search).performClick()
    }

    private fun SearchAct.row(rv: Int, pos: Int): View =
        findViewById<RecyclerView>(rv).findViewHolderForAdapterPosition(pos)!!.itemView

    /** Opens SearchSortPop and taps the option [id]. */
    private fun SearchAct.sortBy(id: Int) {
        findViewById<View>(R.id.iv_sort).performClick()
        // The sort pop shows in a window of its own, so the option is looked up across every
        // window; last() takes the newest window that holds the id.
        WindowManagerGlobal.getInstance().windowViews.mapNotNull { it.findViewById<View>(id) }.last().performClick()
    }

    /**
     * single() fails unless exactly one fragment of that type is attached.
     */
    private inline fun <reified F> SearchAct.frag(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** Selects tab [index] as a tap on it does. */
    private fun SearchAct.tab(index: Int) = findViewById<android.view.ViewGroup>(R.id.tabLayout).getChildAt(index).performClick()

    /** The video titles a result list shows, top to bottom. */
    private fun RecyclerView.titles(): List<String> = (0 until (adapter?.itemCount ?: 0)).mapNotNull {
        findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_video_title)?.text?.toString()
    }

    @Test
    fun searchShowsVideosCoursesAndUsersAndActsOnThem() {
        seed("春天", 1)
        val act = search("春天")
        val screen = act.window.decorView
        // "ID：" followed by the uid is how the teacher's row shows the id.
        waitUntil { screen.texts().containsAll(listOf("春天广场舞", "春天长舞", "春天太极", "春天老师", "ID：${teacher.uid}")) }

        // like a video from the results: the server keeps the like, the count shows it
        val likeRow = act.row(R.id.rv_video_data, 0)
        // The title shown in the first row identifies which seeded video is being liked.
        val liked = videos.getValue(likeRow.findViewById<TextView>(R.id.tv_video_title).text.toString())
        likeRow.findViewById<View>(R.id.iv_like).performClick()
        waitUntil { act.row(R.id.rv_video_data, 0).findViewById<TextView>(R.id.tv_like_num).text == "1" }
        assertEquals(1, runBlocking { RequestRepository.videoDetail(liked.id).toAwait<BaseBean<MainVideoBean>>().await().data!!.isLiked })

        // follow the teacher from the results
        act.row(R.id.rv_user_data, 0).findViewById<View>(R.id.tv_focus).performClick()
        waitUntil { act.row(R.id.rv_user_data, 0).findViewById<TextView>(R.id.tv_focus).text == act.getString(R.string.recommend_details_focused) }
        val found = runBlocking { RequestRepository.searchUser("春天老师").toAwait<BaseBean<SearchUserList>>().await().data!! }
        // ship 1 is the follow relation the server reports after the tap.
        assertEquals(1, found.lists.single().ship)

        // opening the course opens its detail page
        act.row(R.id.rv_course_data, 0).findViewById<View>(R.id.iv_video).performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(RecommendDetailAct::class.java.name, next.component!!.className)
        assertEquals(videos.getValue("春天太极").id, next.getIntExtra("videoId", 0))

        // a pull-up keeps what is shown (the next page is empty), and searching again starts at page 1
        assertTrue(act.frag<SearchMixFrag>().mBind.refresh.autoLoadMore())
        settle()
        // waitUntil must time out here: failing after 2 s means the teacher stayed on screen
        // through the empty next page.
        assertTrue(runCatching { waitUntil(2000) { "春天老师" !in screen.texts() } }.isFailure)
        act.findViewById<View>(R.id.tv_search).performClick()
        waitUntil { screen.texts().containsAll(listOf("春天广场舞", "春天太极", "春天老师")) }
    }

    @Test
    fun sortPopFiltersByDuration() {
        seed("夏天", 2)
        val act = search("夏天")
        val screen = act.window.decorView
        waitUntil { "夏天长舞" in screen.texts() }
        // Under-one-minute keeps 夏天广场舞 (30 s) and drops 夏天长舞 (2 min) and the 10-minute course.
        act.sortBy(R.id.tv_one_minute)
        waitUntil { "夏天广场舞" in screen.texts() && "夏天长舞" !in screen.texts() }
        assertTrue("夏天太极" !in screen.texts())
    }

    @Test
    fun emptyInputIsRefusedAndNothingFoundShowsTheEmptyView() {
        login("13800001015")
        val act = search("")
        // Toasts of earlier tests' late requests can land after this one: look for it, not at the last.
        assertTrue(ShadowToast.showedToast("请先输入搜索内容"))
        // The keyboard's search action starts a search just as the search button does.
        act.findViewById<TextView>(R.id.et_input).apply { text = "无此舞蹈" }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val empty = act.frag<SearchMixFrag>().mBind.emptyLayout.root
        waitUntil { empty.isShown }
    }

    @Test
    fun videoTabSortsAsChosenLikesAndOpensThePlayer() {
        seed("秋天", 3)
        val long = videos.getValue("秋天长舞")
        val short = videos.getValue("秋天广场舞")
        // These give the default order its scores. The server ranks by twice the likes plus plays
        // plus practices: 秋天长舞 has 3 plays for a score of 3, and 秋天广场舞 one like for 2.
        runBlocking {
            repeat(3) { RequestRepository.uploadPlayRecord(LoginManager.uid, long.id).toAwait<BaseBean<Any>>().await() }
            RequestRepository.optVideo(1, short.id).toAwait<BaseBean<Any>>().await()
        }
        val act = search("秋天")
        act.tab(1)
        val list = act.frag<SearchVideoFrag>().mBind.rvData
        // the default order counts plays and likes; the course is not a daily video
        waitUntil { list.titles() == listOf("秋天长舞", "秋天广场舞") }
        // By likes alone, 秋天广场舞 (1) comes before 秋天长舞 (0).
        act.sortBy(R.id.tv_most_likes)
        waitUntil { list.titles() == listOf("秋天广场舞", "秋天长舞") }

        // Row 1 is now 秋天长舞, whose like count goes from 0 to 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_like).performClick()
        waitUntil { list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_like_num).text == "1" }
        assertEquals(1, runBlocking { RequestRepository.videoDetail(long.id).toAwait<BaseBean<MainVideoBean>>().await().data!!.isLiked })

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_video).performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(CommonPlayerAct::class.java.name, next.component!!.className)
        // pageType 4 and the keyword go to the player with the tapped video.
        assertEquals(4, next.getIntExtra("pageType", 0))
        assertEquals("秋天", next.getStringExtra("keyWord"))
    }

    @Test
    fun courseAndUserTabsListTheirOwnAndOpenOrFollow() {
        seed("冬天", 4)
        val act = search("冬天")
        act.tab(2)
        val courses = act.frag<SearchCourseFrag>().mBind.rvData
        // The course tab lists only the type-2 video.
        waitUntil { courses.titles() == listOf("冬天太极") }
        courses.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_video).performClick()
        assertEquals(videos.getValue("冬天太极").id, shadowOf(act).nextStartedActivity.getIntExtra("videoId", 0))

        act.tab(3)
        // The sort button is hidden but keeps its space on the user tab.
        assertEquals(View.INVISIBLE, act.findViewById<View>(R.id.iv_sort).visibility)
        val users = act.frag<SearchUserFrag>().mBind.rvUserData
        waitUntil { users.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_username)?.text?.toString() == "冬天老师" }
        users.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_focus).performClick()
        waitUntil { users.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_focus).text == act.getString(R.string.recommend_details_focused) }
        assertEquals(1, runBlocking { RequestRepository.searchUser("冬天老师").toAwait<BaseBean<SearchUserList>>().await().data!! }.lists.single().ship)
        // The avatar opens the teacher's own page, passing the uid as targetUid.
        users.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_avatar).performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(OthersPeopleAct::class.java.name, next.component!!.className)
        assertEquals(teacher.uid, next.getIntExtra("targetUid", 0))
    }
}
