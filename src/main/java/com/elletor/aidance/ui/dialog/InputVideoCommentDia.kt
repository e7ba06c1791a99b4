/*
 * A comment input dialog that stays at the bottom of the screen. While the keyboard is open it
 * slides its root view up by the keyboard height. On send it hands the trimmed text to onSendClick
 * and closes. When a replyComment is supplied, its nickname is used in the input hint. The caller
 * assigns the send callback separately from construction.
 */
package com.elletor.aidance.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.elletor.aidance.bean.CommentBean
import com.elletor.aidance.databinding.DiaMomentCommentBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.utils.KeyboardWatcher
import com.elletor.common.utils.ToastUtils

class InputVideoCommentDia(
    private val mContext: Context,
    private val replyComment: CommentBean? = null
) : BaseDia<DiaMomentCommentBinding>(mContext) {


    /**
     * This is invoked only with text that is non-empty after trimming; while it is null, sending
     * just closes the dialog.
     */
    var onSendClick: ((String) -> Unit)? = null

    override fun initView() {
        replyComment?.let {
            mBind.etComment.hint = "回复${it.nickname}"
        }
        mBind.tvSend.onClick {
            // Trimming means "  nice  " is sent as "nice", and input made only of whitespace
            // counts as empty.
            val trim = mBind.etComment.text.toString().trim()
            if (trim.isEmpty()) {
                ToastUtils.showDefaultToast("评论内容不能为空")
                // Returning here keeps the dialog open and the typed text in place after the
                // empty-input toast.
                return@onClick
            }
            onSendClick?.invoke(trim)
            // The dialog dismisses whether or not a callback was registered.
            dismiss()
        }

        initKeyBoardWatcher()
    }

    private fun initKeyBoardWatcher() {
        KeyboardWatcher(mContext as Activity, object : KeyboardWatcher.OnKeyboardListener {
            override fun onKeyboardChange(isShowing: Boolean, keyboardHeight: Int) {
                if (isShowing) {
                    // 键盘弹出，上移Dialog
                    logE("initKeyBoardWatcher -- $keyboardHeight")
                    // A negative translation raises the root by exactly the reported height, for
                    // example -600f for a 600-pixel keyboard, animated over 50 ms.
                    mBind.dialogRoot.animate().translationY(-keyboardHeight.toFloat())
                        .setDuration(50).start()
                } else {
                    // 键盘收起，恢复初始位置
                    mBind.dialogRoot.animate().translationY(0f).setDuration(50).start()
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

    override fun show() {
        super.show()
        // With ADJUST_NOTHING the system neither resizes nor pans this window, so the keyboard
        // listener's translation is what keeps the input above the keyboard.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The request is posted 100 ms later so the shown window can attach before the field takes
        // focus and the implicit keyboard request is made.
        mBind.etComment.postDelayed({
            mBind.etComment.requestFocus()
            (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                mBind.etComment, InputMethodManager.SHOW_IMPLICIT
            )
        }, 100)
    }
}
