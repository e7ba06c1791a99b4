/*
 * Binds each Record to a course row: a rounded cover, the title, a play-count label and a checkbox
 * that gets the shared isEdit flag through show and reflects the record's isSelect.
 */
package com.elletor.aidance.ui.fm

import com.elletor.aidance.bean.Record
import com.elletor.aidance.databinding.ItemMineCourseBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.show
import com.template.image.loadRoundCornerImage

class LikedCourseAdapter : BaseBindAdapter<Record, ItemMineCourseBinding>() {
    var isEdit: Boolean = false
    override fun onBindData(holder: BindingViewHolder<ItemMineCourseBinding>, position: Int, item: Record) {
        holder.binding.iv.loadRoundCornerImage(
            item.coverImage,
            4.getDp().toInt()
        )
        // substringBefore returns the whole title when there is no '#', so "Jazz#easy" shows
        // "Jazz" and "Jazz" stays "Jazz".
        holder.binding.tvVideoTitle.text = item.title.substringBefore("#")
        holder.binding.tvPlayCount.text = "播放量：${item.viewNum}"
        holder.binding.cbSelect.show(isEdit)
        holder.binding.cbSelect.isChecked = item.isSelect
    }
}
