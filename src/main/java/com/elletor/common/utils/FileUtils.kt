package com.elletor.common.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.OutputStream

object FileUtils {
    /** Copies the video at [path] into the gallery's Movies; false when that fails. */
    fun saveVideoToGallery(context: Context, path: String): Boolean {
        val file = File(path)
        return insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file.name, "video/mp4", Environment.DIRECTORY_MOVIES) {
            file.inputStream().use { input -> input.copyTo(it) }
        }
    }

    /** Saves [bitmap] as a PNG into the gallery's Pictures; false when there is none or that fails. */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap?): Boolean = bitmap != null &&
        insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "${System.currentTimeMillis()}.png", "image/png", Environment.DIRECTORY_PICTURES) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

    private fun insert(context: Context, collection: Uri, name: String, mime: String, dir: String, write: (OutputStream) -> Unit) =
        runCatching {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mime)
                put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
            }
            val uri = context.contentResolver.insert(collection, values)!!
            context.contentResolver.openOutputStream(uri)!!.use(write)
        }.isSuccess
}

object FileExt {
    /**
     * The file path behind [uri]: a file uri's own path, the media store's data column, or else a
     * copy in the cache directory.
     */
    fun getRealPathFromContentUri(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0)?.let { path -> if (File(path).exists()) return path }
            }
        }
        val copy = File(context.cacheDir, "${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/')}")
        context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy.absolutePath
    }
}

/** The file path of a picked media item, its content uri resolved when it has one. */
fun getImageAbsolutePath(media: LocalMedia, context: Context): String = media.availablePath.let {
    if (it.startsWith(ContentResolver.SCHEME_CONTENT)) FileExt.getRealPathFromContentUri(context, Uri.parse(it)) else it
}
