/*
 * Lists the user's played-history records of type 2 under sticky date headers, inside
 * MineRecentAct. getPlayedHistory asks MineAreaViewModel for page pageNum and flattens each
 * group's records into one list. When the host activity's search text is not empty, it keeps only
 * titles containing that text, then either replaces the adapter list or, for load-more, appends to
 * it. deleteAll clears the same type on the server and empties the list, and doSearch reloads the
 * list. Tapping an item opens RecommendDetailAct with that record's videoId.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragFavoriteBinding
import com.elletor.aidance.ui.ac.MineRecentAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.viewmodel.MineAreaViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.dp
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import com.gavin.com.library.StickyDecoration

class RecentCourseFrag : BaseFragment<MineAreaViewModel, FragFavoriteBinding>() {

    private var pageNum = 1
    private lateinit var decoration: StickyDecoration
    private val adap = RecentCourseAdap()
    override fun initView(savedInstanceState: Bundle?) {
        setClick()
        mBind.rvCity.vertical().adapter = adap
        // The header key for a position is its record's date, so consecutive records with equal
        // dates share one header; positions outside the data yield null.
        decoration = StickyDecoration.Builder
            .init { position ->
                if (adap.data.size > position && position > -1)
                    adap.data[position].date
                else null
            }
            .setGroupBackground(mActivity.getColor(R.color.common_color_3))
            .setGroupHeight(40.dp.toInt())
            .setGroupTextSize(18.dp.toInt())
            .setGroupTextColor(mActivity.getColor(R.color.text_color_1))
            .setDivideHeight(1.dp.toInt())
            .setDivideColor(mActivity.getColor(R.color.toolbar_background))
            .setTextSideMargin(16.dp.toInt()) //item起始坐标到边缘的距离
            .build()

        mBind.rvCity.addItemDecoration(decoration)
        adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adap.isStateViewEnable = true
        getPlayedHistory()
    }

    private fun setClick() {
        mBind.refresh.refresh {
            pageNum = 1
            getPlayedHistory()
        }.loadMore {
            pageNum ++
            getPlayedHistory(true)

        }
        adap.setOnItemClickListener { _, _, i ->
            val pair = "videoId" to adap.data[i].videoId
            val ctx = context
            val intent = if (ctx != null) {
                Intent(ctx, RecommendDetailAct::class.java).apply { withArguments(pair) }
            } else {
                Intent()
            }
            startActivity(intent)
        }
    }

    private fun getPlayedHistory(append: Boolean = false) {
        // Each call registers a new observer on the returned LiveData, tied to the view lifecycle.
        mViewModel.getPlayedHistory(2, pageNum).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val bean = it.getOrNull()
                if (bean?.code == 0){
                    // The host must be MineRecentAct, otherwise this cast throws.
                    val searchKey = (mActivity as MineRecentAct).mBind.etInput.text.toString()
                    val data = bean.data
                    if (data != null) {
                        if (!TextUtils.isEmpty(searchKey)){
                            // This is a case-sensitive substring match on the whole title: with
                            // key "Jazz", "Jazz#2" is kept and "jazz" is dropped.
                            val page = data.lists.flatMap { l -> l.records }.filter { r -> r.title.contains(searchKey) }
                            // Load-more passes append = true, so 10 shown items plus a filtered
                            // page of 4 give 14; refresh and search replace the list.
                            adap.setList(if (append) adap.data + page else page)
                        }else{
                            val page = data.lists.flatMap { l -> l.records }
                            adap.setList(if (append) adap.data + page else page)
                        }
                    }
                } else{
                    showToast(bean?.msg.orEmpty())
                }
            }
        }
    }

    fun deleteAll() {
        mViewModel.deletePlayRecordByType(2).observeForever {
            if (it.isSuccess) {
                val bean = it.getOrNull()
                if (bean?.code == 0){
                    // Clearing the list to null leaves the empty-state layout visible.
                    adap.setList(null)
                    showToast("已清空")
                } else{
                    showToast(bean?.msg.orEmpty())
                }
            }
        }
    }

    fun doSearch(keyWord: String) {
        // Only an empty keyword resets to page 1; either way the reload replaces the list, since
        // append defaults to false.
        if (TextUtils.isEmpty(keyWord)){
            pageNum = 1
        }
        getPlayedHistory()
    }
}
