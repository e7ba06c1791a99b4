/*
 * Shows the played-video history in a grid, loaded page by page from MineAreaViewModel and
 * optionally filtered by the text in the hosting MineRecentAct's search field. Pull-to-refresh
 * resets pageNum to 1 and replaces the list, while load-more increments it and appends. Both paths
 * go through getPlayedHistory, which reads the keyword when the response arrives. Tapping a cell
 * opens CommonPlayerAct at the matching page and index, and the host can call doSearch to re-query
 * or deleteAll to clear the history. The adapter's isEdit flag switches each cell between a select
 * checkbox and the like display.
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
import com.elletor.aidance.ui.ac.MineRecentAct
import com.elletor.aidance.viewmodel.MineAreaViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage
import com.template.image.loadRoundCornerImage

class RecentVideoFrag : BaseFragment<MineAreaViewModel, FragFavoriteBinding>() {

    private var pageNum = 1

    /**
     * Each bound cell shows the rounded cover, the like count and a red or white heart, red when
     * isLiked is positive; isEdit is read on every bind, so a change reaches only cells bound
     * after it.
     */
    private val adap = object : BaseBindAdapter<Record, ItemMineVideoBinding>() {

        var isEdit = false

        override fun onBindData(
            holder: BindingViewHolder<ItemMineVideoBinding>,
            position: Int,
            item: Record
        ) {
            holder.binding.ivImage.loadRoundCornerImage(item.coverImage, 4.dp.toInt())
            holder.binding.tvLikeCount.text = item.likeCount
            if (item.isLiked > 0) {
                holder.binding.ivLike.loadImage(R.drawable.ic_like_red)
            } else {
                holder.binding.ivLike.loadImage(R.drawable.ic_like_white)
            }
            holder.binding.cbSelect.isChecked = item.isSelect
            // In edit mode the checkbox is shown and the like icon and count are hidden; outside
            // edit mode it is the reverse.
            holder.binding.cbSelect.show(isEdit)
            holder.binding.ivLike.show(!isEdit)
            holder.binding.tvLikeCount.show(!isEdit)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvCity.vertical(3).adapter = adap
        adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adap.isStateViewEnable = true

        mBind.rvCity.setupGridEmptyView(adap)

        getPlayedHistory()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()

        mBind.refresh.refresh {
            pageNum = 1
            getPlayedHistory()
        }.loadMore {
            pageNum++
            getPlayedHistory(true)
        }
        adap.setOnItemClickListener { adapter, view, position ->
            val context = context
            startActivity(
                if (context != null) {
                    Intent(
                        context,
                        CommonPlayerAct::class.java
                    ).withArguments(
                        "pageType" to 2,
                        "pageNum" to position / 20 + 1,
                        "currentIndex" to position,
                        "keyWord" to ""
                    )
                } else {
                    Intent()
                }
            )
        }
    }

    private fun getPlayedHistory(append: Boolean = false) {
        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        mViewModel.getPlayedHistory(1, pageNum).observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                if (it.code == 0) {
                    // The fragment must be hosted by MineRecentAct, since this cast throws
                    // ClassCastException for any other host.
                    val keyWord = (mActivity as MineRecentAct).mBind.etInput.text.toString()
                    it.data?.let { bean ->
                        if (!TextUtils.isEmpty(keyWord)) {
                            // The keyword filter is case-sensitive and applies only to the records
                            // in this response. loadMore appends them; other loads replace the
                            // adapter contents.
                            val page = bean.lists.flatMap { it.records }.filter {
                                it.title.contains(keyWord)
                            }
                            adap.setList(if (append) adap.items + page else page)
                        } else {
                            val page = bean.lists.flatMap { it.records }
                            adap.setList(if (append) adap.items + page else page)
                        }
                    }
                } else {
                    showToast(it.msg)
                }
            }
        }
    }

    fun deleteAll() {
        // This uses the same type value 1 as the history query, and on code 0 it clears the
        // adapter locally without reloading.
        mViewModel.deletePlayRecordByType(1).observeForever { result ->
            result.onSuccess {
                if (it.code == 0) {
                    adap.setList(null)
                    showToast("已清空")
                } else {
                    showToast(it.msg)
                }
            }
        }
    }

    fun doSearch(keyWord: String) {
        // Only an empty keyword resets pageNum, and a non-empty one re-queries the current page;
        // getPlayedHistory reads the keyword from the host's input field, not from this parameter.
        if (TextUtils.isEmpty(keyWord)) {
            pageNum = 1
        }
        getPlayedHistory()
    }
}
