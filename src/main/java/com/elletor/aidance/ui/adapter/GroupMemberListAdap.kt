/*
 * Binds group members on the visitor row layout, hiding its time field and showing a checkbox only
 * while isAddOrRemove is true.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.databinding.ItemMineVisitorBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.show
import com.template.image.loadImage

class GroupMemberListAdap(var isAddOrRemove: Boolean = true) :
    BaseBindAdapter<ChatGroupListBean, ItemMineVisitorBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemMineVisitorBinding>,
        position: Int,
        item: ChatGroupListBean
    ) {
        with(holder.binding) {
            tvTime.show(false)
            ivAvatar.loadImage(item.userImg)

            cbSelect.show(isAddOrRemove)
            // The checked state comes from isSelect on every bind, so recycled rows never keep
            // another member's tick.
            cbSelect.isChecked = item.isSelect

            tvNickname.text = item.userName
        }
    }
}
