/*
 * Settings screen that binds each row's click to an action: going back, clearing cached files,
 * opening the user agreement or privacy policy in a web view, opening account management, or
 * logging out after a confirmation dialog. All navigation goes through startAc, which turns an
 * array of key/value pairs into intent extras. Logging out ends the chat session and the stored
 * login, then clears the activity stack before the login screen opens.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.CleanUtils
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActSettingsBinding
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.base.removeAllActivity
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import io.rong.imkit.RongIM

class SettingsAct : BaseActivity<BaseVM, ActSettingsBinding>() {

    override fun isBlack(): Boolean = true

    override fun showTitleView(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick { finish() }
        mBind.rlClearCache.onClick {
            // Both the internal and the external cache directories are cleared, and their boolean
            // results are ignored, so the toast appears even if a deletion fails.
            CleanUtils.cleanInternalCache()
            CleanUtils.cleanExternalCache()
            showToast("缓存已清除")
        }
        mBind.rlUserAgreement.onClick {
            // The page title and address travel as the extras titleStr and url, which startAc
            // builds from these pairs.
            startAc(
                WebViewAct::class.java, arrayOf(
                    Pair("titleStr", getString(R.string.mine_settings_user_agreement)),
                    Pair("url", "http://docs.example/doc/aidance/User_Agreement.html")
                )
            )
        }
        mBind.rlYinsi.onClick {
            startAc(
                WebViewAct::class.java, arrayOf(
                    Pair("titleStr", getString(R.string.privacy_agreement)),
                    Pair("url", "http://docs.example/doc/aidance/Privacy_Policy.html")
                )
            )
        }
        mBind.rlUserCancel.onClick {
            startAc(ManageAccountAct::class.java)
        }
        mBind.tvLoginOut.onClick {
            // Inside apply, mBind is looked up on the dialog before the activity, so these lines
            // set the dialog's content text and hide its title and close icon.
            CommonDia(this).apply {
                mBind.tvContent.text = getString(R.string.login_out_dia_tips)
                mBind.tvTitle.show(false)
                mBind.ivClose.show(false)
                // The order matters: the chat connection and the saved login are dropped first,
                // then every open activity is removed, so the login screen starts as the only one
                // left.
                onConfirm = {
                    RongIM.getInstance().logout()
                    LoginManager.setLogin(null)
                    removeAllActivity()
                    startAc(LoginAct::class.java)
                }
            }.show()
        }
    }

    // Starts the given activity, passing the pairs as intent extras
    private fun startAc(cls: Class<*>, pairs: Array<out Pair<String, Any?>> = emptyArray()) {
        val context: Context = this
        val intent = Intent(context, cls)
        // When startAc is called with no pairs, the default empty array leaves the intent without
        // extras.
        if (pairs.isNotEmpty()) {
            intent.withArguments(*pairs)
        }
        if (context !is Activity) {
            intent.newTask()
        }
        context.startActivity(intent)
    }
}
