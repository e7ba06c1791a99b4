package com.elletor.aidance.feed

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.toAwait
import java.time.Duration

/** Puts the placeholder clip into the storage stand-in and answers its URL. */
fun JobTest.clip(name: String): String {
    val bytes = RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.test).use { it.readBytes() }
    val url = JobTest.server.baseUrl() + "oss/videos/$name.mp4"
    OkHttpClient().newCall(Request.Builder().url(url).put(bytes.toRequestBody()).build()).execute().close()
    return url
}

/** Publishes a video as the logged-in user through the app's upload request. */
fun JobTest.publish(title: String, videoType: Int = 1, lat: Double = 0.0, lon: Double = 0.0): MainVideoBean = runBlocking {
    val url = clip(title)
    RequestRepository.uploadVideo(url, title, 3000, "描述$title", lat, lon, 1000, if (videoType == 2) url else "", videoType)
        .toAwait<BaseBean<MainVideoBean>>().await().data!!
}

/** The video as the server now holds it for the last user who logged in (null once deleted). */
fun video(id: Int): MainVideoBean? = runBlocking {
    RequestRepository.videoDetail(id).toAwait<BaseBean<MainVideoBean>>().await().data
}

fun View.views(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).views() } else emptyList()

fun View.text(text: String): TextView? = views().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

/** Lets the main looper's clock run on, so delayed posts and item animations finish. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** Scrolls [list] down as a user would until a row shows [text]. */
fun JobTest.scrollTo(list: RecyclerView, text: String): TextView {
    waitUntil {
        list.text(text) != null || false.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
    }
    return list.text(text)!!
}

/** The list row that holds this view. */
fun View.row(): View = if (parent is RecyclerView) this else (parent as View).row()

fun Activity.text(text: String) = window.decorView.text(text)

fun Dialog.view(id: Int): View = window!!.decorView.findViewById(id)
