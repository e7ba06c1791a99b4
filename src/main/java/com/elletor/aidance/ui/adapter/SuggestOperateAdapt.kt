/*
 * Sets the like, favorite and comment controls for a suggested video from its counters. The filled
 * icons are chosen whenever a flag is positive.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.databinding.ItemSuggestOperateBinding
import com.elletor.common.ext.BaseBindAdapter

class SuggestOperateAdapt : BaseBindAdapter<MainVideoBean, ItemSuggestOperateBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemSuggestOperateBinding>,
        position: Int,
        item: MainVideoBean
    ) {
        // Each state is set in both branches, so recycled rows don't keep the previous item's
        // icons.
        if (item.isLiked > 0) {
            holder.binding.ivLike.setImageResource(R.drawable.icon_like_1)
        } else {
            holder.binding.ivLike.setImageResource(R.drawable.icon_like)
        }
        if (item.isFavorite > 0) {
            holder.binding.ivFavor.setImageResource(R.drawable.icon_favorite_1)
        } else {
            holder.binding.ivFavor.setImageResource(R.drawable.icon_favorite)
        }
        // A count of zero or below shows the literal comment label instead of a number.
        if (item.commentNum > 0){
            holder.binding.tvComment.text = item.commentNum.toString()
        }else{
            holder.binding.tvComment.text = "评论"
        }
    }
}
