/*
 * Shows a comment sheet anchored to the bottom of the screen at full width, with its list filled
 * from hard-coded sample data. initView sets up the window for the soft keyboard and attaches the
 * CommentAdapter to the RecyclerView. getFirstList then builds two top-level comment nodes and
 * hands them to that adapter. The first node takes its replies from getCommentSecondList as
 * children, so the list ends up as a small comment tree. Tapping the text view raises the
 * keyboard.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.lxj.xpopup.util.KeyboardUtils
import com.elletor.aidance.R
import com.elletor.aidance.commend.BaseNode
import com.elletor.aidance.commend.CommentAdapter
import com.elletor.aidance.commend.FirstCommentNode
import com.elletor.aidance.commend.SecondCommentNode
import com.elletor.aidance.databinding.DiaCommentBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ext.vertical

class CommentDia(context: Context) : BaseDia<DiaCommentBinding>(context) {

    /**
     * The adapter is created lazily on first use in initView, and getFirstList adds its nodes to
     * this same instance.
     */
    private val adapter by lazy { CommentAdapter() }
    override fun gravity(): Int = Gravity.BOTTOM

    override fun height(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun width(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initView() {
        // With ADJUST_RESIZE the window is resized when the soft keyboard opens, instead of being
        // covered by it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Passing false makes the decor view stop applying system window insets, so the content is
        // laid out edge to edge.
        WindowCompat.setDecorFitsSystemWindows(
            window!!,
            false
        )
        // vertical() is chained on rvComment and the adapter is set on the result, so the nodes
        // added later appear in this list.
        mBind.rvComment.vertical().adapter = adapter
        getFirstList()
        getCommentSecondList()

        // Clicks on the two listed child view ids arrive with the clicked view and its adapter
        // position, and are told apart by view.id.
        adapter.addChildClickIds(R.id.first_tvCommentContent, R.id.more_viewLine) { ad, view, position ->
            when (view.id) {

                R.id.more_viewLine -> {
                }
            }
        }
        // onClick passes the tapped view in as it, and showSoftInput asks for the keyboard for
        // that view.
        mBind.mTextView.onClick {
            KeyboardUtils.showSoftInput(it)
        }
    }

    /**
     * Builds two FirstCommentNode samples. The first is marked expanded and carries three replies
     * as children. The second is collapsed and has no children.
     */
    private fun getFirstList() {
        val first1 = FirstCommentNode().apply {
            content = "她喜欢听歌时看评论，她说打动人的不是歌声，是歌中描述情景让人触动。她很脆弱，却也狠心。现在分开了，但是想你却已经成为一种习惯，强忍住不去打扰你，怕朋友也没得做。我网易里的歌全是你推荐的，现在的我整天都带着耳机，我会在你给我推荐歌上评论，希望能被顶上去，希望能被你看到，可可我想你"
            id = 1
            like = true
            likeCount = 10
            ownerId = "123"
            parentId = 1
            replyCount = 0
            time = "58分钟前"
            userAvatar = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202105%2F10%2F20210510174256_4b4d0.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673056726&t=972eb583d0bd863b9eb980a5620f1d44"
            userId = "123"
            userNickName = "小可爱"
            commentCount = 11000
            allowComments = 1
            totalPage = 30
            isExpanded = true
            // Each call to getCommentSecondList returns a new list, so these children are not
            // shared with any other caller.
            children.addAll(getCommentSecondList())

        }
        val first2 = FirstCommentNode().apply {
            content = "巴山楚水凄凉地，Please V me fifty，南朝四百八十寺，今天肯德基疯狂星期四"
            id = 1
            like = true
            likeCount = 10
            ownerId = "123"
            parentId = 1
            replyCount = 0
            time = "58分钟前"
            userAvatar = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202105%2F10%2F20210510174256_4b4d0.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673056726&t=972eb583d0bd863b9eb980a5620f1d44"
            userId = "123"
            userNickName = "小可爱"
            commentCount = 11000
            allowComments = 1
            totalPage = 30
            isExpanded = false
        }

        // listOf keeps the order, so first1 comes before first2 in the adapter.
        adapter.addAll(listOf(first1, first2))
    }


    /**
     * Returns a new mutable list of three SecondCommentNode replies, typed as BaseNode so it can
     * be added directly to a node's children. The beReply fields name the user each reply answers.
     */
    private fun getCommentSecondList(): MutableList<BaseNode> {
        val list = mutableListOf<BaseNode>()
        list.add(
            SecondCommentNode().apply {
                beReplyAvatar =
                    "https://avatars.example/uploads/avatar.jpg"
                beReplyId = "1560150216416563200"
                beReplyNickName = "小可爱"
                content = "你好啊"
                id = 11371
                like = false
                likeCount = 0
                ownerId = "1270547962099015680"
                parentId = 11363
                replyCount = 0
                time = "2022-12-22"
                userAvatar =
                    "https://avatars.example/uploads/avatar.jpg"
                userId = "1560150216416563200"
                userNickName = "花开富贵"
            })
        list.add(
            SecondCommentNode().apply {
                beReplyAvatar =
                    "https://avatars.example/uploads/avatar.jpg"
                beReplyId = "1560150216416563200"
                beReplyNickName = "小可爱"
                content = "您好！请问这是在哪儿学的呀？"
                id = 11371
                like = false
                likeCount = 0
                ownerId = "1270547962099015680"
                parentId = 11363
                replyCount = 0
                time = "2024-4-22"
                userAvatar =
                    "https://avatars.example/uploads/avatar.jpg"
                userId = "1560150216416563200"
                userNickName = "花开富贵"
            })
        list.add(
            SecondCommentNode().apply {
                beReplyAvatar =
                    "https://avatars.example/uploads/avatar.jpg"
                beReplyId = "1560150216416563200"
                beReplyNickName = "花开富贵"
                content = "你好，我在app上学的"
                id = 11371
                like = false
                likeCount = 0
                ownerId = "1270547962099015680"
                parentId = 11363
                replyCount = 0
                time = "2024-4-22"
                userAvatar =
                    "https://avatars.example/uploads/avatar.jpg"
                userId = "1560150216416563200"
                userNickName = "小可爱"
            })
        return list
    }
}
