/*
 * Tests the two vertical players against the test server: VideoPlayerAc, opened as from the
 * followed-authors feed, and CommonPlayerAct with each pageType. The tests check the played URI,
 * the recorded view, and the play-record queue that UploadPlayRecord keeps in MMKV. They also
 * cover likes, favours, follows, and the share sheet's copy, WeChat and delete actions. open()
 * passes Int and String extras. opt() and uploadPlayRecord seed the server lists that
 * CommonPlayerAct reads.
 */
package com.elletor.aidance.feed

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.PlayRecordBean
import com.elletor.aidance.utils.UploadPlayRecord
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.ac.VideoPlayerAc
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.serialize.deserialize
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins
import rxhttp.toAwait

/** The vertical players: VideoPlayerAc from the feeds, CommonPlayerAct from the list screens. */
class PlayerJobTest : JobTest() {
    private fun <T : android.app.Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        // Only Int and String values are supported; any other type fails the cast.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as String) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun opt(type: Int, id: Int) = runBlocking { RequestRepository.optVideo(type, id).toAwait<BaseBean<Any>>().await() }

    @Test
    fun feedPlayerPlaysTheServersFileRecordsThePlayAndLikesAndFavours() {
        val author = login("13900000911", "老师丁")
        val v = publish("播放视频911")
        login("13800000911")
        runBlocking { RequestRepository.focusUser(author.uid).toAwait<BaseBean<Any>>().await() }
        // pageType 2 with currentIndex 0, after following the author, as the focus feed passes
        // when a row is tapped.
        val act = open(VideoPlayerAc::class.java, "pageNum" to 1, "currentIndex" to 0, "pageType" to 2)
        waitUntil { act.text("播放视频911") != null }
        val player = act.findViewById<PlayerView>(R.id.playerView)
        // The playing item's URI must be the server's resource URL for this video.
        waitUntil { player.player?.currentMediaItem?.localConfiguration?.uri.toString() == v.resource }
        waitUntil { video(v.id)!!.viewNum == 1 }
        // The stored queue reads "[]" once the play has been uploaded and removed.
        waitUntil { MMKV.defaultMMKV()!!.deserialize("UploadPlayTask", String::class.java) == "[]" }
        act.findViewById<View>(R.id.tv_like).performClick()
        // tv_like shows the like count.
        waitUntil { act.findViewById<TextView>(R.id.tv_like).text == "1" }
        act.findViewById<View>(R.id.tv_favor).performClick()
        waitUntil { video(v.id)!!.isFavorite == 1 }
        assertEquals("已收藏", act.findViewById<TextView>(R.id.tv_favor).text)
        assertEquals(1, video(v.id)!!.isLiked)
    }

    @Test
    fun aPlayKeptWhileTheServerWasUnreachableIsSentOnce() {
        login("13900000915", "老师离线")
        val (kept, next) = publish("离线播放915") to publish("在线播放915")
        val me = login("13800000915")
        // Binds a free port and closes it at once, so nothing listens there and uploads are
        // refused.
        RxHttpPlugins.setDefaultDomain("http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/")
        UploadPlayRecord.addTask(PlayRecordBean(me.uid, kept.id))
        Thread.sleep(1000) // the refused upload leaves the play stored and queued
        // Points back to the test server; the kept play is still queued.
        RxHttpPlugins.setDefaultDomain(server.baseUrl())
        UploadPlayRecord.addTask(PlayRecordBean(me.uid, next.id))
        // Adding the next play sends the queue, and the wait ends once the queue is empty.
        waitUntil { UploadPlayRecord.getTaskQueue().isEmpty() && video(next.id)!!.viewNum == 1 }
        // Exactly one view: the kept play was sent once, not twice.
        assertEquals(1, video(kept.id)!!.viewNum)
    }

    @Test
    fun listPlayerOpensEveryListTheCodeNames() {
        val author = login("13900000912", "老师戊")
        val v = publish("列表视频912")
        val me = login("13800000912")
        opt(1, v.id)
        opt(3, v.id)
        // optVideo with types 1 and 3, plus a play record, put the video into the viewer's own
        // lists, so every pageType below has it to show.
        runBlocking { RequestRepository.uploadPlayRecord(me.uid, v.id).toAwait<BaseBean<Any>>().await() }
        val none = arrayOf<Pair<String, Any>>()
        val pages = listOf(1 to none, 2 to none, 3 to none, 4 to arrayOf<Pair<String, Any>>("keyWord" to "列表视频912"),
            5 to arrayOf<Pair<String, Any>>("targetUid" to author.uid), 6 to arrayOf<Pair<String, Any>>("videoId" to v.id),
            7 to arrayOf<Pair<String, Any>>("videoId" to v.id))
        for ((type, extras) in pages) {
            val act = open(CommonPlayerAct::class.java, "pageType" to type, *extras)
            waitUntil { act.text("列表视频912") != null }
            // pageType 7 also opens a dialog over the list.
            if (type == 7) waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // Finished before the next one is opened.
            act.finish()
        }
    }

    @Test
    fun listPlayerFollowsTheAuthorAndOffersNoDeleteOnOthersVideos() {
        login("13900000913", "老师己")
        val v = publish("关注作者913")
        login("13800000913")
        val act = open(CommonPlayerAct::class.java, "pageType" to 6, "videoId" to v.id)
        waitUntil { act.findViewById<View>(R.id.iv_focus)?.isShown == true }
        act.findViewById<View>(R.id.iv_focus).performClick()
        waitUntil { !act.findViewById<View>(R.id.iv_focus).isShown }
        // The hidden follow button and the server record both show the follow.
        assertEquals(1, video(v.id)!!.isFollowed)
        act.findViewById<View>(R.id.tv_share).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The share sheet hides tv_delete on another user's video.
        assertFalse(ShadowDialog.getLatestDialog().view(R.id.tv_delete).isShown)
    }

    @Test
    fun shareCopiesTheLinkFindsNoWechatAndDeletesMyVideo() {
        // The viewer publishes this video, so the share sheet offers delete.
        login("13800000914")
        val v = publish("我的视频914")
        val act = open(CommonPlayerAct::class.java, "pageType" to 6, "videoId" to v.id)
        waitUntil { act.text("我的视频914") != null }
        fun share(id: Int) {
            Thread.sleep(500) // View.onClick drops a second click within 500 ms
            act.findViewById<View>(R.id.tv_share).performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().view(id).performClick()
            waitUntil { true }
        }
        share(R.id.tv_copy_link)
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        // The copied link is an https URL.
        assertTrue(clip.getItemAt(0).text.startsWith("https://"))
        share(R.id.tv_wechat)
        // With no WeChat installed, the share shows a toast instead.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        share(R.id.tv_delete)
        waitUntil { act.isFinishing }
        // Deleting finishes the player, and the server no longer has the video.
        assertNull(video(v.id))
    }

    @Test
    fun aMissingVideoShowsTheTimeout() {
        login()
        // No video has this id, so loading fails with the timeout toast.
        open(CommonPlayerAct::class.java, "pageType" to 6, "videoId" to 999_998)
        waitUntil { ShadowToast.getTextOfLatestToast() == "连接超时，请稍后重试" }
    }
}
