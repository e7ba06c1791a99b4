/*
 * Binds gift ranking rows, numbering them from 1 by adapter position and showing the sender's
 * name, avatar and total gift count labeled as heat.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.bean.GiftRankBean
import com.elletor.aidance.databinding.ItemGiftListBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.show
import com.template.image.loadImage

class GiftListAdap: BaseBindAdapter<GiftRankBean, ItemGiftListBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemGiftListBinding>,
        position: Int,
        item: GiftRankBean
    ) {
        // Only the row at position 0 shows the rank flag; all other rows hide it.
        holder.binding.ivRankFlag.show(position == 0)
        holder.binding.tvRankNum.text = (position + 1).toString()
        holder.binding.tvGiver.text = item.senderNick
        holder.binding.tvGiftCount.text = "${item.totalGiftCount}热度"
        holder.binding.ivUserAvatar.loadImage(item.senderAvatar)
    }
}
