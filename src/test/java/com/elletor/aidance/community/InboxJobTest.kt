/*
 * Tests the inbox screens under Robolectric against the test server: the team invitation and
 * application screen, the interaction-message tabs and the system notice list. Each test first
 * builds state through blocking RequestRepository calls made as one account. It then logs in as
 * the account that should see the result, launches the screen, waits for the row and clicks it.
 * Tests assert either on server state read back afterwards or on the Intent the click started.
 * Phone numbers come from a per-instance sequence, so each test in this class uses its own
 * accounts.
 */
package com.elletor.aidance.community

import android.content.Intent
import android.view.ViewGroup
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.UnreadNotificationBean
import com.elletor.aidance.feed.publish
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.ac.InteractMsgAct
import com.elletor.aidance.ui.ac.InviteDanceTeamAct
import com.elletor.aidance.ui.ac.SystemNoticeListAct
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.toAwait

/** Team applications and invitations, interaction messages and system notices. */
class InboxJobTest : JobTest() {

    /**
     * JUnit creates a new instance for each test method, so every test takes the next value and
     * builds phone numbers nobody else in this class uses.
     */
    private val n = seq++
    private fun phone(i: Int) = "1385%05d%02d".format(n, i)
    /**
     * Index 0 is the captain in every test. This is a getter, but the value never changes within a
     * test.
     */
    private val captain get() = phone(0)

    companion object {
        // Shared by all instances and only advanced by the n initializer.
        private var seq = 0
    }

    /**
     * Blocks the test thread until the unread counts arrive, keyed by type as strings. The !!
     * fails the test if the response carries no data.
     */
    private fun unread(): Map<String, Int> = runBlocking {
        RequestRepository.getUnreadCount().toAwait<BaseBean<UnreadNotificationBean>>().await().data!!.unreadByType
    }

    @Test
    fun invitedDancerAcceptsOnTheOthersTab() {
        // Builds the team whose name the row is later expected to show as 阳光舞队.
        teamOf(captain)
        // Keeps the dancer's uid so the captain can invite it by id.
        val dancer = login(phone(1), "舞者").uid
        login(captain)
        // The invitation is sent straight through the API as the captain, so only the receiving
        // side's screen is exercised.
        runBlocking { RequestRepository.inviteDanceTeam("$dancer").toAwait<BaseBean<Any>>().await() }
        login(phone(1))
        val act = launch(InviteDanceTeamAct::class.java)
        // Tab index 1, counted from 0, is the tab that lists invitations made to this user.
        act.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        // Both the team name and the inviter's role label must render before the row counts as
        // loaded.
        waitUntil { act.showsText("邀请加入\"阳光舞队\"") && act.showsText("队长") }
        // Viewing the tab must clear the type "7" entry from the unread map.
        waitUntil { unread()["7"] == null }
        // single() also asserts that exactly one accept button is on screen.
        act.window.decorView.shownWithId(R.id.tv_accept).single().performClick()
        waitUntil { !act.showsText("邀请加入") }
        // Accepting leaves the dancer with status 1; the refusal test below expects 0 when the
        // user is in no team.
        assertEquals(1, myTeam().status)
    }

    @Test
    fun captainRefusesAnApplication() {
        val teamId = teamOf(captain)
        login(phone(1), "舞者")
        // The application is made through the API as the dancer, so the captain's screen has one
        // to list.
        runBlocking { RequestRepository.applyJoinTeam(teamId).toAwait<BaseBean<Any>>().await() }
        login(captain)
        val act = launch(InviteDanceTeamAct::class.java)
        waitUntil { act.showsText("请求加入") }
        // Viewing applications must clear the type "8" unread entry.
        waitUntil { unread()["8"] == null }
        act.window.decorView.shownWithId(R.id.tv_rejected).single().performClick()
        waitUntil { !act.showsText("请求加入") }
        // Switches back to the applicant because myTeam reports on whoever is logged in.
        login(phone(1))
        assertEquals(0, myTeam().status)
    }

    /** [phone(1)] likes and comments on a video of the captain's; the captain is logged in after. */
    private fun likedAndCommented(): Int {
        // Gives the captain a nickname before publishing the video.
        login(captain, "队长")
        // The video belongs to the captain, so the dancer's like and comment become the captain's
        // interaction messages.
        val video = publish("晨练")
        login(phone(1), "舞者")
        runBlocking {
            // The like that tab 0 later lists as 赞了你的作品.
            RequestRepository.optVideo(1, video.id).toAwait<BaseBean<Any>>().await()
            // This comment text is matched verbatim by the comment-tab test.
            RequestRepository.remarkVideo(video.id, "跳得好").toAwait<BaseBean<Any>>().await()
        }
        // Leaves the captain logged in for the caller, as the doc comment promises.
        login(captain)
        return video.id
    }

    /**
     * Builds the activity directly rather than through launch so the tabIndex extra picks the
     * first tab. The tests use 0 for likes, 1 for favourites and 2 for comments.
     */
    private fun interact(tab: Int): InteractMsgAct {
        val intent = Intent(RuntimeEnvironment.getApplication(), InteractMsgAct::class.java).putExtra("tabIndex", tab)
        // setup() drives the activity through create, start and resume, so its lists begin
        // loading.
        return Robolectric.buildActivity(InteractMsgAct::class.java, intent).setup().get()
    }

    @Test
    fun likeMessageOpensTheVideo() {
        val videoId = likedAndCommented()
        val act = interact(0)
        // Rows load asynchronously, so the test polls until the like row exists before reading it.
        waitUntil { act.window.decorView.rowShowing("赞了你的作品") != null }
        assertTrue(act.showsText("舞者"))
        act.window.decorView.rowShowing("赞了你的作品")!!.performClick()
        // Pops the Intent the row click started. It would be null if the click opened nothing.
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(CommonPlayerAct::class.java.name, intent.component!!.className)
        assertEquals(videoId, intent.getIntExtra("videoId", 0))
        // A like row opens the player with pageType 6; the comment test expects 7.
        assertEquals(6, intent.getIntExtra("pageType", 0))
    }

    @Test
    fun commentMessageOpensTheVideoAtItsComments() {
        val videoId = likedAndCommented()
        val act = interact(2)
        waitUntil { act.window.decorView.rowShowing("评论了你的作品：跳得好") != null }
        act.window.decorView.rowShowing("评论了你的作品：跳得好")!!.performClick()
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(videoId, intent.getIntExtra("videoId", 0))
        // 7 against the like row's 6 opens the same player in a different mode.
        assertEquals(7, intent.getIntExtra("pageType", 0))
    }

    @Test
    fun noFavouritesShowTheEmptyView() {
        // No favourite is ever made, so tab 1 must fall back to its placeholder image.
        likedAndCommented()
        val act = interact(1)
        waitUntil { act.window.decorView.shownWithId(R.id.iv_placeholder).isNotEmpty() }
    }

    @Test
    fun systemNoticesListTheWallet() {
        // Runs with no setup of its own and only waits for the wallet entry to appear in the
        // loaded list.
        val act = launch(SystemNoticeListAct::class.java)
        waitUntil { act.showsText("我的钱包") }
    }
}
