/*
 * A bottom-anchored comment input dialog. Once shown, it raises the keyboard and lifts its root
 * view by the keyboard's height while the keyboard is open. On send it passes the trimmed text to
 * the caller's onSendClick and then dismisses. Callers assign onSendClick after construction. A
 * non-null replyComment only changes the input hint so it names the user being replied to.
 */
package com.elletor.aidance.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.elletor.aidance.bean.CommentUser
import com.elletor.aidance.databinding.DiaMomentCommentBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick
import com.elletor.common.utils.KeyboardWatcher
import com.elletor.common.utils.ToastUtils

class InputMomentCommentDia(
    private val mContext: Context,
    private val replyComment: CommentUser? = null
) :
    BaseDia<DiaMomentCommentBinding>(mContext) {
    override fun initView() {
        replyComment?.let {
            mBind.etComment.hint = "回复${it.nickname}"
        }
        // 发送
        mBind.tvSend.onClick {
            // Surrounding whitespace is dropped before validation and before sending, so "  hi  "
            // is delivered as "hi".
            val trim = mBind.etComment.text.toString().trim()
            // Input made only of spaces trims to "", which shows a toast and keeps the dialog open
            // instead of sending.
            if (trim.isEmpty()) {
                ToastUtils.showDefaultToast("评论内容不能为空")
                return@onClick
            }
            // If no callback was assigned, nothing is sent, but the dialog still dismisses on the
            // next line.
            onSendClick?.invoke(trim)
            dismiss()
        }

        initKeyboardListener()
    }


    private fun initKeyboardListener() {
        KeyboardWatcher(mContext as Activity, object : KeyboardWatcher.OnKeyboardListener {
            override fun onKeyboardChange(isShowing: Boolean, keyboardHeight: Int) {
                // A keyboard height of 800 translates the root by -800f over 50 ms, which moves it
                // up so the input stays visible above the keyboard.
                if (isShowing) {
                    // 键盘弹出，上移Dialog
                    mBind.dialogRoot.animate()
                        .translationY(-keyboardHeight.toFloat())
                        .setDuration(50)
                        .start()
                } else {
                    // 键盘收起，恢复初始位置
                    mBind.dialogRoot.animate()
                        .translationY(0f)
                        .setDuration(50)
                        .start()
                }
            }
        })
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dimAmount(): Float {
        return 0.3f
    }

    override fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun height(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * The caller sets this after creating the dialog; it receives only non-empty, trimmed text.
     */
    var onSendClick: ((String) -> Unit)? = null

    override fun show() {
        super.show()
        // ADJUST_NOTHING stops the window from resizing or panning for the keyboard, so the
        // translation in initKeyboardListener is the only thing that moves the dialog.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The 100 ms delay lets the newly shown window attach before focus and the keyboard are
        // requested for the input field.
        mBind.etComment.postDelayed({
            mBind.etComment.requestFocus()
            (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(mBind.etComment, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }
}
