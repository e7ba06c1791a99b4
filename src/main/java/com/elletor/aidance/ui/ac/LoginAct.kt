/*
 * Runs the login screen. On entry it sends a stored user to the nickname step, to phone binding or
 * to the main screen, and it turns the agreement titles in the footer text into tappable links.
 * Phone login goes through checkInput and then the view model's sendVerifyCode and verifyAndLogin.
 * WeChat login goes through WxLoginUtils and then thirdPartLogin. After a successful login,
 * LoginManager.setLogin stores the session, and the user's nickname and mobile decide whether the
 * nickname panel is shown in place of the login panel, BindPhoneAct is opened, or MainAct opens
 * and this screen finishes. Privacy consent is kept in MMKV under "isAgreement", and until it is
 * stored a blocking dialog appears on each launch.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.blankj.utilcode.util.RegexUtils
import com.elletor.aidance.R
import com.elletor.aidance.base.App
import com.elletor.aidance.databinding.ActLoginBinding
import com.elletor.aidance.ui.dialog.LoginPrivacyDia
import com.elletor.aidance.utils.OnWeChatLoginListener
import com.elletor.aidance.utils.WxLoginUtils
import com.elletor.aidance.viewmodel.LoginViewModel
import com.elletor.aidance.wxapi.WeChatUserInfo
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.currentProcessName
import com.elletor.common.ext.ViewUtil
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.AdManager
import com.elletor.common.utils.TextUtil
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.common.utils.serialize.deserialize
import com.elletor.common.utils.serialize.serialize
import com.tencent.mmkv.MMKV

class LoginAct:BaseActivity<LoginViewModel, ActLoginBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // A non-null userInfo means a session is already stored. The checks run in order: empty
        // nickname first, then empty mobile, otherwise MainAct. For example, nickname "A" with an
        // empty mobile shows the nickname panel filled with "A" and opens BindPhoneAct on top, so
        // coming back from binding lands on the nickname step.
        if (null != LoginManager.userInfo){
            // An empty nickname shows only the nickname panel here and does not look at the mobile
            // number.
            if (LoginManager.nickName.isEmpty()){
                mBind.layoutLogin.show(false)
                mBind.layoutNickname.show()
            }else if (TextUtils.isEmpty(LoginManager.mobile)){
                mBind.layoutLogin.show(false)
                mBind.layoutNickname.show()
                mBind.etNickname.setText(LoginManager.nickName)
                startOtherActivity<BindPhoneAct>()
            }else{
                startOtherActivity<MainAct>()
                finish()
            }
        }
        // Fill the "#1$#" / "#2$#" placeholders with the agreement titles
        mBind.tvLoginPrivacy.text = mBind.tvLoginPrivacy.text.toString().replace("#1$#",getString(R.string.user_agreement)).replace("#2$#",getString(R.string.privacy_agreement))
        // This must run after the placeholder replacement above, because the titles it colours and
        // makes tappable only appear in the text after that step. Each tap opens WebViewAct with a
        // title and page address as extras.
        TextUtil.setTextArrColor(mBind.tvLoginPrivacy,getString(R.string.user_agreement),getColor(R.color.text_color_1)){
            startOtherActivity<WebViewAct>(Pair("titleStr", getString(R.string.user_agreement)),Pair("url","http://legal-docs.example/doc/aidance/User_Agreement.html"))
        }
        TextUtil.setTextArrColor(mBind.tvLoginPrivacy,getString(R.string.privacy_agreement),getColor(R.color.text_color_1)){
            startOtherActivity<WebViewAct>(Pair("titleStr", getString(R.string.privacy_agreement)),Pair("url","http://legal-docs.example/doc/aidance/Privacy_Policy.html"))
        }
        // The consent check below needs storage, so a missing default instance throws instead of
        // going on.
        val mmkv = MMKV.defaultMMKV() ?: throw IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ")
        // The default is false, so a fresh install or cleared storage shows the dialog until the
        // user agrees.
        if (!mmkv.deserialize("isAgreement", Boolean::class.java, false)){
            showPrivacyDialog()
        }
    }

    override fun isBlack(): Boolean {
        return false
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.tvSendVerify.onClick {
            if (checkInput()){
                showLoad()
                // The trimmed phone code is sent. A result code of 0 starts the countdown on the
                // send button, and any other code shows the server's message. onFailure covers a
                // request that failed. Both paths hide the loader.
                mViewModel.sendVerifyCode(mBind.etLoginPhone.getPhoneCode().trim()).observeForever { result ->
                    result.onSuccess {
                        hideLoad()
                        if (it.code == 0) {
                            mViewModel.startCountDown(mBind.tvSendVerify)
                        }else{
                            showToast(it.msg)
                        }
                    }.onFailure {
                        hideLoad()
                        showToast("网络异常，请检查网络")
                    }
                }
            }
        }
        mBind.tvLogin.onClick {
            // Passing true adds the verification-code check on top of the phone and privacy
            // checks.
            if (checkInput(true)){
                verfiyAndLogin()
            }
        }
        mBind.ivLoginWechat.onClick {
            // The WeChat path checks only the privacy box, because it uses no phone field.
            if (!mBind.yinsiChecked.isChecked()){
                showToast(getString(R.string.login_input_agree_privacy))
                return@onClick
            }

            if (WxLoginUtils.isInstallWx()) {
                WxLoginUtils.wechatLogin(this@LoginAct, listener = object :OnWeChatLoginListener{
                    override fun success(weChatUserInfo: WeChatUserInfo) {
                        logE("nickname == ${weChatUserInfo.nickname} weChatLogin")
                        // Trades the WeChat unionid, nickname and avatar address, together with
                        // the literal 2, for an app session.
                        mViewModel.thirdPartLogin(weChatUserInfo.unionid,2,weChatUserInfo.nickname,weChatUserInfo.headimgurl).observeForever { result ->
                            result.onSuccess {nonNullIt->
                                if (nonNullIt.code == 0) {
                                    nonNullIt.data?.let {
                                        LoginManager.setLogin(it)
                                        logE("nickname --- ${it.nickname} weChatLogin")
                                        // Routing after WeChat login works like this. An empty
                                        // nickname shows the nickname panel, and BindPhoneAct also
                                        // opens if the mobile is empty. A nickname with no mobile
                                        // gives a prefilled panel plus BindPhoneAct. A nickname
                                        // and a mobile go straight to MainAct.
                                        if (TextUtils.isEmpty(it.nickname)){
                                            mBind.layoutLogin.show(false)
                                            mBind.layoutNickname.show()
                                            if (TextUtils.isEmpty(it.mobile)){
                                                startOtherActivity<BindPhoneAct>()
                                            }
                                        }else{
                                            if (TextUtils.isEmpty(it.mobile)){
                                                mBind.layoutLogin.show(false)
                                                mBind.layoutNickname.show()
                                                mBind.etNickname.setText(it.nickname)
                                                startOtherActivity<BindPhoneAct>()
                                            }else{
                                                startOtherActivity<MainAct>()
                                                finish()
                                            }
                                        }
                                    }
                                }else{
                                    showToast(nonNullIt.msg)
                                }
                            }
                        }
                    }

                    override fun error(errorCode: Int) {
                        logE("error","WeChatLogin error")
                    }
                })
            }else{
                showToast(getString(R.string.login_install_wechat_tips))
            }
        }
        mBind.tvConfirm.onClick {
            // Only a completely empty field is rejected. The text is sent as typed, without
            // trimming.
            if (TextUtils.isEmpty(mBind.etNickname.text.toString())){
                showToast(getString(R.string.login_nickname_input_hint))
                return@onClick
            }else{
                showLoad()
                mViewModel.updateUserInfo(mBind.etNickname.text.toString()).observeForever { result ->
                    result.onSuccess {
                        // With code 0, the returned info is stored if present, and MainAct opens
                        // even when data is null.
                        if (it.code == 0){
                            hideLoad()
                            it.data?.let { info->
                                LoginManager.setLogin(info)
                            }
                            startOtherActivity<MainAct>()
                            finish()
                        }else{
                            hideLoad()
                            showToast(it.msg)
                        }
                    }.onFailure {
                        // A failed request only hides the loader and shows no message.
                        hideLoad()
                    }
                }
            }
        }
        mBind.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit and shows the current length against 15. For example,
                // seven characters reads "7/15".
                mBind.tvInputLength.text = "${s.toString().length}/15"
            }
        })
    }

    /**
     * The checks run in order: phone not empty, phone format by RegexUtils.isMobileSimple, privacy
     * box, then the code if needCheckCode is true. The first failure shows its own toast and
     * returns false. The emptiness check reads getText(), while the format check reads
     * getPhoneCode().
     */
    private fun checkInput(needCheckCode:Boolean = false):Boolean{
        if (mBind.etLoginPhone.getText().toString().trim().isEmpty()){
            showToast(getString(R.string.login_input_phone_tips))
            return false
        }
        if (!RegexUtils.isMobileSimple(mBind.etLoginPhone.getPhoneCode())){
            showToast(getString(R.string.login_input_correct_phone))
            return false
        }
        if (!mBind.yinsiChecked.isChecked()){
            showToast(getString(R.string.login_input_agree_privacy))
            return false
        }
        if (needCheckCode){
            if (mBind.etLoginVerify.getText().toString().trim().isEmpty()){
                showToast(getString(R.string.login_input_verify_code_tips))
                return false
            }
        }
        return true
    }

    private fun verfiyAndLogin(){
        showLoad()
        // Sends the phone code and the trimmed verification code. With code 0 and data, the
        // session is stored. Unlike initView, only the nickname is checked here: an empty one
        // shows the nickname panel, and anything else goes to MainAct without a mobile check.
        mViewModel.verifyAndLogin(mBind.etLoginPhone.getPhoneCode()!!,mBind.etLoginVerify.getText().toString().trim()).observeForever { result ->
            result.onSuccess {
                if (it.code == 0){
                    hideLoad()
                    it.data?.let { it1 ->
                        LoginManager.setLogin(it1)
                        if (TextUtils.isEmpty(it1.nickname)){
                            mBind.layoutLogin.show(false)
                            mBind.layoutNickname.show()
                        }else{
                            startOtherActivity<MainAct>()
                            finish()
                        }
                    }
                }else{
                    hideLoad()
                    showToast(it.msg)
                }
            }.onFailure {
                hideLoad()
                showToast("网络异常，请检查网络")
            }
        }
    }

    override fun onBackPressed() {
        // While the nickname panel is visible, back returns to the login panel instead of leaving
        // the screen.
        if (ViewUtil.isVisible(mBind.layoutNickname)){
            mBind.layoutNickname.show(false)
            mBind.layoutLogin.show()
        }else{
            super.onBackPressed()
        }
    }

    private fun showPrivacyDialog(){
        val dia = LoginPrivacyDia(this)
        // Agreeing saves "isAgreement" as true. The ad SDK starts only when the current process
        // name matches the package name, compared ignoring case, so other processes skip it.
        dia.onAgreeClick = {
            serialize(Pair("isAgreement",true))
            val app = App.getInstance()
            val act = this@LoginAct
            val processName = currentProcessName(app)
            if (processName != null && processName.equals(app.packageName, true)) {
                AdManager.getInstance(act).initSdk()
            }
        }
        // The dialog cannot be dismissed by back or by an outside tap, so the user must choose.
        // Rejecting finishes this activity.
        dia.setCancelable(false)
        dia.setCanceledOnTouchOutside(false)
        dia.onRejectedClick = {
            finish()
        }
        dia.show()
    }

    // Starts activity T, passing the given pairs as intent extras
    private inline fun <reified T : Activity> startOtherActivity(vararg pairs: Pair<String, Any?>) {
        val context: Context = this
        val intent = Intent(context, T::class.java)
        // Extras are attached only when pairs are given, so a bare call starts T with a plain
        // intent.
        if (pairs.isNotEmpty()) {
            intent.withArguments(*pairs)
        }
        // The new-task flag is added only for a non-Activity context. Here the context is this
        // activity.
        if (context !is Activity) {
            intent.newTask()
        }
        context.startActivity(intent)
    }

}
