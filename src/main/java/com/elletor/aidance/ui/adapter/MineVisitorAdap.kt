/*
 * Binds visitor rows from gift-rank records, filling each row with the sender's avatar and
 * nickname and a time label formatted by TimeUtil from a millisecond timestamp.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.bean.GiftRankBean
import com.elletor.aidance.databinding.ItemMineVisitorBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.utils.TimeUtil
import com.template.image.loadImage
import java.util.Random

class MineVisitorAdap(var type: Int = 1) :
    BaseBindAdapter<GiftRankBean, ItemMineVisitorBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemMineVisitorBinding>,
        position: Int,
        item: GiftRankBean
    ) {
        with(holder.binding) {
            ivAvatar.loadImage(item.senderAvatar)
            tvNickname.text = item.senderNick
            tvTime.text =
                TimeUtil.getTimeStr3(System.currentTimeMillis() - Random().nextInt(10) * 86400000)
        }
    }
}
