/*
 * Lists recommended videos from MainViewModel.getVideoList with pull-to-refresh and pages of 20.
 * pageNum drives both the request and the adapter update: page 1 replaces the list, later pages
 * append, and a failed load steps the counter back so the next load-more asks for the same page
 * again. Tapping an item opens RecommendDetailAct with that item's id.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragRecommendBinding
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.ui.adapter.RecommendAdapter
import com.elletor.aidance.viewmodel.MainViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.setNvOnItemClickListener
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments

/**
 * 推荐视频列表
 */
class RecommendFrag : BaseFragment<MainViewModel, FragRecommendBinding>() {

    private var pageNum = 1
    /**
     * This size is used only to estimate how many items have been loaded when deciding whether
     * load-more stays enabled.
     */
    private val pageSize = 20

    private val recommendAdp: RecommendAdapter by lazy {
        RecommendAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvRecommend.vertical().adapter = recommendAdp
        recommendAdp.setStateViewLayout(mActivity,R.layout.layout_empty_list)
        recommendAdp.isStateViewEnable = true
        recommendAdp.setNvOnItemClickListener { adapter, view, position ->
            val data = recommendAdp.data[position]
            val context = context
            startActivity(
                if (context != null) {
                    Intent(context, RecommendDetailAct::class.java).withArguments("videoId" to data.id)
                } else {
                    Intent()
                }
            )
        }
        mBind.refresh.refresh {
            pageNum = 1
            getData()
        }.loadMore {
            pageNum ++
            getData()
        }
    }

    /**
     * Reloads the first page each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        pageNum = 1
        getData()
    }

    public fun getData(){
        mViewModel.getVideoList(1,pageNum).observeForever {
            it.onSuccess {
                if (it.code == 0){
                    // For example, page 3 gives 3 * 20 = 60 loaded; totals of 75 keep load-more
                    // on, while totals of 60 turn it off.
                    val loadedCount = pageNum * pageSize
                    val totals = it.data?.totals?:0
                    mBind.refresh.setEnableLoadMore(totals > loadedCount)
                    mBind.refresh.finishLoadMore()
                    mBind.refresh.finishRefresh()
                    if (it.data != null){
                        // Page 1, whether from onResume or refresh, replaces the list, and any
                        // later page is appended.
                        if (pageNum == 1){
                            recommendAdp.setList(it.data?.lists)
                        }else{
                            recommendAdp.addAll(it.data!!.lists)
                        }
                    }
                    // An empty list gets a white background, and a non-empty one gets
                    // common_color_3.
                    if (recommendAdp.items.isEmpty()){
                        mBind.refresh.setBackgroundColor(mActivity.getColor(R.color.white))
                    }else{
                        mBind.refresh.setBackgroundColor(mActivity.getColor(R.color.common_color_3))
                    }
                }else{
                    // A non-zero code undoes the increment made by loadMore, so pageNum never
                    // drops below 1.
                    if (pageNum > 1) pageNum--
                }
            }
            // A failed result carries an exception, and it gets the same rollback plus a timeout
            // toast; a successful result never reaches this branch.
            if ( it.exceptionOrNull() != null) {
                if (pageNum > 1) pageNum--
                showToast("连接超时，请稍后再试")

            }
        }
    }
}
