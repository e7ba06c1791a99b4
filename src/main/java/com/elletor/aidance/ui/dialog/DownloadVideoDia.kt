/*
 * Shows a bottom, full-width dialog with two mutually exclusive options, sv720 and svHd. Tapping
 * an option updates both views' checked flags and their tick icons. The download button closes the
 * dialog and passes a numeric code for the chosen option to onDownload.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.elletor.aidance.R
import com.elletor.aidance.databinding.DiaDownloadVideoBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick

class DownloadVideoDia(context: Context, var onDownload: (Int) -> Unit = {}) :
    BaseDia<DiaDownloadVideoBinding>(context) {

    override fun loadView() {
        super.loadView()
    }

    override fun initView() {
        // Each option's handler checks itself, unchecks the other and swaps both icons, so exactly
        // one option shows as selected after any tap.
        mBind.sv720.onClick {
            mBind.sv720.checked = true
            mBind.svHd.checked = false

            setCheckImgRes(mBind.ivHdCheck)
            setCheckImgRes(mBind.iv720Check, true)
        }
        mBind.svHd.onClick {
            mBind.svHd.checked = true
            mBind.sv720.checked = false

            setCheckImgRes(mBind.ivHdCheck, true)
            setCheckImgRes(mBind.iv720Check)

        }
        // Dismisses first, then reports 1 only if sv720 is checked; every other state, including
        // no tap at all, reports 2.
        mBind.tvDownloadNow.onClick {
            dismiss()
            if (mBind.sv720.checked) {
                onDownload(1)
            } else {
                onDownload(2)
            }
        }
    }

    // isCheck defaults to false, so a one-argument call sets the unchecked icon.
    private fun setCheckImgRes(img: ImageView, isCheck: Boolean = false) {
        if (isCheck) {
            img.setImageResource(R.drawable.icon_checked)
        } else {
            img.setImageResource(R.drawable.icon_uncheck)
        }
    }

    override fun gravity(): Int  = Gravity.BOTTOM

    override fun width(): Int  = ViewGroup.LayoutParams.MATCH_PARENT

    override fun height(): Int  = ViewGroup.LayoutParams.WRAP_CONTENT

}
