/*
 * Runs a QR-code scanner screen that reads codes either live from the camera, through a
 * RemoteView, or from a single album image. Both sources feed parseResult, which reads query
 * parameters from the decoded text and either opens a user profile, starts a dance-team join or a
 * group join, or resumes scanning. The remoteView field is shared state: setCameraView creates it,
 * each Activity lifecycle callback is forwarded to it, and parseResult pauses and resumes its
 * continuous scanning. The join paths run network requests in scopeLife and close the screen once
 * they finish.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanFrame
import com.huawei.hms.ml.scan.HmsScanFrameOptions
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.databinding.ActScanBinding
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.common.base.removeActivity
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.dp
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.PhotoSelectUtils
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import rxhttp.toAwait
import java.io.File

/**
 *@描述:     扫一扫
 */
class ScanAct: BaseActivity<BaseVM, ActScanBinding>() {
    /**
     * 扫描视图
     */
    private var remoteView : RemoteView? = null;
    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return false
    }

    /**
     * Builds the camera view before wiring clicks. The my-QR-code button passes the logged-in
     * user's uid as text, with avatar and nickname, and a "UID" code type.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setCameraView(savedInstanceState)
        mBind.ivBack.onClick {
            finish()
        }

        mBind.llScanByAlbum.onClick {
            selectPhoto()
        }
        mBind.llMyQrcode.onClick {
            val context: Context = this@ScanAct
            val intent = Intent(context, UserQrCodeAct::class.java)
            intent.withArguments(
                "qrCodeType" to "UID",
                "qrCodeContent" to LoginManager.uid.toString(),
                "avatarUrl" to LoginManager.imageUrl,
                "nickName" to LoginManager.nickName
            )
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

    /**
     * Any earlier RemoteView is destroyed and detached first, so calling this again never leaves
     * two scanners in the container.
     */
    private fun setCameraView(savedInstanceState: Bundle?) {

        remoteView?.let {
            it.onDestroy()
            mBind.camera.removeAllViews()
        }


        // 设置扫描框大小
        val size = 260.dp.toInt()
        val rect = Rect()
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getAppScreenHeight()
        rect.left = screenWidth / 2 - size / 2
        rect.right = screenWidth / 2 + size / 2
        rect.top = screenHeight / 2 - size / 2
        rect.bottom = screenHeight / 2 + size / 2


        // Live scanning is limited to QR codes inside the bounding box.
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
                .setFormat(HmsScan.QRCODE_SCAN_TYPE).build()
        // The callback may fire on many frames; only a first result with non-empty original text
        // is passed on.
        remoteView?.setOnResultCallback { result ->
            if (result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                parseResult(result[0].originalValue)

            }
        }

        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        // onCreate is called before the view is added, so the forwarded lifecycle calls below
        // reach an already created view.
        remoteView?.onCreate(savedInstanceState)

        mBind.camera.addView(remoteView, params)
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    /**
     * Scanning is paused and the frame animation stopped first, so later frames cannot start a
     * second navigation or request while this code is handled.
     */
    private fun parseResult(resultStr: String?) {
        resultStr?.logE("结果")
        remoteView?.pauseContinuouslyScan()
        mBind.scanRectView.stopAnim()
        // A null result becomes an empty string, which gives null for every parameter and so
        // reaches the resume branch.
        val uri = Uri.parse(resultStr?:"")
        val UID = uri.getQueryParameter("UID")
        val DanceTeamID = uri.getQueryParameter("DanceTeamID")
        val TeamName = uri.getQueryParameter("TeamName")
        val GroupID = uri.getQueryParameter("GroupID")
        val groupType = uri.getQueryParameter("groupType")

        // Only the first usable parameter is handled, in the order UID, DanceTeamID, GroupID.
        // UID, DanceTeamID and GroupID are parsed as numbers, so they are used only when numeric.
        if (UID?.toIntOrNull() != null){
            val context: Context = this
            val intent = Intent(context, OthersPeopleAct::class.java)
            // The id is sent as an Int, and this screen closes once the profile opens.
            intent.withArguments("targetUid" to UID!!.toInt())
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
            finish()
        } else if (DanceTeamID?.toIntOrNull() != null){
            getMyDanceTeam(DanceTeamID!!.toInt(),TeamName?:"")
        }else if (GroupID?.toLongOrNull() != null){
            // GroupID stays a String here; applyGroup turns it into a Long, which the toLongOrNull
            // check makes possible.
            applyGroup(GroupID!!,groupType?:"")
        }else{
            // No usable parameter was found, so live scanning restarts for the next code.
            remoteView?.resumeContinuouslyScan()
        }

    }



    /**
     * 选择图片
     */
    private fun selectPhoto() {
        // The callback receives a file path; the image is read from that file as a bitmap.
        PhotoSelectUtils.selectImg(this, "扫一扫", {
            val imgUri = Uri.fromFile(File(it))
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imgUri)
            // Album decoding accepts both QR and PDF417 codes, unlike the camera, which only reads
            // QR.
            val options = HmsScanFrameOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE or HmsScan.PDF417_SCAN_TYPE)
                    .setMultiMode(false)
                    .setParseResult(true)
                    .setPhotoMode(true)// 开启相册识别模式
                    .create()
            val result = HmsScanFrame(bitmap)
            // Only the first decoded code is used. Its parsed display text goes through the same
            // parseResult path as camera results, so it also pauses the camera scanner.
            val hmsScans = ScanUtil.decode(this, result, options).hmsScans
            if (hmsScans != null && hmsScans.isNotEmpty()) {
                val resultT = hmsScans[0]
                parseResult(resultT.showResult)
            } else {
                showToast("识别失败，请重试")
                "ssss".logE()
            }


        }, false)

    }

    /**
     * 我的舞队
     */
    private fun getMyDanceTeam(teamID:Int,teamName:String){
        // The current team is fetched first because a user can belong to only one team. A member
        // must confirm leaving before applying, and cancel or close ends the screen. A non-zero
        // code or a failed request shows a message and ends the screen.
        scopeLife {
            // The request is built first, and await inside runCatching turns network errors into
            // the onFailure branch.
            val await = RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>()
            runCatching {
                await.await()
            }.onSuccess {
                if(it.code == 0){
                    // If the response has code 0 but no data, nothing further happens and the
                    // screen stays open.
                    it.data?.run {
                        if(isMember){
                            CommonDia(this@ScanAct).run {
                                mBind.tvTitle.text = "注意"
                                // The message names the team the user is already in and the
                                // scanned team name.
                                mBind.tvContent.text = "一个人只能在一个舞队，您是否要退出\"${danceTeam?.teamName}\"并加入\"${teamName}\"?"
                                // Confirming goes straight to the join request, which closes the
                                // screen when it completes.
                                setOnConfirm {
                                    applyDanceTeam(teamID)
                                }
                                mBind.tvCancel.onClick {
                                    dismiss()
                                    finish()
                                }
                                mBind.ivClose.onClick {
                                    dismiss()
                                    finish()
                                }
                                show()
                            }

                        }else{
                            applyDanceTeam(teamID)
                        }

                    }
                }else{
                    showToast(it.msg)
                    finish()
                }

            }.onFailure {
                showToast("网络错误，请重试")
                finish()
            }
        }
    }


    /**
     * 申请加入舞队
     */
    fun applyDanceTeam(teamID:Int){
        // The screen closes in every outcome. A non-zero code shows the server message, and a
        // failed request closes it without any message.
        scopeLife {
            val await = RequestRepository.applyJoinTeam(teamID).toAwait<BaseBean<Any>>()
            runCatching {
                await.await()
            }.onSuccess {
                if(it.code != 0){
                    showToast(it.msg)
                }
                finish()
            }.onFailure {
                finish()
            }
        }
    }

    /**
     * 申请加群
     */
    private fun applyGroup(groupId:String,groupType:String){
        // With code 0 and groupType "4", only a request-sent toast is shown. Any other type opens
        // the group conversation using the id string, passes AddFriendsAct to removeActivity, and
        // closes this screen. A non-zero code or a failure shows a message and closes the screen.
        scopeLife {
            val await = RequestRepository.applyGroup(groupId.toLong()).toAwait<BaseBean<Any>>()
            runCatching {
                await.await()
            }.onSuccess {
                if (it.code == 0){
                    if(groupType == "4"){
                        showToast("已发送加群申请")
                    }else{
                        val context: Context = this@ScanAct
                        val intent = Intent(context, ConversationAct::class.java)
                        intent.withArguments("targetId" to groupId,"ConversationType" to "group")
                        if (context !is Activity) {
                            intent.newTask()
                        }
                        context.startActivity(intent)
                        removeActivity(AddFriendsAct::class.java)
                    }
                    finish()
                }else{
                    showToast(it.msg)
                    finish()
                }

            }.onFailure {
                showToast("网络错误，请重试")
                finish()
            }
        }
    }



}
