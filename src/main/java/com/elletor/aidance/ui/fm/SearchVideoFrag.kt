/*
 * Shows video search results in a two-column grid, with pull-to-refresh, load-more, a player
 * opened on tap and a like toggle. The keyword and filter values come from a SearchViewModel
 * shared with the activity. onSearch fetches the page held in pageNum and adds its rows, clearing
 * the list first when that page is 1. Refresh sets pageNum to 1 before calling onSearch, and
 * load-more raises it by one first. Liking sends a request and then patches the tapped item in
 * place.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragSearchVideoBinding
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.adapter.SearchResultVideoAdap
import com.elletor.aidance.viewmodel.SearchViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.logE
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import rxhttp.toAwait

class SearchVideoFrag : BaseFragment<BaseVM, FragSearchVideoBinding>(), SearchListerner {

    /**
     * Next page to request; refresh, load-more and onSearch all read or change it.
     */
    private var pageNum:Int = 1
    private val searchVM: SearchViewModel by activityViewModels()

    internal val videoAdap: SearchResultVideoAdap by lazy { SearchResultVideoAdap() }
    var inputStr : String = ""
    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvData.vertical(2).adapter = videoAdap
        videoAdap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        videoAdap.isStateViewEnable = true
        mBind.rvData.setupGridEmptyView(videoAdap)
        videoAdap.addClickViews(listOf(R.id.iv_video, R.id.iv_like, R.id.tv_like_num)) { _, view, pos ->
            when (view.id) {
                R.id.iv_video -> {
                    // The player's page is worked out from 20 rows a page: position 45 gives 45 /
                    // 20 + 1 = 3, while currentIndex stays the absolute position 45.
                    val params = arrayOf<Pair<String, Any?>>(
                        "pageType" to 4,
                        "pageNum" to pos / 20 + 1,
                        "currentIndex" to pos,
                        "keyWord" to searchVM.inputStr,
                    )
                    // Without a context an empty intent is started
                    val intent = context?.let { ctx ->
                        Intent(ctx, CommonPlayerAct::class.java).apply {
                            if (params.isNotEmpty()) withArguments(*params)
                        }
                    } ?: Intent()
                    startActivity(intent)
                }

                R.id.iv_like, R.id.tv_like_num -> {
                    optVideo(pos)
                }
            }
        }
        // Both gestures do nothing until the shared keyword is set. Refresh empties the adapter
        // before asking for page 1 again.
        mBind.refresh.refresh {
            if (!TextUtils.isEmpty(searchVM.inputStr)) {
                pageNum = 1
                videoAdap.setList(null)
                onSearch(searchVM.inputStr)
            }
        }.loadMore {
            if (!TextUtils.isEmpty(searchVM.inputStr)){
                // The page is raised before the call, and onSearch keeps it because isloadMore is
                // true.
                pageNum++
                onSearch(searchVM.inputStr, true)
            }
        }
    }

    private fun optVideo(position:Int) {
        val videoId =  videoAdap.data[position].result.id
        // 1 likes the video, 2 takes the like back
        val optType = if (videoAdap.data[position].result.isLiked > 0){2} else {1}
        scopeLife {
            runCatching {
                RequestRepository.optVideo(optType, videoId)
                    .toAwait<BaseBean<Any>>()
                    .await()
            }.onSuccess {
                // Counts change only when the server answers code 0. Another code or a thrown
                // error leaves the item as it was.
                if (it.code == 0) {
                    if (optType == 1) {
                        videoAdap.items[position].result.also {
                            it.isLiked += 1
                            it.likeNum += 1
                        }
                    } else {
                        videoAdap.items[position].result.also {
                            // Liking adds one to isLiked, but unliking sets it to 0. likeNum goes
                            // from 10 to 11 and back to 10.
                            it.isLiked = 0
                            it.likeNum -= 1
                        }
                    }
                    // Only this row is redrawn, with the item passed as payload.
                    videoAdap.notifyItemChanged(position, videoAdap.data[position])
                }
            }

        }
    }


    override fun onSearch(keyWord: String, isloadMore: Boolean) {
        // A new search starts again at page 1.
        if (!isloadMore) pageNum = 1
        logE(
            "onSearch,keyWord - ${keyWord}",
            "sortType - ${searchVM.sortType},publishTime - ${searchVM.publishTime}" + ",durationType - ${searchVM.durationType}"
        )
        // Filters are read from the shared view model at call time. The result is observed with
        // viewLifecycleOwner, so observing stops when the view is destroyed.
        searchVM.getVideoList(
            keyWord,
            5,
            pageNum,
            searchVM.publishTime,
            searchVM.sortType,
            searchVM.durationType
        ).observe(viewLifecycleOwner) {
            it.onSuccess {
                if (it.code == 0) {
                    it.data?.let {
                        // On page 1 the old rows are replaced, while later pages are appended
                        // after them.
                        if (pageNum == 1) videoAdap.setList(null)
                        videoAdap.addData(
                            it.lists,
                            keyWord = keyWord,
                            type = 1
                        )
                    }
                    // The background is picked after the new rows are added, so an empty result
                    // shows the grey color.
                    if (videoAdap.items.isEmpty()){
                        mBind.layoutBg.delegate.setBackgroundColor(mActivity.getColor(R.color.common_color_3))
                    }else{
                        mBind.layoutBg.delegate.setBackgroundColor(mActivity.getColor(R.color.white))
                    }
                }else{
                    // For a non-zero code, the server's message is shown and the list is left
                    // unchanged.
                    showToast(it.msg)
                }
            }
            it.onFailure {
            }
        }
    }

}
