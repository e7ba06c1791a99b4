/*
 * Screen that shows a fixed comment thread in a RecyclerView through a lazily created
 * CommentAdapter. initView attaches the adapter. getFirstList then builds one top-level
 * FirstCommentNode with hard-coded fields and gives it the three SecondCommentNode replies from
 * getCommentSecondList as its children. It adds only that parent to the adapter.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.commend.BaseNode
import com.elletor.aidance.commend.CommentAdapter
import com.elletor.aidance.commend.FirstCommentNode
import com.elletor.aidance.commend.SecondCommentNode
import com.elletor.aidance.databinding.ActTestBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.utils.ext.vertical

class TestAct : BaseActivity<BaseVM, ActTestBinding>() {

    private val adapter: CommentAdapter by lazy { CommentAdapter() }

    override fun isBlack(): Boolean = false
    override fun showTitleView(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {

        // Assigning the adapter here is also its first access, and that first access creates the
        // lazy CommentAdapter.
        mBind.rvTest.vertical().adapter = adapter

        getFirstList()
        getCommentSecondList()
        adapter.addChildClickIds(R.id.first_tvCommentContent) { ada, view, i ->
        }
    }

    /**
     * Builds three new reply nodes on every call, so each caller gets its own objects. All three
     * carry id 11371 and parentId 11363 and differ in content and time. The third swaps the
     * userNickName and beReplyNickName values of the first two, so it reads as a reply going the
     * other way.
     */
    private fun getCommentSecondList(): List<BaseNode> {
        val nodeTemp1 = SecondCommentNode()
        nodeTemp1.beReplyAvatar = "https://www.bbb1415.com/wp-content/uploads/2021/09/20210907034013-6136df1d2a934.jpg"
        nodeTemp1.beReplyId = "1560150216416563200"
        nodeTemp1.beReplyNickName = "心如止水"
        nodeTemp1.content = "你好啊"
        nodeTemp1.id = 11371
        nodeTemp1.like = false
        nodeTemp1.likeCount = 0
        nodeTemp1.ownerId = "1270547962099015680"
        nodeTemp1.parentId = 11363
        nodeTemp1.replyCount = 0
        nodeTemp1.time = "2022-12-22"
        nodeTemp1.userAvatar = "https://www.bbb1415.com/wp-content/uploads/2021/09/20210907034013-6136df1d2a934.jpg"
        nodeTemp1.userId = "1560150216416563200"
        nodeTemp1.userNickName = "花开富贵"

        val nodeTemp2 = SecondCommentNode()
        nodeTemp2.beReplyAvatar = "https://www.bbb1415.com/wp-content/uploads/2021/09/20210907034013-6136df1d2a934.jpg"
        nodeTemp2.beReplyId = "1560150216416563200"
        nodeTemp2.beReplyNickName = "心如止水"
        nodeTemp2.content = "您好！这是在哪儿学的"
        nodeTemp2.id = 11371
        nodeTemp2.like = false
        nodeTemp2.likeCount = 0
        nodeTemp2.ownerId = "1270547962099015680"
        nodeTemp2.parentId = 11363
        nodeTemp2.replyCount = 0
        nodeTemp2.time = "2024-4-22"
        nodeTemp2.userAvatar = "https://www.bbb1415.com/wp-content/uploads/2021/09/20210907034013-6136df1d2a934.jpg"
        nodeTemp2.userId = "1560150216416563200"
        nodeTemp2.userNickName = "花开富贵"

        val nodeTemp3 = SecondCommentNode()
        nodeTemp3.beReplyAvatar = "https://www.bbb1415.com/wp-content/uploads/2021/09/20210907034013-6136df1d2a934.jpg"
        nodeTemp3.beReplyId = "1560150216416563200"
        nodeTemp3.beReplyNickName = "花开富贵"
        nodeTemp3.content = "你好，我在app上学的"
        nodeTemp3.id = 11371
        nodeTemp3.like = false
        nodeTemp3.likeCount = 0
        nodeTemp3.ownerId = "1270547962099015680"
        nodeTemp3.parentId = 11363
        nodeTemp3.replyCount = 0
        nodeTemp3.time = "2024-4-22"
        nodeTemp3.userAvatar = "https://www.bbb1415.com/wp-content/uploads/2021/09/20210907034013-6136df1d2a934.jpg"
        nodeTemp3.userId = "1560150216416563200"
        nodeTemp3.userNickName = "心如止水"
        // The list is returned as List<BaseNode>, and getFirstList copies its elements into the
        // parent's children.
        return mutableListOf(nodeTemp1, nodeTemp2, nodeTemp3)
    }

    /**
     * Adds one top-level comment to the adapter. Its counts are fixed values, likeCount 10,
     * replyCount 0 and commentCount 11000, and they are set without reference to the three
     * children attached below.
     */
    private fun getFirstList() {
        val node = FirstCommentNode()
        node.content = "她喜欢听歌时看评论，她说打动人的不是歌声，是歌中描述情景让人触动。她很脆弱，却也狠心。现在分开了，但是想你却已经成为一种习惯，强忍住不去打扰你，怕朋友也没得做。我网易里的歌全是你推荐的，现在的我整天都带着耳机，我会在你给我推荐歌上评论，希望能被顶上去，希望能被你看到，可可我想你"
        node.id = 1
        node.like = true
        node.likeCount = 10
        node.ownerId = "123"
        node.parentId = 1
        node.replyCount = 0
        node.time = "58分钟前"
        node.userAvatar = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202105%2F10%2F20210510174256_4b4d0.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673056726&t=972eb583d0bd863b9eb980a5620f1d44"
        node.userId = "123"
        node.userNickName = "小可爱"
        node.commentCount = 11000
        node.allowComments = 1
        node.totalPage = 30
        // isExpanded is set before the children are attached and before the node is added, so the
        // adapter receives the node already marked as expanded.
        node.isExpanded = true
        // This call creates a fresh set of reply nodes, separate from the set built by the earlier
        // call in initView.
        node.children.addAll(getCommentSecondList())

        // Only the parent node is added directly, and the replies reach the adapter as its
        // children.
        adapter.add(node)
    }
}
