/*
 * Binds each followed-user row: avatar, nickname and one of two labels chosen by the follow state.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.bean.FansBean
import com.elletor.aidance.databinding.ItemFocusFansBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.invisible
import com.elletor.common.ext.show
import com.template.image.loadImage

class FocusListAdapter : BaseBindAdapter<FansBean, ItemFocusFansBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemFocusFansBinding>,
        position: Int,
        item: FansBean
    ) {
            // Set on every bind, because recycled views may carry text from another row.
            holder.binding.tvLook.text="查看"
            // A value of 1 shows tvFocus and keeps tvLook's space while hiding it; any other value
            // does the reverse.
            if (item.isMutualFollow == 1) {
                holder.binding.tvFocus.show(true)
                holder.binding.tvLook.invisible()
            } else {
                holder.binding.tvLook.show(true)
                holder.binding.tvFocus.invisible()
            }
            holder.binding.ivAvatar.loadImage(item.imageurl)
            holder.binding.tvNickname.text = item.nickname

    }

}
