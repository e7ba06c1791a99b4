/*
 * Binds downloaded video rows whose controls depend on isEdit: the selection checkbox in edit
 * mode, the save-to-album label otherwise.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.databinding.ItemDownloadVideoBinding
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.show
import com.template.image.loadRoundCornerImage

class DownloadVideoAdap(var isEdit: Boolean = false) : BaseBindAdapter<VideoEntity, ItemDownloadVideoBinding>() {
    override fun onBindData(holder: BindingViewHolder<ItemDownloadVideoBinding>, position: Int, item: VideoEntity) {
        holder.binding.ivImage.loadRoundCornerImage(item.resource, getDp(4).toInt())
        // show always gets opposite values for the checkbox and the save label, so the two swap
        // whenever isEdit changes and the row is bound again.
        if(isEdit){
            holder.binding.cbSelect.show(true)
            holder.binding.tvSaveAlbum.show(false)
        }else{
            holder.binding.cbSelect.show(false)
            holder.binding.tvSaveAlbum.show(true)
        }
        // The checked state follows item.isSelect even when isEdit is false.
        holder.binding.cbSelect.isChecked = item.isSelect
    }
}
