/*
 * Lists the current user's downloaded videos and lets the host MineDownloadAct switch on edit
 * mode, select, delete and filter them by keyword. getDownloadCourse reads the rows from Room on
 * an IO coroutine, keeps them in allCourse and hands them to the adapter on the main thread.
 * Sticky headers come from each row's downloadTimeMs, formatted by TimeUtil.getTimeStr5. Selection
 * lives in each VideoEntity's isSelect flag, which the adapter rows and allCourse share. The
 * fragment casts its activity to MineDownloadAct to update that activity's select-all label and to
 * click its edit button.
 */
package com.elletor.aidance.ui.fm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.gavin.com.library.StickyDecoration
import com.gavin.com.library.listener.GroupListener
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragFavoriteBinding
import com.elletor.aidance.databinding.ItemDownloadCourseBinding
import com.elletor.aidance.room.RoomDb
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.aidance.ui.ac.MineDownloadAct
import com.elletor.aidance.ui.ac.PlayLocalVideoAct
import com.elletor.aidance.viewmodel.MineAreaViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.runMain
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.FileUtils
import com.elletor.common.utils.TimeUtil
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadRoundCornerImage
import kotlinx.coroutines.Dispatchers

class DownloadCourseFrag : BaseFragment<MineAreaViewModel, FragFavoriteBinding>() {

