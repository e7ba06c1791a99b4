/*
 * Colors each gift-rank row's background from three colors, cycling by position and shifted by
 * offset, and loads the sender's avatar.
 */
package com.elletor.aidance.ui.adapter

import android.graphics.Color
import com.elletor.aidance.bean.GiftRankBean
import com.elletor.aidance.databinding.ItemGiftRankBinding
import com.elletor.common.ext.BaseBindAdapter
import com.template.image.loadImage
import kotlin.math.abs

class GiftRankAdap(var offset: Int = 0): BaseBindAdapter<GiftRankBean, ItemGiftRankBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemGiftRankBinding>,
        position: Int,
        item: GiftRankBean
    ) {
        // Takes position % 3 minus offset as a positive distance; with offset 1, positions 0, 1
        // and 2 give 1, 0 and 1. A result above 2 matches no branch, so the background is left
        // unchanged.
        when(abs(position % 3 - offset)) {
            0 -> {
                holder.binding.rlRank.delegate.setBackgroundColor(Color.parseColor("#FCCA00"))
            }
            1 -> {
                holder.binding.rlRank.delegate.setBackgroundColor(Color.parseColor("#CECECE"))
            }
            2 -> {
                holder.binding.rlRank.delegate.setBackgroundColor(Color.parseColor("#DE868F"))
            }
        }
        holder.binding.ivUserAvatar.loadImage(item.senderAvatar)
    }
}
