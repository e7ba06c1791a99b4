/*
 * Lets an activity pick or preview images, choosing between two routes by Android version. On API
 * 33 and above, the system photo picker is launched through the pickVisualMedia and
 * pickMultipleVisualMedia extensions. The content URIs it returns are turned into file paths with
 * FileExt, and a single pick can go straight into a UCrop circle crop. Below API 33,
 * requestWithDia first asks for the permissions in mPermissions, with a text built around funStr,
 * and PictureSelector's gallery opens only when all of them are granted; a permanent denial leads
 * to setDia instead. Results reach the caller's callback, multi-select ones as a path list paired
 * with a LocalMedia list in the same order.
 */
package com.elletor.common.utils

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.elletor.common.R
import com.elletor.common.base.BaseApp
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.ext.WeChatStyle
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.getString
import com.elletor.common.ext.logE
import com.elletor.common.ext.requestWithDia
import com.elletor.common.utils.launcher.ActivityLauncher
import com.elletor.common.utils.launcher.actions.pickMultipleVisualMedia
import com.elletor.common.utils.launcher.actions.pickVisualMedia
import com.elletor.common.widgets.spanner.Spanner
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlin.jvm.JvmStatic

object PhotoSelectUtils {

    /**
     * The getter builds a new mutable list on every read, so callers never share one instance; it
     * holds the two media read permissions passed to requestWithDia.
     */
    val mPermissions: MutableList<String>
        get() {

            return mutableListOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        }

