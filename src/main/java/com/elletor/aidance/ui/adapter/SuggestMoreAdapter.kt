/*
 * Binds suggested videos into rows showing the title, a cover with 4dp rounded corners and a play
 * count.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.databinding.ItemSuggestMoreBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.template.image.loadRoundCornerImage

class SuggestMoreAdapter : BaseBindAdapter<MainVideoBean, ItemSuggestMoreBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemSuggestMoreBinding>,
        position: Int,
        item: MainVideoBean
    ) {
        // The title is cut at the first #, as in the search result adapter.
        holder.binding.tvVideoTitle.text = item.title.substringBefore("#")
        holder.binding.iv.loadRoundCornerImage(
            item.coverImage,
            getDp(4).toInt(),
            null,
            R.drawable.icon_placeholder
        )
        // The number shown is learnNum, prefixed with a fixed play-count label.
        holder.binding.tvPlayCount.text = "播放量：${item.learnNum}"
    }
}
