/*
 * Shows the user's favourite courses in a vertical list with sticky date headers. It also handles
 * paging, an edit mode for selecting rows, batch deletion and keyword filtering. initView sets up
 * the adapter and decoration and loads the first page. Refresh and load-more change pageNum before
 * calling getFavoriteVideos, which replaces or extends the list. The host MineFavoriteAct calls
 * edit, selectOrClearAll, deleteSelect and doSearch, and this fragment casts mActivity to read its
 * search box and set its select-all label, so it must be hosted there.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.gavin.com.library.StickyDecoration
import com.gavin.com.library.listener.GroupListener
import com.elletor.aidance.R
import com.elletor.aidance.bean.Record
import com.elletor.aidance.databinding.FragFavoriteBinding
import com.elletor.aidance.databinding.ItemMineCourseBinding
import com.elletor.aidance.ui.ac.MineFavoriteAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.viewmodel.MineAreaViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadRoundCornerImage

/**
 * 我的喜欢课程页面
 *
 */
class FavoriteCourseFrag : BaseFragment<MineAreaViewModel, FragFavoriteBinding>() {

    /**
     * Page to request next: reset to 1 on refresh and on an empty search, and raised by one before
     * each load-more.
     */
    private var pageNum = 1
    
    private val adap = object : BaseBindAdapter<Record, ItemMineCourseBinding>() {

        // When true, rows show their checkbox and taps on a row change its selection instead of
        // opening details.
        var isEdit = false

        override fun onBindData(
            holder: BindingViewHolder<ItemMineCourseBinding>,
            position: Int,
            item: Record,
        ) {
            holder.binding.iv.loadRoundCornerImage(item.coverImage, 4.dp.toInt())
            // Shows only the text before the first "#", so "Jazz#basics" shows "Jazz"; a title
            // without "#" is shown whole.
            holder.binding.tvVideoTitle.text = item.title.substringBefore("#")
            holder.binding.tvPlayCount.text = "播放量：${item.viewNum}"
            holder.binding.cbSelect.show(isEdit)
            holder.binding.cbSelect.isChecked = item.isSelect
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvCity.vertical().adapter = adap
        adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adap.isStateViewEnable = true

        decoration = StickyDecoration.Builder
            .init(object : GroupListener {
                override fun getGroupName(position: Int): String? {
                    // Positions outside the data give null instead of throwing; rows with the same
                    // date share one header.
                    return if (adap.data.size > position && position > -1) {
                        adap.data[position].date
                    } else {
                        null
                    }
                }
            })
            .setGroupBackground(mActivity.getColor(R.color.common_color_3))
            .setGroupHeight(40.dp.toInt())
            .setGroupTextSize(18.dp.toInt())
            .setGroupTextColor(mActivity.getColor(R.color.text_color_1))
            .setDivideHeight(1.dp.toInt())
            .setDivideColor(mActivity.getColor(R.color.toolbar_background))
            .setTextSideMargin(16.dp.toInt())
            .build()
        mBind.rvCity.addItemDecoration(decoration)

        getFavoriteVideos()
    }
    /**
     * Assigned in initView before it is added to the list.
     */
    private lateinit var decoration: StickyDecoration


    override fun onBindViewClick() {
        super.onBindViewClick()

        mBind.refresh.refresh {
            pageNum = 1
            getFavoriteVideos()
        }.loadMore {
            pageNum++
            getFavoriteVideos(true)
        }

        adap.addClickViews(listOf(R.id.iv, R.id.cb_select)){ _, view, i ->
            if (adap.isEdit) {
                val b = adap.items[i]
                b.isSelect = !b.isSelect
                adap.notifyItemChanged(i, b)
                val allSelected = adap.items.all { it.isSelect }
                (mActivity as MineFavoriteAct).apply {
                    if (allSelected) {
                        mBind.tvSelectAll.text = "取消全选"
                    } else {
                        mBind.tvSelectAll.text = "全选"
                    }
                }
            } else {
                // Outside edit mode, opens RecommendDetailAct with the tapped row's videoId as an
                // argument.
                val pairs = arrayOf<Pair<String, Any?>>("videoId" to adap.data[i].videoId)
                val ctx = context
                val intent = if (ctx != null) {
                    Intent(ctx, RecommendDetailAct::class.java).apply {
                        if (pairs.isNotEmpty()) {
                            withArguments(*pairs)
                        }
                    }
                } else {
                    Intent()
                }
                startActivity(intent)
            }
        }
    }

    private fun getFavoriteVideos(append: Boolean = false) {
        // Only a success with code 0 and non-null data changes the list; any other result leaves
        // it as it was.
        mViewModel.getFavoriteVideo(2, pageNum).observeForever { result ->
            result.onSuccess { bean->
                if (bean.code == 0 && bean.data != null) {
                    // The host's current search text filters each fetched page by title substring.
                    // Appended pages then hold only matching records, while an empty box uses the
                    // page unfiltered.
                    val searchWord = (mActivity as MineFavoriteAct).mBind.etInput.text.toString()
                    bean.data?.let {
                        if (!TextUtils.isEmpty(searchWord)) {
                            val page = it.lists!!.filter { v -> v.title.contains(searchWord) }
                            // append puts the page after the current items (load-more); otherwise
                            // the page replaces the list (first load, refresh).
                            adap.setList(if (append) adap.items + page else page)
                            return@let
                        }
                        adap.setList(if (append) adap.items + it.lists!! else it.lists!!)
                    }
                }
            }
        }
    }

    /**
     * Rebinds every row so that each checkbox shows or hides.
     */
    fun edit(isEdit: Boolean) {
        adap.isEdit = isEdit
        adap.notifyDataSetChanged()
    }

    fun selectOrClearAll(isSelectAll: Boolean) {
        // Sets the same flag on every item, then rebinds all rows.
        adap.items.forEach { it.isSelect = isSelectAll }
        adap.notifyDataSetChanged()
    }

    fun deleteSelect() {
        // Sends the ids of the selected rows joined by commas, e.g. "12,15,20".
        mViewModel.batchOptVideo(
            4,
            adap.items.filter { it.isSelect }.joinToString(",") { it.videoId.toString() }
        ).observeForever { result ->
            result.onSuccess { resultBean ->
                if (resultBean.code == 0) {
                    // Runs backwards so earlier indices stay valid after each removeAt; this
                    // happens only when the server replies with code 0.
                    for (i in adap.items.size - 1 downTo 0) {
                        if (adap.items[i].isSelect) {
                            adap.removeAt(i)
                        }
                    }
                }
            }
        }
    }

    fun doSearch(keyWord: String) {
        val list = mutableListOf<Record>()
        val searchWord = keyWord.toString()
        // An empty keyword resets to page 1. A non-empty one filters the shown items at once, and
        // the reload that follows filters by the host's search box, not by keyWord.
        if (TextUtils.isEmpty(keyWord)) {
            pageNum = 1
        } else {
            list.addAll(adap.items.filter { it.title.contains(searchWord) })
            adap.setList(list)
        }
        getFavoriteVideos()
    }
}
