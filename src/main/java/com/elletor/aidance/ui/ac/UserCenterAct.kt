/*
 * Shows the logged-in user's profile, read from LoginManager, and lets the user change the avatar,
 * name, signature, gender and location. An avatar change goes from UserAvatarDia through the
 * gallery or camera to uploadToOss, which uploads the local file and passes the returned URL to
 * uploadToServer. Gender and location changes go from their dialogs straight to updateUserInfo.
 * Each successful update stores the returned UserInfo through LoginManager.setLogin, so later
 * reads of LoginManager show the new values. Name and signature are edited in other activities and
 * are reread from LoginManager when those activities return.
 */
package com.elletor.aidance.ui.ac

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActUserCenterBinding
import com.elletor.aidance.ui.dialog.AddressPickerDia
import com.elletor.aidance.ui.dialog.ModifyGenderDia
import com.elletor.aidance.ui.dialog.UserAvatarDia
import com.elletor.aidance.utils.CameraPermissionUtil
import com.elletor.aidance.utils.ImageFileCompressEngine
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ImageFileCropEngine
import com.elletor.common.utils.PhotoSelectUtils
import com.elletor.common.utils.oss.OssUploadManager
import com.template.image.loadImage
import io.rong.imkit.userinfo.RongUserInfoManager
import rxhttp.toAwait

class UserCenterAct : BaseActivity<BaseVM, ActUserCenterBinding>() {
    override fun isBlack(): Boolean = false
    override fun showTitleView(): Boolean = false
    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.ivAvatar.loadImage(LoginManager.imageUrl, R.drawable.icon_default_avatar)
        mBind.tvName.text = LoginManager.nickName
        mBind.tvSignature.text = LoginManager.signature
        mBind.tvSignature.isVerticalScrollBarEnabled = true
        // ScrollingMovementMethod lets a long signature scroll inside the TextView instead of
        // being cut off.
        mBind.tvSignature.movementMethod = ScrollingMovementMethod()
        // A location is shown only when both province and city are non-empty; otherwise the label
        // reads "未知".
        if (!TextUtils.isEmpty(LoginManager.province) && !TextUtils.isEmpty(LoginManager.city)) {
            // The full province·city·region text is set first, then replaced for the four
            // municipalities, whose city part is dropped: province "上海市" with region "X" shows
            // "上海市·X".
            mBind.tvLocation.text = LoginManager.province + "·" + LoginManager.city + "·" + LoginManager.region
            when(LoginManager.province){
                "上海市","北京市","天津市","重庆市"->{
                    mBind.tvLocation.text = LoginManager.province+"·"+LoginManager.region
                }
            }
        } else {
            mBind.tvLocation.text = "未知"
        }
        // Only codes 1 and 2 have their own labels; 0 or any other value shows "保密".
        when (LoginManager.gender) {
            1 -> mBind.tvGender.text = "男"
            2 -> mBind.tvGender.text = "女"
            else -> mBind.tvGender.text = "保密"
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // The avatar image and the upload text both open the same lazily built dialog.
        mBind.ivAvatar.onClick { userAvatarDia.show() }
        mBind.tvUploadAvatar.onClick { userAvatarDia.show() }
        // Request codes 12 and 13 must match the branches in onActivityResult, or the labels will
        // not refresh after editing.
        mBind.llName.onClick { startActivityForResult(Intent(this, ModifyNameAct::class.java), 12) }
        mBind.llSignature.onClick { startActivityForResult(Intent(this, ModifySignatureAct::class.java), 13) }
        mBind.tvSignature.onClick { startActivityForResult(Intent(this, ModifySignatureAct::class.java), 13) }
        mBind.llGender.onClick { modifyGenderDia.show() }
        mBind.llLocation.onClick { addressPickerDia.show() }
    }

    private fun pickPhoto() {
        // Gallery selection passes the chosen image path straight to uploadToOss.
        PhotoSelectUtils.selectImg(this, "修改头像", { img ->
            uploadToOss(img)
        }, true)
    }

