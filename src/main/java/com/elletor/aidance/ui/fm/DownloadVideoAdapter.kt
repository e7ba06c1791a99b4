/*
 * Binds each downloaded VideoEntity to a grid cell with a rounded cover; the externally set isEdit
 * flag picks whether the select checkbox or the save-to-album control is shown.
 */
package com.elletor.aidance.ui.fm

import com.elletor.aidance.databinding.ItemDownloadVideoBinding
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.show
import com.template.image.loadRoundCornerImage

class DownloadVideoAdapter : BaseBindAdapter<VideoEntity, ItemDownloadVideoBinding>() {
    var isEdit = false
    override fun onBindData(
        holder: BindingViewHolder<ItemDownloadVideoBinding>,
        position: Int,
        item: VideoEntity
    ) {
        holder.binding.ivImage.loadRoundCornerImage(item.coverImage, 4.dp.toInt())
        if (isEdit) {
            holder.binding.cbSelect.show(true)
            holder.binding.tvSaveAlbum.show(false)
        } else {
            holder.binding.cbSelect.show(false)
            holder.binding.tvSaveAlbum.show(true)
        }
        // Set on every bind, so a recycled cell never keeps another item's checked state.
        holder.binding.cbSelect.isChecked = item.isSelect
    }
}
