/*
 * Shows the user's liked videos as a paged list grouped under sticky date headers, inside
 * MineLikedAct, whose search box and select-all label it reads and writes directly. Refresh resets
 * pageNum to 1 and replaces the list, while load-more advances it and appends. A tap either
 * toggles the row's selection in edit mode or opens RecommendDetailAct with its videoId. The host
 * calls edit, selectOrClearAll, deleteSelect and doSearch, and rows are removed only after the
 * view model reports code 0.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.gavin.com.library.StickyDecoration
import com.gavin.com.library.listener.GroupListener
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragFavoriteBinding
import com.elletor.aidance.ui.ac.MineLikedAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.viewmodel.MineAreaViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.getDp
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments

class LikedCourseFrag : BaseFragment<MineAreaViewModel, FragFavoriteBinding>() {
    private val adap = LikedCourseAdapter()
    /**
     * Next page to request; refresh and an empty search set it back to 1.
     */
    private var pageNum = 1
    private lateinit var decoration: StickyDecoration
    override fun initView(savedInstanceState: Bundle?) {

        mBind.rvCity.apply {
            vertical()
            adapter = adap
        }
        adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adap.isStateViewEnable = true
        //置顶装饰布局
        decoration = StickyDecoration.Builder
            .init(object : GroupListener {
                override fun getGroupName(position: Int): String? {
                    // Returns null for positions outside the data, such as -1 or an index past the
                    // end after rows are removed.
                    if (adap.data.size > position && position > -1) {
                        return adap.data[position].date
                    }
                    return null
                }

            })
            .setGroupBackground(mActivity.getColor(R.color.common_color_3)) //背景色
            .setGroupHeight(40.getDp().toInt())//高度
            .setGroupTextSize(18.getDp().toInt())//字体大小
            .setGroupTextColor(mActivity.getColor(R.color.text_color_1))//字体颜色
            .setDivideHeight(1.getDp().toInt())//分割线高度
            .setDivideColor(mActivity.getColor(R.color.toolbar_background))//分割线 颜色
            .setTextSideMargin(16.getDp().toInt())//text 靠左
            .build()

        mBind.rvCity.addItemDecoration(decoration)
        getLikedVideo()

    }

    override fun onBindViewClick() {
        mBind.refresh.refresh {
            pageNum = 1
            getLikedVideo()
        }.loadMore {
            pageNum++
            getLikedVideo(true)
        }

        adap.addClickViews(listOf(R.id.iv, R.id.cb_select)) { _, _, position ->
            if (adap.isEdit) {
                // In edit mode the cover and the checkbox both toggle the record in place and
                // rebind only that row.
                val record = adap.items[position]
                record.isSelect = !record.isSelect
                adap.notifyItemChanged(position, record)
                // Rechecked after each toggle, so the host label offers deselect-all only while
                // every row is selected.
                if (adap.items.all {
                        it.isSelect
                    }) {
                    (mActivity as MineLikedAct).mBind.tvSelectAll.text = "取消全选"
                } else {

                    (mActivity as MineLikedAct).mBind.tvSelectAll.text = "全选"
                }

            } else {
                // When the fragment has no context, an empty Intent is started in place of the
                // detail screen.
                val ctx = context
                val intent = if (ctx != null) {
                    Intent(ctx, RecommendDetailAct::class.java).apply {
                        withArguments("videoId" to adap.data[position].videoId)
                    }
                } else {
                    Intent()
                }
                startActivity(intent)
            }
        }

    }

    private fun getLikedVideo(append: Boolean = false) {
        // observeForever delivers results whatever the fragment's lifecycle state is.
        mViewModel.getLikedVideo(2, pageNum).observeForever {
            it.onSuccess { baseBean ->
                if (baseBean.code == 0 && baseBean.data != null) {
                    // The search text filters each fetched page on the client: with "salsa" only
                    // titles containing it are kept, and with an empty box the whole page is kept.
                    val s = (mActivity as MineLikedAct).mBind.etInput.text.toString()
                    baseBean.data?.let {
                        if (!TextUtils.isEmpty(s)) {
                            val page = it.lists!!.filter {
                                it.title.contains(s)
                            }
                            // append puts the new page after the current items; otherwise the page
                            // replaces them.
                            adap.setList(if (append) adap.items + page else page)
                        } else {
                            adap.setList(if (append) adap.items + it.lists!! else it.lists!!)
                        }

                    }

                }

            }
        }
    }

    /**
     * Full rebind so every row picks up the new checkbox visibility.
     */
    fun edit(isEdit: Boolean) {
        adap.isEdit = isEdit
        adap.notifyDataSetChanged()
    }

    fun selectOrClearAll(isSelectAll: Boolean) {
        adap.items.forEach {
            it.isSelect = isSelectAll
        }
        adap.notifyDataSetChanged()
    }

    fun deleteSelect() {
        val collect = adap.items.filter {
            it.isSelect
        }
        // Selected ids are sent as one comma list; ids 3 and 7 give "3,7".
        mViewModel.batchOptVideo(2, collect.joinToString(",") { it.videoId.toString() })
            .observeForever {
                it.onSuccess { baseBean ->
                    if (baseBean.code == 0) {
                        // Walks backwards so a removal does not shift indices still to visit; with
                        // rows 1 and 3 selected, 3 goes first, then 1.
                        for (i in adap.items.size-1 downTo 0) {
                            if (adap.items[i].isSelect) {
                                adap.removeAt(i)
                            }
                        }
                    }
                }
            }

    }

    /**
     * An empty keyword restarts at page 1, a non-empty one keeps pageNum, and either way the
     * result replaces the list.
     */
    fun doSearch(keyWord: String) {
        if (TextUtils.isEmpty(keyWord)) {
            pageNum = 1
        }
        getLikedVideo()
    }
}
