/*
 * Screen where the logged-in user edits their nickname. On start, the field is filled from
 * LoginManager, and a "length/15" counter and a clear icon are kept in step with every edit.
 * Saving checks the text, sends the update request and, only when the response code is 0, stores
 * the returned user in LoginManager. It then refreshes the Rong IM user cache, returns RESULT_OK
 * and closes.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.elletor.aidance.databinding.ActModifyNameBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import io.rong.imkit.userinfo.RongUserInfoManager
import rxhttp.toAwait

class ModifyNameAct : BaseActivity<BaseVM, ActModifyNameBinding>() {

    override fun isBlack(): Boolean {
        return true
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.etMyName.setText(LoginManager.nickName)
        // The counter shows the character length of the text, so a four-character nickname shows
        // "4/15".
        mBind.tvInputCount.text =
            "${mBind.etMyName.text.toString().length}/15"
        mBind.ivClearInput.show(mBind.etMyName.text.isNotEmpty())
        mBind.etMyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This also runs after the clear icon's setText(""), so the counter drops to "0/15"
            // and the icon hides.
            override fun afterTextChanged(s: Editable?) {
                mBind.tvInputCount.text = "${s.toString().length}/15"
                mBind.ivClearInput.show(s.toString().isNotEmpty())
            }
        })
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }
        mBind.tvSave.onClick {
            saveName()
        }
        mBind.ivClearInput.onClick {
            mBind.etMyName.setText("")
        }
    }

    private fun saveName() {
        val str = mBind.etMyName.text.toString()
        // Empty and unchanged names are rejected here, before any network call.
        if (TextUtils.isEmpty(str)) {
            showToast("昵称不能为空！")
            return
        }
        if (LoginManager.nickName == str) {
            showToast("您还没有修改过")
            return
        }
        scopeLife {
            showLoad()
            runCatching {
                RequestRepository
                    .updateUserInfo(str).toAwait<BaseBean<UserInfo>>()
                    .await()
            }.onSuccess {
                // hideLoad runs in both the success and the failure branch, so the loading
                // indicator is always dismissed.
                hideLoad()
                // A non-zero code is treated like a thrown exception: the same retry toast shows
                // and the screen stays open.
                if (it.code == 0) {
                    it.data?.let {
                        LoginManager.setLogin(it)
                    }

                    // The IM cache is given the typed name str, the uid and the stored avatar URL,
                    // so chat views show the new nickname.
                    RongUserInfoManager.getInstance().refreshUserInfoCache(
                        io.rong.imlib.model.UserInfo(
                            LoginManager.uid.toString(),
                            str, Uri.parse(LoginManager.imageUrl)
                        )
                    )
                    showToast("修改成功")
                    setResult(Activity.RESULT_OK)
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
