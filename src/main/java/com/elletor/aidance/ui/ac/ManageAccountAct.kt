/*
 * Shows the logged-in user's mobile number and lets them delete their account after confirming in
 * a dialog. Confirming starts a lifecycle-scoped request. A response with code 0 logs out of
 * RongIM, clears the stored login, removes every activity and opens the login screen. Any other
 * code shows the server's message.
 */
package com.elletor.aidance.ui.ac

import android.content.Intent
import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActManageAccountBinding
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.base.removeAllActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import io.rong.imkit.RongIM
import rxhttp.toAwait

class ManageAccountAct : BaseActivity<BaseVM, ActManageAccountBinding>() {
    /**
     * A new dialog is built on every tap of the cancel-account row and stored here, so this field
     * is unset until the first tap.
     */
    private lateinit var dialog: CommonDia
    override fun showTitleView() = false

    override fun isBlack() = true

    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvPhone.text = LoginManager.getMobile()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }
        mBind.tvCancelAccount.onClick {
            dialog = CommonDia(this@ManageAccountAct)
            dialog.mBind.tvContent.text = getString(R.string.mine_settings_cancel_user_warning)
            dialog.mBind.tvTitle.show(false)
            dialog.mBind.ivClose.show(false)
            dialog.onConfirm = {
                scopeLife {
                    // runCatching routes exceptions thrown by the request or by await into
                    // onFailure instead of letting them escape the coroutine.
                    kotlin.runCatching {
                        RequestRepository.cancelUser(LoginManager.getUid())
                            .toAwait<BaseBean<Any>>().await()
                    }.onSuccess {
                        if (it.code == 0) {
                            showToast("账号已注销")
                            // The IM session and the stored login are torn down before the
                            // activities are removed and the login screen is started.
                            RongIM.getInstance().logout()
                            LoginManager.setLogin(null)
                            removeAllActivity()
                            startActivity(Intent(this@ManageAccountAct, LoginAct::class.java))
                        } else {
                            // A non-zero code is a server-side refusal, so the server's msg is
                            // shown rather than the generic failure text.
                            showToast(it.msg)
                        }
                    }.onFailure {
                        // A failed request is logged, and the user is notified.
                        logE("onFailure 注销失败")
                        showToast("注销失败")
                    }
                }

            }
            dialog.show()


        }

    }
}