    /**
     * Renders one row per VideoEntity; isEdit decides whether a row shows the selection checkbox
     * or the save-to-album button, never both.
     */
    private val adap = object : BaseBindAdapter<VideoEntity, ItemDownloadCourseBinding>() {

        var isEdit = false
        override fun onBindData(
            holder: BaseBindAdapter.BindingViewHolder<ItemDownloadCourseBinding>,
            position: Int,
            item: VideoEntity
        ) {
            holder.binding.iv.loadRoundCornerImage(item.coverImage, 4.getDp().toInt())
            // Shows only the part of the title before the first '#'; substringBefore returns the
            // whole title when there is no '#'.
            holder.binding.tvVideoTitle.text = item.title.substringBefore("#")
            holder.binding.cbSelect.show(isEdit)
            holder.binding.tvSaveAlbum.show(isEdit.not())
            holder.binding.tvVideoLen.text = getVideoLength(item)
            holder.binding.cbSelect.isChecked = item.isSelect
        }

        // Treats videoLength as milliseconds and truncates to whole seconds, e.g. 3725000 gives
        // 3725 s, so hour 1, min 2, sec 5 and "1小时2分5秒"; zero parts are left out, so a video under
        // one second gets an empty string.
        fun getVideoLength(item: VideoEntity): String {
            var builder = StringBuilder()
            val second = (item.videoLength / 1000).toInt()
            val minute = second / 60
            val hour = minute / 60
            val sec = second % 60
            val min = minute % 60
            if (hour > 0) {
                builder.append("${hour}小时")
            }
            if (min > 0) {
                builder.append("${min}分")
            }
            if (sec > 0) {
                builder.append("${sec}秒")
            }
            return builder.toString()
        }
    }
    private lateinit var decoration: StickyDecoration
    /**
     * Unfiltered result of the last query, minus deleted videos. doSearch builds new lists from it and never changes it,
     * so clearing the keyword restores everything.
     */
    var allCourse = listOf<VideoEntity>()
    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvCity.vertical().adapter = adap
        adap.apply {
            setStateViewLayout(mActivity, R.layout.layout_empty_list)
            isStateViewEnable = true
        }
        mBind.rvCity.setupGridEmptyView(adap)
        decoration = StickyDecoration.Builder
            .init(object : GroupListener {
                override fun getGroupName(position: Int): String? {
                    // Bounds check so the header callback returns null instead of throwing when
                    // asked about a position outside the current data.
                    return if (adap.data.size > position && position > -1) {
                        TimeUtil.getTimeStr5(adap.data.get(position).downloadTimeMs)
                    } else {
                        null
                    }
                }
            })
            //group背景色
            .setGroupBackground(mActivity.getColor(R.color.white))
            .setGroupHeight(40.getDp().toInt()) //group height
            .setGroupTextSize(18.getDp().toInt()) //group text size
            .setGroupTextColor(mActivity.getColor(R.color.text_color_1)) //group text color
            .setDivideHeight(1.getDp().toInt())
            .setDivideColor(mActivity.getColor(R.color.common_color_3))
            .setTextSideMargin(16.getDp().toInt())
            .build()
        mBind.rvCity.addItemDecoration(decoration)
        // Both pull-to-refresh and load-more are off, so the list is loaded only once, from
        // initView.
        mBind.refresh.setEnableRefresh(false)
        mBind.refresh.setEnableLoadMore(false)
        getDownloadCourse()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        adap.addClickViews(
            listOf(
                R.id.iv_image,
                R.id.cb_select,
                R.id.ll_course,
                R.id.tv_save_album
            )
        ) { _, view, position ->
            if (view.id == R.id.tv_save_album) {
                // Saving to the gallery works from the local file path of the tapped row.
                FileUtils.saveVideoToGallery(mActivity, adap.items[position].localPath)
            } else {
                if (adap.isEdit) {
                    val item = adap.items[position]
                    item.isSelect = !item.isSelect
                    // After each toggle, checks whether every row is now selected and sets the
                    // host's select-all label to match: "取消全选" when all are selected, "全选"
                    // otherwise.
                    val isSelectAll = adap.items.all { it.isSelect }
                    if (isSelectAll) {
                        (mActivity as MineDownloadAct).mBind.tvSelectAll.text = "取消全选"
                    } else {
                        (mActivity as MineDownloadAct).mBind.tvSelectAll.text = "全选"
                    }
                    // Only the tapped row is rebound; the item is passed as the change payload.
                    adap.notifyItemChanged(position, item)
                } else {
                    val context: Context = mActivity
                    val intent = Intent(context, PlayLocalVideoAct::class.java)
                    intent.withArguments(Pair("videoPath", adap.items[position].localPath))
                    // FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity,
                    // because starting an activity from a non-Activity context needs it.
                    if (context !is Activity) {
                        intent.newTask()
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun getDownloadCourse() {
        scopeLife(dispatcher = Dispatchers.IO) {
            allCourse = RoomDb.videoDataDao
                .queryByUidASC(LoginManager.uid, 2)
            // The adapter is changed on the main thread, and the IO coroutine waits for that step
            // to finish.
            runMain {
                adap.setList(allCourse)
            }.await()
        }
    }

    /**
     * Leaving edit mode clears every selection, so the next edit session starts with nothing
     * selected; a full refresh is needed because every row's checkbox visibility changes.
     */
    fun edit(isEdit: Boolean) {
        adap.isEdit = isEdit
        if (isEdit.not()) {
            adap.items.forEach {
                it.isSelect = false
            }
        }
        adap.notifyDataSetChanged()
    }

    fun selectOrClearAll(isSelectAll: Boolean) {
        adap.items.forEach {
            it.isSelect = isSelectAll
        }
        adap.notifyDataSetChanged()
    }

    fun deleteSelect() {
        if (adap.items.any { it.isSelect }) {
            // The ids are captured before the coroutine starts, so the database delete uses the
            // selection as it was at the time of the call.
            val selectList = adap.items.filter { it.isSelect }.map { it.id.toInt() }
            scopeLife(dispatcher = Dispatchers.IO) {
                RoomDb.videoDataDao
                    .deleteByIds(selectList)
                runMain {
                    // Walks backwards so that removeAt does not shift rows not yet visited, e.g.
                    // with rows 1 and 2 of three selected it removes 2, then 1.
                    for (i in adap.items.size - 1 downTo 0) {
                        if (adap.items[i].isSelect) {
                            adap.removeAt(i)
                        }
                    }
                    // allCourse drops the deleted ids as well, so a later empty search does not
                    // bring the deleted videos back.
                    allCourse = allCourse.filter { it.id.toInt() !in selectList }
                    showToast("删除成功")
                    (mActivity as MineDownloadAct).mBind.tvEdit.performClick()
                }.await()
            }
        } else {
            showToast("您还没有选中视频")
            return
        }
        //线上删除视频
        mViewModel.batchOptVideo(
            4,
            adap.items.filter { it.isSelect }.joinToString(",") { it.videoId.toString() }
        ).observeForever { res ->
            if (res.isSuccess && res.getOrNull()?.code == 0) {
                // Runs when batchOptVideo succeeds with code 0 for the selected rows' videoIds
                // sent as a comma-joined string; it removes rows that are still selected, walking
                // backwards for the same index reason as above.
                for (i in adap.items.size - 1 downTo 0) {
                    if (adap.items[i].isSelect) {
                        adap.removeAt(i)
                        (mActivity as MineDownloadAct).mBind.tvEdit.performClick()
                    }
                }
            }
        }
    }

    /**
     * Matching is a case-sensitive substring test on the full title, including any text after '#';
     * an empty keyword shows all of allCourse again, and a keyword with no matches gives an empty
     * list, which shows the empty-state layout.
     */
    fun doSearch(keyWord:String){
        val courseList = ArrayList<VideoEntity>()
        val key = keyWord.toString()
        if (TextUtils.isEmpty(keyWord)) { // 搜索词为空时显示全部课程
            adap.setList(allCourse)
        } else { // 否则只显示标题包含搜索词的课程
            allCourse.forEach {
                if (it.title.contains(key)) {
                    courseList.add(it)
                }
            }
            adap.setList(courseList) // 设置为适配数据并更新
        }
    }
}
