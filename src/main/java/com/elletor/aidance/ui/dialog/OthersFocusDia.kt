/*
 * A bottom-anchored dialog that spans the full width and 77% of the screen height, holding a
 * vertical list backed by OthersFocusGiftAdap with divider lines between rows. initView attaches
 * the adapter before calling loadUsers and registers a click hook on each row's tv_focus view,
 * while the close icon dismisses the dialog.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.elletor.aidance.R
import com.elletor.aidance.databinding.DiaOthersFocusBinding
import com.elletor.aidance.ui.adapter.OthersFocusGiftAdap
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ext.vertical

/**
 * 送记录列表页
 */
class OthersFocusDia(context: Context) : BaseDia<DiaOthersFocusBinding>(context) {

    /**
     * Created lazily on first access, which happens in initView when it is attached to the list.
     */
    private val othersFocusAdap: OthersFocusGiftAdap by lazy { OthersFocusGiftAdap() }

    override fun initView() {

        //初始化列表
        mBind.rvFocus.vertical().adapter = othersFocusAdap

        //加载关注用户列表
        loadUsers()

        mBind.ivClose.onClick { dismiss() }

        mBind.rvFocus.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // ContextCompat.getDrawable returns a nullable value, so the !! throws a
                // NullPointerException if the divider resource cannot be resolved.
                setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_item_divide)!!)
            })

        othersFocusAdap.addClickViews(listOf(R.id.tv_focus)) { ada, view, i ->
        }
    }

    override fun width(): Int = MATCH_PARENT
    /**
     * The height is truncated toward zero, so a 2000 px screen gives 1540 px.
     */
    override fun height(): Int = (ScreenUtil.getScreenHeight() * .77).toInt()
    override fun gravity(): Int = Gravity.BOTTOM

    fun loadUsers() {
    }
}
