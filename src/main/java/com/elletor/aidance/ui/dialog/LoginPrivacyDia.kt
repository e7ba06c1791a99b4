/*
 * Shows a centered consent dialog whose body text holds two placeholder tokens that are replaced
 * by the user agreement and privacy policy titles. Each title is then colored, and tapping it
 * opens WebViewAct with that title and a fixed document URL. The agree and reject buttons close
 * the dialog and then run callbacks that the caller assigns. Both callbacks default to doing
 * nothing, so callers must set onAgreeClick and onRejectedClick before the user clicks.
 */
package com.elletor.aidance.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import com.elletor.aidance.R
import com.elletor.aidance.ui.ac.WebViewAct
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.utils.TextUtil
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.aidance.databinding.DiaLoginPrivacyBinding

class LoginPrivacyDia(context: Context) : BaseDia<DiaLoginPrivacyBinding>(context) {

    var onAgreeClick: () -> Unit = {}

    var onRejectedClick: () -> Unit = {}

    override fun gravity(): Int = Gravity.CENTER

    override fun initView() {
        // The replacement works on the text read back from the layout, so the tokens must appear
        // there literally. After this step the tokens are gone, and the setTextArrColor calls
        // below must match the substituted title strings instead.
        mBind.tvContent.text =
            mBind.tvContent.text.toString().replace("#1$#", context.getString(R.string.user_agreement))
                .replace("#2$#", context.getString(R.string.privacy_agreement))

        TextUtil.setTextArrColor(
            mBind.tvContent,
            context.getString(R.string.user_agreement),
            context.getColor(R.color.text_color_1)
        ) {
            val pairs = arrayOf<Pair<String, Any?>>(
                "titleStr" to context.getString(R.string.user_agreement),
                "url" to "http://docs.example/doc/aidance/User_Agreement.html"
            )
            val intent = Intent(context, WebViewAct::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            // A context that is not an Activity, such as the application context, needs the
            // new-task flag before it can start an activity.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
        TextUtil.setTextArrColor(
            mBind.tvContent,
            context.getString(R.string.privacy_agreement),
            context.getColor(R.color.text_color_1)
        ) {
            val pairs = arrayOf<Pair<String, Any?>>(
                "titleStr" to context.getString(R.string.privacy_agreement),
                "url" to "http://docs.example/doc/aidance/Privacy_Policy.html"
            )
            val intent = Intent(context, WebViewAct::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }

        // The dialog is dismissed before the callback runs, so each callback starts with the
        // dialog already closed.
        mBind.tvAgree.onClick {
            dismiss()
            onAgreeClick()
        }

        mBind.tvRejected.onClick {
            dismiss()
            onRejectedClick()
        }
    }

    /**
     * The width is 90% of the screen width; for example, a 1080 px screen gives 972 px, and the
     * height wraps the content.
     */
    override fun width(): Int = (ScreenUtil.getScreenWidth() * 0.9).toInt()

    override fun height(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
