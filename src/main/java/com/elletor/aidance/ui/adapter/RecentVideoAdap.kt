/*
 * Binds each Record into a video grid cell: its resource is loaded as a cover image with 4 dp
 * rounded corners, and its like count is shown as text.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.bean.Record
import com.elletor.aidance.databinding.ItemMineVideoBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.template.image.loadRoundCornerImage

class RecentVideoAdap : BaseBindAdapter<Record, ItemMineVideoBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemMineVideoBinding>,
        position: Int,
        item: Record
    ) {
        holder.binding.ivImage.loadRoundCornerImage(item.resource, 4.dp.toInt())
        holder.binding.tvLikeCount.text = item.likeCount
    }
}
