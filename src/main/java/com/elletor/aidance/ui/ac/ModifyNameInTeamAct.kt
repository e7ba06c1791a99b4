/*
 * Lets the user edit the name they use inside a team or, when the isGroup extra is 1, inside a
 * group. The team id, current name and mode come from intent extras. initView fills the field,
 * keeps a character counter and clear button in step with it, and sends the save button to
 * saveName. saveName checks the text, shows a loading state, calls one of two view-model requests
 * and closes the screen only when the reply's code is 0.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActModifyNameInTeamBinding
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.intent.lazyField
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo

class ModifyNameInTeamAct : BaseActivity<DanceTeamVM, ActModifyNameInTeamBinding>() {

    // Intent extras are looked up by the property name, falling back to a default
    private val teamId: String by lazyField { activity, property ->
        activity?.intent?.getSerializableExtra(property.name) as? String ?: "0"
    }

    /**
     * Defaults to empty; it fills the field and is also the value saveName compares against to
     * catch an unchanged name.
     */
    private val currentName: String by lazyField { activity, property ->
        activity?.intent?.getSerializableExtra(property.name) as? String ?: ""
    }

    /**
     * Only the value 1 selects the group path; any other value, including the default 0, uses the
     * team path.
     */
    private val isGroup: Int by lazyField { activity, property ->
        activity?.intent?.getSerializableExtra(property.name) as? Int ?: 0
    }

    override fun isBlack(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.etMyName.setText(currentName)
        mBind.tvSave.onClick {
            saveName()
        }

        if (isGroup == 1) {
            mBind.tvTitle.text = this@ModifyNameInTeamAct.getString(R.string.community_module_manage_name_in_group)
        }

        // The counter reads length over 15, so "abc" shows "3/15"; the 15 is only displayed and
        // does not limit input here.
        mBind.tvInputCount.text = "${mBind.etMyName.text.toString().length}/15"
        mBind.ivClearInput.show(mBind.etMyName.text.isNotEmpty())
        mBind.etMyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mBind.tvInputCount.text = "${s.toString().length}/15"
                mBind.ivClearInput.show(s.toString().isNotEmpty())
            }

        })
        mBind.ivClearInput.onClick {
            // Clearing the text triggers afterTextChanged, so the counter becomes "0/15" and the
            // clear button hides.
            mBind.etMyName.setText("")
        }
    }

    private fun saveName() {
        val name = mBind.etMyName.text.toString()
        if (TextUtils.isEmpty(name)) {
            showToast("昵称不能为空！")
            return
        }
        // Checked after the empty check, so an empty name always gets the empty-name toast.
        if (currentName == name) {
            showToast("您还没有修改过")
            return
        }
        // Every success and failure branch below calls hideLoad, so the loading state ends
        // whichever way the request goes.
        showLoad()
        if (isGroup == 1) {
            // The group request parses teamId as a Long, while the team request at 104 parses it
            // as an Int.
            val data = mViewModel.alertGroupNickname(teamId.toLong(), name)
            data.observeForever { result ->
                result.onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        showToast("修改成功")
                        // Updates the IM library's cached group member info with the current
                        // user's new name.
                        val groupUserInfo = GroupUserInfo(teamId, LoginManager.uid.toString(), name)
                        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(groupUserInfo)
                        finish()
                    } else {
                        showToast(it.msg)
                    }
                }

                // On failure the loading state is cleared, a message is shown and the screen stays
                // open.
                result.onFailure {
                    it.printStackTrace()
                    hideLoad()
                    showToast("修改失败，请重试")
                }
            }
        } else {
            val data = mViewModel.modifyNameInTeam(teamId.toInt(), name)
            data.observeForever { result ->
                result.onSuccess {
                    hideLoad()
                    if (it.code == 0) {
                        showToast("修改成功")
                        finish()
                    } else {
                        showToast(it.msg)
                    }
                }

                // Handles failure the same way as the group path.
                result.onFailure {
                    it.printStackTrace()
                    hideLoad()
                    showToast("修改失败，请重试")
                }
            }
        }
    }

    override fun showTitleView(): Boolean {
        return false
    }
}
