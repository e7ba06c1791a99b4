/*
 * Binds withdrawal record rows without reading the GiftRankBean. The amount text is
 * Random.nextInt(100), so 0 to 99, drawn again on every bind. Status text, status colour and time
 * come from the row position alone.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.bean.GiftRankBean
import com.elletor.aidance.databinding.ItemWithdrawCashRecordBinding
import com.elletor.common.ext.BaseBindAdapter
import kotlin.random.Random

/**
 * description ：提现记录
 */
class WithdrawCashRecordAdap : BaseBindAdapter<GiftRankBean, ItemWithdrawCashRecordBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemWithdrawCashRecordBinding>,
        position: Int,
        item: GiftRankBean
    ) {
        //todo 这个地方后续再改
        holder.binding.tvMoney.text = Random.nextInt(100).toString()
        // Only positions 0, 1 and 2 set status, colour and time. Rows at position 3 or later get
        // none of them from this block.
        when (position) {
            0 -> {
                // Position 0 shows "withdrawal in progress" in common_color_2.
                holder.binding.tvWithdrawStatus.text = "提现中"

                holder.binding.tvWithdrawStatus.setTextColor(context.getColor(R.color.common_color_2))
                holder.binding.tvWithdrawTime.text = "2025-05-14"
            }

            1 -> {
                // Position 1 shows "withdrawal failed" in text_color_1.
                holder.binding.tvWithdrawStatus.text = "提现失败"

                holder.binding.tvWithdrawTime.text = "2025-05-20"
                holder.binding.tvWithdrawStatus.setTextColor(context.getColor(R.color.text_color_1))
            }

            2 -> {
                // Position 2 shows "withdrawal received" in text_color_2.
                holder.binding.tvWithdrawStatus.text = "提现已到账"
                holder.binding.tvWithdrawTime.text = "2025-05-21"
                holder.binding.tvWithdrawStatus.setTextColor(context.getColor(R.color.text_color_2))
            }
        }
    }
}
