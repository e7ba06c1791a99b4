/*
 * Shows a user's published videos in a three-column grid, paged through the activity-scoped
 * MineViewModel. Refresh resets pageNum to 1 and load-more raises it. Each getVideoList call
 * observes the LiveData returned for that page and merges the page into videoItems, whose copy is
 * then given to the adapter. Tapping a cell opens CommonPlayerAct with the page and index worked
 * out from the position.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.databinding.FragMineVideoBinding
import com.elletor.aidance.databinding.ItemMineVideoBinding
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.viewmodel.MineViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadRoundCornerImage
import androidx.fragment.app.activityViewModels

// 他的-视频
class UserPublishVideoFrag : BaseFragment<BaseVM, FragMineVideoBinding>() {
    /**
     * Scoped to the hosting activity, so targetUid and the list request come from the instance the
     * activity and its other fragments share.
     */
    private val mineVM by activityViewModels<MineViewModel>()

    /**
     * Set by the refresh and load-more callbacks before each request; getVideoList reads it when
     * called.
     */
    private var pageNum = 1
    /**
     * Holds every row loaded so far across pages, in load order.
     */
    private val videoItems = mutableListOf<MainVideoBean>()
    private val adap = object : BaseBindAdapter<MainVideoBean, ItemMineVideoBinding>() {
        override fun onBindData(
            holder: BaseBindAdapter.BindingViewHolder<ItemMineVideoBinding>,
            position: Int,
            item: MainVideoBean
        ) {
            holder.binding.ivImage.loadRoundCornerImage(
                item.coverImage, 4.getDp().toInt()
            )
            // Any positive isLiked value shows the red icon; zero or below shows the white one.
            if (item.isLiked > 0) {
                holder.binding.ivLike.setImageResource(R.drawable.ic_like_red)
            } else {
                holder.binding.ivLike.setImageResource(R.drawable.ic_like_white)
            }
            holder.binding.tvLikeCount.text = item.likeNum.toString()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //视频列表
        mBind.rvVideo.vertical(3).apply {
            adapter = adap
            //开启本地加载空白页
            adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
            adap.isStateViewEnable = true
        }
        mBind.rvVideo.setupGridEmptyView(adap)

        mBind.refresh.refresh {
            pageNum = 1
            getVideoList()
        }.loadMore {
            pageNum = pageNum.plus(1)
            getVideoList()
        }

        //列表item点击事件
        adap.setOnItemClickListener { _, _, position ->
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair("pageType", 5),
                Pair("pageNum", position / 20 + 1),
                Pair("currentIndex", position),
                Pair("keyWord", ""),
                Pair("targetUid", mineVM.targetUid)
            )
            // The page sent above is position / 20 + 1, so position 45 gives page 3 with
            // currentIndex 45.
            val ctx = context
            val intent = if (ctx != null) {
                Intent(ctx, CommonPlayerAct::class.java).apply {
                    if (pairs.isNotEmpty()) {
                        withArguments(*pairs)
                    }
                }
            } else {
                Intent()
            }
            startActivity(intent)
        }

        //首次请求
        getVideoList()
    }

    //视频列表
    private fun getVideoList() {
        // Captured so the observer tests the page this call requested, even if pageNum changes
        // before the response arrives.
        val page = pageNum
        val videoList =
            mineVM.getUserVideoList(1, page)
        // Each call registers an observer on the LiveData it gets back, bound to the view
        // lifecycle.
        videoList.observe(viewLifecycleOwner) {
            val result = it.getOrNull()
            // Nothing changes unless a result exists with code 0.
            if (result != null && result.code == 0) {
                result.data?.let { data ->
                    // Page one replaces the adapter list; later pages are appended to it.
                    if (page == 1) videoItems.clear()
                    data.lists?.let { lists -> videoItems.addAll(lists) }
                    // Hands the adapter a copy, so later edits to videoItems do not change the
                    // list it already holds.
                    adap.setList(videoItems.toList())
                    // The count is the number of rows shown; with none the label is hidden.
                    mBind.tvCount.text = "内容${videoItems.size}"
                    mBind.tvCount.show(videoItems.isNotEmpty())
                }
            }
        }
    }
}
