/*
 * Wires uCrop into PictureSelector. ImageFileCropEngine starts a square crop with the bottom
 * controls hidden, and CropEngine loads the images of that screen through Glide.
 * CropResultContract starts a UCrop that is already built through the Activity Result API and
 * returns the output uri.
 */
package com.elletor.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

/**
 * Loads the crop screen's images through Glide.
 */
class CropEngine : UCropImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap>) {
        // The bitmap is loaded no larger than the given bounds. Success and failure both reach the
        // callback, with null marking failure.
        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = call.onCall(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = call.onCall(null)
            // Nothing here holds on to the bitmap, so clearing the target needs no cleanup.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}

/**
 * PictureSelector's crop step: a square crop in uCrop.
 */
class ImageFileCropEngine : CropFileEngine {
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        val crop = UCrop.of(srcUri, destinationUri, dataSource)
        crop.withOptions(UCrop.Options().apply {
            // A 1:1 ratio fixes the crop to a square; hiding the bottom controls keeps that ratio
            // from being changed on screen.
            withAspectRatio(1f, 1f)
            setHideBottomControls(true)
        })
        // Each crop gets a new CropEngine, which keeps no state between loads.
        crop.setImageEngine(CropEngine())
        // Started through the fragment, so the result is delivered to that fragment under
        // requestCode.
        crop.start(fragment.requireActivity(), fragment, requestCode)
    }
}

/**
 * Starts [crop] and gives back the cropped image's uri, or null when cancelled.
 */
class CropResultContract(private val crop: UCrop, private val activity: Activity) : ActivityResultContract<Any?, Uri?>() {
    /**
     * The intent comes from the prepared UCrop and the given activity, whatever the input.
     */
    override fun createIntent(context: Context, input: Any?): Intent = crop.getIntent(activity)

    /**
     * Any other result code, or a missing intent, yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK && intent != null) UCrop.getOutput(intent) else null
}
