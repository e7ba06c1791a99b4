/*
 * Shows a full-width sheet at the bottom of the screen for picking a gender. tvMale reports 1,
 * tvFemale reports 2 and tvSecret reports 5 through onSelect, and each then dismisses the sheet;
 * tvCancel dismisses without calling onSelect.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.elletor.aidance.databinding.DiaModifyGenderBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick

class ModifyGenderDia(context: Context) : BaseDia<DiaModifyGenderBinding>(context) {

    override fun gravity(): Int = Gravity.BOTTOM

    override fun width(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Receives the chosen code; the default does nothing, so a caller that never sets it drops the
     * choice.
     */
    var onSelect: (Int) -> Unit = {}

    override fun initView() {
        mBind.tvMale.onClick {
            onSelect(1)
            dismiss()
        }

        mBind.tvFemale.onClick {
            onSelect(2)
            dismiss()
        }

        mBind.tvSecret.onClick {
            onSelect(5)
            dismiss()
        }

        mBind.tvCancel.onClick {
            dismiss()
        }
    }
}
