/*
 * Shows a confirmation dialog whose body text can have chosen words recoloured. Tapping confirm
 * runs the caller's onConfirm callback and then dismisses, while the close icon only dismisses.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.elletor.aidance.R
import com.elletor.aidance.databinding.DiaConsumeDiamondBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick

/*消耗钻石弹窗*/
class ConsumeDiamondDia(
    context: Context, var onConfirm: () -> Unit = {}
) : BaseDia<DiaConsumeDiamondBinding>(context) {
    override fun initView() {
        mBind.tvConfirm.onClick {
            onConfirm.invoke()
            dismiss()
        }
        mBind.ivClose.onClick {
            dismiss()
        }
    }
    

    // Each non-empty warning is searched for from left to right, and every non-overlapping match
    // gets its own colour span. For example, with wholeText "aXaXa" and warning "aXa", only index
    // 0 matches, because the next search starts at index 3.
    fun setContentStr(
        wholeText: String,
        warningTexts: Array<String>,
        warningColor: Int = context.getColor(R.color.text_color_1)
    ) {
        val spannableString = SpannableString(wholeText)

        // 遍历所有警告词，设置指定颜色
        for (warning in warningTexts) {
            // 空词会匹配到同一位置，无法前进
            if (warning.isEmpty()) continue
            var startIndex = 0
            while (startIndex < wholeText.length) {
                startIndex = wholeText.indexOf(warning, startIndex)
                if (startIndex == -1) break
                val endIndex = startIndex + warning.length
                spannableString.setSpan(
                    ForegroundColorSpan(warningColor),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Resuming at the end of the match, not at start plus one, keeps matches from
                // overlapping and makes sure the loop always moves forward.
                startIndex = endIndex
            }
        }

        // 设置 TextView 的内容
        mBind.tvContent.text = spannableString
    }

    // Width is 72% of the ScreenUtil screen width, truncated to Int; for example, 1080 gives 777.
    override fun width(): Int {
        return (ScreenUtil.getScreenWidth() * 0.72).toInt()
    }
}
