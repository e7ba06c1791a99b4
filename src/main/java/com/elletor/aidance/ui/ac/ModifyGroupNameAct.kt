/*
 * Shows a screen for renaming either a group chat or a team. The current name, chat id, avatar URL
 * and a team flag arrive as intent extras. initView fills the input and keeps a length counter
 * current, and the save button leads to saveName. saveName rejects empty or unchanged input, then
 * picks one of two request methods by the team flag. Each request runs in scopeLife behind a
 * loading indicator and closes the screen when the response code is 0.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.elletor.aidance.databinding.ActModifyGroupNameBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.intent.lazyField
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Group
import kotlin.properties.ReadWriteProperty
import rxhttp.toAwait

/**
 * Reads an intent extra keyed by [name] (or the property name), falling back to [defValue].
 */
private inline fun <reified T> Activity.bundle(name: String? = null, defValue: T): ReadWriteProperty<Activity, T> =
    lazyField { property ->
        val key = name ?: property.name
        // Only Parcelable types are read with getParcelableExtra; String and Boolean, as used
        // here, go through getSerializableExtra.
        val value = if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
            this?.intent?.getParcelableExtra<Parcelable>(key) as? T
        } else {
            this?.intent?.getSerializableExtra(key) as? T
        }
        // A missing extra, or one whose type fails the as? cast, resolves to defValue.
        value ?: defValue
    }

class ModifyGroupNameAct : BaseActivity<BaseVM, ActModifyGroupNameBinding>() {

    private val currentName: String by bundle(defValue = "")
    /**
     * Parsed with toLong for group requests and toInt for team requests.
     */
    private val chatId: String by bundle(defValue = "0")

    private val currentAvatarUrl: String by bundle(defValue = "")

    private val isTeamName: Boolean by bundle(defValue = false)

    override fun initView(savedInstanceState: Bundle?) {
        mBind.etMyName.setText(currentName)
        if (isTeamName) {
            mBind.tvTitle.text = "修改舞队名称"
            mBind.etMyName.hint = "请输入舞队名称"
        }
        // Set by hand because setText above runs before the watcher is attached, so no
        // afterTextChanged fires for it; "abc" shows "3/15".
        mBind.tvInputCount.text = "${mBind.etMyName.text.toString().length}/15"
        mBind.etMyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Recounts after every edit, so a paste of 20 characters shows "20/15".
            override fun afterTextChanged(s: Editable?) {
                mBind.tvInputCount.text = "${s.toString().length}/15"
            }
        })
    }

    override fun showTitleView(): Boolean = false

    override fun isBlack(): Boolean = true

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }

        mBind.tvSave.onClick {
            saveName()
        }
    }

    private fun saveName() {
        val inputName = mBind.etMyName.text.toString()
        // isEmpty only rejects zero length, so a name of spaces passes.
        if (TextUtils.isEmpty(inputName)) {
            showToast("名称不能为空！")
            return
        }
        // Compared against the extra, so saving an untouched field sends no request.
        if (currentName == inputName) {
            showToast("您还没有修改过")
            return
        }

        if (isTeamName) {
            modifyTeamName(inputName)
        } else {
            modifyGroupName(inputName)
        }

    }

    /**
     * 修改群聊名称
     */
    private fun modifyGroupName(inputName: String) {
        scopeLife {
            showLoad()
            RequestRepository.alertGroupInfo(chatId.toLong(), "name", inputName)
                .toAwait<BaseBean<UserInfo>>()
                .runCatching { await() }
                .onSuccess {
                    // hideLoad runs on every path so the indicator never stays up after the
                    // request ends.
                    hideLoad()
                    if (it.code == 0) {
                        // Reuses the avatar URL from the extras so the refreshed cache entry keeps
                        // its picture while taking the new name.
                        val g = Group(chatId, inputName, Uri.parse(currentAvatarUrl))
                        RongUserInfoManager.getInstance().refreshGroupInfoCache(g)
                        showToast("修改成功")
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

    /**
     * 修改舞队名称
     */
    private fun modifyTeamName(inputName: String) {
        scopeLife {
            showLoad()
            // Sends the field key "teamName" where the group path sends "name".
            RequestRepository.alertTeamInfo(chatId.toInt(), "teamName", inputName)
                .toAwait<BaseBean<Any>>()
                .runCatching { await() }
                .onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        showToast("修改成功")
                        finish()
                    }
                }.onFailure {
                    // A request failure logs, hides the loader and shows a toast.
                    it.printStackTrace()
                    hideLoad()
                    showToast("修改失败，请重试")
                }

        }
    }
}
