/*
 * Binds each Record to an item view showing a rounded cover image with a placeholder, the title,
 * the play count and a selection checkbox.
 */
package com.elletor.aidance.ui.fm

import com.elletor.aidance.R
import com.elletor.aidance.bean.Record
import com.elletor.aidance.databinding.ItemMineCourseBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.show
import com.template.image.loadRoundCornerImage

class RecentCourseAdap : BaseBindAdapter<Record, ItemMineCourseBinding>() {

    var isEdit = false
    override fun onBindData(holder: BindingViewHolder<ItemMineCourseBinding>, position: Int, item: Record) {
        holder.binding.iv.loadRoundCornerImage(
            item.coverImage,
            4.dp.toInt(),
            null,
            R.drawable.icon_placeholder
        )
        // Keeps the text before the first '#', so "Waltz#part2" shows "Waltz"; a title without '#'
        // is shown whole.
        holder.binding.tvVideoTitle.text = item.title.substringBefore("#")
        holder.binding.tvPlayCount.text = "播放量：${item.viewNum}"
        // isEdit is read at bind time, so changing it affects only rows bound afterwards.
        holder.binding.cbSelect.show(isEdit)
        holder.binding.cbSelect.isChecked = item.isSelect
    }

}
