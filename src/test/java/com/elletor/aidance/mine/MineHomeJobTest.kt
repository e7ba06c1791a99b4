/*
 * Checks the user pages and follow lists against the test server. teacher() seeds an account with
 * a video, a course and one gift from another user, and the test then logs in as a viewer. page()
 * opens OthersPeopleAct for a uid, and the tests read its binding after waitUntil polls for loaded
 * data. Entry clicks are checked through the intent Robolectric records as the next started
 * activity, and dialogs through the latest shown dialog. Each request acts as the account last
 * passed to login, so the order of logins decides who follows, sends and sees.
 */
package com.elletor.aidance.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.ui.ac.ConversationAct
import com.elletor.aidance.ui.ac.FansListAct
import com.elletor.aidance.ui.ac.FocusListAct
import com.elletor.aidance.ui.ac.OthersPeopleAct
import com.elletor.aidance.ui.ac.UserCenterAct
import com.elletor.aidance.ui.ac.VisitorListAct
import com.elletor.aidance.ui.ac.CommonQuestionAct
import com.elletor.aidance.ui.ac.MineDownloadAct
import com.elletor.aidance.ui.ac.MineFavoriteAct
import com.elletor.aidance.ui.ac.MineLikedAct
import com.elletor.aidance.ui.ac.MineRecentAct
import com.elletor.aidance.ui.ac.SettingsAct
import com.elletor.aidance.ui.ac.TaskCenterAct
import com.elletor.aidance.ui.ac.WithdrawCashAct
import com.elletor.aidance.ui.dialog.BecomeVipDia
import com.elletor.aidance.ui.dialog.JoinTalentDia
import com.elletor.aidance.ui.fm.MineFrag
import com.elletor.common.login.LoginManager
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.shadows.ShadowDialog
import com.elletor.aidance.ui.fm.UserPublishCourseFrag
import com.elletor.aidance.ui.fm.UserPublishVideoFrag
import com.elletor.aidance.databinding.FragMineVideoBinding
import com.elletor.common.base.BaseFragment
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/** The user page (mine and others'), follow and unfollow, the message entry, my follows and fans. */
class MineHomeJobTest : JobTest() {

    /**
     * Builds and sets up the page with targetUid as its only extra; callers take the activity with
     * get().
     */
    private fun page(uid: Int): ActivityController<OthersPeopleAct> =
        Robolectric.buildActivity(OthersPeopleAct::class.java, Intent().putExtra("targetUid", uid)).setup()

    /**
     * Starts an activity of type T through the full setup lifecycle, with no extras.
     */
    private inline fun <reified T : Activity> start(): T = Robolectric.buildActivity(T::class.java).setup().get()

