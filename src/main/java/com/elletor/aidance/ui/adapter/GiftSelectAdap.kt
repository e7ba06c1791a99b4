/*
 * Binds each gift cell: icon from its URL, receive amount as the label, and a border colour that
 * marks the isSelect flag.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.bean.GiftBean
import com.elletor.aidance.databinding.ItemGiftSelectBinding
import com.elletor.common.ext.BaseBindAdapter
import com.template.image.loadImage

class GiftSelectAdap : BaseBindAdapter<GiftBean, ItemGiftSelectBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemGiftSelectBinding>,
        position: Int,
        item: GiftBean
    ) {
        holder.binding.apply {
            // Both branches set the stroke, so a recycled cell drops a highlight left over from
            // its previous gift.
            if (item.isSelect) {
                rlGift.delegate.strokeColor = context.getColor(R.color.common_color_1)
            } else {
                rlGift.delegate.strokeColor = context.getColor(R.color.color_transparent)
            }
            ivGift.loadImage(item.iconUrl)
        }

        holder.binding.tvGiftName.setText(item.receiveAmount.toString())
    }
}
