/*
 * Binds publish media cells: a type 0 item is the add tile, with the add icon and no delete icon,
 * and any other item loads its uri with 8 dp rounded corners and shows delete. The drag-and-swipe
 * callbacks apply moves and removals to the adapter's own list.
 */
package com.elletor.aidance.ui.adapter

import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.elletor.aidance.R
import com.elletor.aidance.bean.MediaItem
import com.elletor.aidance.databinding.ItemPublishMomentBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.show
import com.template.image.loadRoundCornerImage

class PublishMomentAdap : BaseBindAdapter<MediaItem, ItemPublishMomentBinding>(),
    DragAndSwipeDataCallback {
    override fun onBindData(
        holder: BindingViewHolder<ItemPublishMomentBinding>,
        position: Int,
        item: MediaItem
    ) {
        if (item.type == 0) {
            holder.binding.ivMedia.setImageResource(R.drawable.icon_publish_add)
            holder.binding.ivDelete.show(false)
        } else {
            holder.binding.ivDelete.show(true)
            holder.binding.ivMedia.loadRoundCornerImage(item.uri, getDp(8).toInt())
        }
    }

    // 交换数据
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        // Delegating to move keeps the item order in step with the dragged row.
        move(fromPosition, toPosition)
    }

    // 删除item
    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }
}
