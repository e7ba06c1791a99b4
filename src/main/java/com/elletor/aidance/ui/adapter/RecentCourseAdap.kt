/*
 * Binds recent course rows on the mine-course item layout, showing a 4 dp rounded thumbnail, the
 * title and a play-count label.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.bean.Record
import com.elletor.aidance.databinding.ItemMineCourseBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.template.image.loadRoundCornerImage

class RecentCourseAdap : BaseBindAdapter<Record, ItemMineCourseBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemMineCourseBinding>,
        position: Int,
        item: Record
    ) {
        holder.binding.apply {
            iv.loadRoundCornerImage(item.resource, getDp(4).toInt())
            tvVideoTitle.text = item.title
            // The play count is appended to a fixed label prefix, e.g. 120 shows as "播放量：120".
            tvPlayCount.text = "播放量：" + item.viewNum_2
        }
    }
}
