/*
 * Shows course video search results in a two-column grid, paged by a counter that pull-to-refresh
 * resets to 1 and load-more increments before each calls onSearch with the keyword held in the
 * activity-scoped SearchViewModel. onSearch fetches one page using that view model's filters,
 * replaces or appends the adapter items, and sets the background colour by whether the list ends
 * up empty. Tapping a video opens RecommendDetailAct with its id. Tapping the like icon or count
 * goes through optVideo, which changes the item's counts locally only after the server replies
 * with code 0.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragSearchVideoBinding
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.adapter.SearchResultVideoAdap
import com.elletor.aidance.viewmodel.SearchViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.logE
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import rxhttp.toAwait

class SearchCourseFrag : BaseFragment<BaseVM, FragSearchVideoBinding>(), SearchListerner {

    /**
     * Page sent with the next request, starting at 1; onSearch reads it, so the refresh and
     * load-more handlers set it before calling.
     */
    private var pageNum = 1
    /**
     * Scoped to the host activity, so the typed keyword and the filter values are shared with it
     * rather than owned here.
     */
    private val searchVM by activityViewModels<SearchViewModel>()

    private val courseAdap by lazy {
        SearchResultVideoAdap()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvData.vertical(2).adapter = courseAdap
        courseAdap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        courseAdap.isStateViewEnable = true
        mBind.rvData.setupGridEmptyView(courseAdap)
        mBind.refresh.refresh {
            // Both handlers do nothing until a keyword has been entered.
            if (!TextUtils.isEmpty(searchVM.inputStr)) {
                pageNum = 1
                // Clears the old results at once so they are not shown while page 1 loads.
                courseAdap.setList(null)
                onSearch(searchVM.inputStr)
            }
        }.loadMore {
            if (!TextUtils.isEmpty(searchVM.inputStr)) {
                // Incremented before the call, and isLoadMore is true so onSearch keeps the value;
                // after page 1 is shown, the next load requests page 2.
                pageNum++
                onSearch(searchVM.inputStr, true)
            }
        }
        courseAdap.addClickViews(listOf(R.id.iv_video, R.id.iv_like, R.id.tv_like_num)) { _, view: View, position: Int ->
            when(view.id){
                R.id.iv_video->{
                    // The tapped item's id is passed to the detail screen under the key "videoId".
                    val pairs = arrayOf("videoId" to courseAdap.items[position].result.id)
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

                R.id.iv_like,R.id.tv_like_num->{
                    optVideo(position)
                }
            }

        }
    }


    private fun optVideo(position: Int) {
        val videoId = courseAdap.data[position].result.id
        // 1-点赞 2-取消点赞
        val optType = if (courseAdap.data[position].result.isLiked > 0) 2 else 1
        // Only onSuccess is handled, so a failed request leaves the item and its counts unchanged.
        scopeLife {
            runCatching {
                RequestRepository.optVideo(optType, videoId).toAwait<BaseBean<Any>>().await()
            }.onSuccess {
                if (it.code == 0) {
                    // A like adds 1 to isLiked and likeNum (10 becomes 11); an unlike sets isLiked
                    // to 0 and takes 1 off likeNum (11 becomes 10).
                    if (optType == 1) {
                        courseAdap.items[position].result.isLiked +=1
                        courseAdap.items[position].result.likeNum +=1
                    }else{
                        courseAdap.items[position].result.isLiked =0
                        courseAdap.items[position].result.likeNum -=1
                    }
                    // Rebinds just this row, with the item passed as payload, instead of redrawing
                    // the whole grid.
                    courseAdap.notifyItemChanged(position,courseAdap.data[position])
                }
            }

        }
    }

    /**
     * @param keyWord:关键词
     */
    override fun onSearch(keyWord: String, isLoadMore: Boolean) {
        // A new search starts again at page 1.
        if (!isLoadMore) pageNum = 1
        logE("onSearch,keyWord - $keyWord", "sortType - ${searchVM.sortType},publishTime - ${searchVM.publishTime},durationType - ${searchVM.durationType}")
        searchVM.getVideoList(
            keyWord, 4, pageNum, searchVM.publishTime, searchVM.sortType, searchVM.durationType
        ).observeForever {
            // Both indicators are stopped on every result, since the same path serves refresh and
            // load-more.
            mBind.refresh.finishRefresh()
            mBind.refresh.finishLoadMore()
            it.onSuccess {
                if (it.code == 0) {
                    it.data?.apply {
                        // The shown items are cleared before adding the first page; later pages
                        // are appended to the list.
                        if (pageNum == 1) courseAdap.setList(null)
                        courseAdap.addData(lists, keyWord, 2)
                    }
                    // Checked after this page is added, so the background reflects the whole list;
                    // an empty list uses common_color_3 and a non-empty one uses white.
                    if (courseAdap.items.isEmpty()) {
                        mBind.layoutBg.delegate.setBackgroundColor(mActivity.getColor(R.color.common_color_3))
                    } else {
                        mBind.layoutBg.delegate.setBackgroundColor(mActivity.getColor(R.color.white))
                    }
                } else {
                    // A non-zero code shows the server's message and leaves the current list as it
                    // is.
                    showToast(it.msg)
                }
            }
        }
    }
}
