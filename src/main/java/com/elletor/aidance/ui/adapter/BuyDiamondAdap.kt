/*
 * Binds each diamond package row, giving the selected item an accent background with white text
 * and other items a white background, dark text and an accent outline, then fills the amount and
 * price labels.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.bean.BuyDiamondBean
import com.elletor.aidance.databinding.ItemBuyDiamondBinding
import com.elletor.common.ext.BaseBindAdapter

class BuyDiamondAdap : BaseBindAdapter<BuyDiamondBean, ItemBuyDiamondBinding>() {
    override fun onBindData(holder: BindingViewHolder<ItemBuyDiamondBinding>, position: Int, item: BuyDiamondBean) {
        val bind = holder.binding
        // Background and text colors are set in both branches because holders are recycled, and a
        // row would otherwise keep the colors of the item it showed before.
        if (item.isSelect){
            bind.rlDiamond.delegate.setBackgroundColor(context.getColor(R.color.common_color_1))
            bind.tvCount.setTextColor(context.getColor(R.color.white))
            bind.tvPrice.setTextColor(context.getColor(R.color.white))
        }else{
            bind.rlDiamond.delegate.setBackgroundColor(context.getColor(R.color.white))
            bind.tvCount.setTextColor(context.getColor(R.color.text_color_1))
            bind.tvPrice.setTextColor(context.getColor(R.color.text_color_1))
            bind.rlDiamond.delegate.setStrokeWidth(1)
            bind.rlDiamond.delegate.setStrokeColor(context.getColor(R.color.common_color_1))
        }

        // The count label shows danceCoinAmount with a fixed suffix, and the price label shows
        // amount after a fixed prefix.
        bind.tvCount.text = "${item.danceCoinAmount}钻石"
        bind.tvPrice.text = "售价："+ item.amount
    }
}
