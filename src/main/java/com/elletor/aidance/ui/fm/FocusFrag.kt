/*
 * Shows a two-column grid of videos fetched through MainViewModel.getVideoList with type 2, with
 * pull-to-refresh and page-by-page loading. pageNum is shared state: refresh and load-more change
 * it before getData runs, and getData reads it again when the response arrives to choose between
 * replacing and appending rows. Tapping the like icon or count sends optVideo and updates that row
 * in place. Tapping the image opens VideoPlayerAc with the page and absolute index of the tapped
 * item.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragFocusBinding
import com.elletor.aidance.ui.ac.VideoPlayerAc
import com.elletor.aidance.ui.adapter.FocusCityAdapter
import com.elletor.aidance.viewmodel.MainViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments

class FocusFrag : BaseFragment<MainViewModel, FragFocusBinding>() {

    /**
     * Page numbers start at 1. Load-more raises this before requesting, and getData lowers it
     * again on failure, so a retry asks for the same page.
     */
    private var pageNum = 1

    /**
     * Not sent with the request. It is used only to compute whether more pages remain and which
     * page a tapped position belongs to.
     */
    private val pageSize = 20

    internal val focusAdapter: FocusCityAdapter by lazy { FocusCityAdapter(2) }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvFocus.vertical(2).adapter = focusAdapter
        focusAdapter.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        focusAdapter.isStateViewEnable = true
        mBind.rvFocus.setupGridEmptyView(focusAdapter)
        focusAdapter.addClickViews(listOf(R.id.iv_like, R.id.tv_like_count, R.id.iv_image)) { _, view, position ->
            when(view.id) {
                R.id.iv_like, R.id.tv_like_count -> {
                    //点赞、取消点赞
                    val like = focusAdapter.data[position].isLiked
                    // Any isLiked above zero counts as liked, so the tap sends type 2 to unlike.
                    // Otherwise it sends type 1 to like. For example, isLiked 1 gives type 2.
                    val type = if (like > 0) 2 else 1
                    mViewModel.optVideo(type, focusAdapter.data[position].id).observeForever {
                        it.onSuccess {
                            // Local counts change only when the server answers with code 0, so the
                            // row never shows a like the server rejected.
                            if (it.code == 0) {
                                if (type == 1) {
                                    focusAdapter.data[position].isLiked += 1
                                    focusAdapter.data[position].likeNum += 1
                                }else {
                                    focusAdapter.data[position].isLiked = 0
                                    focusAdapter.data[position].likeNum -= 1
                                }
                                // The row is redrawn with its item passed as the change payload.
                                focusAdapter.notifyItemChanged(position, focusAdapter.data[position])
                            }
                        }
                        it.onFailure {
                            showToast("连接超时，请稍后再试")
                        }
                    }
                }
                R.id.iv_image -> {
                    //视频播放页面
                    val intent = context?.let {
                        Intent(
                            it,
                            VideoPlayerAc::class.java
                        ).apply {
                            // The page is derived from the absolute position. For example,
                            // position 25 gives 25 / 20 + 1 = 2, and currentIndex stays 25.
                            withArguments("pageNum" to position / pageSize + 1, "currentIndex" to position, "pageType" to 2)
                        }
                    } ?: Intent()
                    startActivity(intent)
                }
            }

        }
        mBind.refresh.refresh {
            pageNum = 1
            // The list is emptied before page 1 is fetched, so the response replaces rows rather
            // than appending to stale ones.
            focusAdapter.setList(null)
            getData()
        }.loadMore {
            pageNum += 1
            getData()
        }
        getData()
    }

    private fun getData() {
        mViewModel.getVideoList(2, pageNum).observeForever {
            it.onSuccess {
                if (it.code == 0) {
                    // This is the number of items the pages loaded so far can hold. With pageNum 2
                    // and totals 45, 40 < 45 keeps load-more on. A missing total counts as 0,
                    // which turns load-more off.
                    val count = pageNum * pageSize
                    mBind.refresh.setEnableLoadMore(count < (it.data?.totals ?: 0))
                    mBind.refresh.finishLoadMore()
                    // Both finish calls run in every branch, so whichever gesture started the
                    // request stops its spinner.
                    mBind.refresh.finishRefresh()
                    if (it.data != null) {
                        // Page 1 replaces the adapter contents, and later pages are appended.
                        if (pageNum == 1) {
                            focusAdapter.setList(it.data?.lists)
                        }else {
                            focusAdapter.addAll(it.data!!.lists)
                        }
                    }
                } else {
                    if (pageNum > 1) pageNum -= 1
                    mBind.refresh.finishLoadMore()
                    mBind.refresh.finishRefresh()
                }
            }
            it.onFailure {
                if (pageNum > 1) pageNum -= 1
                mBind.refresh.finishLoadMore()
                mBind.refresh.finishRefresh()
                showToast("连接超时，请稍后再试")
            }
        }
    }
}
