/*
 * Binds each VideoItem to a cell that loads its thumbnailUri with 8 dp rounded corners and shows
 * the select mark only when isSelect is true. Selection is read only at bind, so a changed item
 * needs its row rebound to show it.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.bean.VideoItem
import com.elletor.aidance.databinding.ItemVideoSelectBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.show
import com.template.image.loadRoundCornerImage

/**
 * description ：选择视频
 */
class VideoSelectAdap : BaseBindAdapter<VideoItem, ItemVideoSelectBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemVideoSelectBinding>,
        position: Int,
        item: VideoItem
    ) {
        holder.binding.ivSelect.show(item.isSelect)
        holder.binding.ivVideo.loadRoundCornerImage(
            item.thumbnailUri,
            8.dp.toInt()
        )
    }
}
