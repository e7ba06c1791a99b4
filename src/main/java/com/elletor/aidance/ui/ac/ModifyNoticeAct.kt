/*
 * Lets the user edit a notice for either a group chat or a dance team, using the team id and
 * current notice passed in the Intent. initView puts the current notice in the edit field and
 * keeps a character counter and a clear button in step with the text. saveNotice stops if the text
 * is unchanged, then sends one of two update requests, chosen by isGroup. A response code of 0
 * closes the page; any other code shows the server's message.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActModifyNoticeBinding
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.invisible
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.intent.lazyField
import rxhttp.toAwait

/**
 * 修改舞团或群聊公告页面
 */


class ModifyNoticeAct : BaseActivity<DanceTeamVM, ActModifyNoticeBinding>() {
    override fun showTitleView(): Boolean = false
    override fun isBlack(): Boolean = true

    // 以属性名为键从 Intent 中读取参数，取不到时使用默认值
    private val isGroup by lazyField<Int> { this?.intent?.getSerializableExtra(it.name) as? Int ?: 0 }
    /**
     * The id stays a string and is converted at request time: to Long for the group request and to
     * Int for the team request.
     */
    private val teamId by lazyField<String> { this?.intent?.getSerializableExtra(it.name) as? String ?: "0" }
    /**
     * Used twice: it fills the edit field, and saveNotice compares against it to detect that
     * nothing was changed.
     */
    private val currentNotice by lazyField<String> { this?.intent?.getSerializableExtra(it.name) as? String ?: "" }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }
        mBind.etNotice.setText(currentNotice)
        mBind.tvSave.onClick {
            saveNotice()
        }
        // Only the value 1 selects group mode; any other value, including the default 0, treats
        // the page as a team notice.
        if (isGroup == 1) {
            mBind.tvTitle.text = getString(R.string.community_group_chat_modify_notice)
        } else {
            mBind.tvTitle.text = "修改舞团公告"
        }

        // Set by hand because the watcher is added after setText, so it did not fire for the
        // starting text; a 12-character notice shows "12/200".
        mBind.tvInputCount.text = "${mBind.etNotice.text.toString().length}/200"
        mBind.ivClearInput.show(mBind.etNotice.length() > 0)
        mBind.etNotice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, so the counter and the clear button's visibility always
            // follow the current text length.
            override fun afterTextChanged(s: Editable?) {
                mBind.tvInputCount.text = "${s.toString().length}/200"
                mBind.ivClearInput.show(s.toString().isNotEmpty())
            }
        })
        // 清空按钮
        mBind.ivClearInput.onClick {
            // Clearing the text fires the watcher, which resets the counter to "0/200" and hides
            // this button.
            mBind.etNotice.setText("")
        }
    }

    private fun saveNotice() {
        val content = mBind.etNotice.text.toString()
        // This is an exact string comparison, so even one added trailing space counts as a change
        // and gets sent.
        if (currentNotice == content) {
            showToast("您还没有修改过")
            return
        }
        if (isGroup == 1) {
            modifyGroupNotice(content)
        } else {
            modifyTeamNotice(content)
        }
    }

    /**
     * 修改群组公告
     */
    private fun modifyGroupNotice(content: String) {
        showLoad()
        scopeLife {
            // The group request sends the text under the field name "note".
            RequestRepository.alertGroupInfo(
                "$teamId".toLong(), "note", content
            ).toAwait<BaseBean<Any>>().runCatching {
                await()
            }.onSuccess {
                hideLoad()
                // Loading is already hidden, so a non-zero code just shows the server's msg and
                // leaves the user on the page to retry.
                if (it.code == 0) {
                    showToast("修改成功")
                    finish()
                } else {
                    showToast(it.msg)
                }
            }.onFailure {
                // A failed request hides the loading view and shows a message; the page stays open.
                it.printStackTrace()
                hideLoad()
                showToast("修改失败，请重试")
            }
        }
    }

    /**
     * 修改舞团公告
     */
    private fun modifyTeamNotice(content: String) {
        showLoad()
        scopeLife {
            // The team request sends the same text under the field name "description" instead.
            RequestRepository.alertTeamInfo(
                teamId.toInt(),
                "description",
                content
            ).toAwait<BaseBean<Any>>().runCatching {
                await()
            }.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    showToast("修改成功")
                    finish()
                } else {
                    showToast(it.msg)
                }
            }.onFailure {
                it.printStackTrace()
                hideLoad()
                showToast("修改失败，请重试")
            }
        }
    }
}
