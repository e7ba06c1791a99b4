/*
 * Drives the gift and diamond dialogs against the test server. Each test calls seed to create a
 * teacher, a video and a fresh viewer, opens the dialogs on a bare AppCompatActivity host, then
 * checks the shown texts and the balance the server reports. The video gift flow goes from
 * GiftRankDia's give button to a SelectGiftDia bound to the video, then a gift row click and
 * tvGive. The rank dialog and balance() then read the result back. waitUntil polls until the
 * network-backed views fill, and texts() flattens a dialog's visible TextViews so checks can look
 * for labels without knowing the layout.
 */
package com.elletor.aidance.gift

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.DanceCoinBean
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.feed.settle
import com.elletor.aidance.feed.text
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.dialog.BuyDiamondDia
import com.elletor.aidance.ui.dialog.GiftRankDia
import com.elletor.aidance.ui.dialog.OthersGiftDia
import com.elletor.aidance.ui.dialog.SelectGiftDia
import com.chad.library.adapter4.BaseQuickAdapter
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/**
 * Gifts and diamonds: the dialogs the players (GiftRankDia, SelectGiftDia, BuyDiamondDia) and the
 * user page (OthersGiftDia with RankGiftFrag) open, on a plain host screen.
 */
class GiftJobTest : JobTest() {

    /**
     * Set by seed; its uid is the gift receiver in the user gift rank test.
     */
    private lateinit var teacher: UserInfo
    /**
     * The teacher's video, which the rank and select dialogs target by id.
     */
    private lateinit var video: MainVideoBean
    /**
     * A bare activity, set up after the viewer logs in, that only hosts the dialogs.
     */
    private lateinit var host: AppCompatActivity

