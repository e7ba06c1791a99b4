/*
 * Tests team features against a server that lives for the whole run: the nearby list and applying,
 * creation, accepting applications, moments, dismissal, and new fans. Each instance takes the next
 * number from the companion counter and derives two phone numbers from it. JUnit builds a new
 * instance for each test method, so every test gets a fresh captain and dancer. Tests create state
 * through repository calls, drive the screens, then check the server.
 */
package com.elletor.aidance.community

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.UnreadNotificationBean
import com.elletor.aidance.databinding.DiaCommonBinding
import com.elletor.aidance.ui.ac.CreateDanceTeamAct
import com.elletor.aidance.ui.ac.InviteDanceTeamAct
import com.elletor.aidance.ui.ac.MainAct
import com.elletor.aidance.ui.ac.ManageDanceTeamAct
import com.elletor.aidance.ui.ac.NewFansAct
import com.elletor.aidance.ui.ac.PublishMomentAct
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.ui.fm.CommunityFrag
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

class CommunityJobTest : JobTest() {

    // The server lives for the whole run: each test has its own two users.
    private val n = seq++
    private val captain = "1381%07d".format(2 * n)
    /**
     * %07d pads to seven digits. For n = 3 the captain is 13810000006 and the dancer 13810000007,
     * so numbers stay distinct while 2n + 1 fits in seven digits.
     */
    private val dancer = "1381%07d".format(2 * n + 1)

    companion object {
        // Static, so it keeps counting across instances for the whole JVM.
        private var seq = 0
    }

    /**
     * Null until some CommonDia has been shown.
     */
    private fun latestCommonDia() = ShadowDialog.getShownDialogs().filterIsInstance<CommonDia>().lastOrNull()

