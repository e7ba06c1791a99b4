/*
 * Exercises the mine area's service screens and dialogs in Robolectric. Its checks cover bound
 * views, toasts and started intents, and, for the talent application, the user record read back
 * from the server. Screens come from start, and RecyclerView rows are reached through child, which
 * scrolls first so the row is bound. The sign-in, task, talent and help tests log in with their
 * own phone numbers. The VIP, withdrawal, empty-feedback and option tests run without logging in.
 */
package com.elletor.aidance.mine

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.ui.ac.CommonAnswerAct
import com.elletor.aidance.ui.ac.CommonQuestionAct
import com.elletor.aidance.ui.ac.FeedbackAct
import com.elletor.aidance.ui.ac.MineOptionAct
import com.elletor.aidance.ui.ac.TaskCenterAct
import com.elletor.aidance.ui.ac.WebViewAct
import com.elletor.aidance.ui.ac.WithdrawCashAct
import com.elletor.aidance.ui.ac.WithdrawCashRecordAct
import com.elletor.aidance.ui.dialog.BecomeVipDia
import com.elletor.aidance.ui.dialog.GetDanceCoinDia
import com.elletor.aidance.ui.dialog.JoinTalentDia
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait
import stubserver.signedIn

/** The mine area's services: task center, VIP, talent, withdrawal, help, feedback, the option demo. */
class MineServicesJobTest : JobTest() {

