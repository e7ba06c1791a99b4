/*
 * Tests the dance team page and the moment publishing screen under Robolectric against the test
 * server. Moments and comments are seeded through RequestRepository, then page() opens
 * DanceTeamDetailAct on a tab once a given row renders. opt() acts on a row through its options
 * popup. Results are checked both on screen and in server data read back with moments().
 * Publishing tests hand picked media straight to PictureSelector's result callback. They then
 * check that each uploaded file comes back byte-for-byte from the URL the moment stores.
 */
package com.elletor.aidance.community

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.MomentResultBean
import com.elletor.aidance.feed.clip
import com.elletor.aidance.ui.ac.DanceTeamDetailAct
import com.elletor.aidance.ui.ac.PublishMomentAct
import com.elletor.aidance.ui.adapter.TeamMomentAdap
import com.elletor.aidance.ui.dialog.InputMomentCommentDia
import com.elletor.aidance.ui.dialog.PreviewMomentImgDia
import com.elletor.aidance.ui.dialog.PreviewMomentVideoDia
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait
import java.io.File
import java.net.URL

/** The team page (DanceTeamDetailAct): joining, its moments and notices, and publishing them. */
@Config(qualifiers = "w360dp-h1600dp") // tall enough that a page lays out all its moments
class MomentJobTest : JobTest() {

    /**
     * One value per test instance; the 1384 prefix keeps these phones apart from the other test
     * classes' 1385 and 1383.
     */
    private val n = seq++
    private fun phone(i: Int) = "1384%05d%02d".format(n, i)
    private val captain get() = phone(0)

    companion object {
        private var seq = 0
    }

    /**
     * Read fresh on each use so each test sees the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Publishes as whoever is logged in and returns the created moment. The default type 1 has no
     * urls; the preview test passes 4 with comma-joined image urls and 5 with one video url.
     */
    private fun post(teamId: Int, content: String, type: Int = 1, urls: String = ""): MomentResultBean = runBlocking {
        RequestRepository.publishMoment(teamId, content, type, urls).toAwait<BaseBean<MomentResultBean>>().await().data!!
    }

    /**
     * Reads only page 1 of either list, which covers every test here because none posts more than
     * two moments.
     */
    private fun moments(teamId: Int, featured: Boolean = false): List<MomentResultBean> = runBlocking {
        (if (featured) RequestRepository.getFeaturedList(teamId, 1) else RequestRepository.getMomentList(teamId, 1))
            .toAwait<BaseListBean<MomentResultBean>>().await().data!!.lists!!
    }

    /** The team page on tab [tab], once a row shows [text]. */
    private fun page(teamId: Int, text: String, tab: Int = 1): DanceTeamDetailAct {
        // The teamId extra is what the page loads.
        val act = launch(DanceTeamDetailAct::class.java, "teamId" to teamId)
        // Waits for exactly three tabs before clicking one, so the click lands on a real tab.
        waitUntil { act.findViewById<android.view.ViewGroup>(R.id.tabLayout).childCount == 3 }
        // Tab 1 lists moments and tab 2 notices, judging by what the tests open them to find.
        act.findViewById<android.view.ViewGroup>(R.id.tabLayout).getChildAt(tab).performClick()
        // Callers must pass text that the seeded data renders in some row, or this wait never
        // succeeds.
        waitUntil { act.window.decorView.rowShowing(text) != null }
        return act
    }

    /** Picks [id] in the options pop of the row that shows [text]. */
    private fun DanceTeamDetailAct.opt(text: String, id: Int) {
        // The popup comes from the application shadow's latest popup window. Nothing may open
        // another popup between these two clicks.
        window.decorView.rowShowing(text)!!.findViewById<View>(R.id.iv_more).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
    }

    /**
     * True if any shown view with that id has any shown text containing [text]. The substring
     * match lets it find lines such as 队长: 加油 inside a comment list.
     */
    private fun DanceTeamDetailAct.shows(id: Int, text: String) =
        window.decorView.shownWithId(id).any { v -> v.shownTexts().any { text in it } }

    /**
     * Fails with a ClassCastException if the latest dialog is of any other kind.
     */
    private fun commentDia() = ShadowDialog.getLatestDialog() as InputMomentCommentDia

