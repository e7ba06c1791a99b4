/*
 * Binds video and course search results into rows, one per SearchVideoResult. addData wraps plain
 * MainVideoBean items with a shared keyword and type before appending them. onBindData then reads
 * videoType to pick the cover's aspect ratio and the label prefix.
 */
package com.elletor.aidance.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.SearchVideoResult
import com.elletor.aidance.databinding.ItemSearchVideoBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.invisible
import com.elletor.common.ext.show
import com.template.image.loadImage
import com.template.image.loadRoundCornerImage

class SearchResultVideoAdap :
    BaseBindAdapter<SearchVideoResult, ItemSearchVideoBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemSearchVideoBinding>,
        position: Int,
        item: SearchVideoResult
    ) {
        // Position 1 uses invisible, so its label still takes up space. Every other position
        // passes true to show only when it is 0.
        if (position == 1) {
            holder.binding.tvSearchType.invisible()
        } else {
            holder.binding.tvSearchType.show(position == 0)
        }
        // Drops everything from the first # on, so "Salsa step#beginner" becomes "Salsa step". A
        // title without # is kept whole.
        holder.binding.tvVideoTitle.text = item.result.title.substringBefore("#")
        holder.binding.ivAvatar.loadImage(item.result.image)
        holder.binding.tvUsername.text = item.result.nickname
        holder.binding.tvLikeNum.text = item.result.likeNum.toString()
        // Any positive isLiked counts as liked. Both branches set the icon and the color, so a
        // recycled row never keeps the other state.
        if (item.result.isLiked > 0) {
            holder.binding.ivLike.setImageResource(R.drawable.ic_like_red)
            holder.binding.tvLikeNum.setTextColor(context.getColor(R.color.text_color_1))
        } else {
            holder.binding.ivLike.setImageResource(R.drawable.ic_like_gray)
            holder.binding.tvLikeNum.setTextColor(context.getColor(R.color.text_color_3))
        }

        // Each branch sets the ratio, cover and label, so a recycled row switches cleanly between
        // the 16:9 video layout and the 4:3 course layout.
        if (item.videoType == 1) {//视频
            (holder.binding.ivVideo.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                dimensionRatio = "16:9"
            }
            holder.binding.ivVideo.loadRoundCornerImage(
                item.result.coverImage,
                getDp(4).toInt()
            )
            holder.binding.tvSearchType.text = "视频·${item.searchKeyword}"
        } else {//课程
            (holder.binding.ivVideo.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                dimensionRatio = "4:3"
            }
            holder.binding.ivVideo.loadRoundCornerImage(
                item.result.coverImage,
                getDp(4).toInt()
            )
            holder.binding.tvSearchType.text = "课程·${item.searchKeyword}"
        }
    }

    /**
     * By default every item is tagged as type 1, the video branch, with an empty keyword. Items
     * are appended through addAll only after all of them are wrapped.
     */
    fun addData(list: List<MainVideoBean>?, keyWord: String = "", type: Int = 1) {
        val trans = arrayListOf<SearchVideoResult>()
        // Null or empty input leaves the current list untouched
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                trans.add(SearchVideoResult().apply {
                    videoType = type
                    searchKeyword = keyWord
                    result = it
                })
            }
            addAll(trans)
        }
    }
}
