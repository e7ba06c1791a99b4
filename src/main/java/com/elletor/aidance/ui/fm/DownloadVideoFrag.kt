/*
 * Shows the current user's downloaded videos in a grid, reading them from the Room video DAO on
 * the IO dispatcher and applying them to the adapter and loadedItems on the main thread. Selection
 * lives in each entity's isSelect field, so the rows, the select-all label and deletion all read
 * the same state. The public edit, selectOrClearAll, deleteSelect and doSearch methods change the
 * listing from outside, and the fragment casts its activity to MineDownloadAct to update that
 * activity's label and edit control.
 */
package com.elletor.aidance.ui.fm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragFavoriteBinding
import com.elletor.aidance.room.RoomDb
import com.elletor.aidance.room.entity.VideoEntity
import com.elletor.aidance.ui.ac.MineDownloadAct
import com.elletor.aidance.ui.ac.PlayLocalVideoAct
import com.elletor.aidance.viewmodel.MineAreaViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.runMain
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.FileUtils
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import kotlinx.coroutines.Dispatchers

class DownloadVideoFrag : BaseFragment<MineAreaViewModel, FragFavoriteBinding>() {
    private val adap = DownloadVideoAdapter()
    /**
     * Full result of the last database load. doSearch filters this list rather than adap.items,
     * and deleteSelect prunes it so deleted videos don't come back in search results.
     */
    private val loadedItems = arrayListOf<VideoEntity>()

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvCity.vertical(3).adapter = adap
        adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adap.isStateViewEnable = true
        mBind.rvCity.setupGridEmptyView(adap)
        // Pull-to-refresh and load-more are off because the whole list comes from one database
        // query.
        mBind.refresh.setEnableRefresh(false)
        mBind.refresh.setEnableLoadMore(false)
        getDownloadVideo()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // pos indexes adap.items, which after a search is the filtered subset, not loadedItems.
        adap.addClickViews(listOf(R.id.iv_image, R.id.tv_save_album)) { _, view, pos ->
            when (view.id) {
                R.id.iv_image -> {
                    if (adap.isEdit) {
                        val entity = adap.items[pos]
                        entity.isSelect = !entity.isSelect
                        // Checked after the toggle, so selecting the last unselected item switches
                        // the host label to its deselect-all text, and any deselection switches it
                        // back.
                        if (adap.items.all { it.isSelect }) {
                            (mActivity as MineDownloadAct).mBind.tvSelectAll.text = "取消全选"
                        } else {
                            (mActivity as MineDownloadAct).mBind.tvSelectAll.text = "全选"
                        }
                        // Passing the entity as payload limits the update to this one row.
                        adap.notifyItemChanged(pos, entity)
                    } else {
                        val context: Context = mActivity
                        val pairs = arrayOf<Pair<String, Any?>>("videoPath" to adap.items[pos].localPath)
                        val intent = Intent(context, PlayLocalVideoAct::class.java)
                        if (pairs.isNotEmpty()) {
                            intent.withArguments(*pairs)
                        }
                        // Starting from a non-Activity context needs a new task
                        if (context !is Activity) {
                            intent.newTask()
                        }
                        context.startActivity(intent)
                    }
                }

                R.id.tv_save_album -> {
                    FileUtils.saveVideoToGallery(mActivity, adap.items[pos].localPath)
                }
            }
        }
    }

    /**
     * 获取下载视频
     */
    private fun getDownloadVideo() {
        scopeLife(dispatcher = Dispatchers.IO) {
            val videoList = RoomDb.videoDataDao.queryByUidASC(LoginManager.uid, 1)
            // List and adapter changes go to the main thread; awaiting the job keeps this IO
            // coroutine open until they are applied.
            val job = runMain {
                loadedItems.clear()
                loadedItems.addAll(videoList)
                adap.setList(videoList)
            }
            job.await()
        }
    }

    /**
     * Leaving edit mode clears every selection so the next edit session starts empty; a full
     * refresh is needed because every row toggles its controls.
     */
    fun edit(isEdit: Boolean) {
        adap.isEdit = isEdit
        if (!isEdit) {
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

    /**
     * 删除选中视频
     */
    fun deleteSelect() {
        if (adap.items.any { it.isSelect }) {
            // Ids are gathered before switching threads and narrowed to Int for deleteByIds.
            val selectList = adap.items.filter { it.isSelect }.map { it.id.toInt() }
            scopeLife(dispatcher = Dispatchers.IO) {
                RoomDb.videoDataDao.deleteByIds(selectList)
                val job = runMain {
                    loadedItems.removeAll(adap.items.filter { it.isSelect })
                    // Walks backwards so each removeAt leaves the unvisited indices unchanged:
                    // with items 1 and 2 of four selected, index 2 goes first, then 1.
                    for (i in adap.items.size - 1 downTo 0) {
                        val videoEntity = adap.items[i]
                        if (videoEntity.isSelect) {
                            adap.removeAt(i)
                        }
                    }
                    // After the toast the fragment clicks the host's edit control, handing control
                    // to whatever handler the activity set on it.
                    showToast("删除成功")
                    (mActivity as MineDownloadAct).mBind.tvEdit.performClick()
                }
                job.await()
            }
        } else {
            showToast("您还没有选中视频")
        }
    }

    fun doSearch(keyWord: String) {
        val data = ArrayList<VideoEntity>()
        if (TextUtils.isEmpty(keyWord)) {
            getDownloadVideo()
        } else {
            // Filters the full loaded list, not what the adapter currently shows; an empty keyword
            // reloads the full list from the database instead. Matching is case-sensitive.
            data.addAll(loadedItems.filter { it.title.contains(keyWord) })
            adap.setList(data)
        }
    }
}