    /** Teacher [n] publishes a video; viewer 舞者[n] (100 diamonds to start) logs in. */
    private fun seed(n: Int) = runBlocking {
        // Each test passes its own n, so the phone numbers and accounts differ between tests. The
        // teacher is logged in while uploading, so the video is theirs.
        teacher = login("1380000001$n", "春天老师")
        video = RequestRepository.uploadVideo("${server.baseUrl()}/oss/v.mp4", "春天广场舞", 30_000, "")
            .toAwait<BaseBean<MainVideoBean>>().await().data!!
        // This login replaces the teacher as the current user, so balance() and later requests act
        // as the viewer.
        login("1380000002$n", "舞者$n")
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Reads the current user's diamond balance from the server, not from a view, so checks see
     * what the gift request charged.
     */
    private fun balance() = runBlocking { RequestRepository.getDanceCoin().toAwait<BaseBean<DanceCoinBean>>().await().data!!.balance }

    /**
     * Collects the text of every visible TextView below this view, depth first. A group that is
     * not VISIBLE drops its whole subtree.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Clicks the row at adapter position pos; the row must already be laid out, or the !! throws.
     */
    private fun RecyclerView.click(pos: Int) = findViewHolderForAdapterPosition(pos)!!.itemView.performClick()

    /** The player's gift flow: the rank dialog's give button opens SelectGiftDia for the video. */
    private fun openSelectGift(): SelectGiftDia {
        // Set only inside the give-button callback of GiftRankDia.
        var select: SelectGiftDia? = null
        // The trailing lambda is the rank dialog's give action. It opens SelectGiftDia with the
        // video's image, and sets targetId and key before show().
        GiftRankDia(host) {
            select = SelectGiftDia(host, video.image).apply { targetId = video.id; key = "videoId"; show() }
        }.apply { targetId = video.id; show() }.mBind.tvGiveGifts.performClick()
        // Waits for both the balance (100 after seed) and the gift list (shown by the 10-diamond
        // label) to load, so the later row clicks hit loaded rows.
        waitUntil { select!!.mBind.tvRemainDiamond.text == "100" && select!!.mBind.root.texts().contains("10钻石") }
        return select!!
    }

    @Test
    fun giveGiftChargesDiamondsAndRanksTheSender() {
        seed(1)
        val select = openSelectGift()
        select.mBind.rvGifts.click(1) // 玫瑰, 10 diamonds
        select.mBind.tvGive.performClick()
        // The selection dialog closing marks the gift as sent; the toast and balance are read only
        // after it.
        waitUntil { !select.isShowing }
        assertEquals("已赠送10个舞钻", ShadowToast.getTextOfLatestToast())
        // 100 at the start minus the rose's 10.
        assertEquals(90, balance())

        // A fresh rank dialog reloads from the server and shows the sender as a row with one heat
        // point.
        val rank = GiftRankDia(host).apply { targetId = video.id; show() }
        waitUntil { rank.mBind.root.texts().containsAll(listOf("舞者1", "1热度")) }
        assertTrue(rank.mBind.refresh.autoLoadMore()) // the next page is empty: the top three stay
        settle()
        // runCatching turns a timed-out waitUntil into a failure. The check passes only if the
        // sender is still listed after 2000 ms, so the empty next page did not clear the list.
        assertTrue(runCatching { waitUntil(2000) { "舞者1" !in rank.mBind.root.texts() } }.isFailure)
    }

    @Test
    fun listPlayerRankOpensTheGiftsAndItsStripShowsTheSender() {
        seed(5)
        // Opens the player with pageType 6 on the seeded video id, then waits for its title and a
        // current item before clicking the gift count.
        val act = Robolectric.buildActivity(CommonPlayerAct::class.java, Intent(host, CommonPlayerAct::class.java)
            .putExtra("pageType", 6).putExtra("videoId", video.id)).setup().get()
        waitUntil { act.text("春天广场舞") != null && act.currentItem != null }
        act.mBind.tvGiftCount.performClick()
        (ShadowDialog.getLatestDialog() as GiftRankDia).mBind.tvGiveGifts.performClick()
        // Each dialog is read back as Robolectric's latest shown dialog, so the casts rely on the
        // click order: rank dialog first, then selection.
        val select = ShadowDialog.getLatestDialog() as SelectGiftDia
        waitUntil { select.mBind.tvRemainDiamond.text == "100" && select.mBind.root.texts().contains("10钻石") }
        select.mBind.rvGifts.click(1)
        select.mBind.tvGive.performClick()
        // The rank strip under the player gets one row once the gift is sent.
        waitUntil { !select.isShowing && (act.mBind.rvRank.adapter as BaseQuickAdapter<*, *>).items.size == 1 }
        assertEquals(90, balance())
    }

    @Test
    fun giftDearerThanBalanceOrNoneChosenIsRefused() {
        seed(2)
        val select = openSelectGift()
        // With no gift row picked, giving is refused with a toast. The final balance check shows
        // nothing was charged.
        select.mBind.tvGive.performClick()
        assertEquals("您还没有选择礼物哦", ShadowToast.getTextOfLatestToast())
        select.mBind.rvGifts.click(3) // 皇冠, 200 diamonds
        Thread.sleep(510) // onClick drops a second click within 500 ms
        select.mBind.tvGive.performClick()
        // 200 is above the balance of 100, so the gift is refused and the balance stays 100.
        assertEquals("剩余舞钻不足", ShadowToast.getTextOfLatestToast())
        assertEquals(100, balance())
    }

    @Test
    fun buyDiamondListsPackagesAndBuysNothing() {
        seed(3)
        val select = openSelectGift()
        // The buy entry in the selection dialog opens BuyDiamondDia, which is read back as the
        // latest dialog.
        select.mBind.llBuyDiamond.performClick()
        val buy = ShadowDialog.getLatestDialog() as BuyDiamondDia
        // Waits for the balance line and the three package labels to load.
        waitUntil { buy.mBind.tvRemain.text == "余额100" && buy.mBind.root.texts().containsAll(listOf("60钻石", "300钻石", "980钻石")) }
        buy.mBind.tvBuy.performClick()
        assertEquals("您还没有选择要买的商品哦", ShadowToast.getTextOfLatestToast())
        buy.mBind.rvDiamonds.click(0)
        Thread.sleep(510)
        buy.mBind.tvBuy.performClick()
        // With a package picked, tvBuy closes the dialog; the unchanged balance shows no diamonds
        // were credited.
        assertFalse(buy.isShowing)
        assertEquals(100, balance())
    }

    @Test
    fun userGiftRankShowsSendersInBothTabs() {
        seed(4)
        // The viewer sends gift 1 to the teacher's uid directly, keyed as receiverId, so the
        // dialog has a sender to list.
        runBlocking { RequestRepository.giveGift(1, "receiverId", teacher.uid).toAwait<BaseBean<Any>>().await() }
        val dia = OthersGiftDia(host).apply { targetUid = teacher.uid; show() }
        // Both tab titles and the sender's row with one heat point must be visible together.
        waitUntil { dia.mBind.root.texts().containsAll(listOf("周榜", "总榜", "舞者4", "1热度")) }
    }
}
