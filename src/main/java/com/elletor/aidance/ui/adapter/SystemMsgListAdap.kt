/*
 * Binds system message rows of any item type; the item itself is never read.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.databinding.ItemSystemMsgListBinding
import com.elletor.common.ext.BaseBindAdapter

class SystemMsgListAdap : BaseBindAdapter<Any, ItemSystemMsgListBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemSystemMsgListBinding>,
        position: Int,
        item: Any
    ) {
        // Only position 1 is filled in, with a wallet icon, fixed time text and a label. Other
        // rows keep their layout's content.
        if (position == 1) {
            holder.binding.ivMsg.setImageResource(R.drawable.icon_wallet)
            holder.binding.tvTime.text = "5月5日"
            holder.binding.tvMsg.text = "我的钱包"
        }
    }
}
