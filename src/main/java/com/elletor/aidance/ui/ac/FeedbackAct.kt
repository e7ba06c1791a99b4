/*
 * Takes free-text feedback from the user and submits it. initView wires the back button, a live
 * character count and a submit button that refuses empty text. submitFeedback sends the text
 * through RequestRepository inside scopeLife. A reply with code 0 shows a toast and closes the
 * screen, any other code shows the server's msg, and an exception shows a generic retry toast.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.elletor.aidance.databinding.ActFeedbackBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * Description: 意见反馈
 */
class FeedbackAct : BaseActivity<BaseVM, ActFeedbackBinding>() {


    override fun isBlack(): Boolean {
        return true
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }

        mBind.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The count is the String length, which counts UTF-16 units, so an emoji usually
                // adds 2.
                mBind.tvInputCount.text = s.toString().length.toString()
            }

        })

        mBind.tvFeedback.onClick {
            // TextUtils.isEmpty only checks for zero length, so text made only of spaces passes
            // and is sent.
            if (TextUtils.isEmpty(mBind.etFeedback.text.toString())) {
                showToast("反馈内容不能为空哦~")
            } else {
                submitFeedback()
            }
        }
    }


    private fun submitFeedback() {
        // The loading view is shown before the coroutine starts, and both the success and failure
        // branches hide it.
        showLoad()
        this@FeedbackAct.scopeLife {
            // The text is read again when the coroutine runs rather than taken from the click
            // handler.
            val message = mBind.etFeedback.text.toString()
            RequestRepository.submitFeedback(message)
                .toAwait<BaseBean<Any>>()
                .runCatching { await() }
                .onSuccess { result ->
                    hideLoad()
                    if (result.code == 0) {
                        showToast("提交成功")
                        // The screen closes only on code 0. On any other reply the activity stays
                        // open with the typed text, so it can be sent again.
                        finish()
                    } else {
                        showToast(result.msg)
                    }
                }.onFailure {
                    hideLoad()
                    it.printStackTrace()
                    showToast("提交失败，请稍后重试")
                }
        }

    }

}
