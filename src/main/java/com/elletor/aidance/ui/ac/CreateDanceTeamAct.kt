/*
 * Collects captain and team details for registering a dance team, validates them, uploads a chosen
 * logo if there is one, then asks the view model to create the team. A tap on next runs preCheck,
 * which validates the form and then branches. With no picked logo it calls createDanceTeam
 * directly with the default logo address. Otherwise uploadAvatar2OSS uploads the local file and
 * passes the returned URL to createDanceTeam. The picked logo path and the device location live in
 * fields shared by these steps, and refreshStatus restyles a three-step progress header for later
 * states.
 */
package com.elletor.aidance.ui.ac

import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import com.blankj.utilcode.util.RegexUtils
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActCreateDanceTeamBinding
import com.elletor.aidance.utils.LocationUtil
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.utils.PhotoSelectUtils
import com.elletor.common.utils.oss.OssUploadManager
import com.template.image.loadImage

class CreateDanceTeamAct : BaseActivity<DanceTeamVM, ActCreateDanceTeamBinding>() {

    override fun initView(bundle: Bundle?) {
        // Step 1 matches no branch of refreshStatus, so the header keeps its inflated look.
        refreshStatus(1)
    }

    override fun onResume() {
        super.onResume()
        scopeLife {
            // The lookup is skipped once a location is held, so returning to the screen does not
            // query again.
            if (location == null) {
                location = LocationUtil.getLocation(this)
            }
        }
    }