    @Test
    fun nonMemberAppliesAndCancelsOnTheTeamPage() {
        val teamId = teamOf(captain)
        login(phone(1), "舞者")
        // Launched directly rather than through page() because a non-member's page is checked
        // before any tab.
        val act = launch(DanceTeamDetailAct::class.java, "teamId" to teamId)
        waitUntil { act.findViewById<android.widget.TextView>(R.id.tv_team_name).text.toString() == "阳光舞队" }
        assertTrue(act.findViewById<View>(R.id.tv_apply_join).isShown)
        act.findViewById<View>(R.id.tv_apply_join).performClick()
        waitUntil { act.findViewById<View>(R.id.tv_cancel_apply).isShown }
        // Status is 3 while the application is pending and returns to 0 once it is cancelled.
        assertEquals(3, myTeam().status)
        act.findViewById<View>(R.id.tv_cancel_apply).performClick()
        waitUntil { act.findViewById<View>(R.id.tv_apply_join).isShown }
        assertEquals(0, myTeam().status)
    }

    @Test
    fun memberLikesAMoment() {
        val teamId = teamOf(captain)
        post(teamId, "今晚排练")
        val act = page(teamId, "今晚排练")
        act.opt("今晚排练", R.id.ll_liked)
        // The like line names the liker, so the captain's nickname in tv_like shows the like took.
        waitUntil { act.shows(R.id.tv_like, "队长") }
        assertEquals(1, moments(teamId).single().likeCount)
    }

