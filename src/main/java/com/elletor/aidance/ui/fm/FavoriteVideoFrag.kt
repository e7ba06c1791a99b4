/*
 * Shows the user's favorite videos, fetched page by page from MineAreaViewModel, with refresh and
 * load-more setting pageNum before each fetch. Fetched records build up in loadedItems, and the
 * adapter gets a copy of that list, so a search filters everything loaded while the adapter shows
 * only the matches. The public methods edit, selectOrClearAll and deleteSelect work through the
 * adapter's isEdit flag and each record's isSelect flag. In edit mode a tap toggles selection and
 * updates the select-all label on the activity, which is cast to MineFavoriteAct; otherwise a tap
 * opens CommonPlayerAct.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.elletor.aidance.R
import com.elletor.aidance.bean.Record
import com.elletor.aidance.databinding.FragFavoriteBinding
import com.elletor.aidance.databinding.ItemMineVideoBinding
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.ac.MineFavoriteAct
import com.elletor.aidance.viewmodel.MineAreaViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage
import com.template.image.loadRoundCornerImage

class FavoriteVideoFrag : BaseFragment<MineAreaViewModel, FragFavoriteBinding>() {
    private var pageNum = 1
    private val loadedItems = arrayListOf<Record>()
    private val adap = object : BaseBindAdapter<Record, ItemMineVideoBinding>() {
        // Switches each row between the selection checkbox (edit mode) and the like icon and
        // count; edit() sets it and then rebinds every row.
        var isEdit = false

        override fun onBindData(
            holder: BindingViewHolder<ItemMineVideoBinding>,
            position: Int,
            item: Record,
        ) {
            holder.binding.ivImage.loadRoundCornerImage(item.coverImage, 4.getDp().toInt())
            holder.binding.tvLikeCount.text = item.likeCount
            // Any isLiked value above zero shows the red icon; zero or below shows the white one.
            if (item.isLiked > 0)
                holder.binding.ivLike.loadImage(R.drawable.ic_like_red)
            else
                holder.binding.ivLike.loadImage(R.drawable.ic_like_white)
            holder.binding.cbSelect.isChecked = item.isSelect
            holder.binding.cbSelect.show(isEdit)
            holder.binding.ivLike.show(!isEdit)
            holder.binding.tvLikeCount.show(!isEdit)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setClick()
        mBind.rvCity.vertical(3).adapter = adap
        adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adap.isStateViewEnable = true
        mBind.rvCity.setupGridEmptyView(adap)
        getFavoriteVideos()
    }

    private fun setClick() {
        mBind.refresh.refresh {
            pageNum = 1
            getFavoriteVideos()
        }.loadMore {
            pageNum++
            getFavoriteVideos()
        }

        adap.addClickViews(listOf(R.id.iv_image, R.id.cb_select)) { adapter, view, position ->
            if (adap.isEdit) {
                val record = adap.items[position]
                record.isSelect = !record.isSelect
                adap.notifyItemChanged(position, record)
                // After each toggle the label is chosen again, so selecting the last unselected
                // item, or unselecting any one item, switches the label.
                if (adap.items.all { it.isSelect }) {
                    (mActivity as MineFavoriteAct).mBind.tvSelectAll.text = "取消全选"
                } else
                    (mActivity as MineFavoriteAct).mBind.tvSelectAll.text = "全选"
            } else {
                // Open the player on the tapped video; falls back to an empty intent when detached
                val ctx = context
                // Page and index come from the adapter position: position 45 gives pageNum 45 / 20
                // + 1 = 3 and currentIndex 45.
                val intent = if (ctx != null) {
                    Intent(ctx, CommonPlayerAct::class.java).apply {
                        // The player gets the tapped item's page number and position.
                        withArguments(
                            "pageType" to 3,
                            "pageNum" to position / 20 + 1,
                            "currentIndex" to position,
                            "keyWord" to ""
                        )
                    }
                } else
                    Intent()
                startActivity(intent)
            }
        }
    }

    private fun getFavoriteVideos() {
        mViewModel.getFavoriteVideo(1, pageNum).observeForever {
            it.getOrNull()?.run {
                if (code == 0 && data != null) {
                    // Page 1 replaces what is already loaded, as on refresh; any later page is
                    // appended to it.
                    if (pageNum == 1) loadedItems.clear()
                    loadedItems.addAll(data!!.lists!!)
                    // Passing a copy keeps the adapter's list separate from loadedItems, so a
                    // removal from one does not reach the other.
                    adap.setList(loadedItems.toMutableList())
                }
            }
        }
    }

    /**
     * Leaving edit mode clears every selection, so no stale checks show the next time it is
     * entered.
     */
    fun edit(isEdit: Boolean) {
        adap.isEdit = isEdit
        if (!isEdit)
            adap.items.forEach {
                it.isSelect = false
            }
        adap.notifyDataSetChanged()
    }

    fun selectOrClearAll(isSelectAll: Boolean) {
        adap.items.forEach { it.isSelect = isSelectAll }
        adap.notifyDataSetChanged()
    }

    fun deleteSelect() {
        // Joins the selected ids into one string; for example, ids 7 and 12 give "7,12".
        val videoIds = adap.items.filter {
            it.isSelect
        }.joinToString(",") { item ->
            item.videoId.toString()
        }
        mViewModel.batchOptVideo(4, videoIds).observeForever {
            it.getOrNull()?.run {
                if (code == 0) {
                    // The records are also removed from loadedItems so a later keyword search
                    // can't show them again; both lists hold the same Record objects.
                    loadedItems.removeAll(adap.items.filter { it.isSelect })
                    // Runs from the end so each removeAt leaves the indices still to be checked
                    // unchanged.
                    for (i in adap.items.size - 1 downTo 0) {
                        if (adap.items[i].isSelect)
                            // This reads isSelect when the response arrives, so items selected or
                            // unselected in the meantime change what is removed.
                            adap.removeAt(i)
                    }
                }
            }
        }
    }

    fun doSearch(keyWord: String) {
        if (TextUtils.isEmpty(keyWord)) {
            pageNum = 1
            getFavoriteVideos()
        } else {
            // Filtering covers every loaded item, not just the shown ones; an empty keyword reloads
            // page 1 instead, which brings back the full list.
            adap.setList(loadedItems.filter { it.title.contains(keyWord) })
        }
    }
}