    /**
     * Serves as the default avatar argument of createDanceTeam when no logo was picked.
     */
    private val defaultDanceTeamLogo = "https://cdn.example/default/default_image.png"
    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }
        // 选择舞队头像
        mBind.ivDanceAvatar.onClick {
            // The picked image's path is stored in logoResource and previewed at once; preCheck
            // later reads that field to decide whether an upload is needed.
            PhotoSelectUtils.selectImg(this, "修改头像", {
                ("adfasdfasf selectImg logoResource - $it").logE()
                logoResource = it
                mBind.ivDanceAvatar.loadImage(it)
            }, true)
        }

        mBind.tvNext.onClick {
            preCheck()
        }
    }


    private fun preCheck() {
        // Validation runs first, so a failing field shows its toast and nothing is uploaded or
        // sent.
        if (!verifyInput()) return
        // This lookup runs in a coroutine that preCheck does not wait for, so a submit before it
        // completes reads a null location and sends 0.0 coordinates.
        scopeLife {
            if (location == null) {
                location = LocationUtil.getLocation(this)
            }
        }
        // An empty logoResource means no image was picked, so the team is created at once with the
        // default logo.
        if (TextUtils.isEmpty(logoResource)) {
            showLoad()
            createDanceTeam()
        } else {
            uploadAvatar2OSS()
        }

    }


    /**
     * 上传头像到OSS
     */
    private fun uploadAvatar2OSS() {
        val list: MutableList<Pair<String, String>> = mutableListOf()
        showLoad()
        // The local path doubles as the lookup key: the callback's map is read with logoResource
        // to get the uploaded URL.
        list.add(Pair(logoResource, "danceTeamAvatar"))
        OssUploadManager.getInstance().setDatas(list) { map, failed ->
            if (failed == null || failed.isEmpty()) {
                // 没有错误
                if (map!!.isNotEmpty()) {
                    val fileUrl = map[logoResource] as? String
                    if (fileUrl != null) {
                        // createDanceTeam reads view text and calls observeForever, which LiveData
                        // only permits on the main thread, so the call is posted there.
                        runOnUiThread {
                            createDanceTeam(fileUrl)
                        }
                    } else {
                        hideLoad()
                        showToast("未知错误")
                    }
                } else {
                    hideLoad()
                    showToast("未知错误")
                }
            } else {
                hideLoad()
                showToast("未知错误")
            }
        }

    }


    /**
     * Empty until an image is picked, and it holds the local path, never the uploaded URL.
     */
    private var logoResource = ""
    /**
     * Stays null until LocationUtil returns a value; createDanceTeam then falls back to 0.0 for
     * both coordinates.
     */
    private var location: Location? = null

    /**
     * 创建舞队
     */
    private fun createDanceTeam(avatar: String = defaultDanceTeamLogo) {
        val idCard = mBind.etIdCard.text.toString().trim()
        val captainName = mBind.etName.text.toString().trim()
        val phone = mBind.etPhone.text.toString().trim()
        val teamName = mBind.etDanceName.text.toString().trim()
        val longitude = location?.longitude ?: 0.0
        val latitude = location?.latitude ?: 0.0
        val des = mBind.etDescription.text.toString().trim()
        // The view model receives latitude before longitude, the reverse of the order the locals
        // are read in.
        val liveData = mViewModel.createDanceTeam(idCard, captainName, phone, avatar, teamName, latitude, longitude, des)
        liveData.observeForever {
            // The emitted value is a Result. A success with code 0 closes the screen, while a
            // success with any other code shows the server message and keeps the form open.
            if (it.isSuccess) {
                val baseBean = it.getOrThrow()
                hideLoad()
                if (baseBean.code == 0) {
                    showToast("创建成功")
                    finish()
                } else {
                    showToast(baseBean.msg)
                }
            }
            // Only a failed Result carries an exception, so this branch and the success branch
            // never both run for one emission.
            if (it.exceptionOrNull() != null) {
                hideLoad()
                showToast("未知错误")
            }
        }
    }


    /**
     * Checks run in order and stop at the first failure, so each tap shows at most one toast.
     */
    private fun verifyInput(): Boolean {
        if (TextUtils.isEmpty(mBind.etName.text.toString().trim())) {
            showToast("请填写创建人姓名")
            return false
        }
        if (TextUtils.isEmpty(mBind.etIdCard.text.toString().trim())) {
            showToast("请填写身份证")
            return false
        }
        // The trimmed ID number must match the 18-character ID card format as well as be
        // non-empty.
        if (!RegexUtils.isIDCard18(mBind.etIdCard.text.toString().trim())) {
            showToast("身份证格式有误哦~")
            return false
        }
        // The phone is optional: an empty value passes, and only a non-empty value from
        // getPhoneCode must pass isMobileSimple.
        if (!TextUtils.isEmpty(mBind.etPhone.getPhoneCode()) && !RegexUtils.isMobileSimple(mBind.etPhone.getPhoneCode())) {
            showToast("请输入正确的手机号")
            return false
        }
        if (TextUtils.isEmpty(mBind.etDanceName.text.toString().trim())) {
            showToast("请填写舞队名称")
            return false
        }
        return true
    }

    /**
     * Steps 2, 3 and 4 each color the progress header, show tvStatus, hide the form block and
     * rebind tvNext to finish; any other step changes nothing.
     */
    private fun refreshStatus(step: Int) {
        when (step) {
            // Step 2 fills the first connector and the second marker, and the second connector
            // fades from white into the accent color.
            2 -> {
                // step 1
                mBind.vStep1.shapeDrawableBuilder.setSolidGradientColors(
                    getColor(R.color.common_color_1),
                    getColor(R.color.common_color_1),
                ).intoBackground()
                mBind.tvStep2Num.setTextColor(getColor(R.color.white))
                mBind.tvStep2Num.delegate.backgroundColor = getColor(R.color.common_color_1)
                mBind.tvStep2Str.setTextColor(getColor(R.color.common_color_1))
                // step 2
                mBind.vStep2.shapeDrawableBuilder.setSolidGradientColors(
                    getColor(R.color.white),
                    getColor(R.color.common_color_1),
                ).intoBackground()

                mBind.tvStatus.show()
                mBind.llDanceInfo.show(false)

                mBind.tvNext.text = getString(R.string.community_module_dance_team_back)
                // Replacing the click handler here means a tap on the button no longer submits the
                // form.
                mBind.tvNext.onClick {
                    finish()
                }
            }

            // Step 3 fills both connectors and the second and third markers, then shows the
            // created message with its placeholder replaced.
            3 -> {
                // step 1
                mBind.vStep1.shapeDrawableBuilder.setSolidGradientColors(
                    getColor(R.color.common_color_1),
                    getColor(R.color.common_color_1),
                ).intoBackground()
                mBind.tvStep2Num.setTextColor(getColor(R.color.white))
                mBind.tvStep2Num.delegate.backgroundColor = getColor(R.color.common_color_1)
                mBind.tvStep2Str.setTextColor(getColor(R.color.common_color_1))

                mBind.tvStep3Num.setTextColor(getColor(R.color.white))
                mBind.tvStep3Num.delegate.backgroundColor = getColor(R.color.common_color_1)
                mBind.tvStep3Str.setTextColor(getColor(R.color.common_color_1))

                // step 2
                mBind.vStep2.shapeDrawableBuilder.setSolidGradientColors(
                    getColor(R.color.common_color_1),
                    getColor(R.color.common_color_1),
                ).intoBackground()

                mBind.tvStatus.show()
                mBind.llDanceInfo.show(false)

                mBind.tvStatus.text = getString(R.string.community_module_dance_team_created).replace("xxx", "阳光彩虹小白马舞蹈队")

                mBind.tvNext.text = getString(R.string.community_module_dance_team_tolook)
                mBind.tvNext.onClick {
                    finish()
                }
            }

            // Step 4 styles the header like step 3 but shows the rejected message in a different
            // text color.
            4 -> {
                // step 1
                mBind.vStep1.shapeDrawableBuilder.setSolidGradientColors(
                    getColor(R.color.common_color_1),
                    getColor(R.color.common_color_1),
                ).intoBackground()
                mBind.tvStep2Num.setTextColor(getColor(R.color.white))
                mBind.tvStep2Num.delegate.backgroundColor = getColor(R.color.common_color_1)
                mBind.tvStep2Str.setTextColor(getColor(R.color.common_color_1))

                mBind.tvStep3Num.setTextColor(getColor(R.color.white))
                mBind.tvStep3Num.delegate.backgroundColor = getColor(R.color.common_color_1)
                mBind.tvStep3Str.setTextColor(getColor(R.color.common_color_1))

                // step 2
                mBind.vStep2.shapeDrawableBuilder.setSolidGradientColors(
                    getColor(R.color.common_color_1),
                    getColor(R.color.common_color_1),
                ).intoBackground()

                mBind.tvStatus.show()
                mBind.llDanceInfo.show(false)

                mBind.tvStatus.text = getString(R.string.community_module_dance_team_rejected).replace("xxx", "阳光彩虹小白马舞蹈队")
                mBind.tvStatus.setTextColor(getColor(R.color.text_color_1))

                mBind.tvNext.text = getString(R.string.community_module_dance_team_tolook)
                mBind.tvNext.onClick {
                    finish()
                }
            }
        }
    }


    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return false
    }

}