    /**
     * The adapter's data items, which leave out the empty view. The fans test shows itemCount 1
     * while items is empty.
     */
    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<*, *>).items

    /**
     * The pager creates tab fragments later, so this waits for one of type F with a view before
     * reading its binding. Both tab types share FragMineVideoBinding.
     */
    private inline fun <reified F : BaseFragment<*, FragMineVideoBinding>> OthersPeopleAct.tab(): FragMineVideoBinding {
        waitUntil { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<F>().first().mBind
    }

    /**
     * Class name of the started activity; the !! throws for an intent without a component.
     */
    private fun Intent.target() = component!!.className

    /** A teacher publishes a video and a course and gets a rose from a fan; returns the teacher. */
    private fun teacher(phone: String): UserInfo = runBlocking {
        // The teacher is the current user while uploading, so both uploads are theirs. videoType 2
        // makes the second upload a course.
        val t = login(phone, "春天老师")
        RequestRepository.uploadVideo("${server.baseUrl()}oss/v.mp4", "春天广场舞", 30_000, "").toAwait<BaseBean<MainVideoBean>>().await()
        RequestRepository.uploadVideo("${server.baseUrl()}oss/c.mp4", "八段锦", 60_000, "", videoType = 2)
            .toAwait<BaseBean<MainVideoBean>>().await()
        // The sender's phone is the teacher's with the last digit set to 9, e.g. 13800001250
        // becomes 13800001259, so each test gets its own sender.
        login(phone.dropLast(1) + "9", "花花")
        // Gift 2 goes to the teacher's uid. The sender stays logged in until the caller logs in
        // again.
        RequestRepository.giveGift(2, "receiverId", t.uid).toAwait<BaseBean<Any>>().await()
        // Returns the teacher info captured before the sender's login.
        t
    }

    @Test
    fun mineTabShowsMeAndOpensEachEntry() {
        val me = login("13800001291", "小舞")
        // Gender is set to 2 in the stored user info before the fragment loads, and the gender
        // icon is then expected to show.
        LoginManager.changUserInfo { it.gender = 2 }
        val host = start<AppCompatActivity>()
        val frag = MineFrag()
        // commitNow attaches the fragment synchronously, so its binding exists for the wait below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        waitUntil { frag.mBind.tvName.text == "小舞" }
        assertEquals("ID:${me.uid}", frag.mBind.tvAccount.text)
        assertTrue(frag.mBind.ivGender.isVisible)
        val b = frag.mBind
        // Each entry is clicked in turn and its started intent taken right away, so this list's
        // order must match the expected classes below.
        val opened = listOf(b.llMine, b.tvDownload, b.tvFavor, b.tvRecent, b.tvLike, b.tvTaskCenter, b.tvHelp, b.tvSettings, b.tvWithdrawCrash)
            .map { it.performClick(); shadowOf(host).nextStartedActivity }
        // The mine entry opens the user page for my own uid.
        assertEquals(me.uid, opened[0].getIntExtra("targetUid", 0))
        assertEquals(listOf(OthersPeopleAct::class, MineDownloadAct::class, MineFavoriteAct::class, MineRecentAct::class, MineLikedAct::class,
            TaskCenterAct::class, CommonQuestionAct::class, SettingsAct::class, WithdrawCashAct::class).map { it.java.name }, opened.map { it.target() })
        // The talent and VIP entries open dialogs instead of activities.
        b.tvJoinExpert.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is JoinTalentDia)
        b.llJoinVip.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is BecomeVipDia)
    }

    @Test
    fun othersPageShowsCountsWorksAndGiftRank() {
        val t = teacher("13800001250")
        // A different account views the page, so it is shown as another user's page.
        login("13800001251")
        val act = page(t.uid).get()
        // rvRank holds one row: the gift the teacher got in teacher().
        waitUntil { act.mBind.tvName.text == "春天老师" && act.mBind.rvRank.items().size == 1 }
        assertEquals("Ta的主页", act.mBind.tvTitle.text)
        // ivMore stays hidden on another user's page; on my own page it opens UserCenterAct.
        assertFalse(act.mBind.ivMore.isVisible)
        // Nobody follows anyone yet, so both the follow and fans counts read 0.
        waitUntil { act.mBind.tvFocusNum.text == "0" && act.mBind.tvFansNun.text == "0" }
        val videos = act.tab<UserPublishVideoFrag>()
        // The video tab counts only the one video; the course is listed on its own tab.
        waitUntil { videos.tvCount.text == "内容1" }
        act.mBind.tvCourse.performClick()
        val courses = act.tab<UserPublishCourseFrag>()
        waitUntil { courses.rvVideo.items().size == 1 }
        // On another user's page the fans entry starts no activity.
        act.mBind.llFans.performClick()
        assertEquals(null, shadowOf(act).nextStartedActivity)
        // Messaging is refused until the viewer follows the owner.
        act.mBind.tvPrivateMsg.performClick()
        assertEquals("需要关注后才可以发私信哦", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun followMessageAndUnfollowFromTheUserPage() {
        val t = teacher("13800001260")
        val me = login("13800001261")
        val act = page(t.uid).get()
        // Waits for the page to load in the not-followed state before clicking.
        waitUntil { act.mBind.tvName.text == "春天老师" && act.mBind.tvFoucs.text == "关注" }
        // rlFocus toggles: this click follows, and the one further down unfollows.
        act.mBind.rlFocus.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "关注成功" && act.mBind.tvFansNun.text == "1" }
        // Once followed, the label changes and the follow icon hides.
        waitUntil { act.mBind.tvFoucs.text == "已关注" && !act.mBind.ivFoucs.isVisible }
        act.mBind.tvPrivateMsg.performClick()
        // Once followed, the message entry opens ConversationAct with the owner's uid as a string
        // and the private type.
        val chat = shadowOf(act).nextStartedActivity
        assertEquals(ConversationAct::class.java.name, chat.target())
        assertEquals(t.uid.toString() to "private", chat.getStringExtra("targetId") to chat.getStringExtra("ConversationType"))
        // Waits past the 500 ms in which a second click is dropped, so rlFocus responds again.
        Thread.sleep(510)
        act.mBind.rlFocus.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "取关成功" && act.mBind.tvFansNun.text == "0" }
        // The server's record of the relation between me and the teacher. ship is 0 after the
        // unfollow here, and 1 after the follow-back in the last test.
        val info = runBlocking { RequestRepository.getUserInfo(t.uid, me.uid).toAwait<BaseBean<UserInfo>>().await().data!! }
        assertEquals(0, info.ship)
    }

    @Test
    fun myPageOpensMyListsAndProfile() {
        val me = login("13800001271", "小舞")
        val act = page(me.uid).get()
        waitUntil { act.mBind.tvName.text == "小舞" }
        // On my own page the follow, message and gift entries are all hidden.
        assertFalse(act.mBind.rlFocus.isVisible || act.mBind.tvPrivateMsg.isVisible || act.mBind.tvGiveGifts.isVisible)
        // Each click's started intent is read right away, so the result keeps the order of the
        // expected classes.
        val opened = listOf(act.mBind.ivMore, act.mBind.llFocus, act.mBind.llFans, act.mBind.llVisitor).map {
            it.performClick()
            shadowOf(act).nextStartedActivity.target()
        }
        assertEquals(listOf(UserCenterAct::class, FocusListAct::class, FansListAct::class, VisitorListAct::class).map { it.java.name }, opened)
        // A fresh account has no visitors, so the list's data is empty.
        val visitors = start<VisitorListAct>()
        assertTrue(visitors.mBind.rvList.items().isEmpty())
    }

    @Test
    fun myFollowsOpenTheirPagesAndFansAreFollowedBack() {
        val star = login("13800001281", "明星")
        val fan = login("13800001282", "粉丝")
        // Three accounts are created in turn. me logs in last, so the empty fans list below is
        // mine.
        val me = login("13800001283")
        val empty = start<FansListAct>()
        waitUntil { empty.mBind.rvList.adapter!!.itemCount == 1 } // the empty view
        assertTrue(empty.mBind.rvList.items().isEmpty())
        runBlocking { RequestRepository.focusUser(star.uid).toAwait<BaseBean<Any>>().await() }
        // The fan logs in again and follows me, then me logs back in for the list checks.
        login("13800001282", "粉丝")
        runBlocking { RequestRepository.focusUser(me.uid).toAwait<BaseBean<Any>>().await() }
        login("13800001283")

        val focus = start<FocusListAct>()
        // The follow list holds only the star.
        waitUntil { focus.mBind.rvList.items().size == 1 }
        assertEquals("关注", focus.mBind.tvTitle.text)
        // tv_look in a follow row opens that user's page with their uid as targetUid.
        focus.mBind.rvList.row(0).findViewById<View>(R.id.tv_look).performClick()
        assertEquals(star.uid, shadowOf(focus).nextStartedActivity.getIntExtra("targetUid", 0))

        val fans = start<FansListAct>()
        waitUntil { fans.mBind.rvList.items().size == 1 }
        val row = fans.mBind.rvList.row(0)
        assertTrue(row.findViewById<View>(R.id.tv_look).isVisible && !row.findViewById<View>(R.id.tv_focus).isVisible)
        row.findViewById<View>(R.id.tv_look).performClick()
        waitUntil { fans.mBind.rvList.row(0).findViewById<View>(R.id.tv_focus).isVisible }
        // After the follow-back the server reports ship 1 for the fan.
        val info = runBlocking { RequestRepository.getUserInfo(fan.uid, me.uid).toAwait<BaseBean<UserInfo>>().await().data!! }
        assertEquals(1, info.ship)
    }
}
