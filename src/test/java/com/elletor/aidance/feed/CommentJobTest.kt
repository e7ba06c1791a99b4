/*
 * Drives the comment sheet that RecommendDetailAct opens by itself when started with notifyStart
 * 1. Comments are seeded and checked over RequestRepository as whoever is logged in. The sheet
 * itself is driven through its views: comments() opens it, send() goes through the separate input
 * sheet, and rows are found by their text. Each test publishes a course as a teacher and seeds
 * comments. It then logs in again with login() and checks that the sheet and the server agree.
 */
package com.elletor.aidance.feed

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.CommentBean
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/** The comment sheet (ui/ac/CommentDia), opened on a course with notifyStart 1. */
class CommentJobTest : JobTest() {
    private fun comments(videoId: Int): Dialog {
        val app = RuntimeEnvironment.getApplication()
        // The activity is not kept; the test holds only the dialog that it opens.
        Robolectric.buildActivity(RecommendDetailAct::class.java,
            Intent(app, RecommendDetailAct::class.java).putExtra("videoId", videoId).putExtra("notifyStart", 1)).setup()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Takes the newest dialog to be the sheet, so nothing else may pop up while the course
        // loads.
        return ShadowDialog.getLatestDialog()
    }

    /**
     * A parent of 0 posts a top-level comment. Any other value replies to the comment with that
     * id.
     */
    private fun remark(videoId: Int, text: String, parent: Int = 0) = runBlocking {
        (if (parent == 0) RequestRepository.remarkVideo(videoId, text) else RequestRepository.replayRemark(videoId, text, parent))
            .toAwait<BaseBean<CommentBean>>().await().data!!
    }

    private fun list(videoId: Int) = runBlocking {
        // Reads only page 1 of the list.
        RequestRepository.getCommentList(videoId, 1).toAwait<BaseListBean<CommentBean>>().await().data!!.lists!!
    }

    /** Types [text] into the input sheet that [open] brings up and sends it. */
    private fun send(open: View, text: String) {
        open.performClick()
        // Waits for a showing dialog that has tv_send, which tells the input sheet apart from the
        // comment sheet beneath it.
        waitUntil { ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<View>(R.id.tv_send) != null } }
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.et_comment).setText(text)
        input.view(R.id.tv_send).performClick()
    }

    @Test
    fun postACommentToAnEmptyList() {
        login("13900000931", "老师子")
        val course = publish("评论课程931", videoType = 2)
        login()
        val dia = comments(course.id)
        waitUntil { dia.findViewById<View>(R.id.empty_layout_root)?.isShown == true }
        // A single space counts as empty and is refused with a toast.
        send(dia.view(R.id.ll_input), " ")
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast())
        Thread.sleep(500) // View.onClick drops a second click within 500 ms
        send(dia.view(R.id.ll_input), "跳得真好")
        waitUntil { dia.findViewById<TextView>(R.id.tv_comment_count).text == "1条评论" }
        assertEquals("跳得真好", list(course.id).single().text)
        // The !! fails the test if the new comment is not visible in the sheet.
        dia.window!!.decorView.text("跳得真好")!!
    }

    @Test
    fun moreCommentsAreAddedBelowTheFirstPage() {
        login("13900000935", "老师辰")
        val course = publish("分页评论935", videoType = 2)
        // Twenty-one comments give a first page of 20 and one more for the load below.
        repeat(21) { remark(course.id, "评论$it") }
        login()
        val dia = comments(course.id)
        val list = dia.findViewById<RecyclerView>(R.id.rv_comment)
        waitUntil { list.adapter?.itemCount == 20 }
        // autoLoadMore returns true when it starts a load, and that load fetches page 2.
        assertTrue(dia.findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadMore())
        settle()
        waitUntil { list.adapter!!.itemCount == 21 }
    }

    @Test
    fun seeRepliesAndReplyToAComment() {
        login("13900000932", "老师丑")
        val course = publish("回复课程932", videoType = 2)
        val first = remark(course.id, "第一条")
        // A reply from the teacher under the first comment, so the expander has something to show.
        remark(course.id, "老师的回复", first.id)
        login()
        val dia = comments(course.id)
        waitUntil { dia.findViewById<View>(R.id.tv_expand)?.isShown == true }
        dia.view(R.id.tv_expand).performClick()
        waitUntil { dia.window!!.decorView.text("老师的回复") != null }
        // The reply button sits in the first comment's row, and its input sheet posts a reply to
        // that comment.
        send(dia.window!!.decorView.text("第一条")!!.row().findViewById(R.id.tv_reply), "我也回复")
        waitUntil { dia.window!!.decorView.text("我也回复") != null }
        val replies = runBlocking {
            RequestRepository.getReplyComments(first.id, 1).toAwait<BaseListBean<CommentBean>>().await().data!!.lists!!
        }
        // Replies come back oldest first: the teacher's, then the viewer's.
        assertEquals(listOf("老师的回复", "我也回复"), replies.map { it.text })
    }

    @Test
    fun likeAndUnlikeAComment() {
        login("13900000933", "老师寅")
        val course = publish("点赞评论933", videoType = 2)
        remark(course.id, "求点赞")
        login()
        val dia = comments(course.id)
        waitUntil { dia.window!!.decorView.text("求点赞") != null }
        // Finds the row again on each call, since rows can be rebound after the count changes.
        val like = { dia.window!!.decorView.text("求点赞")!!.row().findViewById<View>(R.id.iv_like).performClick() }
        like()
        waitUntil { list(course.id).single().likeCount == 1 }
        // The server state is checked first, then the count shown in the row.
        waitUntil { dia.window!!.decorView.text("求点赞")!!.row().findViewById<TextView>(R.id.tv_like_count).text == "1" }
        // A second click on the same like button removes the like.
        like()
        waitUntil { list(course.id).single().likeCount == 0 }
    }

    @Test
    fun deleteMyOwnCommentButNotAnothersOnTheirVideo() {
        login("13900000934", "老师卯")
        val course = publish("删除评论934", videoType = 2)
        remark(course.id, "老师的评论")
        login()
        remark(course.id, "我的评论")
        val dia = comments(course.id)
        waitUntil { dia.window!!.decorView.text("老师的评论") != null }
        dia.window!!.decorView.text("老师的评论")!!.row().performLongClick()
        // A long press on someone else's comment opens no popup. This is checked before the next
        // long press, whose popup would become the latest.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
        dia.window!!.decorView.text("我的评论")!!.row().performLongClick()
        // The popup from a long press on the viewer's own comment offers tv_delete.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_delete).performClick()
        waitUntil { dia.findViewById<TextView>(R.id.tv_comment_count).text == "1条评论" }
        // Only the viewer's own comment is gone.
        assertEquals(listOf("老师的评论"), list(course.id).map { it.text })
    }
}