    @Test
    fun memberCommentsButNotEmpty() {
        val teamId = teamOf(captain)
        post(teamId, "今晚排练")
        val act = page(teamId, "今晚排练")
        act.opt("今晚排练", R.id.ll_comment)
        val dia = commentDia()
        // With the field empty the send is refused at once with a toast, before any request.
        dia.mBind.tvSend.performClick()
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast())
        // Padded with spaces; the stored comment below is 加油, so surrounding whitespace is
        // trimmed.
        dia.mBind.etComment.setText(" 加油 ")
        Thread.sleep(510) // clicks closer than 500 ms are dropped
        dia.mBind.tvSend.performClick()
        waitUntil { act.shows(R.id.rv_comment, "队长: 加油") }
        assertEquals("加油", moments(teamId).single().commentUsers.single().comment)
    }

    @Test
    fun tappingACommentRepliesToIt() {
        val teamId = teamOf(captain)
        val moment = post(teamId, "今晚排练")
        // Adds the dancer as a member so the comment below is posted by someone other than the
        // captain.
        joins(phone(1), "舞者", teamId, captain)
        login(phone(1))
        // Posted through the API as the dancer so the captain sees someone else's comment to reply
        // to.
        runBlocking { RequestRepository.addComment("几点", moment.id).toAwait<BaseBean<Any>>().await() }
        login(captain)
        // Comment lines render as nickname, colon, text.
        val act = page(teamId, "舞者: 几点")
        // Tapping a comment opens the input dialog set up as a reply to its author, as the hint
        // check shows.
        act.window.decorView.rowShowing("舞者: 几点")!!.performClick()
        val dia = commentDia()
        assertEquals("回复舞者", dia.mBind.etComment.hint.toString())
        dia.mBind.etComment.setText("七点")
        dia.mBind.tvSend.performClick()
        // A reply renders as replier回复author: text.
        waitUntil { act.shows(R.id.rv_comment, "队长回复舞者: 七点") }
    }

    @Test
    fun captainPinsFeaturesAndDeletes() {
        val teamId = teamOf(captain)
        // 旧的 is posted first, so before pinning it is not the first row.
        post(teamId, "旧的")
        post(teamId, "新的")
        val act = page(teamId, "旧的")
        act.opt("旧的", R.id.ll_top)
        // The list reloads with the pinned moment first.
        waitUntil { act.window.decorView.rowShowing("旧的")?.let { (it.parent as RecyclerView).getChildAdapterPosition(it) } == 0 }
        // The server also records the pin as isTop 1.
        assertEquals(1, moments(teamId).first { it.content == "旧的" }.isTop)
        act.opt("新的", R.id.ll_featured)
        // The row takes the flag from a detail request, which must land before rows shift.
        val list = act.window.decorView.rowShowing("新的")!!.parent as RecyclerView
        waitUntil { (list.adapter as TeamMomentAdap).items.first { it.content == "新的" }.isFeatured == 1 }
        // Only the moment just featured appears in the featured list.
        assertEquals(listOf("新的"), moments(teamId, featured = true).map { it.content })
        act.opt("旧的", R.id.ll_delete)
        waitUntil { act.window.decorView.rowShowing("旧的") == null }
        // After the delete only 新的 is left on the server.
        assertEquals(listOf("新的"), moments(teamId).map { it.content })
    }

    @Test
    fun imagesAndVideoOpenTheirPreviews() {
        val teamId = teamOf(captain)
        // The images are served by the test server, so the preview dialog has real URLs to load.
        val base = server.baseUrl() + "oss/momentMedia/"
        post(teamId, "合影", 4, "${base}a.png,${base}b.png")
        // clip returns the URL that becomes the moment's single media url.
        val video = clip("排练")
        post(teamId, "视频", 5, video)
        val act = page(teamId, "合影")
        val images = act.window.decorView.rowShowing("合影")!!.findViewById<RecyclerView>(R.id.rv_images)
        // Row 1 is the second of the two images, so the indicator reads 2/2.
        images.row(1).performClick()
        val img = ShadowDialog.getLatestDialog() as PreviewMomentImgDia
        assertEquals("2/2", img.mBind.tvIndicator.text.toString())
        // Dismissed so the next getLatestDialog returns the video preview instead.
        img.dismiss()
        waitUntil { act.window.decorView.rowShowing("视频") != null }
        act.window.decorView.rowShowing("视频")!!.findViewById<View>(R.id.video_logo).performClick()
        val player = (ShadowDialog.getLatestDialog() as PreviewMomentVideoDia).mBind.pvPreview.player!!
        // The player must be loaded with exactly the moment's video URL.
        assertEquals(video, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun momentWithImagesIsUploadedAndPublished() {
        val teamId = teamOf(captain)
        // Each file holds bytes 1 and 2 plus the code of its own letter, so the two uploads differ
        // and can be matched as a set.
        val files = listOf("a", "b").map { File(app.filesDir, "$it.png").apply { writeBytes(byteArrayOf(1, 2, it[0].code.toByte())) } }
        val act = publishScreen(teamId, files.map { f -> LocalMedia().apply { path = f.path; mimeType = "image/png" } })
        // 3 is the two images plus the add tile; the video test expects 1, so no add tile stays
        // after a video is picked.
        waitUntil { act.findViewById<RecyclerView>(R.id.rv_media).adapter!!.itemCount == 3 }
        act.findViewById<EditText>(R.id.et_content).setText("新队服")
        act.findViewById<View>(R.id.tv_publish).performClick()
        waitUntil { act.isFinishing }
        val moment = moments(teamId).single()
        // An image moment published from this screen is stored with mediaType 4.
        assertEquals(4, moment.mediaType)
        // Compared as sets so upload order does not matter; each URL is fetched back from the
        // server.
        assertEquals(files.map { it.readBytes().toList() }.toSet(), moment.mediaUrls.map { URL(it).readBytes().toList() }.toSet())
    }

    @Test
    fun momentWithAVideoIsPublished() {
        val teamId = teamOf(captain)
        // Four arbitrary bytes are enough because only the round trip of the content is checked.
        val file = File(app.filesDir, "v.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) }
        // The duration is given in milliseconds.
        val act = publishScreen(teamId, listOf(LocalMedia().apply { path = file.path; mimeType = "video/mp4"; duration = 3000 }))
        waitUntil { act.findViewById<RecyclerView>(R.id.rv_media).adapter!!.itemCount == 1 }
        act.findViewById<View>(R.id.tv_publish).performClick()
        waitUntil { act.isFinishing }
        val moment = moments(teamId).single()
        // A moment published from this screen with a video is stored with mediaType 3.
        assertEquals(3, moment.mediaType)
        assertEquals(file.readBytes().toList(), URL(moment.mediaUrls.single()).readBytes().toList())
    }

    /** PublishMomentAct with [picked] chosen through its add tile. */
    private fun publishScreen(teamId: Int, picked: List<LocalMedia>): PublishMomentAct {
        // PictureSelector ignores a pick within 600 ms of the last on its clock, which each test restarts.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000)
        // isPublishMoment 1 opens the moment form; the notice test passes 0.
        val act = launch(PublishMomentAct::class.java, "isPublishMoment" to 1, "teamId" to teamId)
        val grid = act.findViewById<RecyclerView>(R.id.rv_media)
        // Row 0 is the add tile; tapping its image opens the selector and registers the result
        // listener used next.
        grid.row(0).findViewById<View>(R.id.iv_media).performClick()
        // Hands the list to the selector's result listener as if the user had confirmed the pick,
        // with no gallery UI.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(picked))
        return act
    }

    @Test
    fun captainPublishesANoticeThatTheNoticeTabShows() {
        val teamId = teamOf(captain)
        // With isPublishMoment 0 the screen becomes the notice form, titled 通知 and without a media
        // grid.
        val act = launch(PublishMomentAct::class.java, "isPublishMoment" to 0, "teamId" to teamId)
        assertEquals("通知", act.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(!act.findViewById<View>(R.id.rv_media).isShown)
        act.findViewById<EditText>(R.id.et_content).setText("周日停练")
        act.findViewById<View>(R.id.tv_publish).performClick()
        waitUntil { act.isFinishing }
        // Publishing a notice finishes the screen and shows 发布成功.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        // page() only returns once the notices tab, index 2, shows the new notice.
        page(teamId, "周日停练", tab = 2)
    }
}
