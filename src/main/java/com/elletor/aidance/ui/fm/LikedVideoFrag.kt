/*
 * Shows the user's liked videos in a three-column grid, fetched page by page through the view
 * model and gathered in loadedItems. Refresh goes back to page 1, and load more appends the next
 * page. The host activity drives edit mode, select-all and deletion through the public methods. In
 * edit mode a tap toggles an item's selection; otherwise it opens the player at the tapped item.
 * Search filters the loaded items by title, and an empty keyword reloads from page 1.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.elletor.aidance.R
import com.elletor.aidance.bean.Record
import com.elletor.aidance.databinding.FragFavoriteBinding
import com.elletor.aidance.databinding.ItemMineVideoBinding
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.ac.MineLikedAct
import com.elletor.aidance.viewmodel.MineAreaViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.ext.setupGridEmptyView
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import com.elletor.common.ext.getDp
import com.template.image.loadImage
import com.template.image.loadRoundCornerImage

class LikedVideoFrag : BaseFragment<MineAreaViewModel, FragFavoriteBinding>() {

    /**
     * The adapter's items can be a filtered subset of loadedItems after a search, so the selection
     * and delete methods act only on what is shown.
     */
    private val adap = object : BaseBindAdapter<Record, ItemMineVideoBinding>() {
        // In edit mode the select box is shown instead of the like icon and count
        var isEdit = false
        override fun onBindData(holder: BindingViewHolder<ItemMineVideoBinding>, position: Int, item: Record) {
            holder.binding.ivImage.loadRoundCornerImage(item.coverImage, 4.getDp().toInt())
            holder.binding.tvLikeCount.text = item.likeCount
            // An isLiked value above zero picks the red icon, and zero or below picks the white
            // one.
            if (item.isLiked>0){
                holder.binding.ivLike.loadImage(R.drawable.ic_like_red)
            }else{
                holder.binding.ivLike.loadImage(R.drawable.ic_like_white)
            }
            holder.binding.cbSelect.isChecked = item.isSelect
            holder.binding.cbSelect.show(isEdit)
            holder.binding.ivLike.show(!isEdit)
            holder.binding.tvLikeCount.show(!isEdit)
        }
    }

    /**
     * The page that the next getLikedVideo call requests, shared by refresh, load more and the
     * search reset.
     */
    private var pageNum:Int = 1

    /**
     * Holds every page fetched since the last first-page load, so search can filter all of them.
     */
    private val loadedItems = arrayListOf<Record>()


    override fun initView(savedInstanceState: Bundle?) {
        setClick()
        mBind.rvCity.vertical(3).adapter = adap
        adap.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adap.isStateViewEnable = true
        mBind.rvCity.setupGridEmptyView(adap)
        getLikedVideo()
    }

    private fun setClick() {
        mBind.refresh.refresh {
            pageNum=1
            getLikedVideo()
        }.loadMore {
            pageNum+=1
            getLikedVideo()
        }
        // The cover and the checkbox share one handler. Outside edit mode the player's page is
        // position / 20 + 1, so position 45 gives page 3.
        adap.addClickViews(listOf(R.id.iv_image,R.id.cb_select)) { _, view, position ->
            if (adap.isEdit){
                adap.items[position].let {
                    it.isSelect = !it.isSelect
                    adap.notifyItemChanged(position,it)
                }
                (adap.items.all{ it.isSelect }).also {
                    // The check runs after every toggle, and the cast ties this fragment to
                    // MineLikedAct as its host.
                    if (it){
                        (mActivity as MineLikedAct).mBind.tvSelectAll.text = "取消全选"
                    } else{
                        (mActivity as MineLikedAct).mBind.tvSelectAll.text = "全选"
                    }
                }

            }else{
                // The tapped item's page and position go to the player so it can start at this
                // item.
                val params = arrayOf<Pair<String, Any?>>(
                    "pageType" to 1,
                    "pageNum" to position / 20 + 1,
                    "currentIndex" to position,
                    "keyWord" to "",
                )
                val intent = context?.let { ctx ->
                    Intent(ctx, CommonPlayerAct::class.java).also {
                        if (params.isNotEmpty()) it.withArguments(*params)
                    }
                } ?: Intent()
                startActivity(intent)
            }
        }
    }

    private fun getLikedVideo() {
        // Each call registers a new observer. A nonzero code or null data leaves the list
        // unchanged.
        mViewModel.getLikedVideo(1,pageNum).observeForever { result ->
            if (result.isSuccess){
                val bean = result.getOrThrow()
                if (bean.code ==0 && bean.data != null){
                    // The list is cleared only once page 1 has arrived, so a failed refresh keeps
                    // the old items.
                    if (pageNum == 1) loadedItems.clear()
                    loadedItems.addAll(bean.data!!.lists!!)
                    // The adapter gets a copy, so it and loadedItems are separate lists.
                    adap.setList(loadedItems.toMutableList())
                }
            }
        }
    }

    /**
     * Leaving edit mode clears every selection, and entering it keeps them. Every row is rebound
     * because each row's visibility depends on isEdit.
     */
    fun edit(isEdit: Boolean) {
        adap.isEdit = isEdit
        if (!isEdit){
            adap.items.forEach {  it.isSelect = false }
        }
        adap.notifyDataSetChanged()
    }

    fun selectOrClearAll(isSelectAll: Boolean) {
        adap.items.forEach {  it.isSelect = isSelectAll }
        adap.notifyDataSetChanged()
    }

    fun deleteSelect() {
        // Selected ids 7 and 12 give "7,12".
        val selectVideoIds = adap.items.filter { it.isSelect }.joinToString(separator = ",") { it.videoId.toString() }
        mViewModel.batchOptVideo(2,selectVideoIds).observeForever { result ->
            if (result.isSuccess){
               val bean = result.getOrThrow()
                if (bean.code == 0){
                    // Removing the items from loadedItems first stops a later search from showing
                    // deleted items again.
                    loadedItems.removeAll(adap.items.filter { it.isSelect })
                    // Going from the last index down keeps the lower indices valid while removeAt
                    // shifts the rows after it.
                    for (i in adap.items.size-1 downTo 0){
                        if (adap.items[i].isSelect){
                            adap.removeAt(i)
                        }
                    }
                }
            }
        }
    }

    fun doSearch(keyWord: String) {
        val result = arrayListOf<Record>()
        val key = keyWord.toString()
        // The full list is restored by fetching again from page 1, not by reusing loadedItems.
        if (TextUtils.isEmpty(keyWord)){
            pageNum=1
            getLikedVideo()
        }else{
            // The filter runs over the items of every loaded page, and matching is
            // case-sensitive.
            result.addAll(loadedItems.filter { it.title.contains(key) })
            adap.setList(result)
        }

    }


}
