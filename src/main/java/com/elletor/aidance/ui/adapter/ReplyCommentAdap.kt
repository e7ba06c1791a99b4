/*
 * Binds reply comments and remembers commenter names, so each reply can show whom it answers.
 * saveParentName must run on the parent list before binding, because onBindData looks parents up
 * in nameMap by parentId. Rows with id -1 act as expand and fold controls rather than comments.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.bean.CommentBean
import com.elletor.aidance.databinding.ItemReplyCommentBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.show
import com.template.image.loadImage
import java.util.LinkedHashMap

class ReplyCommentAdap : BaseBindAdapter<CommentBean, ItemReplyCommentBinding>() {

    /**
     * Maps comment id to nickname in insertion order; when an id repeats, the last name saved
     * wins.
     */
    val nameMap: MutableMap<Int, String> = LinkedHashMap()

    override fun onBindData(
        holder: BindingViewHolder<ItemReplyCommentBinding>,
        position: Int,
        item: CommentBean
    ) {
        holder.binding.ivAvatar.loadImage(item.imageurl)
        holder.binding.tvReplyUser.text = item.nickname
        // An unknown parentId yields null, which leaves the author label empty.
        holder.binding.tvRemarkAuthor.text = nameMap[item.parentId]
        holder.binding.tvComment.text = item.text
        holder.binding.tvLikeCount.text = "${item.likeCount}"
        if (item.isLiked > 0) {
            holder.binding.ivLike.setImageResource(R.drawable.ic_like_red)
        } else {
            holder.binding.ivLike.setImageResource(R.drawable.ic_like_gray)
        }
        holder.binding.tvTime.text = item.commentTime
        holder.binding.group.show(item.id != -1)
        holder.binding.tvExpand.show(item.haveMoreRemark && item.id == -1)
        holder.binding.tvFold.show(item.id == -1 && item.isExpended)
    }

    fun saveParentName(commentList: List<CommentBean>) {
        commentList.forEach {
            nameMap[it.id] = it.nickname
        }
    }

}
