/*
 * Lets the user edit their signature, showing a live "length/50" counter under the input and
 * sending the new text to the server when save is tapped. The text field is prefilled from the
 * signature cached in LoginManager. On a response with code 0, the returned user replaces the
 * cached login and the activity finishes with a result. Any other response code, or a thrown
 * error, only shows a toast and keeps the screen open.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.elletor.aidance.databinding.ActModifySignatureBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import rxhttp.toAwait

class ModifySignatureAct : BaseActivity<BaseVM, ActModifySignatureBinding>() {
    override fun isBlack(): Boolean = true

    override fun showTitleView(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.etSignature.setText(LoginManager.signature)
        mBind.tvSave.onClick {
            saveName()
        }
        // The counter is filled here because the text was set on the field before the watcher
        // below was registered, so the watcher never sees that first value.
        mBind.tvInputCount.text="${mBind.etSignature.text.toString().length}/50"
        mBind.etSignature.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mBind.tvInputCount.text="${s.toString().length}/50"
            }
        })
    }

    private fun saveName() {
        val signature = mBind.etSignature.text.toString()
        // Comparing against the cached value skips a request when nothing changed, including when
        // both are empty.
        if (LoginManager.signature == signature) {
            showToast("您还没有修改过")
            return
        }
        scopeLife {
            showLoad()
            val request = RequestRepository.updateUserInfo(signature = signature)
            // runCatching turns network and parsing exceptions into the onFailure branch, and both
            // branches call hideLoad so the loader never stays visible.
            kotlin.runCatching {
                request.toAwait<BaseBean<UserInfo>>().await()
            }.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    // A success response with null data still counts as saved; the cached login is
                    // just left unchanged.
                    it.data?.let { user -> LoginManager.setLogin(user) }
                    showToast("修改成功")
                    // -1 is the value of Activity.RESULT_OK, so the caller sees a successful edit.
                    setResult(-1)
                    finish()
                } else {
                    showToast("修改失败，请重试")
                }
            }.onFailure {
                hideLoad()
                showToast("修改失败，请重试")
            }
        }
    }
}