    /**
     * Builds T with the optional intent, takes it through setup to the resumed state and returns
     * the instance.
     */
    private inline fun <reified T : Activity> start(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * Scrolls to pos so the row is bound, then looks up id inside it; if the view at id is not a
     * TextView, the cast throws ClassCastException.
     */
    private fun RecyclerView.child(pos: Int, id: Int): TextView {
        scrollToPosition(pos)
        return row(pos).findViewById(id)
    }

    /**
     * Text of the latest toast, or null when none has been shown since the last reset; the null
     * assertions below rely on that.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun signInRewardsAndShowsTheStreakOnce() {
        login("13800001201")
        val act = start<TaskCenterAct>()
        // Opening the task center on a new account signs in by itself. The awaited balance of 105
        // and the GetDanceCoinDia dialog are its visible results.
        waitUntil { act.mBind.tvDiamondCount.text == "105" }
        assertTrue(ShadowDialog.getLatestDialog() is GetDanceCoinDia)
        assertEquals("已连续签到1天", act.mBind.tvConsecutiveDays.text)
        // Day one's mark shows, its placeholder group is hidden, and day two is not marked.
        assertTrue(act.mBind.ivSign1.isVisible && !act.mBind.group1.isVisible && !act.mBind.ivSign2.isVisible)
        // Dialogs are reset so the second visit can show that no new reward dialog appears.
        ShadowDialog.reset()
        val again = start<TaskCenterAct>()
        // A second visit must show the same balance and mark with no dialog, so the reward is not
        // granted twice.
        waitUntil { again.mBind.tvDiamondCount.text == "105" && again.mBind.ivSign1.isVisible }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theStreakNotTheTotalIsShownAndMarked() {
        val me = login("13800001205")
        // Seeds earlier sign-ins for this user on the server; the label expected next is the
        // streak of two days.
        server.signedIn(me.uid, 5, 4, 1)
        val act = start<TaskCenterAct>()
        waitUntil { act.mBind.tvConsecutiveDays.text == "已连续签到2天" }
        // Only marks up to the streak length show: day two is marked, day three is not.
        assertTrue(act.mBind.ivSign2.isVisible && !act.mBind.ivSign3.isVisible)
    }

    @Test
    fun adTaskThenClaimAddsItsReward() {
        login("13800001202")
        val act = start<TaskCenterAct>()
        // Both the balance and all seven task rows must be loaded before any row is tapped.
        waitUntil { act.mBind.tvDiamondCount.text == "105" && act.mBind.rvTasks.adapter!!.itemCount == 7 }
        // Row 0's task cannot be completed from here; tapping it only shows a hint toast.
        act.mBind.rvTasks.child(0, R.id.tv_task_status).performClick()
        assertEquals("首页观看视频可领取奖励", toast())
        // Row 6's status shows its reward before the task is done.
        val ad = act.mBind.rvTasks.child(6, R.id.tv_task_status)
        assertEquals("+10钻石", ad.text)
        ad.performClick()
        // The row is looked up again after each change rather than reusing ad, because
        // RecyclerView may rebind the row's views.
        waitUntil { act.mBind.rvTasks.child(6, R.id.tv_task_status).text == "领取奖励" }
        act.mBind.rvTasks.child(6, R.id.tv_task_status).performClick()
        // Claiming adds the row's +10 to the balance, 105 + 10 = 115, and the row then reads 已领取.
        waitUntil { act.mBind.tvDiamondCount.text == "115" && act.mBind.rvTasks.child(6, R.id.tv_task_status).text == "已领取" }
    }

    @Test
    fun vipNeedsTheAgreementAndOrdersNothing() {
        // A plain AppCompatActivity hosts the dialog, so no other app screen is involved.
        val host = start<AppCompatActivity>()
        val dia = BecomeVipDia(host).apply { show() }
        // With the agreement box unchecked, activating only shows a warning.
        dia.mBind.tvActivateVip.performClick()
        assertEquals("请先同意会员协议", toast())
        dia.mBind.yinsiChecked.isChecked = true
        // Toasts are reset so the null check below shows the second tap raised no toast at all.
        ShadowToast.reset()
        Thread.sleep(510)
        dia.mBind.tvActivateVip.performClick()
        assertNull(toast())
        // Even with the box checked, nothing is ordered and the dialog stays open.
        assertTrue(dia.isShowing)
        dia.mBind.tvPrivacy.performClick()
        // The agreement link starts WebViewAct, with the title passed in the titleStr extra.
        val web = shadowOf(host).nextStartedActivity
        assertEquals(WebViewAct::class.java.name, web.component!!.className)
        assertEquals("会员协议", web.getStringExtra("titleStr"))
    }

    @Test
    fun talentApplicationMakesMeAKol() {
        val me = login("13800001203")
        // The dialog sits on a plain host activity; the application goes to the server under the
        // logged-in user.
        val dia = JoinTalentDia(start<AppCompatActivity>()).apply { show() }
        dia.mBind.tvStartTalent.performClick()
        // The dialog's closing is awaited before the confirmation toast is read.
        waitUntil { !dia.isShowing }
        assertEquals("申请已提交，请等待审核", toast())
        // The record is read back from the server to show that the application set isKol.
        val info = runBlocking { RequestRepository.getUserInfo(me.uid, me.uid).toAwait<BaseBean<UserInfo>>().await().data!! }
        assertTrue(info.isKol)
    }

    @Test
    fun withdrawNeedsAnAmountAndRecordsOpen() {
        val act = start<WithdrawCashAct>()
        // With no amount picked, the button only warns.
        act.mBind.tvWithdrawCrash.performClick()
        assertEquals("请先选择提现金额", toast())
        act.mBind.tv5.performClick()
        // The picked amount's stroke turns text_color_1, while the others, such as tv1, keep
        // text_color_4.
        assertEquals(act.getColor(R.color.text_color_1), act.mBind.tv5.delegate.strokeColor)
        assertEquals(act.getColor(R.color.text_color_4), act.mBind.tv1.delegate.strokeColor)
        ShadowToast.reset()
        Thread.sleep(510)
        act.mBind.tvWithdrawCrash.performClick()
        // With an amount picked, the button raises no toast.
        assertNull(toast())
        act.mBind.tvWithdrawRecord.performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(WithdrawCashRecordAct::class.java.name, next.component!!.className)
        // The records screen, started from the recorded intent, opens with no rows.
        assertEquals(0, start<WithdrawCashRecordAct>(next).mBind.rvWithdraw.adapter!!.itemCount)
    }

    @Test
    fun questionOpensItsAnswerThenFeedbackIsSent() {
        login("13800001204")
        val list = start<CommonQuestionAct>()
        assertEquals(4, list.mBind.rvQuestions.adapter!!.itemCount)
        // Row 2 is tapped through its holder's itemView; the answer shown must be the third entry
        // of common_answers, matched by index.
        list.mBind.rvQuestions.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The answer screen is built from the intent the list recorded, so it gets exactly the
        // extras the tap produced.
        val answer = start<CommonAnswerAct>(shadowOf(list).nextStartedActivity)
        assertEquals("如何获得钻石？", answer.mBind.tvQuestion.text)
        assertEquals(list.resources.getStringArray(R.array.common_answers)[2], answer.mBind.tvAnswer.text)
        answer.mBind.tvFeedback.performClick()
        val feedback = start<FeedbackAct>(shadowOf(answer).nextStartedActivity)
        feedback.mBind.etFeedback.setText("希望多些课程")
        // This counter shows the plain character count with no limit part: 希望多些课程 is 6 characters.
        assertEquals("6", feedback.mBind.tvInputCount.text)
        feedback.mBind.tvFeedback.performClick()
        // Sending finishes the screen; the success toast is read only after that.
        waitUntil { feedback.isFinishing }
        assertEquals("提交成功", toast())
    }

    @Test
    fun emptyFeedbackIsRefusedAndAServerRefusalShown() {
        val act = start<FeedbackAct>()
        act.mBind.tvFeedback.performClick()
        // An empty field is refused locally.
        assertEquals("反馈内容不能为空哦~", toast())
        // Whitespace only passes the local check. The request then reaches the server, and the
        // server's refusal message appears as a toast.
        act.mBind.etFeedback.setText("   ")
        Thread.sleep(510)
        act.mBind.tvFeedback.performClick()
        waitUntil { toast() == "请输入反馈内容" }
        // A refused send leaves the screen open.
        assertFalse(act.isFinishing)
    }

    @Test
    fun optionDemoSwitchesTabsAndEditMode() {
        val act = start<MineOptionAct>()
        // Both tabs' lists start with eight demo items each.
        assertEquals(8, act.mBind.rvVideo.adapter!!.itemCount)
        assertEquals(8, act.mBind.rvCourse.adapter!!.itemCount)
        // Edit mode relabels the button 取消 and shows the select-all and delete controls.
        act.mBind.tvEdit.performClick()
        assertEquals("取消", act.mBind.tvEdit.text)
        assertTrue(act.mBind.tvSelectAll.isVisible && act.mBind.tvDelete.isVisible)
        // Switching to the course tab shows only the course list.
        act.mBind.tvCourse.performClick()
        assertTrue(act.mBind.rvCourse.isVisible && !act.mBind.rvVideo.isVisible)
    }
}
