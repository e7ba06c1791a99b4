/*
 * Shows one dance team's name and logo, and lets the user change them. Every onResume reloads the
 * team from the server and fills the name text, the logo image and currentAvatarUrl. A new logo
 * comes from either the gallery or the camera, both offered by one dialog. Either source passes a
 * local file path to uploadToOss, which uploads it and hands the returned URL to modifyTeamAvatar
 * to save on the server. Tapping the name row opens ModifyGroupNameAct with the current values.
 */
package com.elletor.aidance.ui.ac

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elletor.aidance.R
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.databinding.ActTeamInfoBinding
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
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.utils.intent.withArguments
import com.elletor.common.utils.oss.OssUploadManager
import com.template.image.loadImage
import rxhttp.toAwait

class TeamInfoAct : BaseActivity<ChatGroupViewModel, ActTeamInfoBinding>() {
    // Read from the intent extra named after the property, 0 when missing
    private val teamId: Int by lazyField {
        this?.intent?.getSerializableExtra(it.name) as? Int ?: 0
    }
    /**
     * Holds the logo URL from the last successful getTeamInfo. It is passed to the rename screen
     * and is not updated by modifyTeamAvatar.
     */
    private var currentAvatarUrl: String? = ""
    /**
     * Built once on first show. Both dialog actions end in uploadToOss with a local image path.
     */
    private val userAvatarDia by lazy {
        UserAvatarDia(this).apply {
            selectAction = { pickPhoto() }
            takePhotoAction = { takePhoto() }
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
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
        mBind.layoutName.onClick{
            val intent = Intent(this@TeamInfoAct, ModifyGroupNameAct::class.java)
            // The team id is sent as a String, and isTeamName set to true marks this as a team
            // rename.
            intent.withArguments("currentName" to mBind.tvTeamName.text,
                "currentAvatarUrl" to currentAvatarUrl,"chatId" to teamId.toString(),"isTeamName" to true)
            startActivity(intent)
        }
    }

    /**
     * Reloading on every resume makes a name changed in ModifyGroupNameAct appear when the user
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        getTeamInfo()
    }

    override fun isBlack() = true
    override fun showTitleView() = false

    private fun getTeamInfo() {
        // The loader cannot be dismissed, so each branch below must call hideLoad itself.
        showLoad(cancelable = false)
        scopeLife {
            // This request takes no argument, so it does not use teamId.
            val await = RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>()
            runCatching {
                await.await()
            }.onSuccess {
                // Only code 0 counts as success. Any other code gets the same timeout toast as a
                // thrown error.
                when (it.code) {
                    0 -> {
                        hideLoad()
                        // If data is null, nothing is filled in, but the loader has already been
                        // hidden.
                        it.data?.apply {
                            mBind.tvTeamName.text = danceTeam!!.teamName
                            currentAvatarUrl = danceTeam!!.logoResource
                            mBind.ivAvatar.loadImage(danceTeam!!.logoResource, R.drawable.icon_default_avatar)
                        }
                    }
                    else -> {
                        hideLoad()
                        showToast("连接超时，请稍后重试")
                    }

                }
            }.onFailure {
                showToast("连接超时，请稍后重试")
                it.printStackTrace()
                hideLoad()
            }
        }
    }

    fun pickPhoto() {
        // The chosen image path goes straight to uploadToOss.
        PhotoSelectUtils.selectImg(this,"修改舞队头像",{
            uploadToOss(it)
        }, false)
    }

    fun takePhoto() {
        // Opens the camera for one image, then crops and compresses it. The camera permission is
        // requested through XXPermissions rather than the selector's own request.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                override fun requestPermission(
                    fragment: Fragment,
                    permissionArray: Array<String>,
                    call: OnRequestPermissionListener?
                ) {
                    //申请权限
                    XXPermissions.with(this@TeamInfoAct)
                        .permission(Manifest.permission.CAMERA)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                if (!allGranted) {
                                    logE("拒绝权限")
                                }
                                // The selector's callback gets the grant result even when only
                                // some permissions were granted.
                                call?.onCall(permissions.toTypedArray(), allGranted);
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                doNotAskAgain: Boolean
                            ) {
                                super.onDenied(permissions, doNotAskAgain);
                                // A denial always reports false back to the selector.
                                call?.onCall(permissions.toTypedArray(), false);
                            }
                        })
                }

                // Returning false makes the selector treat the permission as missing, which sends
                // it down the requestPermission path above.
                override fun hasPermissions(fragment: Fragment, permissionArray: Array<String?>): Boolean {
                    return false
                }

            })
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // Only the first item is used, and its compressed path is what gets uploaded,
                    // not the original.
                    if (!result.isNullOrEmpty()) {
                        result[0]?.let {
                            uploadToOss(it.compressPath)
                        }
                    }
                }

                override fun onCancel() {

                }
            })
    }

    private fun uploadToOss(localImg: String) {
        showLoad()
        // Uploads one file, pairing its local path with the danceTeamAvatar key.
        OssUploadManager.getInstance().setDatas(mutableListOf(android.util.Pair<String, String?>(localImg, "danceTeamAvatar")),
            { result, list ->
                hideLoad()
                // The loader is hidden first so that every early return below still clears it. A
                // non-empty second list stops the flow without saving anything.
                if (!list.isNullOrEmpty()) {
                    return@setDatas
                }
                if (result!!.isEmpty()) {
                    return@setDatas
                }
                // The result map is keyed by the local path. A missing or non-String value means
                // the server update is skipped.
                val res = result[localImg] as? String
                res?.let {
                    modifyTeamAvatar(it)
                }

            })

    }

    private fun modifyTeamAvatar(url: String) {
        showLoad()
        scopeLife {
            // Updates only the logoResource field of the team given by teamId, setting it to the
            // uploaded URL.
            val await = RequestRepository.alertTeamInfo(teamId, "logoResource", url)
                .toAwait<BaseBean<Any>>()
            runCatching {
                await.await()
            }.onSuccess {
                when (it.code) {
                    0 -> {
                        hideLoad()
                        // The new image is shown only after the server accepts it with code 0.
                        mBind.ivAvatar.loadImage(url)
                    }

                    else -> hideLoad()
                }
            }.onFailure {
                // On failure the loader is cleared but no toast is shown, so the old logo stays.
                it.printStackTrace()
                hideLoad()
            }
        }
    }
}
