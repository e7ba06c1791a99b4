/*
 * Compresses each picked image in turn: one pass reads only its bounds, a second decodes it at a
 * power-of-two sample size, and the bitmap is written to a new cache file whose path is reported
 * against the source URI string.
 */
package com.elletor.aidance.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File

/**
 * 图片压缩：长边缩到 1080 以内，JPEG 80% 写入缓存目录；失败时回调 null，沿用原图
 */
class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        source.forEach { uri ->
            val out = runCatching {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                var sample = 1
                // Doubles sample until the long side over sample is at most 1080, e.g. 4000×3000
                // gives 4000, 2000, then 1000, so sample = 4.
                while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1080) sample *= 2
                val bitmap = context.contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
                }!!
                File(context.cacheDir, "${System.currentTimeMillis()}_compress.jpg").apply {
                    outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                }.absolutePath
            }.getOrNull()
            // Called once per URI, in source order, whether or not compression worked.
            call?.onCallback(uri.toString(), out)
        }
    }
}
