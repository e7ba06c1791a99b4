/*
 * Lists the device's videos from MediaStore in a full-width dialog pinned to the bottom of the
 * screen, and returns the video the user picks. initView binds the list to the lazily created
 * adapter and starts loadVideos. loadVideos runs its query through act.scopeLife on Dispatchers.IO
 * and hands the finished VideoItem list back to the adapter on the main thread. Item clicks keep
 * at most one item's isSelect flag true. The confirm button dismisses the dialog and passes that
 * item to onConfirm.
 */
package com.elletor.aidance.ui.dialog

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.elletor.aidance.bean.VideoItem
import com.elletor.aidance.databinding.DiaSelectVideoBinding
import com.elletor.aidance.ui.adapter.VideoSelectAdap
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.runMain
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.ext.vertical
import kotlinx.coroutines.Dispatchers

/**
 * 选择视频
 */
class SelectVideoDia(
    val act: AppCompatActivity,
    var onConfirm: (VideoItem) -> Unit = {}
) : BaseDia<DiaSelectVideoBinding>(act) {

    override fun initView() {
        // First access here creates the adapter, so it already exists when loadVideos later fills
        // it.
        mBind.rvVideos.vertical(4).adapter = videoSelectAda
        loadVideos()
        mBind.ivClose.onClick {
            dismiss()
        }
        // Keeps single selection by clearing any selected item before flipping the clicked one.
        // Clicking the item that is already selected clears it in the first step and flips it back
        // to true, so it stays selected instead of toggling off.
        videoSelectAda.setOnItemClickListener { _, _, position ->
            val temp = videoSelectAda.data[position]
            // Clear the previous selection before toggling the clicked item
            videoSelectAda.data.indexOfFirst { it.isSelect }.takeIf {
                it != -1
            }?.let {
                videoSelectAda.data[it].isSelect = false
                videoSelectAda.notifyItemChanged(it, videoSelectAda.data[it])
            }
            temp.isSelect = !temp.isSelect
            videoSelectAda.notifyItemChanged(position, temp)
        }
        mBind.tvConfirm.onClick {
            // This check is also true for an empty list, so confirming before any video has loaded
            // shows the toast and never reaches first, which would throw.
            if (videoSelectAda.data.all { !it.isSelect }) {
                ToastUtils.showDefaultToast("您还没有选择视频哦")
                return@onClick
            }
            dismiss()
            onConfirm.invoke(videoSelectAda.data.first { it.isSelect })
        }
    }


    // Lazy, so initView and loadVideos share one adapter instance.
    val videoSelectAda: VideoSelectAdap by lazy { VideoSelectAdap() }

    fun loadVideos() {
        act.scopeLife(dispatcher = Dispatchers.IO) {
            val videoList = mutableListOf<VideoItem>()
            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATA
            )
            // A null selection and null arguments match every video row, and DATE_ADDED DESC puts
            // the newest first.
            val selection: String? = null
            val selectionArgs: Array<String>? = null
            val sortOrder: String = MediaStore.Video.Media.DATE_ADDED + " DESC"
            val queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val cursor = act.contentResolver.query(
                queryUri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            // If the cursor is null the loop is skipped and an empty list is still posted to the
            // adapter. use closes the cursor even if a column lookup throws.
            cursor?.use { okCursor ->
                val idColumn = okCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val displayNameColumn = okCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val sizeColumn = okCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val durationColumn = okCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                // The DATA path column is read only below Android Q (API 29). From Q on,
                // pathColumn stays -1, is never passed to the cursor, and filePath is stored as
                // null.
                val pathColumn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    -1
                } else {
                    okCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                }
                while (okCursor.moveToNext()) {
                    val id = okCursor.getLong(idColumn)
                    val name = okCursor.getString(displayNameColumn)
                    val size = okCursor.getLong(sizeColumn)
                    val duration = okCursor.getLong(durationColumn)
                    // Both URIs append the row id to the same content URI, so id 42 gives the same
                    // .../42 for uri and thumbnailUri.
                    val valUri = Uri.withAppendedPath(queryUri, id.toString())
                    val thumbUri =
                        ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                    val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        null
                    } else {
                        okCursor.getString(pathColumn)
                    }
                    videoList.add(
                        VideoItem(
                            id = id,
                            name = name,
                            size = size,
                            duration = duration,
                            uri = valUri,
                            filePath = data,
                            thumbnailUri = thumbUri
                        )
                    )
                }
            }
            // The list is handed to the adapter on the main thread, and the IO coroutine waits for
            // that to finish.
            runMain { videoSelectAda.setList(videoList) }.await()
        }
    }

    // An empty or omitted argument leaves the confirm button's current text unchanged.
    fun setBtnText(str: String = "") {
        if (!TextUtils.isEmpty(str)) {
            this.mBind.tvConfirm.text = str
        }
    }

    // Together with height and gravity, this makes the dialog full width, as tall as its content,
    // and anchored at the bottom.
    override fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun height(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

}