    @Test
    fun communityTabListsNearbyTeamAndApplies() {
        // The team sits close to the location simulated below, so the nearby list can find it.
        val teamId = teamOf(captain, lat = 31.2, lon = 121.4)
        login(dancer, "舞者")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = launch(MainAct::class.java)
        val tabs = main.findViewById<ViewGroup>(R.id.dslTabLayout)
        // Three tabs; child 1 is clicked to open the community tab.
        assertEquals(3, tabs.childCount)
        tabs.getChildAt(1).performClick()
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.21; longitude = 121.41 }
        waitUntil {
            // The location is sent again on every poll, so it arrives whenever the screen starts
            // listening.
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
            main.showsText("阳光舞队")
        }
        // Clicks the first visible apply button.
        main.window.decorView.shownWithId(R.id.tv_apply_join).first().performClick()
        waitUntil { latestCommonDia()?.isShowing == true }
        assertEquals("已发出申请，等待对方同意", (latestCommonDia()!!.mBind as DiaCommonBinding).tvContent.text)
        val mine = myTeam()
        // Applying leaves status 3, pointing at the applied team.
        assertEquals(3, mine.status)
        assertEquals(teamId, mine.danceTeam!!.id)
    }

    @Test
    fun createTeamChecksIdCardThenCreates() {
        login(captain, "队长")
        val act = launch(CreateDanceTeamAct::class.java)
        act.findViewById<EditText>(R.id.et_name).setText("张三")
        // A five-character id card fails the format check before any request is made.
        act.findViewById<EditText>(R.id.et_id_card).setText("12345")
        act.findViewById<EditText>(R.id.et_dance_name).setText("阳光舞队")
        act.findViewById<View>(R.id.tv_next).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "身份证格式有误哦~" }
        act.findViewById<EditText>(R.id.et_id_card).setText("11010519491231002X")
        Thread.sleep(500) // clicks closer than 500 ms are dropped
        act.findViewById<View>(R.id.tv_next).performClick()
        waitUntil { act.isFinishing }
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())
        val mine = myTeam()
        // Creating the team makes the captain a member of it.
        assertTrue(mine.isMember)
        assertEquals("阳光舞队", mine.danceTeam!!.teamName)
    }

    @Test
    fun captainAcceptsApplicationInInvites() {
        val teamId = teamOf(captain)
        login(dancer, "舞者")
        // The dancer applies through the repository, and the request then appears on the captain's
        // invite screen.
        runBlocking { RequestRepository.applyJoinTeam(teamId).toAwait<BaseBean<Any>>().await() }
        login(captain)
        val act = launch(InviteDanceTeamAct::class.java)
        waitUntil { act.showsText("请求加入\"阳光舞队\"") && act.showsText("舞者") }
        act.window.decorView.shownWithId(R.id.tv_accept).first().performClick()
        // Accepting removes the request row, and the dancer's status becomes 1.
        waitUntil { !act.showsText("请求加入") }
        login(dancer)
        assertEquals(1, myTeam().status)
    }

    @Test
    fun publishMomentRefusesEmptyThenPublishes() {
        val teamId = teamOf(captain)
        val act = launch(PublishMomentAct::class.java, "isPublishMoment" to 1, "teamId" to teamId)
        // Publishing with no content is refused before any request.
        act.findViewById<View>(R.id.tv_publish).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "还没有可发布的内容哦~" }
        act.findViewById<EditText>(R.id.et_content).setText("今晚广场排练")
        Thread.sleep(500) // clicks closer than 500 ms are dropped
        act.findViewById<View>(R.id.tv_publish).performClick()
        waitUntil { act.isFinishing }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        // The moment list is read as raw JSON and searched as text, so the check does not depend
        // on its structure.
        val list = runBlocking {
            RequestRepository.getMomentList(teamId, 1).toAwait<BaseBean<com.google.gson.JsonObject>>().await().data!!
        }
        assertTrue(list.toString().contains("今晚广场排练"))
    }

    @Test
    fun captainDismissesTeam() {
        teamOf(captain)
        val act = launch(ManageDanceTeamAct::class.java)
        waitUntil { act.showsText("阳光舞队") }
        act.findViewById<View>(R.id.ll_operate).performClick()
        waitUntil { latestCommonDia()?.isShowing == true }
        (latestCommonDia()!!.mBind as DiaCommonBinding).tvConfirm.performClick()
        // Confirming dismisses the team; the captain's status then reads 0.
        waitUntil { act.isFinishing }
        assertEquals("队伍已解散", ShadowToast.getTextOfLatestToast())
        assertEquals(0, myTeam().status)
    }

    @Test
    fun teamTabOutlivesTheScreenBeingRebuilt() {
        teamOf(captain)
        // Kept as a controller so recreate can rebuild it; get() returns the rebuilt Activity
        // afterwards.
        val main = Robolectric.buildActivity(MainAct::class.java).setup()
        main.get().findViewById<ViewGroup>(R.id.dslTabLayout).getChildAt(1).performClick()
        waitUntil { main.get().showsText("阳光舞队") }
        main.recreate() // as on turning the phone: the moment list comes back once, in the team tab
        waitUntil { main.get().showsText("阳光舞队") }
        // A single child in layout_moment shows the list was not added twice.
        assertEquals(1, main.get().findViewById<ViewGroup>(R.id.layout_moment).childCount)
    }

    @Test
    fun interactTabCountsNewFanAndOpensTheList() {
        val star = login(captain, "队长")
        login(dancer, "舞者")
        // The dancer follows the captain, giving the captain one new fan.
        runBlocking { RequestRepository.focusUser(star.uid).toAwait<BaseBean<Any>>().await() }
        login(captain)
        val main = launch(MainAct::class.java)
        main.findViewById<ViewGroup>(R.id.dslTabLayout).getChildAt(1).performClick()
        // Waits until the community fragment has a view, because the inner tabs are read from it.
        waitUntil { main.supportFragmentManager.fragments.any { it is CommunityFrag && it.view != null } }
        val community = main.supportFragmentManager.fragments.first { it is CommunityFrag }.requireView()
        // Child 1 of the inner tab layout holds the new-fans count.
        community.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        waitUntil { community.findViewById<TextView>(R.id.tv_new_fans_count)?.let { it.isShown && it.text == "1" } == true }
        community.findViewById<View>(R.id.rl_new_fans).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NewFansAct::class.java.name, intent.component!!.className)
        val act = Robolectric.buildActivity(NewFansAct::class.java, intent).setup().get()
        waitUntil { act.showsText("舞者") }
        // After the fans list is opened, the server's unread counts must eventually drop the entry
        // under key 9.
        waitUntil {
            runBlocking {
                RequestRepository.getUnreadCount().toAwait<BaseBean<UnreadNotificationBean>>().await().data!!.unreadByType["9"] == null
            }
        }
    }
}
