/*
 * Glide helpers for ImageView: each builds one request from the model and ends with into(this), so
 * the result lands in this view. loadRoundCornerImage builds its request in steps. When a listener
 * block is given, it runs that block on a fresh LoadListener, whose onSuccess and onFail store the
 * blocks that the Glide RequestListener later calls.
 */
package com.template.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Callbacks of a load: `{ onSuccess { }; onFail { } }`. */
class LoadListener {
  internal var success: (() -> Unit)? = null
  internal var fail: (() -> Unit)? = null

  /**
   * A second call replaces the earlier block.
   */
  fun onSuccess(block: () -> Unit) {
    success = block
  }

  fun onFail(block: () -> Unit) {
    fail = block
  }
}

/** Loads url (String, Uri, File, resource id, ...) as it is. */
fun ImageView.load(model: Any?) {
  Glide.with(this).load(model).into(this)
}

/** defaultImage shows while loading and when the load fails (0: none). */
fun ImageView.loadImage(url: Any?, defaultImage: Int = 0) {
  Glide.with(this).load(url).placeholder(defaultImage).error(defaultImage).into(this)
}

fun ImageView.loadCircleImage(url: Any?) {
  Glide.with(this).load(url).circleCrop().into(this)
}

/** Center-cropped, corners rounded by radius px. */
fun ImageView.loadRoundCornerImage(
  url: Any?,
  radius: Int,
  placeholder: Int? = null,
  error: Int? = null,
  listenerBuilderAction: (LoadListener.() -> Unit)? = null
) {
  var request = Glide.with(this).load(url)
  // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image; a radius
  // of 0 or less only center-crops.
  request = if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)) else request.centerCrop()
  // A null id adds nothing to the request.
  placeholder?.let { request = request.placeholder(it) }
  error?.let { request = request.error(it) }
  listenerBuilderAction?.let { action ->
    val listener = LoadListener().apply(action)
    request = request.listener(object : RequestListener<Drawable> {
      override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        listener.fail?.invoke()
        // False lets Glide still handle the failure on the target, such as showing the error
        // drawable.
        return false
      }

      override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        listener.success?.invoke()
        // False lets Glide still put the drawable into the view.
        return false
      }
    })
  }
  request.into(this)
}

/** The same with the placeholder named `placeHolder`. */
fun ImageView.loadRoundCornerImage(url: Any?, radius: Int, placeHolder: Int?, listenerBuilderAction: LoadListener.() -> Unit) =
  loadRoundCornerImage(url, radius, placeholder = placeHolder, listenerBuilderAction = listenerBuilderAction)
