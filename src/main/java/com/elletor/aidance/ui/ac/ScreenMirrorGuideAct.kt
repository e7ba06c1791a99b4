/*
 * Shows a static guide to mirroring the phone screen to a TV, with a back button that finishes the
 * activity. The three instruction lines are built with Spanner so that the bracketed labels inside
 * each sentence are recolored with text_color_1.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActScreenMirrorGuideBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.widgets.spanner.Spanner

class ScreenMirrorGuideAct : BaseActivity<BaseVM, ActScreenMirrorGuideBinding>() {
    override fun showTitleView() = false
    override fun isBlack() = true

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }
        // Each string given to all is copied character for character from the sentence, brackets
        // included, so editing one means editing the other.
        mBind.tvText1.text = Spanner.from("在『控制中心』，点击『无线投屏/手机投屏/投屏』按钮。")
            .all("『控制中心』", "『无线投屏/手机投屏/投屏』")
            .textColor(getColor(R.color.text_color_1))
        mBind.tvText2.text = Spanner.from("或者进入手机设置，找到『无线投屏/手机投屏/投屏』功能。")
            .all("『无线投屏/手机投屏/投屏』")
            .textColor(getColor(R.color.text_color_1))
        mBind.tvText3.text = Spanner.from("在电视主页/设置，选择『无线投屏/投屏/屏幕镜像』等。")
            .all("『无线投屏/投屏/屏幕镜像』")
            .textColor(getColor(R.color.text_color_1))
    }
}