    private fun takePhoto() {
        CameraPermissionUtil.requestCamera(this, "修改头像") {
            if (it) {
                PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(ImageFileCropEngine())
                    .setCompressEngine(ImageFileCompressEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: ArrayList<LocalMedia?>?) {
                            if (!result.isNullOrEmpty()) {
                                // Only the first result is used, and its compressed file path is
                                // the one uploaded.
                                result[0]?.let { uploadToOss(it.compressPath) }
                            }
                        }

                        // Cancelling needs no cleanup, because loading starts only inside
                        // uploadToOss.
                        override fun onCancel() {

                        }
                    })
            } else {
                showToast("您需要授权才可以使用\"修改头像\"服务哦~")
            }
        }
    }

    private fun uploadToOss(localImg: String) {
        showLoad()
        // The file is uploaded under the "avatar" key. In the callback, a non-empty list or an
        // empty map counts as a failure; otherwise the URL is looked up in the map by the local
        // path.
        OssUploadManager.getInstance().setDatas(mutableListOf(android.util.Pair(localImg, "avatar"))) { map, list ->
            if (!list.isNullOrEmpty() || map.isEmpty()) {
                hideLoad()
                showToast("修改失败，请重试")
            } else {
                (map[localImg] as? String)?.let { uploadToServer(it) }
            }
        }
    }

    /**
     * Runs in scopeLife. Loading was started by uploadToOss, so each branch here must hide it.
     */
    private fun uploadToServer(imgUrl: String) = scopeLife {
        runCatching {
            RequestRepository.updateUserInfo(imageUrl = imgUrl).toAwait<BaseBean<UserInfo>>().await()
        }.onSuccess {
            hideLoad()
            // Only code 0 counts as success. Any other code leaves LoginManager and the avatar
            // unchanged.
            if (it.code == 0) {
                it.data?.let { LoginManager.setLogin(it) }
                // Built after setLogin, so the uid and nickname come from the updated login data.
                // Refreshing the RongUserInfoManager cache lets the IM views show the new avatar
                // URL.
                val userInfo = io.rong.imlib.model.UserInfo(
                    LoginManager.uid.toString(),
                    LoginManager.nickName,
                    Uri.parse(imgUrl)
                )
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
                mBind.ivAvatar.loadImage(imgUrl)
                showToast("修改成功")
            } else {
                showToast("修改失败，请重试")
            }
        }.onFailure {
            showToast("修改失败,请重试")
            hideLoad()
        }
    }


    /**
     * Built on first use. Its two actions route to the gallery and camera paths, which both end in
     * uploadToOss.
     */
    private val userAvatarDia: UserAvatarDia by lazy {
        UserAvatarDia(this).apply {
            selectAction = {
                pickPhoto()
            }
            takePhotoAction = { takePhoto() }
        }
    }

    // 1男 2女 其他保密
    private fun modifyGender(gender: Int) = scopeLife {
        // Loading starts inside the coroutine, before the request is sent.
        showLoad()
        runCatching {
            RequestRepository.updateUserInfo(gender = gender).toAwait<BaseBean<UserInfo>>().await()
        }.onSuccess {
            hideLoad()
            if (it.code == 0) {
                it.data?.let { LoginManager.setLogin(it) }
                // The label comes from the requested gender, not from the response data.
                when (gender) {
                    1 -> mBind.tvGender.text = "男"
                    2 -> mBind.tvGender.text = "女"
                    else -> mBind.tvGender.text = "保密"
                }
                showToast("修改成功")
            } else {
                showToast("修改失败,请重试")
            }
        }.onFailure {
            showToast("修改失败,请重试")
            hideLoad()
        }
    }

    private val modifyGenderDia: ModifyGenderDia by lazy {
        ModifyGenderDia(this).apply {
            onSelect = {
                modifyGender(it)
            }
        }
    }

    /**
     * Sends the three names the dialog selected. There is no showLoad here, but both branches
     * still call hideLoad.
     */
    private fun modifyAddress(province: String, city: String, region: String) = scopeLife {
        runCatching {
            RequestRepository.updateUserInfo(province = province, city = city, region = region)
                .toAwait<BaseBean<UserInfo>>()
                .await()
        }.onSuccess {
            hideLoad()
            if (it.code == 0) {
                it.data?.let { LoginManager.setLogin(it) }
                // Municipalities again drop the city. Other provinces are joined with " ·", so the
                // text differs from the format used in initView.
                when(province){
                    "上海市","北京市","天津市","重庆市"->{
                        mBind.tvLocation.text = province+"·"+region
                    }
                    else->{
                        mBind.tvLocation.text = "$province ·$city ·$region"
                    }
                }
                showToast("修改成功")
            } else {
                showToast("修改失败，请重试")
            }
        }.onFailure {
            hideLoad()
            showToast("修改失败，请重试")
        }
    }

    private val addressPickerDia: AddressPickerDia by lazy {
        AddressPickerDia(this).apply {
            // The dialog supplies three objects, and only their name fields are sent to the
            // server.
            onSelect = { province, city, region ->
                modifyAddress(province.name, city.name, region.name)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored. The label is reread from LoginManager whether or not
        // the edit was saved, so it shows whatever the other activity stored there.
        when (requestCode) {
            12 -> mBind.tvName.text = LoginManager.nickName
            13 -> mBind.tvSignature.text = LoginManager.signature
        }
    }
}
