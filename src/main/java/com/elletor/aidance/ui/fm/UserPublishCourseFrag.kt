/*
 * Shows a paged list of the user's published courses and opens a course's detail screen when a row
 * is tapped. Pull-to-refresh resets pageNum to 1, load-more raises it, and getUserCourseList
 * fetches that page through the activity-scoped MineViewModel. Page 1 replaces the adapter's rows
 * and later pages are appended to them.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.databinding.FragMineVideoBinding
import com.elletor.aidance.databinding.ItemMineCourseBinding
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.viewmodel.MineViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadRoundCornerImage

/**
 * 用户发布的课程
 */
class UserPublishCourseFrag : BaseFragment<BaseVM, FragMineVideoBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares one MineViewModel instance with the
     * activity's other fragments.
     */
    private val mineVM: MineViewModel by activityViewModels()
    /**
     * getUserCourseList reads this to pick the page to fetch and whether to replace or append
     * rows.
     */
    private var pageNum = 1

    private val adap = object : BaseBindAdapter<MainVideoBean, ItemMineCourseBinding>() {
        override fun onBindData(
            holder: BindingViewHolder<ItemMineCourseBinding>,
            position: Int,
            item: MainVideoBean
        ) {
            holder.binding.iv.loadRoundCornerImage(
                item.coverImage,
                radius = 4.dp.toInt(),
                placeholder = R.drawable.icon_placeholder
            )
            // Keeps only the text before the first "#", so "Jazz basics#dance" shows as "Jazz
            // basics"; a title without "#" is shown whole.
            holder.binding.tvVideoTitle.text = item.title.substringBefore("#")
            holder.binding.tvPlayCount.text = "播放量：${item.learnNum}"


        }
    }


    override fun initView(savedInstanceState: Bundle?) {


        mBind.rvVideo.vertical().adapter = adap

        // The empty layout appears in place of the rows when the adapter holds no data.
        adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adap.isStateViewEnable = true


        adap.setOnItemClickListener { _, _, position ->

            // Without a context, an empty intent is started
            val ctx = context
            val intent = if (ctx != null) {
                Intent(ctx, RecommendDetailAct::class.java).apply {
                    // The tapped position indexes adap.data, and that row's id goes to the detail
                    // screen under the "videoId" key.
                    withArguments("videoId" to adap.data[position].id)
                }
            } else {
                Intent()
            }
            startActivity(intent)
        }


        mBind.refresh.refresh {
            pageNum = 1
            getUserCourseList()
        }.loadMore {
            pageNum++
            getUserCourseList()
        }

        getUserCourseList()

    }

    private fun getUserCourseList() {

        mineVM.getUserCourseList(pageNum).observe(viewLifecycleOwner) {
            it.onSuccess {
                // Only code 0 with non-null data changes the list; other responses leave the rows
                // and the count as they were.
                if (it.code == 0) {

                    val data = it.data
                    if (data != null) {
                        if (pageNum == 1) {
                            adap.setList(data.lists)
                        } else {
                            // Appends page N to the rows already shown; a null lists adds nothing.
                            adap.setList(adap.data + data.lists.orEmpty())
                        }
                        // The count is the number of rows shown; with none the label is hidden.
                        mBind.tvCount.text = "内容${adap.data.size}"
                        mBind.tvCount.show(adap.data.isNotEmpty())
                    }

                }
            }
        }
    }


}
