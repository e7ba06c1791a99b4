/*
 * Runs a bottom dialog that shows a video's comments page by page and lets the user post comments,
 * reply, delete and like. initView attaches the adapter, wires the listeners and loads the first
 * page. Each server call runs in scopeLife, awaits the typed response and changes adapter items
 * only when the response code is 0. Top-level and nested reply lists share the same handler
 * methods, which tell them apart by adapter type, and a parentIndex of -1 marks a top-level item.
 * pageNum and remarkCount are shared state: the list load sets them, and posting and deleting
 * adjust them.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.elletor.aidance.R
import com.elletor.aidance.bean.CommentBean
import com.elletor.aidance.databinding.DialogCommentBinding
import com.elletor.aidance.databinding.ItemFirstCommentBinding
import com.elletor.aidance.ui.adapter.FirstCommentAdap
import com.elletor.aidance.ui.adapter.ReplyCommentAdap
import com.elletor.aidance.ui.dialog.DeleteCommentPop
import com.elletor.aidance.ui.dialog.InputVideoCommentDia
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ext.vertical
import com.template.image.loadImage
import rxhttp.toAwait

class CommentDia(
    val mContext: Context,
    var videoId: Int = 0,
    var uploadUserId: Int = 0
) : BaseDia<DialogCommentBinding>(mContext) {
    /**
     * The callbacks pass events from each row's nested ReplyCommentAdap back into this dialog
     * along with that adapter, so reply items reuse the same reply, delete and like logic as
     * top-level items.
     */
    private val commentAdap by lazy {
        FirstCommentAdap().apply {
            onExpandClick = { adapter: ReplyCommentAdap, position: Int, remarkId: Int ->
                getReplyList(adapter, position, remarkId)
            }
            // Scrolls the outer list to the position the adapter passes in when a row's replies
            // are folded.
            onFoldClick = {
                mBind.rvComment.scrollToPosition(it)
            }
            onReplyClick = { adap: ReplyCommentAdap, index: Int ->
                showReplyInputComment(adap, index)
            }
            // parentPosition is the index of the owning top-level comment, which deleteComment
            // uses to adjust that comment's replyCount.
            onCommentDelete = { adap, pos, view, parentPosition ->
                precheckDelete(adap, pos, view, parentPosition)
            }
            onLikeClick = { adap, index ->
                likeOrUnlike(adap, index)
            }
        }
    }


    /**
     * This value is 1-based. Page 1 replaces the adapter list and any higher page appends to it.
     */
    private var pageNum = 1
    /**
     * Set from the server's totals on each page load, then changed locally by one on each post or
     * top-level delete.
     */
    private var remarkCount = 0
    override fun initView() {
        mBind.rvComment.vertical().adapter = commentAdap
        commentAdap.setStateViewLayout(mContext, R.layout.layout_empty_list)
        commentAdap.isStateViewEnable = true
        setClick()
        // pageNum is still 1 at this point, so the first response replaces the list.
        getCommentList()
        mBind.ivAvatar.loadImage(LoginManager.getImageUrl())
    }

    override fun height(): Int {
        // The dialog takes 70% of the screen height, for example 1400 px on a 2000 px screen.
        return (ScreenUtil.getScreenHeight() * 0.7).toInt()
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * 设置加载更多及点击监听
     */
    private fun setClick() {
        // The page number is raised before the request, so getCommentList fetches the next page
        // and appends it.
        mBind.refresh.loadMore {
            pageNum++
            getCommentList()
        }
        mBind.llInput.onClick {
            showInputCommentDialog()
        }
        commentAdap.addOnItemChildClickListener(R.id.tv_reply) { adapter, view, position ->
            showReplyInputComment(commentAdap, position)
        }
        commentAdap.addClickViews(listOf(R.id.iv_like, R.id.tv_like_count)) { adapter, view, pos ->
            likeOrUnlike(commentAdap, pos)
        }
        // -1 means there is no parent row. Returning true consumes the long press.
        commentAdap.setOnItemLongClickListener { adapter, view, pos ->
            precheckDelete(commentAdap, pos, view, -1)
            true
        }
    }

    /**
     * 获取评论列表
     */
    private fun getCommentList() {
        scopeLife {
            RequestRepository.getCommentList(videoId, pageNum)
                .toAwait<BaseListBean<CommentBean>>()
                .runCatching {
                    await()
                }.onSuccess {
                    if (it.code == 0 && it.data != null) {
                        val data = it.data!!
                        // The server total overwrites the local count on every page, including
                        // appended pages.
                        remarkCount = data.totals
                        mBind.tvCommentCount.text = "${remarkCount}条评论"
                        // A null lists on a later page is skipped, while page 1 passes it straight
                        // to setList.
                        if (pageNum == 1) {
                            commentAdap.setList(data.lists)
                        } else {
                            data.lists?.let { list -> commentAdap.addAll(list) }
                        }
                    }
                }
        }
    }

    /**
     * 唤起评论弹窗
     */
    private fun showInputCommentDialog() {
        val dia = InputVideoCommentDia(mContext)
        dia.onSendClick = { content ->
            remarkVideo(content)
        }
        dia.show()
    }

    /**
     * 唤起回复评论弹窗
     */
    fun showReplyInputComment(adap: BaseBindAdapter<CommentBean, *>, index: Int) {
        // The target comment goes to the input dialog, and its index is kept for inserting the
        // reply later.
        val dia = InputVideoCommentDia(mContext, adap.items[index])
        dia.onSendClick = { content ->
            replayRemark(adap, content, index)
        }
        dia.show()
    }

    /**
     * 评论视频
     * @param content 评论内容
     */
    private fun remarkVideo(content: String) {
        scopeLife {
            RequestRepository.remarkVideo(videoId, content)
                .toAwait<BaseBean<CommentBean>>()
                .runCatching {
                    await()
                }.onSuccess { response ->
                    if (response.code == 0 && response.data != null) {
                        // The new comment goes on top and the list scrolls to 0 so it can be seen,
                        // then the keyboard is hidden.
                        commentAdap.add(0, response.data!!)
                        remarkCount++
                        mBind.tvCommentCount.text = "${remarkCount}条评论"
                        mBind.rvComment.scrollToPosition(0)
                        KeyboardUtils.hideSoftInput(mBind.rvComment)
                    }
                }
        }
    }

    /**
     *回复评论
     * @param content 回复内容
     * @param index 被回复的index
     */
    private fun replayRemark(
        adap: BaseBindAdapter<CommentBean, *>,
        content: String,
        index: Int
    ) {
        scopeLife {
            // The id is read from the item at the time of sending, so the index must still point
            // to the same comment.
            val id = adap.items[index].id
            RequestRepository.replayRemark(videoId, content, id)
                .toAwait<BaseBean<CommentBean>>()
                .runCatching {
                    await()
                }.onSuccess {
                    if (it.code != 0) return@onSuccess
                    val newReply = it.data ?: return@onSuccess
                    // For a top-level comment, the nested reply adapter is reached through the
                    // bound view holder. If that row is off screen the holder is null, and only
                    // replyCount is updated.
                    if (adap is FirstCommentAdap) {
                        val holder =
                            mBind.rvComment.findViewHolderForAdapterPosition(index) as? BaseBindAdapter.BindingViewHolder<ItemFirstCommentBinding>
                        val reply = holder?.binding?.rvReply?.adapter as? ReplyCommentAdap
                        reply?.let { r ->
                            r.add(0, newReply)
                            // The reply's nickname is stored in the adapter's nameMap under the
                            // new reply's id.
                            r.nameMap[newReply.id] = newReply.nickname
                        }
                        adap.items[index].replyCount++
                    } else {
                        // The else branch casts to ReplyCommentAdap and throws if adap is any
                        // other type. The reply is inserted at the index of the reply being
                        // answered, which pushes that reply down one place.
                        adap as ReplyCommentAdap
                        adap.nameMap[newReply.id] = newReply.nickname
                        adap.add(index, newReply)
                    }
                }
        }
    }

    /**
     * 获取展开回复列表
     * @param remarkId 评论id
     */
    fun getReplyList(adap: ReplyCommentAdap, position: Int, remarkId: Int) {
        scopeLife {
            // The page to fetch is stored on the clicked reply item itself, so each thread keeps
            // its own paging state.
            RequestRepository.getReplyComments(remarkId, adap.items[position].pageNum)
                .toAwait<BaseListBean<CommentBean>>()
                .runCatching {
                    await()
                }.onSuccess {
                    if (it.code == 0 && it.data != null) {
                        val dataList = ArrayList<CommentBean>()
                        dataList.addAll(it.data!!.lists!!)
                        val bean = adap.items[position]
                        // Page size 20 is assumed. For example, if pageNum was 1 it becomes 2, and
                        // with totals 45 the check 2*20=40 < 45 sets haveMoreRemark to true.
                        adap.items[position].pageNum++
                        bean.haveMoreRemark =
                            adap.items[position].pageNum * 20 < it.data!!.totals
                        bean.isExpended = true
                        // The clicked item is appended after the fetched replies so it stays as
                        // the last, expand/fold row. setList then replaces the whole reply list
                        // with this page plus that row.
                        dataList.add(bean)
                        adap.saveParentName(dataList)
                        adap.setList(dataList)
                    }
                }
        }
    }

    /**
     * 长按删除前检查
     */
    fun precheckDelete(adap: BaseBindAdapter<CommentBean, *>, index: Int, v: View, parentIndex: Int) {
        // 评论是自己的或视频是自己的
        if (adap.items[index].userId == LoginManager.getUid()
            || uploadUserId == LoginManager.getUid()
        ) {//是自己才给删除
            // Assumes mContext is an Activity and throws a ClassCastException otherwise.
            val pop = DeleteCommentPop(mContext as Activity)
            pop.onDelete = {
                deleteComment(adap, index, parentIndex)
            }
            pop.showByViewCenter(v)
        }
    }

    /**
     * 删除评论
     */
    private fun deleteComment(adap: BaseBindAdapter<CommentBean, *>, index: Int, parentIndex: Int) {
        val id = adap.items[index].id
        scopeLife {
            RequestRepository.deleteVideoComment(id.toString()).toAwait<BaseBean<Any>>()
                .runCatching {
                    await()
                }.onSuccess {
                    if (it.code == 0) {
                        // Removal uses the index captured when the popup was opened.
                        adap.removeAt(index)
                        if (adap is ReplyCommentAdap) {
                            // For a reply deletion, the parent's replyCount goes down by one. When
                            // it reaches zero or below, the nested list is cleared.
                            val firstAdap = mBind.rvComment.adapter as FirstCommentAdap
                            firstAdap.items[parentIndex].replyCount--
                            if (firstAdap.items[parentIndex].replyCount <= 0) {
                                adap.setList(null)
                            }
                        } else {
                            // Only top-level deletions change the header count.
                            remarkCount--
                            mBind.tvCommentCount.text = "${remarkCount}条评论"
                        }
                    }
                }
        }
    }

    /**
     * 喜欢/取消喜欢 评论
     */
    fun likeOrUnlike(adap: BaseBindAdapter<CommentBean, *>, index: Int) {
        scopeLife {
            val bean = adap.items[index]
            // Any isLiked value of 0 or below counts as not liked and sends a like, while values
            // above 0 send an unlike.
            if (bean.isLiked <= 0) {
                RequestRepository.likeComment(bean.id).toAwait<BaseBean<Any>>()
                    .runCatching {
                        await()
                    }.onSuccess {
                        if (it.code == 0) {
                            // The local state changes only after the server confirms, and the item
                            // is passed as the payload for a partial rebind.
                            adap.items[index].isLiked = 1
                            adap.items[index].likeCount++
                            adap.notifyItemChanged(index, adap.items[index])
                        }
                    }
            } else {
                RequestRepository.unlikeComment(bean.id).toAwait<BaseBean<Any>>()
                    .runCatching {
                        await()
                    }.onSuccess {
                        if (it.code == 0) {
                            adap.items[index].isLiked = 0
                            adap.items[index].likeCount--
                            adap.notifyItemChanged(index, adap.items[index])
                        }
                    }
            }
        }
    }
}
