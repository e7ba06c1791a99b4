/*
 * Binds content cells: the cover image from resource, the like count as text, and a like icon and
 * count colour chosen by isFavorite.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.databinding.ItemOthersContentBinding
import com.elletor.common.ext.BaseBindAdapter
import com.template.image.loadImage

class OthersContentAdap : BaseBindAdapter<MainVideoBean, ItemOthersContentBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemOthersContentBinding>,
        position: Int,
        item: MainVideoBean
    ) {
        with(holder.binding) {
            ivImage.loadImage(item.resource)

            // Any positive isFavorite counts as liked; zero or a negative value gets the white
            // icon and white text.
            if (item.isFavorite > 0) {
                ivLike.setImageResource(R.drawable.ic_like_red)
                tvLikeCount.setTextColor(context.getColor(R.color.text_color_1))
            } else {
                ivLike.setImageResource(R.drawable.ic_like_white)
                tvLikeCount.setTextColor(context.getColor(R.color.white))
            }
            tvLikeCount.text = item.likeNum.toString()
        }
    }
}
