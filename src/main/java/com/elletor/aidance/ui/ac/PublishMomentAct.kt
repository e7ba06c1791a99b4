/*
 * Lets a user compose a dance-team post: text plus either up to nine images or one video shown in
 * a three-column grid, or a text-only team notice. Picking media rebuilds two lists together:
 * mediaList, which the grid shows along with a type-0 add tile, and selectedMediaList, which is
 * what gets uploaded. Deleting and drag-reordering keep the two lists in step. publish works out
 * mediaType from the text and the selection, then either uploads the files through
 * OssUploadManager and sends the joined URLs with the moment, or sends a notice through the view
 * model. isPublishMoment equal to 1 picks the moment path; any other value hides the grid and
 * posts a notice.
 */
package com.elletor.aidance.ui.ac

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elletor.aidance.R
import com.elletor.aidance.bean.MediaItem
import com.elletor.aidance.databinding.ActPublishMomentBinding
import com.elletor.aidance.ui.adapter.PublishMomentAdap
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.GlideEngine
import com.elletor.common.utils.getImageAbsolutePath
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.oss.OssUploadManager
import java.util.Collections

class PublishMomentAct : BaseActivity<DanceTeamVM, ActPublishMomentBinding>() {

    // 从 Intent 中按属性名读取，缺省为 0
    private val isPublishMoment: Int by lazyField {
        (this?.intent?.getSerializableExtra(it.name) as? Int) ?: 0
    }
    private val teamId: Int by lazyField {
        (this?.intent?.getSerializableExtra(it.name) as? Int) ?: 0
    }
    /**
     * Starts at 0, the media handlers set it to 2 or 3, and publish refines it into the final
     * code.
     */
    private var mediaType = 0               // 1-文本 2-图片 3-视频 4-图文 5-视频加文本
    private lateinit var itemTouchHelper: ItemTouchHelper
    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.tvPublish.onClick { publish() }
        adap.setList(mediaList)
        mBind.rvMedia.vertical(3).adapter = adap
        setupDrag()
        // Tapping a tile opens the picker only when the tile is the type-0 add tile; tapping a
        // tile that already holds media does nothing here.
        adap.addOnItemChildClickListener(R.id.iv_media) { adapter, view, position ->
            if (adap.items[position].type == 0) {
                selectMedia()
            }
        }
        adap.addOnItemChildClickListener(R.id.iv_delete) { adapter, view, position ->
            deleteMediaItem(position)
        }
        mBind.rvMedia.show(isPublishMoment == 1)
        mBind.tvTitle.text = if (isPublishMoment == 1) "动态" else "通知"
    }


    private val selectedMediaList = arrayListOf<LocalMedia>()  // 保存选中的媒体列表
    private val adap: PublishMomentAdap by lazy { PublishMomentAdap() }
    private val mediaList = mutableListOf<MediaItem>(MediaItem())  // 初始包含添加按钮
    private fun selectMedia() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setMaxSelectNum(9)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectedData(selectedMediaList)
            .setSelectedData(null)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 处理选择结果
                    if (result.isEmpty()) {
                        return
                    }
                    when {
                        PictureMimeType.isHasImage(result.get(0).mimeType) -> {
                            handleImageResult(result)
                        }

                        PictureMimeType.isHasVideo(result.get(0).mimeType) -> {
                            handleVideoResult(result)
                        }
                    }
                }

                override fun onCancel() {
                    // 取消选择
                }
            });
    }

    private fun handleImageResult(result: ArrayList<LocalMedia>) {
        if (result.isEmpty()) {
            return
        }
        // Each new pick replaces the previous selection instead of adding to it.
        mediaList.clear()
        selectedMediaList.clear()
        selectedMediaList.addAll(result)
        result.forEach {
            val uri = if (it.isCompressed && !TextUtils.isEmpty(it.compressPath)) {
                Uri.parse("file://" + it.compressPath)
            } else if (!TextUtils.isEmpty(it.path)) {
                Uri.parse("${if (it.path.startsWith("content://")) it.path else "file://" + it.path}")
            } else {
                return@forEach
            }
            mediaList.add(MediaItem(2, uri, 0L))
        }
        // 如果未达到最大数量，添加添加按钮
        if (mediaList.size < 9) {
            mediaList.add(MediaItem(0))
        }
        mediaType = 2
        adap.setList(mediaList)
    }


    private fun handleVideoResult(result: ArrayList<LocalMedia>) {
        if (result.isEmpty()) {
            return
        }
        // Only the first video is used, and no add tile follows it, so the grid shows that single
        // video.
        val localMedia = result[0]
        if (!TextUtils.isEmpty(localMedia.path)) {
            val uri = Uri.parse("${if (localMedia.path.startsWith("content://")) localMedia.path else "file://" + localMedia.path}")
            val newVideo = MediaItem(1, uri, localMedia.duration)
            mediaList.clear()
            mediaList.add(newVideo)
            selectedMediaList.clear()
            selectedMediaList.add(localMedia)
            mediaType = 3
            adap.setList(mediaList)
        }
    }

    private fun deleteMediaItem(position: Int) {
        if (position >= 0 && position < mediaList.size) {
            val deletedItem = mediaList[position]
            if (deletedItem.type == 2) {
                // 删除图片时，从 selectedMediaList 中移除对应的 mediaBean
                val iterator = selectedMediaList.iterator()
                while (iterator.hasNext()) {
                    val media = iterator.next()
                    val chosePath = media.path
                    val chosenUri =
                        Uri.parse("${if (chosePath.startsWith("content://")) chosePath else "file://$chosePath"}")

                    if (chosenUri == deletedItem.uri) {
                        iterator.remove()
                        break
                    }
                }
            } else if (deletedItem.type == 1) {
                // A video is the only selected item, so removing its tile empties the upload list.
                selectedMediaList.clear()
            }
            mediaList.removeAt(position)

            adap.notifyItemRemoved(position)
            // Rebinds the shifted tiles so the positions passed to later click callbacks stay
            // current.
            adap.notifyItemRangeChanged(position, mediaList.size - position)
            if (mediaList.size == 1 && mediaList[0].type == 0) {
                selectedMediaList.clear()
            }
            // Deleting the video, or one image out of nine, leaves no add tile, so one is
            // appended.
            if (!mediaList.any { it.type == 0 }) {
                adap.add(MediaItem(0))
            }
        }
    }

    private fun publish() {
        if (preCheck()) {
            return
        }
        val content = mBind.etContent.text.toString()
        // No text keeps 2 or 3. Images with text become 4, a video with text becomes 5, and text
        // with nothing selected becomes 1, even if an earlier pick had been deleted.
        if (TextUtils.isEmpty(content) && mediaType == 2) {
            this.mediaType = 2
        }
        if (TextUtils.isEmpty(content) && mediaType == 3) {
            this.mediaType = 3

        }
        if (!TextUtils.isEmpty(content) && mediaType == 2) {
            this.mediaType = 4
        }
        if (!TextUtils.isEmpty(content) && mediaType == 3) {
            this.mediaType = 5
        }
        if (!TextUtils.isEmpty(content) && selectedMediaList.isEmpty()) {
            mediaType = 1
        }
        if (isPublishMoment == 1)
            uploadMoment()
        else
            publicDanceTeamNotice()
    }

    private fun uploadMoment() {
        // Text-only moments skip the upload and send an empty URL string.
        if (mediaType == 1) {
            publishMoment("")
            return
        }
        showLoad(cancelable = false)
        val listCopy = ArrayList<Pair<String, String>>()
        // Every selected file is paired with the same "momentMedia" value before it is handed to
        // the upload manager.
        selectedMediaList.forEach {
            val temp = Pair(getImageAbsolutePath(it, this), "momentMedia")
            listCopy.add(temp)
        }
        OssUploadManager.getInstance().setDatas(listCopy) { urlMaps, datas ->
            if (datas != null && datas.isNotEmpty() || urlMaps.isEmpty()) {
                hideLoad()
                showToast("未知错误")
                return@setDatas
            }
            hideLoad()
            // The uploaded URLs are sent as one comma-separated string, such as "u1,u2".
            val mediaUrls = urlMaps.values.joinToString(",")
            if (TextUtils.isEmpty(mediaUrls)) {
                showToast("图片上传失败，请检查网络后重试上传")
                return@setDatas
            }
            // publishMoment reads the text field and shows loading, so it is posted to the UI
            // thread.
            runOnUiThread {
                publishMoment(mediaUrls)
            }
        }
    }

    /**
     * Returning true means publishing must stop: there is neither text nor selected media.
     */
    private fun preCheck(): Boolean {
        if (TextUtils.isEmpty(mBind.etContent.text.toString()) && selectedMediaList.isEmpty()) {
            showToast("还没有可发布的内容哦~")
            return true
        }
        return false
    }

    private fun publishMoment(mediaUrls: String) {
        val content = mBind.etContent.text.toString()
        showLoad()
        val data = mViewModel.publishMoment(teamId, content, mediaType, mediaUrls)
        // Code 0 shows success and closes the screen; any other code shows the server's message;
        // an exception only hides loading.
        data.observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    showToast("发布成功")
                    finish()
                } else
                    showToast(it.msg)
            }
            it.exceptionOrNull()?.let {
                it.printStackTrace()
                hideLoad()
            }
        }
    }

    /**
     * Notices carry text only; selected media is ignored on this path.
     */
    private fun publicDanceTeamNotice() {
        showLoad(cancelable = false)
        val content = mBind.etContent.text.toString()
        if (TextUtils.isEmpty(content)) {
            showToast("您还没有输入通知内容哦~")
            return
        }
        val data = mViewModel.publicDanceTeamNotice(teamId, content)
        data.observeForever { result ->
            result.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    showToast("发布成功")
                    finish()
                } else
                    showToast(it.msg)
            }
            result.exceptionOrNull()?.let {
                hideLoad()
                it.printStackTrace()
            }
        }
    }

    private fun setupDrag() {
        val itemTouchHelperCallback = ItemTouchHelperCallback()
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(mBind.rvMedia)
        // Long-press drag applies only to image tiles and only when at least two images exist;
        // returning true consumes the long press.
        adap.setOnItemLongClickListener { adapter, view, position ->
            val adapPosData = adap.items[position]
            if (adapPosData.type == 2) {
                val imageList = mediaList.filter { it.type == 2 }
                if (imageList.size > 1) {
                    val viewHolder = mBind.rvMedia.findViewHolderForAdapterPosition(position)
                    viewHolder?.let {
                        itemTouchHelper.startDrag(viewHolder)
                    }
                    return@setOnItemLongClickListener true
                }
            }
            return@setOnItemLongClickListener false
        }
    }

    override fun isBlack(): Boolean {
        return true
    }

    override fun showTitleView(): Boolean {
        return false
    }

    /**
     * Drives drag reordering of the media grid, keeping the add tile fixed and mirroring every
     * move into both lists.
     */
    private inner class ItemTouchHelperCallback : ItemTouchHelper.Callback() {

        // Drags start only from setupDrag's long-click rule.
        override fun isLongPressDragEnabled() = false

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val position = viewHolder.adapterPosition
            // A negative position means the holder is no longer bound to an item, so it gets no
            // movement flags.
            if (position < 0) {
                return 0
            }
            val item = adap.items[position]
            // 如果是添加图片项，禁止拖拽
            if (item.type == 0) {
                return 0
            }
            // All four directions are allowed because items sit in a grid; the swipe flags are 0,
            // which is why onSwiped is empty.
            val dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            if (fromPosition < 0 || toPosition < 0)
                return false
            val item = adap.items[toPosition]
            // Refuses to drop onto the add tile, so the add tile always stays last.
            if (item.type == 0) {
                return false
            }
            // With images A, B, C and the add tile, dragging A one step right swaps indices 0 and
            // 1 in both lists, giving B, A, C.
            Collections.swap(mediaList, fromPosition, toPosition)
            // The upload follows selectedMediaList, so it takes the same order.
            if (maxOf(fromPosition, toPosition) < selectedMediaList.size) Collections.swap(selectedMediaList, fromPosition, toPosition)
            adap.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Dims and enlarges the tile while it is being dragged; clearView restores alpha and
            // scale to 1 when the drag ends.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder?.itemView?.alpha = 0.7f
                viewHolder?.itemView?.scaleX = 1.1f
                viewHolder?.itemView?.scaleY = 1.1f
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f
            viewHolder.itemView.scaleX = 1.0f
            viewHolder.itemView.scaleY = 1.0f
        }
    }
}
