/*
 * Shows a shareable QR card for a user, a dance team or a group, and lets the viewer save the
 * whole card to the gallery. All inputs come from launch Intent extras and fall back to empty
 * strings or zero. initView fills in the avatar and name, then asks getBitmap to encode a download
 * link. The link's query key is qrCodeType and its value is qrCodeContent. The same qrCodeType
 * string then picks the tip, title and ID label texts.
 */
package com.elletor.aidance.ui.ac

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.ConvertUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActUserQrCodeBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.getDp
import com.elletor.common.ext.onClick
import com.elletor.common.utils.FileUtils
import com.elletor.common.utils.intent.lazyField
import com.template.image.loadImage

class UserQrCodeAct : BaseActivity<BaseVM, ActUserQrCodeBinding>() {

    //从启动Intent中读取与属性同名的参数，没有则用默认值
    private val qrCodeType: String by lazyField {
        (this?.intent?.getSerializableExtra(it.name) as? String) ?: ""
    }
    private val qrCodeContent: String by lazyField {
        (this?.intent?.getSerializableExtra(it.name) as? String) ?: ""
    }
    private val avatarUrl: String by lazyField {
        (this?.intent?.getSerializableExtra(it.name) as? String) ?: ""
    }
    private val nickName: String by lazyField {
        (this?.intent?.getSerializableExtra(it.name) as? String) ?: ""
    }
    /**
     * Defaults to 0 when the extra is missing; it is only used in the GroupID link.
     */
    private val groupType: Int by lazyField {
        (this?.intent?.getSerializableExtra(it.name) as? Int) ?: 0
    }

    override fun isBlack() = false

    override fun showTitleView() = false

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }
        mBind.ivAvatar.loadImage(avatarUrl)
        mBind.tvUsername.text = nickName
        // If encoding fails, getBitmap returns null and the QR image view is left empty rather
        // than crashing.
        mBind.ivQrcode.setImageBitmap(getBitmap())
        mBind.tvSave.onClick {
            // Captures the whole info layout (avatar, name, QR and ID label) as one bitmap, so the
            // saved image matches what is on screen; the save result is shown to the user as a
            // toast.
            if (FileUtils.saveBitmapToGallery(this, ConvertUtils.view2Bitmap(mBind.layoutInfo))) {
                showToast("保存成功")
            } else {
                showToast("保存失败")
            }
        }
        // Matching is exact and case-sensitive, and there is no else branch, so any other type
        // keeps the texts defined in the layout.
        when (qrCodeType) {
            "UID" -> {
                mBind.tvScanTips.text = getString(R.string.community_module_user_qrcode_tips)
                mBind.tvTitle.text = getString(R.string.community_module_user_qrcode)
                mBind.tvUid.text = "用户ID：$qrCodeContent"
            }
            "DanceTeamID" -> {
                mBind.tvScanTips.text = getString(R.string.community_module_user_qrcode_tips1)
                mBind.tvTitle.text = getString(R.string.community_module_dance_team_qrcode)
                mBind.tvUid.text = "舞队ID：$qrCodeContent"
            }
            "GroupID" -> {
                mBind.tvScanTips.text = getString(R.string.community_module_user_qrcode_tips2)
                mBind.tvTitle.text = getString(R.string.community_module_group_qrcode1)
                mBind.tvUid.text = "群组ID：$qrCodeContent"
            }
        }
    }

    /**
     * Returns null when the QR writer rejects the content.
     */
    private fun getBitmap():Bitmap? {
        try {
            val options = HmsBuildBitmapOption.Creator()
                .setBitmapBackgroundColor(Color.WHITE)//背景色
                .setBitmapColor(Color.BLACK)//字符颜色
                .setBitmapMargin(3)
                .create()
            //常规赋码（将输入内容生成二维码图，支持生成彩色和自定义背景色二维码图）
            var content: String = if ("DanceTeamID" == qrCodeType) {
                "http://www.qrcode.example/download?" + qrCodeType + "=" + qrCodeContent + "&TeamName=" + Uri.encode(nickName)
            } else {
                "http://www.qrcode.example/download?" + qrCodeType + "=" + qrCodeContent
            }
            // Appended after the base link is built, so for GroupID with content 123 and groupType
            // 2 the query ends as GroupID=123&groupType=2; only the team branch URI-encodes its
            // extra value.
            if ("GroupID" == qrCodeType) {
                content = "$content&groupType=$groupType"
            }
            // Builds a square image 340 dp on each side, converted to whole pixels, with the
            // white-on-black colours and margin from options.
            val QRBitmap = ScanUtil.buildBitmap(
                content, HmsScan.QRCODE_SCAN_TYPE, getDp(340).toInt(),
                getDp(340).toInt(),options
            )
            return QRBitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }
}