    /**
     * Opens PictureSelector's full-screen preview over the given paths, starting at position, with
     * download hidden and videos auto-playing; an empty list returns without opening anything.
     * Java callers may omit position, which then defaults to 0.
     */
    @JvmOverloads
    @JvmStatic
    fun perView(activity: AppCompatActivity, selectList: List<String>, position: Int = 0) {
        if (selectList.isNullOrEmpty()) return
        val list = arrayListOf<LocalMedia>()
        if (!selectList.isNullOrEmpty()) {
            for (i in selectList) {
                // Each path becomes one LocalMedia in selectList order, so position indexes the
                // same item in the preview.
                val media = LocalMedia.generateLocalMedia(activity, i)
                list.add(media)
            }
        }
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .isHidePreviewDownload(true)
            .isAutoVideoPlay(true)
            .setExternalPreviewEventListener(object :OnExternalPreviewEventListener{
                // Left empty, so a delete in the preview changes nothing here.
                override fun onPreviewDelete(position: Int) {

                }

                // Returning false reports the long press as not handled by this listener.
                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }

            })
            .startActivityPreview(position, false, ArrayList(list))
    }

    /**
     * 新版多图多文件选择
     * */
    fun selectImgMulite(
        activity: AppCompatActivity,
        funStr: String,
        selectNum: Int = 1,
        selectList: List<String> = arrayListOf(),
        url: (Pair<List<String>, List<LocalMedia>>) -> Unit
    ) {
        // On API 33+ the route depends on the slots left. With selectNum 9 and 8 already chosen (9
        // - 8 = 1), or with selectNum 1, a single pick goes through selectImg without cropping.
        // Otherwise muiltiSelectImg asks the multi-picker for the remainder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((selectNum - selectList.size) == 1 || selectNum == 1) {//最后一个
                // The picked path is appended after the existing selectList entries, so the
                // callback gets the whole selection with the old items first, in both lists.
                selectImg(activity, funStr, { picked ->
                    val arrayList1 = arrayListOf<String>()
                    val arrayList2 = arrayListOf<LocalMedia>()
                    if (!selectList.isNullOrEmpty()) {
                        for (d in selectList) {
                            arrayList1.add(d)
                            val media = LocalMedia.generateLocalMedia(activity, d)
                            arrayList2.add(media)
                        }
                    }
                    // If picked is empty, only the earlier selections are passed on.
                    if (picked.isNotEmpty()) {
                        // The path is wrapped as a file URI and sent back through
                        // FileExt.getRealPathFromContentUri, and that result is what gets stored.
                        val uri = File(picked).toUri()
                        val temp = FileExt.getRealPathFromContentUri(activity, uri)
                        arrayList1.add(temp)
                        arrayList2.add(LocalMedia.generateLocalMedia(activity, temp))
                    }
                    url.invoke(Pair(arrayList1, arrayList2))
                }, false)
            } else {
                muiltiSelectImg(activity, funStr, selectNum, selectList, url)
            }
        } else {
            // The permission text is the title plus instructions, then a line naming funStr.
            // Spanner draws that line at size 15 in gray and colours funStr inside it red.
            val permissionTitle = getString(R.string.image_permission_title)
            val op = getString(R.string.permission_instructions)
            val permissionTag = "$permissionTitle$op"
            val send = formatSpecial(R.string.permission_instructions_user, funStr)
            requestWithDia(activity) { params ->
                params.permissions = mPermissions
                params.desc =
                    Spanner.from("$permissionTag\n$send").all(send).size(15)
                        .textColor(Color.GRAY)
                        .all(funStr).textColor(Color.RED)
                // The gallery opens only when all requested permissions were granted; a partial
                // grant does nothing.
                params.onGranted = { _, all ->
                    if (all) {
                        // Here the gallery caps the total at selectNum and applies a minimum file
                        // size of 50 both to what is listed and to what can be selected.
                        val model = PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(PictureSelectorStyle().WeChatStyle(activity)) //样式
                            .isWithSelectVideoImage(true)
                            .isDisplayCamera(false)
                            .setMaxSelectNum(selectNum)
                            .setFilterMinFileSize(50L)//过滤最小文件
                            .setSelectMinFileSize(50L)//最小可选中文件
                            .setPermissionsInterceptListener(PermissionsInterceptListener())
                        // Earlier paths are preloaded as selected items, so on this route
                        // selectNum already counts them, unlike the API 33 route, which asks only
                        // for the remainder.
                        if (selectList.isNotEmpty()) {
                            // 回显已选中的图片
                            val selected = arrayListOf<LocalMedia>()
                            for (d in selectList) {
                                val media = LocalMedia.generateLocalMedia(activity, d)
                                selected.add(media)
                            }
                            model.setSelectedData(selected)
                        }
                        model.forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                // A null or empty result sends no callback.
                                if (result.isNullOrEmpty()) return
                                val paths = arrayListOf<String>()
                                for (media in result) {
                                    // availablePath is taken per item, keeping the string list
                                    // aligned with the LocalMedia list.
                                    paths.add(media.availablePath)
                                }
                                url.invoke(Pair(paths, result))
                            }

                            // Cancelling sends no callback, so the caller hears nothing when the
                            // user backs out.
                            override fun onCancel() {
                            }
                        })
                    }
                }
                // Only a permanent denial (never is true) shows the settings dialog; an ordinary
                // denial ends silently.
                params.onDenied = { permissions, never ->
                    if (never) {
                        setDia(activity, permissions, funStr)
                    }
                }
            }
        }
    }

    /**
     * 新版多图多文件选择
     * */
    private fun muiltiSelectImg(
        activity: AppCompatActivity,
        funStr: String,
        selectNum: Int = 1,
        selectList: List<String> = arrayListOf(),
        url: (Pair<List<String>, List<LocalMedia>>) -> Unit
    ) {
        // maxItems is what remains after earlier selections; for example, selectNum 9 with 3
        // already chosen asks for at most 6.
        activity.pickMultipleVisualMedia(
            maxItems = selectNum - selectList.size,
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
        )
        { picked ->
            if (picked.isNotEmpty()) {
                // The lists are built only when the picker returned items, so an empty result
                // sends no callback.
                val arrayList1 = arrayListOf<String>()
                val arrayList2 = arrayListOf<LocalMedia>()
                if (!selectList.isNullOrEmpty()) {
                    for (d in selectList) {
                        arrayList1.add(d)
                        val media = LocalMedia.generateLocalMedia(activity, d)
                        arrayList2.add(media)
                    }
                }
                // Each content URI is converted to a path and appended after the earlier items, in
                // the order the picker returned them.
                for (uri in picked) {
                    val temp = FileExt.getRealPathFromContentUri(activity, uri)
                    arrayList1.add(temp)
                    arrayList2.add(LocalMedia.generateLocalMedia(activity, temp))
                }
                url.invoke(Pair(arrayList1, arrayList2))
            }
        }
    }

    /**
     * 新版图片选择
     * */
    @JvmOverloads
    @JvmStatic
    fun selectImg(
        activity: AppCompatActivity,
        funStr: String,
        url: (String) -> Unit,
        isCrop: Boolean = true
    ) {
        // On API 33+ this goes straight to simpleSelectImg and requests no runtime permission,
        // since the system photo picker works without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            simpleSelectImg(activity, funStr, url, isCrop)
        } else {
            val permissionTitle = getString(R.string.image_permission_title)
            val op = getString(R.string.permission_instructions)
            val permissionTag = "$permissionTitle$op"
            val send = formatSpecial(R.string.permission_instructions_user, funStr)
            requestWithDia(activity) { params ->
                params.permissions = mPermissions
                params.desc =
                    Spanner.from("$permissionTag\n$send").all(send).size(15)
                        .textColor(Color.GRAY)
                        .all(funStr).textColor(Color.RED)
                params.onGranted = { _, all ->
                    if (all) {
                        val model = PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(PictureSelectorStyle().WeChatStyle(activity)) //样式
                            .isWithSelectVideoImage(true)
                            .isDisplayCamera(false)
                            .setMaxSelectNum(1)
                            .setFilterMinFileSize(50L)//过滤最小文件
                            .setSelectMinFileSize(50L)//最小可选中文件
                            .setPermissionsInterceptListener(PermissionsInterceptListener())
                        // With isCrop, ImageFileCropEngine is attached so the single pick passes
                        // through cropping. ResultListener is given isCrop, url and activity to
                        // report the outcome.
                        if (isCrop) {
                            model.setCropEngine(ImageFileCropEngine())
                        }
                        model.forResult(ResultListener(isCrop, url, activity))
                    }
                }
                params.onDenied = { permissions, never ->
                    if (never) {
                        setDia(activity, permissions, funStr)
                    }
                }
            }
        }
    }
    //simpleSelectImg 新版图片选择，适用于android 13
    private fun simpleSelectImg(
        activity: AppCompatActivity,
        funStr: String,
        url: (String) -> Unit,
        isCrop: Boolean = true
    ) {
        // A null URI from the picker ends here with no callback.
        activity.pickVisualMedia(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        ) { uri ->
            if (uri != null) {
                val temp = FileExt.getRealPathFromContentUri(activity, uri)
                if (isCrop) {
                    //裁剪, 直接打开裁剪
                    val options = UCrop.Options().also {
                        // The options disallow free-style resizing of the crop area, hide the
                        // bottom controls, and dim everything outside a circle with a white
                        // outline, with no grid or frame.
                        it.setFreeStyleCropEnabled(false)
                        it.setHideBottomControls(true)
                        it.setCircleDimmedLayer(true)
                        it.setShowCropGrid(false)
                        it.setShowCropFrame(false)
                        it.setCircleStrokeColor(Color.WHITE)
                    }
                    val tng = FileExt.getRealPathFromContentUri(activity, uri)
                    logE(tng, "转换后的路径")
                    val fromFile = Uri.fromFile(File(tng))
                    // Output goes to the app cache directory under a name starting with the
                    // current milliseconds, so each crop gets its own file.
                    val distName = File(activity.cacheDir, System.currentTimeMillis().toString() + "_cropImage.png")
                    val crop = UCrop.of(fromFile, Uri.fromFile(distName))
                    crop.withOptions(options)
                    crop.setImageEngine(CropEngine())

                    // ActivityLauncher registers CropResultContract on the activity's result
                    // registry and launches it with null input. A null result sends no callback; a
                    // URI is turned back into a path for url.
                    ActivityLauncher.startWithContract(
                        activity.activityResultRegistry,
                        CropResultContract(crop, activity)
                    ).launch(null) {
                        it?.let {
                            url.invoke(FileExt.getRealPathFromContentUri(activity, it))
                        }
                    }
                } else {
                    // Without cropping, the converted path is passed on as is.
                    url.invoke(temp)
                }
            }
        }
    }

    /**
     * Shown after a permanent denial. The message is formatted from funStr, the app name and the
     * permission title. The second click listener opens the system permission page for the denied
     * permissions through XXPermissions, using the application instance as context.
     */
    fun setDia(activity: AppCompatActivity, permissions: List<String>, funStr: String) {
        val permissionTitle = getString(R.string.image_permission_title)

        val dia = SuperCommonDia(activity)
        dia.setTitle(permissionTitle)
        dia.setTitleStr(formatSpecial(R.string.image_permission_setting, funStr, activity.getString(R.string.app_name), permissionTitle))
        dia.setCancelable(true)
        dia.setOkClickListener({ }, View.OnClickListener {
            XXPermissions.startPermissionActivity(BaseApp.getInstance(), permissions)
        })
        dia.show()
    }
}
