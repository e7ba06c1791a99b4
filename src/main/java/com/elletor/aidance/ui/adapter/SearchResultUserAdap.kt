/*
 * Binds user search results with an avatar, nickname, id and follow button. The button is hidden
 * on the signed-in user's own row. Its style and label switch between the followed and
 * not-followed states according to ship.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.bean.SearchResultUserBean
import com.elletor.aidance.databinding.ItemSearchUserBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.template.image.loadImage

class SearchResultUserAdap : BaseBindAdapter<SearchResultUserBean, ItemSearchUserBinding>() {


    override fun onBindData(
        holder: BindingViewHolder<ItemSearchUserBinding>,
        position: Int,
        item: SearchResultUserBean
    ) {
        holder.binding.ivAvatar.loadImage(item.imageurl)
        holder.binding.tvUsername.text = item.nickname
        holder.binding.tvUid.text = "ID：${item.uid}"
        // The comparison uses LoginManager.uid at bind time, so a login change shows only after
        // the rows are rebound.
        holder.binding.tvFocus.show(item.uid != LoginManager.uid)
        // Any positive ship counts as followed, giving a white button with a stroke of width 1 in
        // common_color_1 and the recommend_details_focused text. Zero or a negative value gives a
        // filled common_color_1 button with white recommend_details_focus text.
        if (item.ship > 0) {
            holder.binding.tvFocus.delegate.setStrokeColor(context.getColor(R.color.common_color_1))
            holder.binding.tvFocus.delegate.setStrokeWidth(1)
            holder.binding.tvFocus.delegate.setBackgroundColor(context.getColor(R.color.white))
            holder.binding.tvFocus.setTextColor(context.getColor(R.color.text_color_1))
            holder.binding.tvFocus.text = context.getString(R.string.recommend_details_focused)
        } else {
            holder.binding.tvFocus.delegate.setBackgroundColor(context.getColor(R.color.common_color_1))
            holder.binding.tvFocus.setTextColor(context.getColor(R.color.white))
            holder.binding.tvFocus.text = context.getString(R.string.recommend_details_focus)
        }
    }

}
