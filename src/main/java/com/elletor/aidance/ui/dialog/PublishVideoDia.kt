/*
 * Bottom dialog where the user picks a video type: tvTeachVideo reports 1 and tvDailyVideo reports
 * 2 through onSelect, and each closes the dialog before calling back.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import com.elletor.aidance.databinding.DiaPublishVideoBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick

class PublishVideoDia(context: Context,var onSelect:(type:Int) -> Unit = {}) : BaseDia<DiaPublishVideoBinding>(context) {
    override fun initView() {
        mBind.tvTeachVideo.onClick {
            dismiss()
            onSelect(1)
        }
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvDailyVideo.onClick {
            dismiss()
            onSelect(2)
        }
    }

    override fun loadView() {
        super.loadView()
    }

    override fun width(): Int {
        return -1
    }

    // The values -1 and -2 equal MATCH_PARENT and WRAP_CONTENT.
    override fun height(): Int {
        return -2
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
