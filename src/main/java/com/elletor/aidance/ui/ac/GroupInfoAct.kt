/*
 * Shows a chat group's avatar and name and lets the user change the avatar. Each time the screen
 * resumes, it loads the group detail for the chatId argument and fills the avatar image and name.
 * Tapping the avatar opens a dialog that offers a gallery pick or a camera capture. Both lead to
 * uploadToOss with a local file path, and the resulting URL is sent to the server as the group's
 * "img" field. Once saved, the URL is written into the RongCloud group cache. currentAvatarUrl is
 * set by the detail load and by a successful change, and it is passed to ModifyGroupNameAct.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elletor.aidance.R
import com.elletor.aidance.bean.GroupDetail
import com.elletor.aidance.databinding.ActGroupInfoBinding
import com.elletor.aidance.ui.dialog.UserAvatarDia
import com.elletor.aidance.utils.ImageFileCompressEngine
import com.elletor.aidance.viewmodel.ChatGroupViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ImageFileCropEngine
import com.elletor.common.utils.PhotoSelectUtils
import com.elletor.common.utils.intent.bundle
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.common.utils.oss.OssUploadManager
import com.template.image.loadImage
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Group
import rxhttp.toAwait

class GroupInfoAct:BaseActivity<ChatGroupViewModel,ActGroupInfoBinding>() {
    /**
     * Defaults to "0" when the extra is missing. It is converted with toLong() before every
     * request, so a non-numeric value throws NumberFormatException.
     */
    private val chatId: String by bundle(defValue = "0")
    /**
     * Stays empty until the first successful detail load.
     */
    private var currentAvatarUrl = ""

    /**
     * Built lazily, so the dialog is only created on the first avatar tap. Its two actions lead to
     * the gallery and camera flows.
     */
    private val userAvatarDia by lazy {
        UserAvatarDia(this).apply {
            selectAction = {
                pickPhoto()
            }
            takePhotoAction = {
                takePhoto()
            }
        }
    }
    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivAvatar.onClick {
            userAvatarDia.show()
        }
        mBind.tvUploadAvatar.onClick {
            userAvatarDia.show()
        }
        mBind.ivBack.onClick {
            finish()
        }
        // Sends the shown name, the current avatar URL, chatId and isTeamName=false to the name
        // editing screen.
        mBind.layoutName.onClick {
            val context: Context = this@GroupInfoAct
            val params = arrayOf<Pair<String, Any?>>("currentName" to mBind.tvGroupName.text, "groupAvatar" to currentAvatarUrl,"chatId" to chatId, "isTeamName" to false)
            val intent = Intent(context, ModifyGroupNameAct::class.java)
            if (params.isNotEmpty()) {
                intent.withArguments(*params)
            }
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return true
    }

    /**
     * Reloads on every resume, so a name changed in ModifyGroupNameAct appears on return.
     */
    override fun onResume() {
        super.onResume()
        getGroupDetail()
    }

    private fun getGroupDetail(){
        // Not cancelable. It is hidden in the success branch before the code check and in the
        // failure branch.
        showLoad(cancelable = false)
        mViewModel.getGroupDetail(chatId.toLong()).observe(this) {response->
            response.onSuccess {
                hideLoad()
                // Only code 0 updates the views. A null data payload leaves them unchanged and
                // shows no message.
                if (it.code == 0) {
                    val data: GroupDetail? = it.data
                    data?.let {
                        currentAvatarUrl = it.img
                        mBind.ivAvatar.loadImage(it.img,R.drawable.icon_default_avatar)
                        mBind.tvGroupName.text = it.name
                    }
                } else {
                    showToast("连接超时，请稍后重试")
                }
            }.onFailure {
                showToast("连接超时，请稍后重试")
                it.printStackTrace()
                hideLoad()
            }
        }
    }
    private fun pickPhoto(){
        // The callback receives the local path of the chosen image, which is uploaded directly.
        PhotoSelectUtils.selectImg(this, "修改头像", { localImg ->
            uploadToOss(localImg)
        }, true)
    }

    private fun takePhoto(){
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                // Returning false means held permissions are not reported to the picker, so it
                // goes through requestPermission below.
                override fun hasPermissions(fragment: Fragment?, permissionArray: Array<out String>?): Boolean {
                    return false
                }
                override fun requestPermission(
                    fragment: Fragment,
                    permissionArray: Array<String>,
                    call: OnRequestPermissionListener?
                ) {
                    // Requests only CAMERA, whatever permissionArray holds, and passes the result
                    // on to the picker's callback.
                    XXPermissions.with(this@GroupInfoAct).permission(Permission.CAMERA)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                if (!allGranted) {
                                    "拒绝权限".logE()
                                }
                                call?.onCall(permissions.toTypedArray(), allGranted)
                            }
                            // Reports false to the picker, so the capture does not continue.
                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                super.onDenied(permissions, doNotAskAgain)
                                call?.onCall(permissions.toTypedArray(), false)
                            }
                        })

                }
            }).forResult(object : OnResultCallbackListener<LocalMedia> {
                // Only the first item is used, and its compressPath is uploaded rather than the
                // original file.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()){
                        result[0]?.let { media ->
                            uploadToOss(media.compressPath)
                        }
                    }
                }
                override fun onCancel() {
                }
            })
    }
    /**
     * Uploads a single (path, "chatGroupAvatar") pair. The success map is keyed by local path,
     * which is why the URL is read back using localImg.
     */
    private fun uploadToOss(localImg: String){
        showLoad("上传头像中")
        OssUploadManager.getInstance()
            .setDatas(mutableListOf(android.util.Pair(localImg, "chatGroupAvatar")), { successfulUploads, list ->
                hideLoad()
                // The upload counts as successful only when the failure list is null or empty and
                // at least one upload succeeded. If the map holds no String for localImg, nothing
                // further happens.
                if (list.isNullOrEmpty() && successfulUploads!!.isNotEmpty()) {
                    val url = successfulUploads[localImg]
                    if (url is String) {
                        modifyGroupAvatar( url)
                    }
                } else {
                    showToast("上传失败,请稍后重试一下")
                }
            })
    }
    /**
     * Saves the URL as the group's "img" field. The screen and cache are updated only after the
     * server returns code 0.
     */
    private fun modifyGroupAvatar(url:String){
        showLoad("正在上传")
        scopeLife {
            // runCatching turns network or parsing exceptions into the onFailure branch.
            RequestRepository.alertGroupInfo(chatId.toLong(),"img",url).toAwait<BaseBean<Any>>().runCatching {
                await()
            }.onSuccess {
                hideLoad()
                if (it.code == 0){
                    mBind.ivAvatar.loadImage(url,R.drawable.icon_default_avatar)
                    mBind.ivAvatar.loadImage(url)
                    // Updated so the name screen receives the new avatar on the next tap.
                    currentAvatarUrl = url
                    // Writes the shown name and the new avatar URI into the RongCloud group cache,
                    // so IM views that read that cache show the new avatar.
                    val groups = Group(chatId,mBind.tvGroupName.text.toString(),Uri.parse(url))
                    RongUserInfoManager.getInstance().refreshGroupInfoCache(groups)
                }else{
                    showToast("连接超时，请稍后重试")
                }
            }.onFailure {
                it.printStackTrace()
                showToast("连接超时，请稍后重试")
                hideLoad()
            }
        }
    }
}
