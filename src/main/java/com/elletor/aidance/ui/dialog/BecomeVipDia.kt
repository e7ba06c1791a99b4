/*
 * Bottom dialog for choosing a membership plan. The three month options act as a single-choice
 * group shown only through their backgrounds: tapping one paints it with the startColor to
 * endColor gradient and paints the other two white. No field records which plan was picked.
 * Activation checks the agreement checkbox and shows a toast while it is unchecked, and the
 * agreement link opens a web page activity.
 */
package com.elletor.aidance.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import com.elletor.aidance.databinding.DiaBecomeVipBinding
import com.elletor.aidance.ui.ac.WebViewAct
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments

class BecomeVipDia(context: Context) : BaseDia<DiaBecomeVipBinding>(context) {

    /**
     * Gradient ends for the highlighted plan; whiteColor is passed as both ends to give unselected
     * plans a flat fill.
     */
    private val startColor = Color.parseColor("#FBCC7A")
    private val endColor = Color.parseColor("#FFE2B0")
    private val whiteColor = Color.parseColor("#FFFFFF")

    override fun initView() {
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvPrivacy.onClick {
            mBind.yinsiChecked.isChecked = !mBind.yinsiChecked.isChecked
        }
        // Each handler resets both other plans, so exactly one plan looks selected after any tap.
        mBind.month1.onClick {
            mBind.month1.shapeDrawableBuilder.setSolidGradientColors(startColor, endColor).intoBackground()
            mBind.month2.shapeDrawableBuilder.setSolidGradientColors(whiteColor, whiteColor).intoBackground()
            mBind.month3.shapeDrawableBuilder.setSolidGradientColors(whiteColor, whiteColor).intoBackground()
        }
        mBind.month2.onClick {
            mBind.month2.shapeDrawableBuilder.setSolidGradientColors(startColor, endColor).intoBackground()
            mBind.month1.shapeDrawableBuilder.setSolidGradientColors(whiteColor, whiteColor).intoBackground()
            mBind.month3.shapeDrawableBuilder.setSolidGradientColors(whiteColor, whiteColor).intoBackground()
        }
        mBind.month3.onClick {
            mBind.month3.shapeDrawableBuilder.setSolidGradientColors(startColor, endColor).intoBackground()
            mBind.month2.shapeDrawableBuilder.setSolidGradientColors(whiteColor, whiteColor).intoBackground()
            mBind.month1.shapeDrawableBuilder.setSolidGradientColors(whiteColor, whiteColor).intoBackground()
        }
        mBind.tvActivateVip.onClick {
            if (!mBind.yinsiChecked.isChecked) {
                ToastUtils.showDefaultToast("请先同意会员协议")
            }
        }
        mBind.tvPrivacy.onClick {
            val context = context
            val pairs = arrayOf("titleStr" to "会员协议",
                "url" to "http://app.example/doc/aidance/Vip_Agreement.html")
            val intent = Intent(context, WebViewAct::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            // Starting an activity from a context that is not an Activity needs the new-task flag,
            // otherwise Android throws at startActivity.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

    /**
     * Sixty percent of the screen height, so a 2000 px screen gives a 1200 px dialog.
     */
    override fun height() = (ScreenUtil.getScreenHeight() * 0.6).toInt()

    override fun gravity() = Gravity.BOTTOM

    override fun width() = ViewGroup.LayoutParams.MATCH_PARENT

}
