/*
 * Shows a confirmation dialog centred on screen, 80% of the screen width and as tall as its
 * content. Cancel and the close icon only dismiss it. Confirm runs onConfirm first and then
 * dismisses.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.elletor.aidance.databinding.DiaCommonBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick

class CommonDia(context: Context) : BaseDia<DiaCommonBinding>(context) {

    var onConfirm: () -> Unit = {}
    /**
     * The JvmName gives this setter the name onConfirm when called from Java.
     */
    @JvmName("onConfirm") fun setOnConfirm(block: () -> Unit) { onConfirm = block }
    override fun width(): Int {
        return (ScreenUtil.getScreenWidth() * 0.8).toInt()
    }

    override fun gravity(): Int = Gravity.CENTER

    override fun height(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {
        mBind.tvCancel.onClick { dismiss() }
        mBind.ivClose.onClick { dismiss() }
        mBind.tvConfirm.onClick {
            onConfirm()
            dismiss()
        }
    }


}
