/*
 * Shows a centred confirmation dialog at 80% of the screen width, with a button that only closes
 * it.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.elletor.aidance.databinding.DiaGetDanceCoinBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick

class GetDanceCoinDia(context: Context) : BaseDia<DiaGetDanceCoinBinding>(context) {

    override fun initView() {
        mBind.tvConfirm.onClick {
            dismiss()
        }
    }

    override fun width(): Int {
        // Truncates toward zero; for example, a 1080 px wide screen gives 864 px, and 1079 px
        // gives 863.
        return (ScreenUtil.getScreenWidth() * 0.8).toInt()
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun height(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
