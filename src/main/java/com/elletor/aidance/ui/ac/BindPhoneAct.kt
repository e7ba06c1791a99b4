/*
 * Binds a phone number to the account in two steps: request a verification code, then submit the
 * phone and code to LoginViewModel.bindMobile. Both calls return observable results handled with
 * onSuccess and onFailure. A loading view stays up until a reply arrives, and a toast shows a
 * non-zero server code's message or a failure message. A successful bind passes the returned data
 * to LoginManager.setLogin and closes the screen.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.blankj.utilcode.util.RegexUtils
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActBindPhoneBinding
import com.elletor.aidance.viewmodel.LoginViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.onClick
import com.elletor.common.login.LoginManager

class BindPhoneAct : BaseActivity<LoginViewModel, ActBindPhoneBinding>() {
    override fun onBackPressed() {
        // Back press is ignored on this screen
    }
    override fun isBlack(): Boolean {
        return false
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvSendVerify.onClick {
            if (checkInput()) {
                showLoad()
                // Sending a code validates only the phone. On code 0 the view model starts a
                // countdown on the send button; otherwise the server message is toasted.
                mViewModel.sendVerifyCode(mBind.etBindPhone.phoneCode.trim()).observeForever {
                    it.onSuccess {
                        hideLoad()
                        if (it.code == 0) {
                            mViewModel.startCountDown(mBind.tvSendVerify)
                        } else {
                            showToast(it.msg)
                        }
                    }

                    it.onFailure {
                        hideLoad()
                        it.message?.let { msg -> showToast(msg) }
                    }
                }
            }

        }
        mBind.tvBind.onClick {
            if (checkInput(true)) {
                verfiyPhone()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty text, then the simple-mobile regex
     * on phoneCode, then an empty verification code, but only when needCheckCode is true. Example:
     * filled text whose phoneCode fails the regex shows the correct-phone toast and returns false.
     */
    private fun checkInput(needCheckCode: Boolean = false): Boolean {
        if (mBind.etBindPhone.text.toString().trim().isEmpty()) {
            showToast(getString(R.string.login_input_phone_tips))
            return false
        }
        if (!RegexUtils.isMobileSimple(mBind.etBindPhone.phoneCode)) {
            showToast(getString(R.string.login_input_correct_phone))
            return false
        }
        if (needCheckCode && mBind.etBindVerify.text.toString().trim().isEmpty()) {
            showToast(getString(R.string.login_input_verify_code_tips))
            return false
        }
        return true
    }

    private fun verfiyPhone() {
        val phoneCode: String = mBind.etBindPhone.phoneCode
        val verifyCode = mBind.etBindVerify.text.toString().trim()
        showLoad()
        mViewModel.bindMobile(phoneCode, verifyCode).observeForever { result ->

            result.onSuccess {
                if (it.code == 0) {
                    hideLoad()
                    // If code is 0 but data is null, the loading view is hidden and the screen
                    // stays open with no message.
                    it.data?.let {
                        LoginManager.setLogin(it)
                        finish()
                    }
                } else {
                    hideLoad()
                    showToast(it.msg)
                }
            }

            result.onFailure {
                hideLoad()
                // A failure without a message only hides the loading view.
                it.message?.let { msg -> showToast(msg) }
            }
        }
    }
}
