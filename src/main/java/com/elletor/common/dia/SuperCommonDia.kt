/*
 * Shows a dialog with a title, a content text and confirm and cancel buttons, set up through
 * chainable setters that each return the same instance. Every setter stores its value in a field
 * and also writes it straight to the bound views. loadView writes all stored fields to the views
 * again before calling the base loadView, so settings made before the view is loaded still appear.
 * initView wires both buttons once: each button runs the callbacks registered through
 * setOkClickListener or setCancelClickListener, or just dismisses when neither callback is set.
 */
package com.elletor.common.dia

import android.content.Context
import android.view.View
import com.elletor.common.R
import com.elletor.common.base.BaseApp
import com.elletor.common.databinding.DiaCommonSuperBinding
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show

class SuperCommonDia(context: Context) : BaseDia<DiaCommonSuperBinding>(context) {

    private var dialogOkAction: ((SuperCommonDia) -> Unit)? = null
    private var dialogCancelAction: ((SuperCommonDia) -> Unit)? = null
    private var okClick: View.OnClickListener? = null
    private var cancelClick: View.OnClickListener? = null
    private var titleStr: CharSequence? = ""
    private var contentStr: CharSequence? = null
    /**
     * Button labels default to the app's cancel and confirm strings, read from BaseApp.instance
     * when the dialog is constructed.
     */
    private var cancelStr: CharSequence? = BaseApp.instance.getString(R.string.cancel)
    private var okStr: CharSequence? = BaseApp.instance.getString(R.string.confirm)
    /**
     * Shared by setOkShow and setCancelShow, so whichever of them is called last decides the
     * divider: setOkShow(false) then setCancelShow(true) leaves it visible.
     */
    private var lineShow: Boolean = true
    private var showOk: Boolean = true
    private var showCancel: Boolean = true
    private var showTitle: Boolean = true

    override fun initView() {
        // With neither a View.OnClickListener nor dialogOkAction set, the button only dismisses.
        // With either set, the listener runs before dialogOkAction and the dialog stays open
        // unless a callback dismisses it.
        mBind.tvOk.onClick {
            if (okClick != null || dialogOkAction != null) {
                okClick?.onClick(it)
                dialogOkAction?.invoke(this)
            } else {
                dismiss()
            }
        }
        mBind.tvCancel.onClick {
            // Unlike the confirm button, the cancel button runs the dialog action before the
            // View.OnClickListener; with either set, the dialog stays open unless a callback
            // dismisses it.
            if (cancelClick != null || dialogCancelAction != null) {
                dialogCancelAction?.invoke(this)
                cancelClick?.onClick(it)
            } else {
                dismiss()
            }
        }
    }

    /**
     * A null title is kept as null but shown as empty text; the same holds for the other three
     * text setters.
     */
    fun setTitleStr(str: CharSequence?): SuperCommonDia {
        titleStr = str
        mBind.tvTitle.text = titleStr ?: ""
        return this
    }

    fun setContentStr(str: CharSequence?): SuperCommonDia {
        contentStr = str
        mBind.tvContent.text = contentStr ?: ""
        return this
    }

    fun setOkStr(str: CharSequence?): SuperCommonDia {
        okStr = str
        mBind.tvOk.text = okStr ?: ""
        return this
    }

    fun setCancelStr(str: CharSequence?): SuperCommonDia {
        cancelStr = str
        mBind.tvCancel.text = cancelStr ?: ""
        return this
    }

    /**
     * Also sets the divider flag, which only reaches viewLine in loadView, not here.
     */
    fun setOkShow(show: Boolean): SuperCommonDia {
        showOk = show
        lineShow = show
        mBind.tvOk.show(show)
        return this
    }

    fun setCancelShow(show: Boolean): SuperCommonDia {
        showCancel = show
        lineShow = show
        mBind.tvCancel.show(show)
        return this
    }


    fun setTitleShow(show: Boolean): SuperCommonDia {
        showTitle = show
        mBind.tvTitle.show(show)
        return this
    }

    override fun loadView() {

        mBind.tvOk.show(showOk)
        mBind.tvCancel.show(showCancel)
        mBind.tvTitle.show(showTitle)
        mBind.tvTitle.text = titleStr ?: ""
        mBind.tvContent.text = contentStr ?: ""
        mBind.tvOk.text = okStr ?: ""
        mBind.tvCancel.text = cancelStr ?: ""

        mBind.viewLine.show(lineShow)

        super.loadView()
    }


    /**
     * 设置确认按钮响应事件
     * @param dialogAction  响应事件点击时会将自身返回过去
     */
    @JvmOverloads
    fun setOkClickListener(
        dialogAction: ((SuperCommonDia) -> Unit)? = null,
        click: View.OnClickListener? = null
    ): SuperCommonDia {
        // Both callbacks are replaced together, so calling with no arguments clears them and the
        // button goes back to only dismissing.
        this.dialogOkAction = dialogAction
        this.okClick = click
        return this
    }

    /**
     * 设置取消按钮响应事件
     * @param dialogAction  响应事件点击时会将自身返回过去
     */
    @JvmOverloads
    fun setCancelClickListener(
        dialogAction: ((SuperCommonDia) -> Unit)? = null,
        click: View.OnClickListener? = null
    ): SuperCommonDia {
        this.dialogCancelAction = dialogAction
        this.cancelClick = click
        return this
    }
}
