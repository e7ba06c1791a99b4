/*
 * Binds each image URL of a moment to one cell, loaded with 8 dp rounded corners. TeamMomentAdap
 * builds one of these per row and handles the taps.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.databinding.ItemMomentImageBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.template.image.loadRoundCornerImage

/**
 * description ：动态图片九宫格
 */
class TeamMomentImageAdap : BaseBindAdapter<String, ItemMomentImageBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemMomentImageBinding>,
        position: Int,
        item: String
    ) {
        holder.binding.ivImage.loadRoundCornerImage(
            item,
            8.dp.toInt()
        )
    }
}
