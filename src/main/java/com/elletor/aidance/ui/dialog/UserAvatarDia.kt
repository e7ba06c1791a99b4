/*
 * Shows a full-width dialog at the bottom of the screen with two avatar options. Each option runs
 * its assigned callback with the clicked view and then dismisses the dialog, while cancel only
 * dismisses.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.elletor.aidance.databinding.DiaUserAvatarBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick

class UserAvatarDia(context: Context) : BaseDia<DiaUserAvatarBinding>(context) {

    /**
     * Both actions default to no-ops, so unless they are assigned, their buttons only close the
     * dialog.
     */
    var selectAction: ((View) -> Unit) = {}
    var takePhotoAction: ((View) -> Unit) = {}

    override fun initView() {
        mBind.tvSelect.onClick {
            selectAction(it)
            dismiss()
        }
        mBind.tvPhoto.onClick {
            takePhotoAction(it)
            dismiss()
        }
        mBind.tvCancel.onClick {
            dismiss()
        }
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
