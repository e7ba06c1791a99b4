/*
 * Binds each GiftBean into a select-friends row: its icon URL into the avatar, its gift name as
 * the chat name, and its isSelect flag into the checkbox.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.bean.GiftBean
import com.elletor.aidance.databinding.ItemSelectFriendsBinding
import com.elletor.common.ext.BaseBindAdapter
import com.template.image.loadImage

class SelectFriendsAdap : BaseBindAdapter<GiftBean, ItemSelectFriendsBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemSelectFriendsBinding>,
        position: Int,
        item: GiftBean
    ) {
        with(holder.binding) {
            ivAvatar.loadImage(item.iconUrl)
            tvChatName.text = item.giftName
            cbSelect.isChecked = item.isSelect
        }
    }
}
