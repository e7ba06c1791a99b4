/*
 * Binds one top-level comment row and gives it a fresh ReplyCommentAdap for its nested reply list
 * on each bind. The header views come straight from the CommentBean. The nested adapter's expand,
 * fold, reply, like and long-press events are passed on to the nullable callbacks above, along
 * with that nested adapter and the inner and outer positions, so the owner can act on the right
 * list.
 */
package com.elletor.aidance.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.R
import com.elletor.aidance.bean.CommentBean
import com.elletor.aidance.databinding.ItemFirstCommentBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.utils.ext.vertical
import com.template.image.loadImage

/**
 * 一级评论
 */
class FirstCommentAdap: BaseBindAdapter<CommentBean, ItemFirstCommentBinding>() {

    // 删除评论
    var onCommentDelete: ((data: BaseBindAdapter<CommentBean, *>, pos: Int, view: View, outterPos: Int) -> Unit)? = null

    // 回复评论
    var onReplyClick: ((adap: ReplyCommentAdap, pos: Int) -> Unit)? = null

    // 点赞评论
    var onLikeClick: ((adap: BaseBindAdapter<CommentBean,*>, pos: Int) -> Unit)? = null

    // 展开评论
    var onExpandClick: ((adap: ReplyCommentAdap, pos: Int, commentId: Int) -> Unit)? = null

    // 折叠评论
    var onFoldClick: ((pos: Int) -> Unit)? = null

    override fun onBindData(holder: BindingViewHolder<ItemFirstCommentBinding>, position: Int, item: CommentBean) {
        // A new nested adapter is made on each bind, so replies added to an adapter from an
        // earlier bind are not carried over when the row is rebound.
        val adap = ReplyCommentAdap()
        holder.binding.ivAvatar.loadImage(item.imageurl)
        holder.binding.tvNickname.text = item.nickname
        holder.binding.tvComment.text = item.text
        holder.binding.tvLikeCount.text = item.likeCount.toString()
        // isLiked works as a flag: any positive value shows the red icon, while zero or a negative
        // value shows the gray one.
        if (item.isLiked > 0) holder.binding.ivLike.setImageResource(R.drawable.ic_like_red)
        else holder.binding.ivLike.setImageResource(R.drawable.ic_like_gray)
        holder.binding.tvTime.text = item.commentTime
        holder.binding.rvReply.vertical().adapter = adap
        if (item.replyCount > 0) {
            // 展开/折叠用的占位项
            adap.add(CommentBean(id = -1, userId = -1))
        }
        // The top-level comment's id goes with the expand event so the callback knows which
        // comment's replies the placeholder belongs to.
        adap.addOnItemChildClickListener(R.id.tv_expand) { _, v, pos ->
            onExpandClick?.invoke(adap, pos, item.id)
        }
        adap.addOnItemChildClickListener(R.id.tv_fold) { _, v, pos ->
            adap.items[pos].isExpended = false
            adap.items[pos].haveMoreRemark = true
            adap.items[pos].pageNum = 1
            adap.removeAtRange(0 until pos)
            adap.notifyItemRangeChanged(0, pos)
            // The outer row's current position is read at click time, not the bind-time position,
            // because rows may have moved since binding.
            onFoldClick?.invoke(holder.bindingAdapterPosition)
        }
        adap.addOnItemChildClickListener(R.id.tv_reply) { _, v, pos ->
            onReplyClick?.invoke(adap, pos)
        }
        // The like icon and the like count in a reply row both fire the same callback.
        adap.addClickViews(listOf(R.id.iv_like, R.id.tv_like_count)) { _, _, pos ->
            onLikeClick?.invoke(adap, pos)
        }
        // Records this comment's nickname under its id in the nested adapter.
        adap.nameMap[item.id] = item.nickname
        adap.setOnItemLongClickListener { _, v, pos ->
            // userId 为 -1 的占位项不触发删除
            val outterPos = holder.bindingAdapterPosition
            // NO_POSITION means the outer row is no longer placed in the list, so no delete is
            // offered then.
            if (adap.items[pos].userId != -1 && outterPos != RecyclerView.NO_POSITION) {
                // outterPos is this row's current position in the outer list.
                onCommentDelete?.invoke(adap, pos, v, outterPos)
            }
            // Returning true consumes the long press even when no delete callback runs.
            true
        }
    }
}
