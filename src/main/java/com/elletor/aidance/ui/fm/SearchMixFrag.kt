/*
 * Shows combined search results in three lists (daily videos, teaching videos and users), loaded
 * through SearchViewModel.searchAll with the sort, publish-time and duration filters held in the
 * activity-scoped view model. onSearch is the entry point: it either resets the page and lists or
 * keeps them, stores the keyword in inputStr, and requests the current pageNum. Refresh and
 * load-more reuse inputStr and pageNum. Click handlers open a player, a detail page or a user
 * page. Like and follow taps call RequestRepository, then patch the tapped item in place and
 * redraw only that row.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragSearchMixBinding
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.ac.OthersPeopleAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.adapter.SearchResultUserAdap
import com.elletor.aidance.ui.adapter.SearchResultVideoAdap
import com.elletor.aidance.viewmodel.SearchViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.logE
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import rxhttp.toAwait

class SearchMixFrag : BaseFragment<BaseVM, FragSearchMixBinding>() ,SearchListerner{

    /**
     * Refresh and a new search set this back to 1 and load-more adds 1. Only page 1 fills the two
     * video lists.
     */
    private var pageNum = 1
    /**
     * Scoped to the host activity, so the filter values read in onSearch are the ones set outside
     * this fragment.
     */
    private val searchVM by activityViewModels<SearchViewModel>()
    /**
     * Both video lists use the same adapter type and differ only in the type code passed to
     * addData.
     */
    private val videoAdap by lazy {
        SearchResultVideoAdap()
    }
    private val courseAdap by lazy {
        SearchResultVideoAdap()
    }
     val userAdap by lazy {
        SearchResultUserAdap()
    }
    /**
     * Holds the last searched keyword. While it is empty, refresh and load-more do nothing.
     */
    var inputStr = ""

    override fun initView(savedInstanceState: Bundle?){
        // Both video lists are two-column grids, and the user list is a single column.
        mBind.rvVideoData.vertical(2).adapter = videoAdap
        mBind.rvCourseData.vertical(2).adapter = courseAdap
        mBind.rvUserData.vertical().adapter = userAdap
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        videoAdap.addClickViews(listOf(R.id.iv_video,R.id.iv_like,R.id.tv_like_num)){
                _, view, position ->
            when(view.id){
                R.id.iv_video -> {
                    val ctx = context
                    startActivity(
                        if (ctx != null) {
                            Intent(ctx, CommonPlayerAct::class.java).apply {
                                // Daily videos open the player with the keyword and tapped
                                // position, while teaching videos below open a detail page by
                                // video id.
                                withArguments(
                                    "pageType" to 4,
                                    "pageNum" to 1,
                                    "currentIndex" to position,
                                    "keyWord" to inputStr
                                )
                            }
                        } else {
                            Intent()
                        }
                    )
                }
                R.id.iv_like,R.id.tv_like_num -> {
                    optVideo(position,videoAdap)
                }
            }
        }
        courseAdap.addClickViews(listOf(R.id.iv_video,R.id.iv_like,R.id.tv_like_num)){
                _, view, position ->
            when(view.id){
                R.id.iv_video -> {
                    val ctx = context
                    startActivity(
                        if (ctx != null) {
                            Intent(ctx, RecommendDetailAct::class.java).apply {
                                withArguments(
                                    "videoId" to courseAdap.items[position].result.id
                                )
                            }
                        } else {
                            Intent()
                        }
                    )
                }
                R.id.iv_like,R.id.tv_like_num -> {
                    optVideo(position,courseAdap)
                }
            }
        }
        userAdap.addClickViews(listOf(R.id.iv_avatar,R.id.tv_focus)){
                _, view, position ->
            if(view.id == R.id.iv_avatar){
                val ctx = context
                startActivity(
                    if (ctx != null) {
                        Intent(ctx, OthersPeopleAct::class.java).apply {
                            withArguments(
                                "targetUid" to userAdap.items[position].uid
                            )
                        }
                    } else {
                        Intent()
                    }
                )
            }
            if(view.id == R.id.tv_focus){
                doFocus(userAdap.items[position].uid,position)
            }
        }

        // Refresh restarts at page 1 and reruns the search for the stored keyword.
        mBind.refresh.refresh {
            if(!TextUtils.isEmpty(inputStr)) {
                pageNum = 1
                videoAdap.setList(null)
                userAdap.setList(null)
                onSearch(inputStr)
            }
        }.loadMore {
            if(!TextUtils.isEmpty(inputStr)) {
                // The page is raised before the request, so after a first search on page 1 this
                // asks for page 2, which only appends users.
                pageNum++
                onSearch(inputStr, true)
            }
        }
    }

    /**
     * Picks the action from the item's current isLiked and, when the server replies with code 0,
     * mirrors it locally. For example, isLiked 0 and likeNum 5 send 1 and become isLiked 1 and
     * likeNum 6. A failed request or a non-zero code leaves the item unchanged.
     */
    private fun optVideo(pos:Int,adap: SearchResultVideoAdap){
        val videoId = adap.data[pos].result.id
        // 1 = like, 2 = cancel like
        val isLike = if(adap.data[pos].result.isLiked > 0) 2 else 1
        scopeLife{
            runCatching {
                RequestRepository.optVideo(isLike,videoId).toAwait<BaseBean<Any>>().await()
            }.onSuccess {
                if(it.code == 0){
                    if(isLike == 1) {
                        adap.items[pos].result.isLiked += 1
                        adap.items[pos].result.likeNum +=1
                    }else{
                        adap.items[pos].result.isLiked = 0
                        adap.items[pos].result.likeNum -=1
                    }
                    // Passing a payload makes the adapter rebind only this row.
                    adap.notifyItemChanged(pos,adap.data[pos])
                }
            }
        }
    }

    /**
     * The server replies with the new relationship value in data, which is stored in ship, with
     * null taken as 0. A non-zero code or a thrown error shows a toast instead.
     */
    private fun doFocus(followUserId:Int,pos:Int){
        scopeLife {
            runCatching {
                RequestRepository.focusUser(followUserId).toAwait<BaseBean<Int>>().await()
            }.onSuccess {
                if(it.code == 0){
                    userAdap.items[pos].ship = it.data ?: 0
                    userAdap.notifyItemChanged(pos,userAdap.items[pos])
                }else{
                    showToast(it.msg)
                }
            }.onFailure {
                showToast(it.message ?: it.toString())
            }
        }
    }

    override fun onSearch(
        keyWord: String,
        isLoadMore:Boolean
    ) {
        logE("onSearch,keyWord - $keyWord,sortType - ${searchVM.sortType},publishTime - ${searchVM.publishTime},durationType - ${searchVM.durationType}", "")
        // A new search starts again at page 1 and clears all three lists; load-more keeps them, so
        // the next page's results join the previous ones.
        if (!isLoadMore) {
            pageNum = 1
            videoAdap.setList(null)
            courseAdap.setList(null)
            userAdap.setList(null)
        }
        inputStr = keyWord
        // Each call returns a fresh LiveData for this keyword, page and set of filters.
        val searchResultLiveData = searchVM.searchAll(
            keyWord,
            pageNum,searchVM.sortType,
            searchVM.publishTime,
            searchVM.durationType)
        // observeForever has no lifecycle owner, so results arrive whatever the fragment's state,
        // and each search adds its own observer.
        searchResultLiveData.observeForever (){
            it.onSuccess {
                if(it.code == 0){
                    it.data?.let {
                        // Only the first two daily and teaching videos are shown, and a later page
                        // leaves them as they are; the last argument is 1 for daily videos and 2
                        // for teaching videos.
                        if (pageNum == 1) {
                            videoAdap.addData(it.dailyVideos.take(2),keyWord,1)
                            courseAdap.addData(it.teachingVideos.take(2),keyWord,2)
                        }
                        // Users are appended on every page, which is what load-more adds to.
                        userAdap.addAll(it.users)
                    }
                    // The empty layout shows only when all three lists are still empty after this
                    // result is added.
                    mBind.emptyLayout.emptyLayoutRoot.show(videoAdap.items.isEmpty() && courseAdap.items.isEmpty() && userAdap.items.isEmpty())
                }else{
                    showToast(it.msg)
                }
            }
        }
    }
}
