/*
 * Binds downloaded course rows with a rounded cover, a title and a selection checkbox, and passes
 * isEdit to show for that checkbox.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.databinding.ItemMineCourseBinding
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.show
import com.template.image.loadRoundCornerImage

/**
 * isEdit is read on each bind, so a change reaches a row only when that row is bound again.
 */
class DownloadCourseAdap(var isEdit: Boolean = false) : BaseBindAdapter<VideoEntity, ItemMineCourseBinding>() {
    override fun onBindData(holder: BindingViewHolder<ItemMineCourseBinding>, position: Int, item: VideoEntity) {
        holder.binding.iv.loadRoundCornerImage(item.resource, getDp(4).toInt())
        holder.binding.tvVideoTitle.text = item.title
        holder.binding.cbSelect.show(isEdit)
        // The checked state follows item.isSelect on every bind, whatever the value of isEdit.
        holder.binding.cbSelect.isChecked = item.isSelect
    }
}
