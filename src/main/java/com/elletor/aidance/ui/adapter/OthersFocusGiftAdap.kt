/*
 * Binds a ranked list of gift senders; type 1 shows tvFocus and a VIP badge on the first row, type
 * 2 shows the rank number and a gold badge there, and other values hide all four.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.bean.GiftRankBean
import com.elletor.aidance.databinding.ItemOthersFocusGiftBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.show
import com.template.image.loadImage

class OthersFocusGiftAdap(var type: Int = 1) :
    BaseBindAdapter<GiftRankBean, ItemOthersFocusGiftBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemOthersFocusGiftBinding>,
        position: Int,
        item: GiftRankBean
    ) {
        with(holder.binding) {
            tvFocus.show(type == 1)
            tvPosition.show(type == 2)
            // Badges go only to position 0; every other row hides both, so recycled rows lose
            // them.
            when (position) {
                0 -> {
                    ivVip.show(type == 1)
                    ivGold.show(type == 2)
                }

                else -> {
                    ivVip.show(false)
                    ivGold.show(false)
                }
            }
            ivAvatar.loadImage(item.senderAvatar)
            // Rank is 1-based: position 0 shows "1".
            tvPosition.text = (position + 1).toString()
            tvName.text = item.senderNick
            tvGiftCount.text = item.totalGiftCount.toString() + "鲜花"
        }
    }
}
