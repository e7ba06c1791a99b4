/*
 * Bottom sheet that offers two choices and reports them through onSelect as 1 or 2.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.elletor.aidance.databinding.DiaAiPracticeBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick

class AiPracticeDia(context: Context) : BaseDia<DiaAiPracticeBinding>(context) {

    var onSelect: (Int) -> Unit = {}

    override fun initView() {
        mBind.tvAiPractice.onClick {
            // Dismisses before reporting 1, whereas the upload choice reports 2 and leaves the
            // dialog open.
            dismiss()
            onSelect(1)
        }
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvUploadVideo.onClick {
            onSelect(2)
        }
        // Back presses and outside taps no longer close it, so within this dialog only the close
        // icon and the AI practice button dismiss it.
        setCancelable(false)
    }

    override fun loadView() {
        super.loadView()
    }

    override fun width() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun height() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun gravity() = Gravity.BOTTOM
}
